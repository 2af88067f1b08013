/*
 * When DataManager reports no network, rewrites cacheable requests to only-if-cached with up to
 * maxStaleSeconds of staleness, so OkHttp serves them from its cache; otherwise requests pass
 * through unchanged.
 */
package c.n.d.f.f.interceptor;

import c.n.d.f.DataManager;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * 描述: 无网络下使用缓存
 */
public class OnlyIfCachedInterceptor implements Interceptor {

  public int maxStaleSeconds = 2592000;

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    Request request = chain.request();
    // Without a stored entry OkHttp answers such a request with a 504.
    if (!DataManager.getInstance().isNetworkAvailable() && DataManager.getInstance().isCacheable(request)) { // 没网络时，采用缓存
      request = request.newBuilder()
          .removeHeader("Pragma")// 移除 Pragma，强制走缓存
          .header("Cache-Control",
              "public, only-if-cached, max-stale=" + maxStaleSeconds)
          .build();
    }
    return chain.proceed(request);
  }
}
