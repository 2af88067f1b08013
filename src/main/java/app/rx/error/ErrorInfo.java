/*
 * As a RuntimeException, it can be thrown inside a stream and reach onError as it is; the local
 * codes are all negative.
 */
package app.rx.error;

/**
 * A failed request as a code and a message: server answers keep the code they carry, local
 * failures get one of the codes below.
 */
public class ErrorInfo extends RuntimeException {

    public static final int CODE_UNKNOWN = -1;
    public static final int CODE_NETWORK = -2;
    public static final int CODE_TIMEOUT = -3;

    private final int code;

    public ErrorInfo(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
