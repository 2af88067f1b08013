/*
 * Numeric codes for the kinds of feed entries, with a lookup that turns a raw code back into a
 * constant.
 */
package app.screensaver.feed;

public enum FeedItemType {
    TYPE_MEDIA(0),
    TYPE_APP(1),
    TYPE_NEWS(2),
    TYPE_PIC(3),
    TYPE_VIDEO(4),
    TYPE_LOCAL(100),
    TYPE_QUARTZ_CLOCK(101),
    TYPE_DIGITAL_CLOCK(102),
    TYPE_CUSTOM(103),
    TYPE_UNKNOWN(-1);

    public int code;

    FeedItemType(int code) {
        this.code = code;
    }

    /**
     * Scans values() in declaration order and returns the first match; an unmatched code, e.g. 5,
     * falls through to TYPE_UNKNOWN.
     */
    public static FeedItemType fromCode(int code) {
        FeedItemType[] types = FeedItemType.values();
        for (int i = 0, len = types.length; i < len; i++) {
            FeedItemType type = types[i];
            if (type.code == code) {
                return type;
            }
        }
        return FeedItemType.TYPE_UNKNOWN;
    }

    public int getCode() {
        return code;
    }
}
