package c.n.d.f.f.body;

import g.j0;

/**
 * 描述: 表格提交 自定义 Part 提交多媒体文件及多个参数时
 */
public class FormPart {

  /**
   * Wildcard image type, usable as the media type string for a file part.
   */
  public static final String IMAGE_MIME_TYPE = "image/*";
  private String name;
  private j0 body;

  public FormPart(String name, j0 body) {
    this.name = name;
    this.body = body;
  }

  public String getName() {
    return name;
  }

  public j0 getBody() {
    return body;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setBody(j0 body) {
    this.body = body;
  }
}
