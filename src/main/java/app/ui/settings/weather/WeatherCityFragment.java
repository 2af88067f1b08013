/*
 * Last step of the weather city picker. It reads the lv1, lv2 and lv3 indexes from its arguments,
 * walks the CityListResponse held by WeatherConfigActivity down to one level-three entity,
 * remembers the names of all three levels and adds one preference per city in that entity's
 * pipe-separated temp string, marking the one equal to the saved city_local. A click marks the
 * chosen city, unmarks the rest and saves the city and the three level names.
 */
package app.ui.settings.weather;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import app.api.model.CityListResponse;
import app.city.entity.CityLv1Entity;
import app.city.entity.CityLv2Entity;
import app.city.entity.CityLv3Entity;
import app.settings.PrefController;
import app.settings.PrefControllerFragment;
import app.prefs.AppPrefs;
import app.sysinfo.CollectionUtils;
import app.sysinfo.StringUtils;
import app.util.ResourceUtils;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.ui.config.weather.WeatherConfigActivity;

import java.util.List;

public class WeatherCityFragment extends PrefControllerFragment {

	/**
	 * Filled while the screen is built and read on click; if building stopped early they stay
	 * null, and the "" + null concatenation on click then stores the text "null".
	 */
	private String levelOneName;
	private String levelTwoName;
	private String levelThreeName;

	private void updateCheckedItem(Preference current){
		// Keys stay the plain city names, so a title can always be rebuilt from the key: the key
		// plus the checked suffix, or the key alone.
		current.setTitle(current.getKey() + ResourceUtils.getString(R.string.config_weather_city_checked));
	}

	private void updateUnCheckedItem(Preference current){
		current.setTitle(current.getKey());
	}

	@Override
	public boolean onPreferenceTreeClick(@NonNull Preference preference) {
		StringBuilder log = new StringBuilder("== ");
		log.append(preference.getTitle()).append("|").append(preference.getKey());

		int countPreferences = getPreferenceScreen().getPreferenceCount();
		// Every preference on the screen is re-titled, so after a click only matching keys show
		// the checked suffix; with the list "A|B|A", clicking either A marks both.
		for (int index = 0; index < countPreferences; index++) {
			Preference part = getPreferenceScreen().getPreference(index);
			if(part == null)
				continue;

			if(part.getKey().equals(preference.getKey())) {
				updateCheckedItem(part);
			}else {
				updateUnCheckedItem(part);
			}
		}

		// city_local is what onCreatePreferences compares against next time to preselect a city.
		AppPrefs.getInstance().putString("city_local","" + preference.getKey());
		AppPrefs.getInstance().putString("city_level1_local","" + levelOneName);
		AppPrefs.getInstance().putString("city_level2_local","" + levelTwoName);
		AppPrefs.getInstance().putString("city_level3_local","" + levelThreeName);
		return super.onPreferenceTreeClick(preference);
	}

	@Override
	public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
		setPreferencesFromResource(getPreferencesResId(),null);
		getPreferenceScreen().setTitle("");

		FragmentActivity activity = getActivity();
		if(activity == null || !(activity instanceof WeatherConfigActivity))
			return;

		WeatherConfigActivity wrapper = (WeatherConfigActivity) activity;
		CityListResponse models = wrapper.getWeather();
		// Missing arguments default to index 0, and each index must lie within its list or get
		// throws.
		int lv1Index = getArguments().getInt("lv1_index", 0);
		int lv2Index = getArguments().getInt("lv2_index", 0);
		int lv3Index = getArguments().getInt("lv3_index", 0);


		CityLv1Entity lv1Entity = models.getData().get(lv1Index);
		if(lv1Entity == null)
			return;
		levelOneName = lv1Entity.getName();


		List<CityLv2Entity> cityLv2Entities = lv1Entity.getCitylv2Entities();
		// With no level-two entries the screen stays empty with a blank title.
		if(CollectionUtils.isEmpty(cityLv2Entities))
			return;


	    CityLv2Entity cityLv2Entity = cityLv2Entities.get(lv2Index);
		if(cityLv2Entity == null)
			return;
		levelTwoName = cityLv2Entity.getName();

		String cityLocal = AppPrefs.getInstance().getStringOrDefault("city_local","");

		List<CityLv3Entity> cityLv3Entities = cityLv2Entity.getCityLv3Entities();
		CityLv3Entity thirdEntity = cityLv3Entities.get(lv3Index);

		if(thirdEntity == null)
			return;
		levelThreeName = thirdEntity.getName();
		getPreferenceScreen().setTitle(thirdEntity.getName());
		// one preference per city of the pipe-separated list
		for (String city : thirdEntity.getTemp().split("\\|")) {
			Preference p = new Preference(getContext());
			p.setTitle(city);
			p.setKey(city	);
			if(!StringUtils.isEmpty(cityLocal) && cityLocal.equals(city)){
				updateCheckedItem(p);
			}
			getPreferenceScreen().addPreference(p);
		}
	}

	@Override
	public int getPriority() {
		return 10000;
	}

	@Override
	public int getPreferencesResId() {
		return R.xml.settings_weather_shell;
	}

	@Override
	public List<PrefController> createControllers(Context context) {
		return null;
	}
}
