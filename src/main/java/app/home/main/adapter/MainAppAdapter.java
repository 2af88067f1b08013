/*
 * Recycler adapter for the main app list: every item view is an AppItemViewHolder that receives
 * this adapter and the removal listener given at construction. It also carries an editable flag,
 * true at start, which AppItemViewHolder clears once the list reaches 100 entries.
 */
package app.home.main.adapter;

import android.view.ViewGroup;

import app.appinfo.AppInfoVm;

import app.player.ui.list.FilteredListAdapter;

import app.sectionlist.SectionViewHolder;

import androidx.annotation.Nullable;

public class MainAppAdapter extends FilteredListAdapter<AppInfoVm> {

    public interface OnItemRemoveListener{
         void onItemRemoved(int position);
    }

    public OnItemRemoveListener listener;
    private boolean editable=true;

    public MainAppAdapter(OnItemRemoveListener listener) {
        this.listener=listener;
    }

    @Nullable
    @Override
    public SectionViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new AppItemViewHolder(parent,this,listener);
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
