package c.n.d.f.f.interceptor;

import c.n.d.f.DataManager;

import g.c0;
import g.i0;
import g.k0;

import java.io.IOException;

/**
 * 描述: 缓存拦截器
 */
public class CacheControlInterceptor implements c0 {

  private static final String TAG = "g";

  /**
   * Overwritten on every call by the DataManager value, so the constructor argument only matters
   * until the first request.
   */
  private int cacheSeconds = 60;//默认60秒

  public CacheControlInterceptor() {
  }

  public CacheControlInterceptor(int cacheSeconds) {
    this.cacheSeconds = cacheSeconds;
  }

  @Override
  public k0 a(c0.a_2 chain) throws IOException {
    if (cacheSeconds != DataManager.g().f()) {
      cacheSeconds = DataManager.g().f();
    }

    i0 request = chain.o();
    // The response is rewritten after the network call, so the cache stores it with the new
    // header.
    k0 response = chain.f(request);

    try {
      String cacheControl = response.w("Cache-Control");
      // A missing header or any directive that blocks reuse is replaced, so such responses become
      // cacheable for cacheSeconds.
      if (cacheControl == null
          || cacheControl.contains("no-store")
          || cacheControl.contains("no-cache")
          || cacheControl.contains("must-revalidate")
      ) {
        response = response.Q().q("Pragma")
            .i("Cache-Control",
                "public, max-age=" + cacheSeconds)
            .c();
      }
    } catch (Exception e) {
    }

    return response;
  }
}
