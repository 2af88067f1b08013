/*
 * Third step of the weather city picker: uses the lv1_index and lv2_index arguments to select a
 * level-two entity from the activity's CityListResponse, titles the screen with its name and lists
 * its level-three entities, each opening WeatherCityFragment with all three indexes.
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
import app.sysinfo.CollectionUtils;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.ui.config.weather.WeatherConfigActivity;

import java.util.List;

public class WeatherDistrictFragment extends PrefControllerFragment {
	@Override
	public boolean onPreferenceTreeClick(@NonNull Preference preference) {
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
		// The activity must already hold the city data when this runs.
		CityListResponse models = wrapper.getWeather();
		// Index arguments default to 0 and must lie within their lists.
		int lv1Index = getArguments().getInt("lv1_index", 0);
		int lv2Index = getArguments().getInt("lv2_index", 0);

		CityLv1Entity lv1Entity = models.getData().get(lv1Index);

		if(lv1Entity == null)
			return;

		List<CityLv2Entity> cityLv2Entities = lv1Entity.getCitylv2Entities();
		// An empty level-two list leaves the screen empty with a blank title.
		if(CollectionUtils.isEmpty(cityLv2Entities))
			return;


	    CityLv2Entity cityLv2Entity = cityLv2Entities.get(lv2Index);
		if(cityLv2Entity == null)
			return;

		getPreferenceScreen().setTitle(cityLv2Entity.getName());
		// Counts from 0 and is incremented after each preference, so the index equals the entity's
		// position; the third entity gets lv3_index 2.
		int index = 0;
		for (CityLv3Entity level3Section : cityLv2Entity.getCityLv3Entities()) {
			Preference p = new Preference(getContext());
			p.setTitle(level3Section.getName());
			p.setKey(level3Section.getName());
			p.setFragment(WeatherCityFragment.class.getCanonicalName());
			// All three indexes travel on because WeatherCityFragment walks the hierarchy again
			// from the top.
			p.getExtras().putInt("lv2_index",lv2Index);
			p.getExtras().putInt("lv1_index",lv1Index);
			p.getExtras().putInt("lv3_index",index);
			getPreferenceScreen().addPreference(p);
			index +=1;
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
