/*
 * Raw ObservableTransformer that maps every BaseResponse through RxTransformers.checkAndMap with
 * its stored mapper, so failed responses end the stream with an error and successful ones are
 * converted.
 */
package app.rx.transform;

import app.api.model.BaseResponse;
import com.tv.util.function.ResultMapper;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

public final class TokenBoundTransformer implements ObservableTransformer {
	 public final ResultMapper mapper;

	    public TokenBoundTransformer(ResultMapper mapper) {
	        this.mapper = mapper;
	    }

	    @Override
	    public final ObservableSource apply(Observable observable) {
	        final ResultMapper mapper = this.mapper;
	        // An item that is not a BaseResponse fails the cast inside the lambda, which also ends
	        // the stream with an error.
	        return observable.map(
	                (Function<BaseResponse, Object>) result -> RxTransformers.checkAndMap(mapper, result)
	        );
	    }
}
