package app.rx.transform;

import app.api.model.BaseResponse;
import com.tv.util.function.ResultMapper;
import e.a.c0;
import e.a.d0;
import e.a.s0.o;
import e.a.y;

public final class TokenBoundTransformer implements d0 {
	 public final ResultMapper mapper;

	    public TokenBoundTransformer(ResultMapper mapper) {
	        this.mapper = mapper;
	    }

	    @Override
	    public final c0 a(y observable) {
	        // The mapper is copied into a local before being captured by the lambda.
	        final ResultMapper mapper = this.mapper;
	        // Each response is validated first; a failed response becomes an error instead of
	        // reaching the mapper.
	        return observable.j3(
	                (o<BaseResponse, Object>) result -> RxTransformers.checkAndMap(mapper, result)
	        );
	    }
}
