/*
 * Downloads a URL asynchronously with OkHttp and writes the body to a file while reporting
 * progress. download derives a client from the shared one, adds an interceptor that wraps each
 * response body in ProgressResponseBody, and enqueues the call with a FileWriteCallback. As that
 * callback copies the stream to disk, every read passes through the wrapper, which posts progress
 * to the main thread.
 */
package app.download3;

import android.util.Log;
import android.widget.Toast;

import app.core.AppManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

public class FileDownloader {

    public interface ProgressListener {
        void onProgress(long currentLength, long totalLength, boolean isDone);
    }


    /**
     * Built once with 10 second connect, read and write timeouts; each download copies these
     * settings through newBuilder.
     */
    private static OkHttpClient client;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        client = builder.connectTimeout(10000L, TimeUnit.MILLISECONDS).readTimeout(10000L, TimeUnit.MILLISECONDS).writeTimeout(10000L, TimeUnit.MILLISECONDS).build();
    }

    public static void download(String url, final ProgressListener listener, FileWriteCallback callback) {
        OkHttpClient mProgressClient = client.newBuilder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        Response originalResponse = chain.proceed(chain.request());
                        return originalResponse.newBuilder().body(new ProgressResponseBody(originalResponse.body(), listener)).build();
                    }
                }).build();
        try {
            // enqueue returns at once; the callback runs later on an OkHttp worker thread.
            mProgressClient.newCall(new Request.Builder().url(url).build()).enqueue(callback);
        } catch (Throwable e) {
            // Catches failures raised while building or enqueuing the request, such as a malformed
            // URL, and shows the stack trace as a short toast from the calling thread.
            Toast.makeText(AppManager.getInstance().getApplication(), Log.getStackTraceString(e), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    public static class FileWriteCallback implements Callback {
        public String filePath;

        public FileWriteCallback(String filePath) {
            this.filePath = filePath;
        }

        @Override
        public void onFailure(Call call, IOException e) {

        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {

            if (null != response && response.isSuccessful()) {
                InputStream is = response.body().byteStream();
                FileOutputStream fos = new FileOutputStream(new File(filePath));
                byte[] buffer = new byte[2048];
                int len = 0;
                // Copies 2048 bytes at a time until end of stream.
                while (-1 != (len = is.read(buffer))) {
                    fos.write(buffer, 0, len);
                }
                fos.flush();
                fos.close();
                is.close();
            }


        }
    }

}
