/*
 * List adapter for weather entries that creates the same item holder type for every view type and
 * shares a language map with those holders.
 */
package app.weather.list;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.sectionlist.SectionViewHolder;
import app.player.ui.list.FilteredListAdapter;
import app.ad.data.WeatherInfo;

import java.util.HashMap;

public class WeatherListAdapter extends FilteredListAdapter<WeatherInfo> {

    /**
     * Null until setLangInfoMap is called; holders read it on every lazy bind.
     */
    private HashMap<String,String> langInfoMap;

    @Nullable
    @Override
    public SectionViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new WeatherItemViewHolder(parent,this);
    }

    public HashMap<String, String> getLangInfoMap() {
        return langInfoMap;
    }

    public void setLangInfoMap(HashMap<String, String> langInfoMap) {
        this.langInfoMap = langInfoMap;
    }
}
