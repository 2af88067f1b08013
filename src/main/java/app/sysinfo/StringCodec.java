/*
 * Singleton encoder that turns a string into single-line Base64 of its UTF-8 bytes.
 */
package app.sysinfo;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Transport encoding for request header and parameter values: UTF-8 bytes in Base64 (no line
 * breaks), so any value fits an HTTP header; the server decodes it the same way.
 */
public class StringCodec {

    private static final StringCodec INSTANCE = new StringCodec();
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static StringCodec getInstance() {
        return INSTANCE;
    }

    public String encode(String value) {
        // "hi" gives "aGk="; a null value throws NullPointerException.
        return Base64.encodeToString(value.getBytes(UTF_8), Base64.NO_WRAP);
    }
}
