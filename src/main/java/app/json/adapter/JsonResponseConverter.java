package app.json.adapter;

import c.h.d.f_2;

import c.n.d.f.error.IoUtils;
import c.n.d.f.f.converter.ResponseConverter;
import c.n.d.f.f.request.HttpRequest2;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

/**
 * Decodes JSON response bodies with a chosen Gson; createDefault uses the instance without custom
 * adapters.
 */
public class JsonResponseConverter implements ResponseConverter {
	private f_2 gson;

	private JsonResponseConverter(f_2 gson) {
		this.gson = gson;
	}

	public static JsonResponseConverter createDefault() {
		return new JsonResponseConverter(GsonProvider.getPlainGson());
	}

	public static JsonResponseConverter fromGson(f_2 gson) {
		return new JsonResponseConverter(gson);
	}

	@Override
	public <T> T convert(HttpRequest2 request, byte[] buff, Type type) {
		InputStreamReader reader = null;
		try {
			// No charset is given, so the bytes are read with the platform default encoding.
			reader = new InputStreamReader(new ByteArrayInputStream(buff));
			return gson.m(reader, type);
		} finally {
			// Closes even when parsing throws; the reader wraps memory only, so close errors are
			// ignored.
			IoUtils.closeQuietly(reader);
		}
	}
}
