package c.n.d.f.f.interceptor;

import c.n.d.f.DataManager;

import g.c0;
import g.i0;
import g.k0;

import java.io.IOException;

/**
 * 描述: 无网络下使用缓存
 */
public class OnlyIfCachedInterceptor implements c0 {

  /**
   * Thirty days in seconds (30 * 86400 = 2592000); stale cache entries up to this age are
   * accepted.
   */
  public int maxStaleSeconds = 2592000;

  @Override
  public k0 a(c0.a_2 chain) throws IOException {
    i0 request = chain.o();
    // Only rewritten when offline and the request is cacheable; otherwise the request passes
    // through unchanged.
    if (!DataManager.g().r() && DataManager.g().o(request)) { // 没网络时，采用缓存
      request = request.h()
          .n("Pragma")// 移除 Pragma，强制走缓存
          .h("Cache-Control",
              "public, only-if-cached, max-stale=" + maxStaleSeconds)
          .b();
    }
    return chain.f(request);
  }
}
