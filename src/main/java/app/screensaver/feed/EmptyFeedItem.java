package app.screensaver.feed;

/**
 * 用于多个资源填充控件的占位符
 */
public class EmptyFeedItem extends BaseFeedItem {
}
