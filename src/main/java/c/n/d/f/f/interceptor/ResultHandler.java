/*
 * Callback given an HttpRequest2 and its result object; it may throw.
 */
package c.n.d.f.f.interceptor;

import c.n.d.f.f.request.HttpRequest2;

public interface ResultHandler {

  /**
   * 处理返回的数据
   */
  void handle(HttpRequest2 request, Object result) throws Throwable;
}
