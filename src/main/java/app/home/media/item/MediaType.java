/*
 * Maps row type codes to constants; these codes serve as row types and adapter view types, and
 * fromCode returns UNKNOWN for any code without a constant, such as 7.
 */
package app.home.media.item;

public enum MediaType {

    FIVE_APP(1),
    FIVE_MOVIE(2),
    FIVE_MUSIC(3),
    THREE_NEWS(4),
    THREE_LIVE(5),
    TITLE(100),
    UNKNOWN(-1);

    public int code;

    MediaType(int code) {
        this.code = code;
    }

    public static MediaType fromCode(int code) {
        MediaType[] values = MediaType.values();
        for (MediaType value : values) {
            if (value.code == code) {
                return value;
            }
        }
        return UNKNOWN;
    }

    public int getCode() {
        return code;
    }
}
