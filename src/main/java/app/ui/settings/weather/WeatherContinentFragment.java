/*
 * First step of the weather city picker: lists each level-one entity of the activity's
 * CityListResponse as a preference that opens WeatherProvinceFragment with its position as
 * lv1_index.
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
import app.settings.PrefController;
import app.settings.PrefControllerFragment;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.ui.config.weather.WeatherConfigActivity;

import java.util.List;

public class WeatherContinentFragment extends PrefControllerFragment {
	@Override
	public boolean onPreferenceTreeClick(@NonNull Preference preference) {
		// The default handling opens the fragment set on the preference, passing its extras as
		// arguments.
		return super.onPreferenceTreeClick(preference);
	}

	@Override
	public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
		setPreferencesFromResource(getPreferencesResId(),null);
		getPreferenceScreen().setTitle("Continent");

		FragmentActivity activity = getActivity();
		if(activity == null || !(activity instanceof WeatherConfigActivity))
			return;

		WeatherConfigActivity wrapper = (WeatherConfigActivity) activity;
		CityListResponse models = wrapper.getWeather();
		// Without loaded data the screen stays empty under the "Continent" title.
		if(models == null)
			return;

		// Starts at -1 and is incremented before use, so the first entity gets index 0, the second
		// 1, matching positions in getData().
		int index = -1;
		for (CityLv1Entity level1Section : models.getData()) {
			Preference p = new Preference(getContext());
			p.setTitle(level1Section.getName());
			p.setKey(level1Section.getName());
			index+=1;
			p.getExtras().putInt("lv1_index",index);
			p.setFragment(WeatherProvinceFragment.class.getCanonicalName());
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
