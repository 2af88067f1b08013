/*
 * Turns a FeedList JSON object into a FeedList whose items are concrete subclasses, chosen by each
 * entry's numeric "type" field. The plain Gson parses the outer object first. The item list is
 * then rebuilt entry by entry through createItem and set on the result, replacing whatever the
 * plain parse produced.
 */
package app.json.adapter;

import app.screensaver.feed.BaseFeedItem;
import app.screensaver.feed.FeedItemType;
import app.screensaver.feed.FeedList;
import app.screensaver.feed.MediaFeedItem;
import app.screensaver.feed.SceneryFeedItem;
import app.screensaver.feed.VideoFeedItem;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ItemListAdapter implements JsonDeserializer<FeedList> {

	@Override
	public FeedList deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
		// Uses the plain Gson, which has no FeedList adapter registered, so this call cannot
		// re-enter this deserializer and recurse.
		FeedList itemList = GsonProvider.getPlainGson().fromJson(json, type);
		// Null when the "items" key is absent, in which case the result gets an empty list.
		JsonArray array = json.getAsJsonObject().getAsJsonArray("items");
		ArrayList<BaseFeedItem> items = new ArrayList<>();
		if (array != null) {
			for (JsonElement i : array) {
				JsonElement sub = i.getAsJsonObject().get("type");
				// An entry without a "type" field is dropped instead of failing the whole list.
				if (sub == null) {
					continue;
				}
				BaseFeedItem item = createItem(i, FeedItemType.fromCode(sub.getAsInt()));
				// An unrecognised type makes createItem return null, so that entry is dropped as
				// well.
				if (item != null) {
					items.add(item);
				}
			}
		}
		itemList.setItems(items);

		return itemList;
	}

	// 按条目类型解析为对应的具体类，未知类型返回 null
	public BaseFeedItem createItem(JsonElement object, FeedItemType type) {
		// Three of the enum cases share MediaFeedItem; each parse uses the plain Gson, so the
		// SerializeControl exclusions are not applied to items.
		switch (type) {
			case TYPE_MEDIA:
			case TYPE_APP:
			case TYPE_NEWS:
				return GsonProvider.getPlainGson().fromJson(object, MediaFeedItem.class);
			case TYPE_PIC:
				return GsonProvider.getPlainGson().fromJson(object, SceneryFeedItem.class);
			case TYPE_VIDEO:
				return GsonProvider.getPlainGson().fromJson(object, VideoFeedItem.class);
			default:
				return null;
		}
	}
}
