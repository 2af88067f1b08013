/*
 * Decodes raw bytes into an object of the reflective type the caller gives.
 */
package data.codec;

import java.lang.reflect.Type;

public interface Decoder {
  public <T> T decode(byte[] data, Type type);
}
