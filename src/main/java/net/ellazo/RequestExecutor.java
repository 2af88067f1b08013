/*
 * Builds a cold Observable that does the fetch when subscribed. It resolves a reader and a
 * converter, taking the request's own first and NetConfig's otherwise. The reader's encode turns
 * the URL into bytes, and the converter decodes those bytes into the requested type. The result is
 * emitted once and followed by completion, and any failure is delivered through onError instead.
 */
package net.ellazo;

import data.codec.Decoder;
import data.codec.Encoder;

import io.reactivex.Observable;

import java.lang.reflect.Type;

public class RequestExecutor {
    private static final String TAG = "d";
    public <T> Observable<T> createObservable(ApiRequest request,  Type type) {
        // Runs on whichever thread subscribes, so any threading comes from the caller's
        // subscribeOn.
        return Observable.create(emitter -> {
            T result;
            try {
                Encoder reader = request.getReader();
                if (reader == null) {
                    reader = NetConfig.getInstance().getReader();
                }
                // These exceptions are caught below and reach the subscriber as onError, not as a
                // crash.
                if (reader == null) {
                    throw new RuntimeException("No available reader!");
                }
                byte[] response = reader.encode(request.getUrl());
                Decoder converter = request.getConverter();
                if(converter == null) {
                    converter = NetConfig.getInstance().getConverter();
                }
                if(converter == null) {
                    throw new RuntimeException("No available converter!");
                }
                result = converter.decode(response, type);
                // Skips emitting when the subscriber has already disposed, for example when it
                // cancelled during a slow read.
                if(!emitter.isDisposed()) {
                    emitter.onNext(result);
                    emitter.onComplete();
                }
            } catch (Throwable t2) {
                // A decode failure, such as malformed JSON from the converter, ends up here as
                // well.
                if(!emitter.isDisposed()) {
                    emitter.onError(t2);
                }
            }
        });
    }
}
