/*
 * Maps integer codes to read states; fromCode scans values() in order and returns UNKNOWN (-1)
 * when no code matches.
 */
package app.spider.event;

public enum ReadStatus {
    UNREAD(0),
    READED(1),
    HIDE(2),
    UNKNOWN(-1);

    public int code;

    ReadStatus(int code) {
        this.code = code;
    }

    public static ReadStatus fromCode(int code) {
        for (ReadStatus value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
