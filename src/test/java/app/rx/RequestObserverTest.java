/*
 * Subscribes a fresh RequestObserver to each of five observables, and every observer adds what
 * reaches its two callbacks to shared lists. No scheduler is applied, so each subscribe delivers
 * before it returns, the lists fill in subscription order, and index i in errors belongs to the
 * i-th failing observable.
 */
package app.rx;

import static org.junit.Assert.assertEquals;

import app.api.model.BaseResponse;
import app.rx.error.ErrorInfo;

import io.reactivex.Observable;

import org.junit.Test;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class RequestObserverTest {

    /**
     * Shared by every observer the test creates, so the two lists together record all deliveries
     * in order.
     */
    private final List<Object> results = new ArrayList<>();
    private final List<ErrorInfo> errors = new ArrayList<>();

    private RequestObserver<Object> observer() {
        return new RequestObserver<Object>() {
            @Override
            public void onRespSuccess(Object value) {
                results.add(value);
            }

            @Override
            public void onRequestError(ErrorInfo error) {
                errors.add(error);
            }
        };
    }

    @Test
    public void mapsEveryErrorToAnErrorInfoWithItsCode() {
        // A server-side failure: code 403 and its message, turned into a throwable by toResult,
        // should keep both in the ErrorInfo.
        BaseResponse denied = new BaseResponse();
        denied.setCode(403);
        denied.setMessage("denied");
        Observable.error(denied.toResult()).subscribe(observer());
        // A timeout should map to CODE_TIMEOUT, an unknown host to CODE_NETWORK and anything else
        // to CODE_UNKNOWN, keeping the exception's message.
        Observable.error(new SocketTimeoutException("slow")).subscribe(observer());
        Observable.error(new UnknownHostException("no host")).subscribe(observer());
        Observable.error(new IllegalStateException("broken")).subscribe(observer());
        // A plain value goes to onRespSuccess and not to errors, which gives four errors and one
        // result.
        Observable.just("ok").subscribe(observer());

        assertEquals(4, errors.size());
        assertEquals(403, errors.get(0).getCode());
        assertEquals("denied", errors.get(0).getMessage());
        assertEquals(ErrorInfo.CODE_TIMEOUT, errors.get(1).getCode());
        assertEquals(ErrorInfo.CODE_NETWORK, errors.get(2).getCode());
        assertEquals(ErrorInfo.CODE_UNKNOWN, errors.get(3).getCode());
        assertEquals("broken", errors.get(3).getMessage());
        assertEquals(1, results.size());
    }
}
