/*
 * Lets the OkHttp cache keep responses that the server marks as uncacheable or leaves unmarked, by
 * rewriting their Cache-Control header after the call proceeds; the lifetime comes from the
 * DataManager singleton on every request.
 */
package c.n.d.f.f.interceptor;

import c.n.d.f.DataManager;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * 描述: 缓存拦截器
 */
public class CacheControlInterceptor implements Interceptor {

  private static final String TAG = "g";

  private int cacheSeconds = 60;//默认60秒

  public CacheControlInterceptor() {
  }

  public CacheControlInterceptor(int cacheSeconds) {
    this.cacheSeconds = cacheSeconds;
  }

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    // Any lifetime passed to the constructor is replaced by the DataManager value on the first
    // request.
    if (cacheSeconds != DataManager.getInstance().getCacheSeconds()) {
      cacheSeconds = DataManager.getInstance().getCacheSeconds();
    }

    Request request = chain.request();
    Response response = chain.proceed(request);

    try {
      String cacheControl = response.header("Cache-Control");
      if (cacheControl == null
          || cacheControl.contains("no-store")
          || cacheControl.contains("no-cache")
          || cacheControl.contains("must-revalidate")
      ) {
        response = response.newBuilder().removeHeader("Pragma")
            .header("Cache-Control",
                "public, max-age=" + cacheSeconds)
            .build();
      }
    } catch (Exception e) {
    }

    return response;
  }
}
