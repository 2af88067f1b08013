/*
 * Builds a fresh DES cipher on every call, from raw key bytes and an iv taken from the key text.
 * encrypt turns UTF-8 text into Base64 without line breaks, decrypt reverses that, and
 * encryptBytes skips the text steps.
 */
package app.core.framework.sysinfo;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES/CBC/PKCS5Padding: the first 8 key bytes are the key, the first 8 bytes of the key text the
 * iv; strings travel as Base64.
 */
public class CryptoUtil {

    private static final String TRANSFORMATION = "DES/CBC/PKCS5Padding";

    public static String encrypt(String key, byte[] keyBytes, String data) throws Exception {
        byte[] out = encryptBytes(key, keyBytes, data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static byte[] encryptBytes(String key, byte[] keyBytes, byte[] data) throws Exception {
        return cipher(Cipher.ENCRYPT_MODE, key, keyBytes).doFinal(data);
    }

    public static String decrypt(String key, byte[] keyBytes, String data) throws Exception {
        // The input must decode to whole 8-byte blocks made with the same key and iv; otherwise
        // doFinal throws.
        byte[] out = cipher(Cipher.DECRYPT_MODE, key, keyBytes).doFinal(Base64.decode(data, Base64.NO_WRAP));
        return new String(out, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key, byte[] keyBytes) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // Key text shorter than 8 bytes leaves the remaining iv bytes zero; longer text is cut at
        // 8 bytes.
        byte[] iv = new byte[8];
        byte[] text = key.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(text, 0, iv, 0, Math.min(text.length, iv.length));
        // DESKeySpec throws when given fewer than 8 key bytes.
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes)),
                new IvParameterSpec(iv));
        return cipher;
    }
}
