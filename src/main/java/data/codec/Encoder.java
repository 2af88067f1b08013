/*
 * Encodes a string into bytes; the scheme is left to implementations.
 */
package data.codec;

public interface Encoder {
  public byte[] encode(String str);
}
