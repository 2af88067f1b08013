/*
 * ResponseConverter that parses a response body byte array into the requested type with a chosen
 * Gson. createDefault uses the plain Gson; fromGson accepts any other instance.
 */
package app.json.adapter;

import com.google.gson.Gson;

import c.n.d.f.error.IoUtils;
import c.n.d.f.f.converter.ResponseConverter;
import c.n.d.f.f.request.HttpRequest2;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

public class JsonResponseConverter implements ResponseConverter {
	private Gson gson;

	private JsonResponseConverter(Gson gson) {
		this.gson = gson;
	}

	public static JsonResponseConverter createDefault() {
		return new JsonResponseConverter(GsonProvider.getPlainGson());
	}

	public static JsonResponseConverter fromGson(Gson gson) {
		return new JsonResponseConverter(gson);
	}

	@Override
	public <T> T convert(HttpRequest2 request, byte[] buff, Type type) {
		InputStreamReader reader = null;
		try {
			// No charset is given, so the bytes are decoded with the platform default charset.
			reader = new InputStreamReader(new ByteArrayInputStream(buff));
			return gson.fromJson(reader, type);
		} finally {
			// Runs even when fromJson throws, so the reader is closed on every path.
			IoUtils.closeQuietly(reader);
		}
	}
}
