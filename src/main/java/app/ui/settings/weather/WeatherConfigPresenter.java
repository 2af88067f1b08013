/*
 * Supplies the city hierarchy to the weather config view: loadCurrentCity parses the JSON cached
 * under data_city with Gson when present, otherwise requestCityList fetches it through
 * ProfileApi.loadFavorites and delivers it to the view.
 */
package app.ui.settings.weather;

import app.api.ProfileApi;
import app.api.model.CityListResponse;
import app.device.event.EventRegistry;
import app.json.adapter.GsonProvider;
import app.rx.RequestObserver;
import app.rx.error.ErrorInfo;
import app.prefs.AppPrefs;
import app.repository.ProtocolRepository;
import app.runtime.AppSchedulers;
import app.sysinfo.StringUtils;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class WeatherConfigPresenter implements WeatherConfigContract.Presenter {
	public ProfileApi repository = new ProtocolRepository();

	/**
	 * 关联界面
	 */
	private WeakReference<WeatherConfigContract.View2> viewRef;

	/**
	 * 注入  界面
	 */
	public WeatherConfigPresenter(WeatherConfigContract.View2 view) {
		viewRef = new WeakReference<>(view);
	}

	@Override
	public void loadCurrentCity() {
		long start = System.currentTimeMillis();
		String data = AppPrefs.getInstance().getStringOrDefault("data_city", "");


		// An empty or missing cache goes to the network; nothing here writes the fetched result
		// back to data_city.
		if(StringUtils.isEmpty(data)) {
			requestCityList();
		}else{
			CityListResponse weather = GsonProvider.getPlainGson().fromJson(data, CityListResponse.class);

			if(weather!=null) {
				viewRef.get().showCityData(weather);
				long end = System.currentTimeMillis();
			}
		}
	}

	public void requestCityList(){
		// The request runs on the EventRegistry third stream and results arrive on the main
		// scheduler.
		repository.loadFavorites()
				.subscribeOn(EventRegistry.getThirdStream())
				.observeOn(AppSchedulers.main())
				.subscribe(new RequestObserver<CityListResponse>() {
					@Override
					public void onSuccess(CityListResponse value) {
						WeatherConfigContract.View2 view = viewRef.get();
						// The view is weakly held and may be gone when the response arrives; the
						// result is then dropped.
						if (view != null) {
							view.showCityData(value);
						}
					}

					// The Disposable is not kept, so the request cannot be cancelled from here.
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onError(ErrorInfo errorInfo) {
						super.onError(errorInfo);
					}
				});
	}
}
