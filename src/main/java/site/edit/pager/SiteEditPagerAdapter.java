/*
 * Lists AppInfoGroups, one pager holder per group. The listener passed to the constructor goes to
 * every holder it creates, so item clicks from all groups reach one callback.
 */
package site.edit.pager;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.appinfo.AppInfoGroups;
import app.player.ui.list.FilteredListAdapter;
import app.sectionlist.SectionViewHolder;

public class SiteEditPagerAdapter extends FilteredListAdapter<AppInfoGroups> {

    public SiteEditPagerHolder.SiteEditPagerListener listener;

    public SiteEditPagerAdapter(SiteEditPagerHolder.SiteEditPagerListener listener) {
        this.listener = listener;
    }


    @Nullable
    @Override
    public SectionViewHolder createItemViewHolder(ViewGroup parent, int itemType) {
        // The holder gets this adapter so it can read the group at its own position when bound.
        SiteEditPagerHolder holder = new SiteEditPagerHolder(parent, this);
        holder.setListener(listener);
        return holder;
    }
}
