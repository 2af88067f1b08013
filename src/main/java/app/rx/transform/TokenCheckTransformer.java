package app.rx.transform;

import e.a.c0;
import e.a.d0;
import e.a.y;

public final class TokenCheckTransformer implements d0 {

    /**
     * Stateless, so one shared instance serves every stream.
     */
    public static final TokenCheckTransformer INSTANCE
            = new TokenCheckTransformer();

    @Override
    public final c0 a(y observable) {
        // Passes each response on unchanged unless it fails validation.
        return observable.j3(TokenCheckFunction.INSTANCE);
    }
}
