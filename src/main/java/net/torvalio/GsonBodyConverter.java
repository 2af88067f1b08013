/*
 * Decodes JSON bytes into a requested Type using Gson. createDefault uses the plain Gson from
 * GsonProvider, while withGson takes a Gson instance from the caller. The constructor is private,
 * so these two factories are the only way to create a converter.
 */
package net.torvalio;

import com.google.gson.Gson;

import data.codec.Decoder;

import app.json.adapter.GsonProvider;

import c.n.d.f.error.IoUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

public class GsonBodyConverter implements Decoder {
    private Gson gson;

    private  GsonBodyConverter(Gson gson) {
        this.gson = gson;
    }

    public static GsonBodyConverter createDefault() {
        return new GsonBodyConverter(GsonProvider.getPlainGson());
    }

    public static GsonBodyConverter withGson(Gson gson) {
        return new GsonBodyConverter(gson);
    }

    /**
     * Convert: byte[] -> T
     */
    @Override
    public <T> T decode(byte[] buffer, Type type) {
        InputStreamReader inputStreamReader = null;
        try {
            // InputStreamReader without a charset uses the platform default charset to read the
            // bytes.
            inputStreamReader = new InputStreamReader(new ByteArrayInputStream(buffer));
            return gson.fromJson(inputStreamReader, type);
        } finally {
            // The reader is closed even when fromJson throws; the parse exception itself still
            // reaches the caller, which RequestExecutor turns into onError.
            IoUtils.closeQuietly(inputStreamReader);
        }
    }
}
