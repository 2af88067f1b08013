/*
 * Wraps an OkHttp response body so each read reports progress on the main thread. source() wraps
 * the real source once in a counting ForwardingSource. Every read adds the bytes read to a running
 * total, packs it with the content length into a ProgressModel and sends it to a ProgressHandler
 * bound to the main looper, which hands the model's values to the listener. Content type and
 * length pass straight through from the wrapped body.
 */
package app.download3;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import java.io.IOException;

public class ProgressResponseBody extends ResponseBody {
    //实际的待包装响应体
    private ResponseBody responseBody;
    //进度回调接口
    private FileDownloader.ProgressListener listener;
    private Handler handler;

//包装完成的BufferedSource

    private BufferedSource bufferedSource;
    public static final int WHAT_PROGRESS = 1;
    public static final String TAG = ProgressResponseBody.class.getName();

    /**
     * 构造函数，赋值
     *
     * @param responseBody 待包装的响应体
     * @param listener     进度回调接口
     */

    public ProgressResponseBody(ResponseBody responseBody, FileDownloader.ProgressListener listener) {
        this.responseBody = responseBody;

        this.listener = listener;
        // handler is always null here, so each body gets its own main-thread handler.
        if (handler == null) {
            handler = new ProgressHandler();
        }
    }

    /**
     * 重写调用实际的响应体的contentType
     *
     * @return MediaType
     */
    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    /**
     * 重写调用实际的响应体的contentLength
     *
     * @return contentLength
     */
    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    /**
     * 重写进行包装source
     *
     * @return BufferedSource
     */
    @Override
    public BufferedSource source() {
        // Cached so repeated calls return the same source; a second wrapping would restart the
        // byte count and read the underlying stream twice.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(progressSource(responseBody.source()));
        }
        return bufferedSource;
    }

    /**
     * 包装
     */
    private Source progressSource(Source source) {
        return new ForwardingSource(source) {
            //当前读取字节数
            public long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // read() returns the number of bytes read, or -1 if this source is exhausted.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;

                Message message = Message.obtain();
                message.what = 1;
                // Done is flagged when the running total equals contentLength; an unknown length
                // of -1 never matches. A final read returning -1 still sends a message with the
                // unchanged total.
                ProgressModel model = new ProgressModel(totalBytesRead, ProgressResponseBody.this.contentLength(), totalBytesRead == ProgressResponseBody.this.contentLength());
                message.obj = model;
                // One message per read call, so the listener may be invoked many times per
                // download.
                getHandler(ProgressResponseBody.this).sendMessage(message);



                return bytesRead;
            }
        };
    }


    public class ProgressHandler extends Handler {

        public ProgressHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_PROGRESS:



                    ProgressModel model = (ProgressModel) msg.obj;
                    // The listener may be null, in which case progress messages are dropped.
                    if (getListener(ProgressResponseBody.this) != null)
                        getListener(ProgressResponseBody.this).onProgress(model.getCurrentLength(), model.getTotalLength(), model.isDone());
                    break;
            }
        }
    }

    public static FileDownloader.ProgressListener getListener(ProgressResponseBody responseBody) {
        return responseBody.listener;
    }

    public static Handler getHandler(ProgressResponseBody responseBody) {
        return responseBody.handler;
    }
}
