/*
 * Raw-typed RxJava Function shared through INSTANCE: it casts each item to WeatherResponse, passes
 * it to RecommendPresenter.passThrough and returns that same object.
 */
package app.wallpaper.recommend.presenter;

import app.api.model.WeatherResponse;

import io.reactivex.functions.Function;

public final class WeatherResponseMapper implements Function {
    public static final WeatherResponseMapper INSTANCE = new WeatherResponseMapper();

    @Override
    public final Object apply(Object it) throws Exception {
        WeatherResponse response = (WeatherResponse) it;
        RecommendPresenter.passThrough(response);
        return response;
    }
}
