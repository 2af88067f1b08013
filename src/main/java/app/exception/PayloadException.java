/*
 * Checked exception with the four standard Exception constructors: none, a message, a message with
 * a cause, or a cause.
 */
package app.exception;

public class PayloadException extends Exception {
    public PayloadException() {
        super();
    }

    public PayloadException(String message) {
        super(message);
    }

    public PayloadException(String message, Throwable throwable) {
        super(message, throwable);
    }

    public PayloadException(Throwable throwable) {
        super(throwable);
    }
}
