package c.n.d.f.f.request;

import g.i0;

/**
 * 描述:  i0 构造器的扩展
 */
public class HttpRequestBuilder extends i0.a_2  {

  /**
   * Returns a fresh builder each call; nothing is shared.
   */
  public static HttpRequestBuilder create(){
    return new HttpRequestBuilder();
  }
}
