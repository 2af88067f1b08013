package app.json.adapter;

import app.json.exclusion.DeserializeExclusion;
import app.json.exclusion.SerializeExclusion;
import app.jump.config.JumpConfigDeserializer;
import app.jump.config.JumpConfigSerializer;
import app.jump.config.model.JumpConfig;
import app.screensaver.feed.FeedList;

import c.h.d.f_2;
import c.h.d.g_2;

/**
 * Holds two shared Gson instances; both apply the field exclusion strategies.
 */
public final class GsonProvider {
	// Gson 不含自定义解析器功能
	private final static f_2 plainGson = new g_2().e().d();
	// Gson 含自定义解析器功能
	private static f_2 gson = createBuilder()
			.k(JumpConfig.class, new JumpConfigDeserializer())
			.k(JumpConfig.class, new JumpConfigSerializer())
			.k(FeedList.class, new ItemListAdapter())
			.e()
			.d();

	private GsonProvider() {
	}

	/**
	 * Callers building their own Gson get the same SerializeControl field rules.
	 */
	public static g_2 createBuilder() {
		return new g_2()
				.b(new SerializeExclusion())
				.a(new DeserializeExclusion());
	}

	public static f_2 getGson() {
		return gson;
	}

	public static f_2 getPlainGson() {
		return plainGson;
	}
}
