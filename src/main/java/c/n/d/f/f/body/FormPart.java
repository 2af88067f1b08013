/*
 * Pairs a multipart part name with an OkHttp RequestBody holding file or byte content;
 * HttpRequest2 stores these per form key, and both fields can be replaced after construction.
 */
package c.n.d.f.f.body;

import okhttp3.RequestBody;

/**
 * 描述: 表格提交 自定义 Part 提交多媒体文件及多个参数时
 */
public class FormPart {

  public static final String IMAGE_MIME_TYPE = "image/*";
  private String name;
  private RequestBody body;

  public FormPart(String name, RequestBody body) {
    this.name = name;
    this.body = body;
  }

  public String getName() {
    return name;
  }

  public RequestBody getBody() {
    return body;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setBody(RequestBody body) {
    this.body = body;
  }
}
