/*
 * Callback run on an HttpRequest2 before it is sent; it may throw.
 */
package c.n.d.f.f.interceptor;

import c.n.d.f.f.request.HttpRequest2;

public interface RequestHandler {

  /**
   * 请求发送前操作
   */
  void handle(HttpRequest2 request) throws Throwable;
}
