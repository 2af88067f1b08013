package c.n.d.f.f.interceptor;

import c.n.d.f.DataManager;

import g.c0;
import g.i0;
import g.k0;

import java.io.IOException;

//从头到尾强制使用缓存

/**
 * 描述: 强制缓存，无网利用缓存，有网也用缓存（慎用）
 */
public class ForceCacheInterceptor implements c0 {

  public int maxStaleSeconds = 2592000;

  @Override
  public k0 a(c0.a_2 chain) throws IOException {
    i0 request = chain.o();
    // Rewritten only when both DataManager checks pass; any other request goes out untouched.
    if (DataManager.g().o(request)) {
      if (DataManager.g().p(request)) {
        request = request.h()
            .n("Pragma")// 移除 Pragma，强制走缓存
            .h("Cache-Control",
                "public, only-if-cached, max-stale=" + maxStaleSeconds)
            .b();

        // The rewritten request, not the original, is handed to DataManager before proceeding.
        DataManager.g().s(request);
      }
    }
    return chain.f(request);
  }
}
