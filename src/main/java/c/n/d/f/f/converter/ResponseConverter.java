package c.n.d.f.f.converter;

import c.n.d.f.f.request.HttpRequest2;

import java.lang.reflect.Type;

/**
 * 描述: 自定义修改返回由服务器返回的 Response 方法
 */
public interface ResponseConverter {

  /**
   * 转换服务器返回的数据
   *
   * @param type 如果泛型中有List，则为List的class
   * @param responseBytes response返回体
   */
  <T> T convert(HttpRequest2 request, byte[] responseBytes, Type type);
}
