package c.n.d.f.f.interceptor;

import c.n.d.f.f.request.HttpRequest2;

/**
 * 描述: 重试机制
 */
public interface RetryPolicy {

  /**
   * 是否需要重试
   *
   * @param request 请求对象
   * @param retryCount 当前请求出错重试次数
   * @param throwable 错误
   */
  boolean shouldRetry(HttpRequest2 request, Integer retryCount, Throwable throwable)
      throws Exception;
}
