/*
 * Unchecked, so it passes through callers without throws clauses; the message is the only detail
 * carried.
 */
package app.exception;

/**
 * Unchecked error for misuse of the download and entity-store setup (missing registration, an
 * unsupported field type).
 */
public class DownloadException extends RuntimeException {
    public DownloadException(String message) {
        super(message);
    }
}
