package c.n.d.f.f.interceptor;

import c.n.d.f.f.request.HttpRequest2;

/**
 * Hook that rewrites a request's payload bytes; the returned array replaces the input.
 */
public interface ByteProcessor {

  /**
   * 根据 request，处理 bytes 数据，返回新的 bytes 数据
   */
  byte[] process(HttpRequest2 request, byte[] payloadData) throws Throwable;
}
