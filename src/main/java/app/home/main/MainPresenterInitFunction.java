/*
 * Stateless RxJava mapping step shared through one static instance: it casts each value to
 * WeatherResponse, passes it to MainPresenter.identity and returns that same reference.
 */
package app.home.main;

import app.api.model.WeatherResponse;

import com.jalmezo.aslauncher.ui.main.fragment.mainfragment.MainPresenter;

import io.reactivex.functions.Function;

public final class MainPresenterInitFunction implements Function {
    public static final MainPresenterInitFunction instance = new MainPresenterInitFunction();

    @Override
    public final Object apply(Object value) throws Exception {
        WeatherResponse response = (WeatherResponse) value;
        MainPresenter.identity(response);
        return response;
    }
}
