/*
 * Base Rx observer that forwards each of the four Observer callbacks down a chain of alias methods
 * ending in empty hooks. Every Throwable is converted to ErrorInfo before the error chain starts.
 */
package app.rx;

import app.rx.error.ErrorInfo;

import c.n.d.f.error.NetworkErrors;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a request. Each callback hands on to the next of its names, so a subclass overrides
 * the one it likes: onSubscribe > onSubscribed > onRequestStart, onNext > onSuccess > onResult >
 * onRespSuccess, onError > onFailure > onRequestError, onComplete > onFinished. Every error reaches
 * them as an {@link ErrorInfo}.
 */
public abstract class RequestObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
        // Overriding a link without calling super stops the chain there, and the later names are
        // never called.
        onSubscribed(d);
    }

    public void onSubscribed(Disposable d) {
        onRequestStart(d);
    }

    public void onRequestStart(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public void onSuccess(T t) {
        onResult(t);
    }

    public void onResult(T t) {
        onRespSuccess(t);
    }

    public void onRespSuccess(T t) {
    }

    @Override
    public void onError(Throwable e) {
        // toErrorInfo returns an ErrorInfo, so this call resolves to the ErrorInfo overload below,
        // not back to itself.
        onError(toErrorInfo(e));
    }

    public void onError(ErrorInfo error) {
        onFailure(error);
    }

    public void onFailure(ErrorInfo error) {
        onRequestError(error);
    }

    public void onRequestError(ErrorInfo error) {
    }

    @Override
    public void onComplete() {
        onFinished();
    }

    public void onFinished() {
    }

    /**
     * An ErrorInfo (a server answer) passes as it is; timeouts and other network failures get their
     * own codes, anything else the unknown code. The original stays as the cause.
     */
    public static ErrorInfo toErrorInfo(Throwable e) {
        if (e instanceof ErrorInfo) {
            return (ErrorInfo) e;
        }
        // Timeout is tested first, so an error that NetworkErrors counts as both gets
        // CODE_TIMEOUT.
        int code = NetworkErrors.isTimeoutError(e) ? ErrorInfo.CODE_TIMEOUT
                : NetworkErrors.isNetworkError(e) ? ErrorInfo.CODE_NETWORK : ErrorInfo.CODE_UNKNOWN;
        // A null message falls back to the exception's toString.
        ErrorInfo info = new ErrorInfo(code, e.getMessage() != null ? e.getMessage() : e.toString());
        // Allowed once, because the (code, message) constructor leaves the cause unset.
        info.initCause(e);
        return info;
    }
}
