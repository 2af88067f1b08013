/*
 * Rewrites requests that DataManager reports as cacheable and force-cached to only-if-cached, so
 * OkHttp answers from its cache without the network, then reports the rewritten request to
 * DataManager before proceeding.
 */
package c.n.d.f.f.interceptor;

import c.n.d.f.DataManager;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

//从头到尾强制使用缓存

/**
 * 描述: 强制缓存，无网利用缓存，有网也用缓存（慎用）
 */
public class ForceCacheInterceptor implements Interceptor {

  /**
   * 2592000 seconds is 30 days of accepted staleness; the field is public so callers can change
   * it.
   */
  public int maxStaleSeconds = 2592000;

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    Request request = chain.request();
    if (DataManager.getInstance().isCacheable(request)) {
      if (DataManager.getInstance().isForceCache(request)) {
        request = request.newBuilder()
            .removeHeader("Pragma")// 移除 Pragma，强制走缓存
            .header("Cache-Control",
                "public, only-if-cached, max-stale=" + maxStaleSeconds)
            .build();

        DataManager.getInstance().onForceCache(request);
      }
    }
    return chain.proceed(request);
  }
}
