/*
 * Helpers that gate RxJava streams of BaseResponse on success. A failed response is thrown as the
 * Throwable from toResult, and map turns that into onError. A successful response either passes
 * through or is converted by a ResultMapper. The transformers and the static functions share
 * checkToken and checkAndMap, so every path fails the same way. The instance helpers wrap
 * synchronous work in deferred Observables and expose the application's components.
 */
package app.rx.transform;

import app.device.TvApp;
import app.inject.prefs.PrefsComponent;
import app.inject.graph.AppComponent;
import app.api.model.BaseResponse;
import com.tv.util.function.Action;
import com.tv.util.function.ResultMapper;
import com.tv.util.function.Supplier;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class RxTransformers {

    /**
     * 网络请求结果有效性判断
     */
    public static <T extends BaseResponse, R> ObservableTransformer<T, R> applyTokenCheck(ResultMapper<T, R> doMap) {
        // Raw-typed TokenBoundTransformer; it calls checkAndMap per item, so doMap only ever sees
        // successful responses.
        return new TokenBoundTransformer(doMap);
    }

    public static <T extends BaseResponse> ObservableTransformer<T, T> singleTransformer() {
        // Returns one shared stateless instance, cast unchecked to whatever T the caller needs.
        return TokenCheckTransformer.INSTANCE;
    }

    public static ObservableSource tokenCheck(
            ResultMapper doMap,
            Observable observable
    ) {
        return observable.map(
                (Function<BaseResponse, Object>) result -> checkAndMap(doMap, result)
        );
    }

    public static ObservableSource tokenCheckSingle(
            Observable observable
    ) {
        return observable.map(TokenCheckFunction.INSTANCE);
    }

    /**
     * 验证结果是否有效
     */
    public static BaseResponse checkToken(BaseResponse result) throws Exception {
        if (!result.isSuccess(false)) {
            throw result.toResult();
        }
        return result;
    }

    /**
     * 验证结果是否有效，并将其转换为调用者需要的响应结果
     */
    public static Object checkAndMap(
            ResultMapper doMap, BaseResponse result
    ) throws Exception {
        if (!result.isSuccess(false)) {
            throw result.toResult();
        }
        return doMap.map(result);
    }

    public Observable<Void> runAction(Action action) {
        return Observable.defer(() -> {
                    try {
                        // Deferring runs the action on each subscription rather than when
                        // runAction is called; on success the stream completes without emitting an
                        // item.
                        action.call();
                        return Observable.empty();
                    } catch (Throwable t) {
                        return Observable.error(t);
                    }
                }
        );
    }

    public <T> Observable<T> fromCallableList(Supplier<List<T>> supplier) {
        return Observable.defer(
                () -> {
                    try {
                        // A null list from the supplier makes fromIterable throw here, which the
                        // catch turns into onError.
                        return Observable.fromIterable(supplier.call());
                    } catch (Throwable t) {
                        return Observable.error(t);
                    }
                }
        );
    }

    public PrefsComponent getUserInfoStore() {
        return TvApp.getInstance().appComponent;
    }

    public AppComponent getAppStore() {
        return TvApp.getInstance().dbComponent;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    /**
     * 执行supplier并发射其结果，30秒超时
     */
    public <T> Observable<T> withTimeout(Supplier<T> supplier) {
        return Observable.defer(
                () -> {
                    try {
                        // Observable.just rejects null, so a supplier returning null also ends in
                        // onError; if no item arrives within 30 seconds of subscribing, timeout
                        // signals a TimeoutException.
                        return Observable.just(supplier.call());
                    } catch (Throwable t) {
                        return Observable.error(t);
                    }
                }
        ).timeout(30L, TimeUnit.SECONDS);
    }
}
