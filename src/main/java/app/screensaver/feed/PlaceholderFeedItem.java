package app.screensaver.feed;

/**
 * 站位用资源
 */
public class PlaceholderFeedItem extends BaseFeedItem {
}
