/*
 * Stateless raw RxJava function used as a map step for weather responses and shared through a
 * single instance.
 */
package app.weather;

import app.api.model.WeatherResponse;

import io.reactivex.functions.Function;

// Passes the weather response through unchanged.
public final class WeatherInfoMapper implements Function {
    public static final WeatherInfoMapper INSTANCE = new WeatherInfoMapper();

    @Override
    public final Object apply(Object value) throws Exception {
        // Any value that is not a WeatherResponse fails here with a ClassCastException.
        WeatherResponse response = (WeatherResponse)value;
        WeatherDetailPresenter.passThrough(response);
        return response;
    }
}
