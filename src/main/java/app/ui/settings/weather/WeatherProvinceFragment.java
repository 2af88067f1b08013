/*
 * Second step of the weather city picker: reads lv1_index from its arguments, selects that
 * level-one entity of the activity's CityListResponse and lists its level-two entities, each
 * opening WeatherDistrictFragment with its own position and the level-one index.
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
import app.settings.PrefController;
import app.settings.PrefControllerFragment;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.ui.config.weather.WeatherConfigActivity;

import java.util.List;

public class WeatherProvinceFragment extends PrefControllerFragment {

	private int levelOneIndex = 0;

	@Override
	public boolean onPreferenceTreeClick(@NonNull Preference preference) {
		return super.onPreferenceTreeClick(preference);
	}

	@Override
	public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
		setPreferencesFromResource(getPreferencesResId(),null);
		// The title starts as rootKey and is replaced with the entity name once the data is found.
		getPreferenceScreen().setTitle(rootKey);
		// Read before the activity check; a missing argument gives 0, the first level-one entity.
		levelOneIndex = getArguments().getInt("lv1_index", 0);

		FragmentActivity activity = getActivity();
		if(activity == null || !(activity instanceof WeatherConfigActivity))
			return;

		WeatherConfigActivity wrapper = (WeatherConfigActivity) activity;
		CityListResponse models = wrapper.getWeather();

		CityLv1Entity level1Section = models.getData().get(levelOneIndex);
		if(level1Section == null)
			return;

		getPreferenceScreen().setTitle(level1Section.getName());
		// Starts at -1 and is incremented before use, so positions run 0, 1, 2 in list order.
		int index = -1;
		for (CityLv2Entity level2Section: level1Section.getCitylv2Entities()) {
			Preference p = new Preference(getContext());
			p.setTitle(level2Section.getName());
			p.setKey(level2Section.getName());
			index+=1;
			p.getExtras().putInt("lv2_index",index);
			// The level-one index is passed on because the district step walks the hierarchy from
			// the top again.
			p.getExtras().putInt("lv1_index",levelOneIndex);
			p.setFragment(WeatherDistrictFragment.class.getCanonicalName());
			getPreferenceScreen().addPreference(p);
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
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
