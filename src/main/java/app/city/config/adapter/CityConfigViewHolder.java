/*
 * Wraps a newly made CityConfigItemView, wires the adapter's listener into it and, on instant
 * binding, gives the view its position and the CountryInfo at that position.
 */
package app.city.config.adapter;

import android.view.ViewGroup;

import androidx.annotation.RequiresApi;

import app.ad.data.CountryInfo;
import app.sectionlist.BaseViewHolder;
import app.sectionlist.BindInfo;
import app.sectionlist.SectionViewHolder;

import com.jalmezo.aslauncher.ui.config.city.adapter.CityConfigItemView;

/**
 * 城市配置的ViewHolder
 */
public class CityConfigViewHolder extends BaseViewHolder {
    public CityConfigAdapter adapter;
    public CityConfigItemView itemView;
    public int position;

    public CityConfigViewHolder(ViewGroup parent, CityConfigAdapter adapter,CityConfigItemView.OnCityItemListener listener) {
        super(new CityConfigItemView(parent.getContext()));
        this.adapter = adapter;
        // The cast holds because the constructor handed a CityConfigItemView to super just above.
        this.itemView = ((CityConfigItemView) super.itemView);
        itemView.setOnCityConfigItemViewListener(listener);
    }

    /**
     * Left empty: all data is bound in onInstantBindViewHolder.
     */
    @Override
    public void onLazyBindViewHolder(SectionViewHolder holder, BindInfo bindInfo) {

    }

    @Override
    @RequiresApi(api = 19)//设置SDK的最低版本
    public void onInstantBindViewHolder(SectionViewHolder holder, BindInfo bindInfo) {
        // The position is stored on the holder and on the item view, and the same position selects
        // the item from the adapter.
        position =  bindInfo.getPosition();
        itemView.setPosition(position);
        CountryInfo data = adapter.getItem(bindInfo.getPosition());
        itemView.setData(data);
    }
}
