/*
 * OkHttp Request.Builder subclass whose only addition is a static create factory.
 */
package c.n.d.f.f.request;

import okhttp3.Request;

/**
 * 描述:  Request 构造器的扩展
 */
public class HttpRequestBuilder extends Request.Builder  {

  public static HttpRequestBuilder create(){
    return new HttpRequestBuilder();
  }
}
