/*
 * Holds two shared Gson instances, both built once at class load. The plain one only disables HTML
 * escaping. The other also applies the SerializeControl exclusion strategies and the custom
 * JumpConfig and FeedList adapters. Code that parses with the plain instance bypasses those
 * strategies and adapters.
 */
package app.json.adapter;

import app.json.exclusion.DeserializeExclusion;
import app.json.exclusion.SerializeExclusion;
import app.jump.config.JumpConfigDeserializer;
import app.jump.config.JumpConfigSerializer;
import app.jump.config.model.JumpConfig;
import app.screensaver.feed.FeedList;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonProvider {
	// Gson 不含自定义解析器功能
	private final static Gson plainGson = new GsonBuilder().disableHtmlEscaping().create();
	// Gson 含自定义解析器功能
	private static Gson gson = createBuilder()
			.registerTypeAdapter(JumpConfig.class, new JumpConfigDeserializer())
			.registerTypeAdapter(JumpConfig.class, new JumpConfigSerializer())
			.registerTypeAdapter(FeedList.class, new ItemListAdapter())
			.disableHtmlEscaping()
			.create();

	private GsonProvider() {
	}

	/**
	 * Returns a fresh builder on each call, already carrying both exclusion strategies, so callers
	 * can add adapters without altering the shared instance.
	 */
	public static GsonBuilder createBuilder() {
		return new GsonBuilder()
				.addSerializationExclusionStrategy(new SerializeExclusion())
				.addDeserializationExclusionStrategy(new DeserializeExclusion());
	}

	public static Gson getGson() {
		return gson;
	}

	public static Gson getPlainGson() {
		return plainGson;
	}
}
