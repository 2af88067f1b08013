/*
 * Row holder for the all-apps list. It inflates the row layout, keeps the owning row adapter and
 * sets a scaled horizontal gap between the items of its inner horizontal list. Both bind callbacks
 * are empty, so binding leaves the row unchanged.
 */
package home.adapter;

import android.view.ViewGroup;

import launcher.support.common.helper.Logger;
import app.sectionlist.BaseViewHolder;
import app.sectionlist.BindInfo;
import app.sectionlist.SectionViewHolder;
import app.config.AppConfig;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.view.ZuiHorizontalRecyclerView;

public class AllAppHolder extends BaseViewHolder {

    private ZuiHorizontalRecyclerView recyclerView;

    private AppItemAdapter appAdapter;

    public AllAppRowAdapter rowAdapter;
    public int index;

    public AllAppHolder(ViewGroup parent, AllAppRowAdapter rowAdapter) {
        super(Logger.inflate(parent, R.layout.adapter_all_app,parent,false));
        this.rowAdapter = rowAdapter;
        recyclerView = itemView.findViewById(R.id.rv);
        // The 38-unit gap is scaled to the screen width.
        recyclerView.setHorizontalMargin(AppConfig.getInstance().scaleWidth(38));
    }

    @Override
    public void onInstantBindViewHolder(SectionViewHolder holder, BindInfo bindInfo) {
    }

    @Override
    public void onLazyBindViewHolder(SectionViewHolder holder, BindInfo bindInfo) {
    }
}
