/*
 * Wraps CryptoUtil encryption and decryption. The default methods use one process-wide key built
 * from KEY and its UTF-8 bytes, and the WithKey variants take a key per call. The string methods
 * pass both the key text and its bytes to CryptoUtil, and a URL-encoding helper is included.
 */
package app.report;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import app.core.framework.sysinfo.CryptoUtil;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class Crypter {

    public static final String KEY = "CHANGEME";
    private static Crypter instance;
    private String key;//密钥
    private byte[] keyBytes;//密钥的二进制表示

    private Crypter(@NonNull String key, @NonNull byte[] keyBytes) {
        this.key = key;
        this.keyBytes = keyBytes;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static Crypter getInstance() {
        // Created on the first call and reused afterwards, so every caller gets the same key
        // material.
        if (instance == null) {
            instance = new Crypter(KEY, KEY.getBytes(StandardCharsets.UTF_8));
        }

        return instance;
    }

    /**
     * 加密
     */
    public String encrypt(String data) throws Exception {
        return CryptoUtil.encrypt(key, keyBytes, data);
    }

    /**
     * 加密
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public String encryptWithKey(String data, String key) throws Exception {
        // Uses the given key and its UTF-8 bytes instead of the stored pair; a null key throws
        // NullPointerException before CryptoUtil runs.
        return CryptoUtil.encrypt(key, key.getBytes(StandardCharsets.UTF_8), data);
    }

    /**
     * 加密，返回byte[]
     */
    public byte[] encryptBytes(byte[] data) throws Exception {
        return CryptoUtil.encryptBytes(key, keyBytes, data);
    }

    /**
     * 解密
     */
    public String decrypt(String data) throws Exception {
        return CryptoUtil.decrypt(key, keyBytes, data);
    }

    /**
     * 解密
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public String decryptWithKey(String data, String key) throws Exception {
        return CryptoUtil.decrypt(key, key.getBytes(StandardCharsets.UTF_8), data);
    }

    /**
     * utf-8编码字符串
     */
    public String urlEncode(String str) {
        try {
            // Null becomes an empty string, and URLEncoder turns spaces into "+"; for example, "a
            // b&c" gives "a+b%26c". Any exception also yields "".
            if (str == null) str = "";
            return URLEncoder.encode(str, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
