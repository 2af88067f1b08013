/*
 * Stateless map function: casts each item to BaseResponse, throws through checkToken when it
 * failed, and otherwise returns the same object unchanged.
 */
package app.rx.transform;

import app.api.model.BaseResponse;
import io.reactivex.functions.Function;

public final class TokenCheckFunction implements Function {

    public static final TokenCheckFunction INSTANCE
            = new TokenCheckFunction();

    @Override
    public final Object apply(Object value) throws Exception {
        BaseResponse result = (BaseResponse) value;
        RxTransformers.checkToken(result);
        return result;
    }
}
