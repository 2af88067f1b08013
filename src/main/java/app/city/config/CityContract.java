/*
 * Pairs the city screen's view, which shows a list of CountryInfo, with a presenter that fetches
 * that list for a search keyword.
 */
package app.city.config;

import app.ad.data.CountryInfo;
import app.mvp.presenter.BasePresenter;
import app.mvp.view.BasePresenterView;

import java.util.List;

public class CityContract {
    /**
     * 展示
     */
    public interface View2 extends BasePresenterView {
        void showCities(List<CountryInfo> cities);
    }

    /**
     * 逻辑
     */
    public interface Presenter extends BasePresenter {
        void fetchCities(String keyword);
    }
}
