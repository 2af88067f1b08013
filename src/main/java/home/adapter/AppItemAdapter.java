/*
 * Adapter of AppInfoVm items that creates one AppItemHolder per view and passes itself in, so the
 * holder can read its item at the bound position; index is only stored and returned.
 */
package home.adapter;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.sectionlist.SectionViewHolder;
import app.player.ui.list.FilteredListAdapter;
import app.appinfo.AppInfoVm;

public class AppItemAdapter extends FilteredListAdapter<AppInfoVm> {
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Nullable
    @Override
    public SectionViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new AppItemHolder(parent,this);
    }
}
