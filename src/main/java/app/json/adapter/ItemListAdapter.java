package app.json.adapter;

import app.screensaver.feed.BaseFeedItem;
import app.screensaver.feed.FeedItemType;
import app.screensaver.feed.FeedList;
import app.screensaver.feed.MediaFeedItem;
import app.screensaver.feed.SceneryFeedItem;
import app.screensaver.feed.VideoFeedItem;

import c.h.d.i_2;
import c.h.d.j;
import c.h.d.k;
import c.h.d.l;
import c.h.d.p;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Builds a FeedList in two passes: plain fields first, then items decoded one by one by type.
 */
public class ItemListAdapter implements k<FeedList> {

	@Override
	public FeedList a(l json, Type type, j context) throws p {
		// Uses the plain Gson, because the custom one would call this adapter again and loop.
		FeedList itemList = GsonProvider.getPlainGson().j(json, type);
		// A missing "items" array yields an empty list, never a null one.
		i_2 array = json.s().Q("items");
		ArrayList<BaseFeedItem> items = new ArrayList<>();
		if (array != null) {
			for (l i : array) {
				l sub = i.s().P("type");
				// Items without a "type" field are dropped, not reported.
				if (sub == null) {
					continue;
				}
				BaseFeedItem item = createItem(i, FeedItemType.fromCode(sub.p()));
				// Unknown types make createItem return null, so they are dropped as well.
				if (item != null) {
					items.add(item);
				}
			}
		}
		itemList.setItems(items);

		return itemList;
	}

	// 按条目类型解析为对应的具体类，未知类型返回 null
	public BaseFeedItem createItem(l object, FeedItemType type) {
		switch (type) {
			// Media, app and news entries share a single item class.
			case TYPE_MEDIA:
			case TYPE_APP:
			case TYPE_NEWS:
				return GsonProvider.getPlainGson().i(object, MediaFeedItem.class);
			case TYPE_PIC:
				return GsonProvider.getPlainGson().i(object, SceneryFeedItem.class);
			case TYPE_VIDEO:
				return GsonProvider.getPlainGson().i(object, VideoFeedItem.class);
			default:
				return null;
		}
	}
}
