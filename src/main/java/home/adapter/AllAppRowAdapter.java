/*
 * Adapter whose items are lists of TitleIcon, one list per row. Each row view gets an AllAppHolder
 * that keeps this adapter; index is only stored and returned here.
 */
package home.adapter;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.sectionlist.SectionViewHolder;
import app.player.ui.list.FilteredListAdapter;
import app.ad.data.TitleIcon;

import java.util.List;

public class AllAppRowAdapter extends FilteredListAdapter<List<TitleIcon>> {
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
        return new AllAppHolder(parent,this);
    }
}
