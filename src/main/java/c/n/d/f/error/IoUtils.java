/*
 * Static-only helper for closing a Closeable, with a private constructor that prevents instances.
 */
package c.n.d.f.error;

import java.io.Closeable;

/**
 * 描述: 关闭流
 */
public final class IoUtils {

  private IoUtils() {
  }

  /**
   * Closes the given stream; null is allowed and a failure while closing is ignored.
   */
  public static void closeQuietly(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (Exception e) {
        // ignored
      }
    }
  }
}
