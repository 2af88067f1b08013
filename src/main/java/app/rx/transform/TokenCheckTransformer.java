/*
 * Shared transformer that maps every item through TokenCheckFunction, so successes pass through
 * unchanged and the first failed response ends the stream with an error.
 */
package app.rx.transform;

import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observable;

public final class TokenCheckTransformer implements ObservableTransformer {

    public static final TokenCheckTransformer INSTANCE
            = new TokenCheckTransformer();

    @Override
    public final ObservableSource apply(Observable observable) {
        return observable.map(TokenCheckFunction.INSTANCE);
    }
}
