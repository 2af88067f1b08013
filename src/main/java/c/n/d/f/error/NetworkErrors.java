/*
 * Classifies a Throwable by instanceof checks as a network failure or a timeout; subclasses match,
 * a null argument gives false, and causes wrapped inside another exception are not examined.
 */
package c.n.d.f.error;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

/**
 * 描述: Helper to find out if a {@link Throwable} is a network related one.
 */
public final class NetworkErrors {

  private NetworkErrors() {
  }

  public static boolean isNetworkError(Throwable throwable) {
    // SocketTimeoutException is tested separately because it is not a SocketException.
    return throwable instanceof UnknownHostException
        || throwable instanceof TimeoutException
        || throwable instanceof SocketException
        || throwable instanceof SocketTimeoutException;
  }

  public static boolean isTimeoutError(Throwable throwable) {
    return throwable instanceof TimeoutException
        || throwable instanceof SocketTimeoutException;
  }
}
