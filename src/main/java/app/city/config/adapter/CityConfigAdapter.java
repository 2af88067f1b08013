/*
 * List adapter over CountryInfo items that creates one CityConfigViewHolder per item view and
 * passes its item listener on to each holder.
 */
package app.city.config.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.ad.data.CountryInfo;
import app.player.ui.list.FilteredListAdapter;
import app.sectionlist.SectionViewHolder;

import com.jalmezo.aslauncher.ui.config.city.adapter.CityConfigItemView;

/**
 * 城市配置适配器
 */
public class CityConfigAdapter extends FilteredListAdapter<CountryInfo> {
    public CityConfigItemView.OnCityItemListener listener;

    public CityConfigAdapter(CityConfigItemView.OnCityItemListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public SectionViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The adapter passes itself so the holder can look up its item by position when binding.
        return new CityConfigViewHolder(parent, this,listener);
    }
}
