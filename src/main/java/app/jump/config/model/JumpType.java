/*
 * Maps the numeric jump codes in messages to constants. The codes are not contiguous, and fromCode
 * scans all values linearly, returning UNKNOWN for any code without a match, such as 5.
 */
package app.jump.config.model;

public enum JumpType {
    LAUNCHER_INNER(0),
    THIRD_OUTER(1),
    H5(2),
    IMG(3), // not impl yet
    EDUCATION(7), // not impl yet
    UNKNOWN(-1);

    public int code;

    JumpType(int code) {
        this.code = code;
    }

    public static JumpType fromCode(int code) {
        for (JumpType type : JumpType.values()) {
            if (type.code == code) return type;
        }
        return UNKNOWN;
    }

    public int getCode() {
        return code;
    }
}
