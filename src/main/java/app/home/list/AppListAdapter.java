/*
 * Adapter whose row holders are always AppRowViewHolder. It also keeps a separate flat app list,
 * items2, which groupIntoRows cuts into rows of five.
 */
package app.home.list;

import android.view.ViewGroup;

import app.appinfo.AppInfoVm;
import app.player.ui.list.FilteredListAdapter;
import app.sectionlist.SectionViewHolder;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class AppListAdapter extends FilteredListAdapter<List<AppInfoVm>> {
    public List<AppInfoVm> items2;

    @Nullable
    @Override
    public SectionViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new AppRowViewHolder(parent, this);
    }

    public List<AppInfoVm> getItems2() {
        return items2;
    }

    // Splits the apps into rows of five.
    public List<List<AppInfoVm>> groupIntoRows() {
        // items2 must be set through setItems2 first. Example: 12 apps give rows of 5, 5 and 2,
        // and an empty list gives no rows. Each row is a new list holding the same app objects.
        List<List<AppInfoVm>> filteredRows = new ArrayList<>();
        List<AppInfoVm> list = new ArrayList<>();
        for (int i = 0; items2.size() > i; i++) {
            AppInfoVm app = items2.get(i);
            list.add(app);
            if (list.size() == 5) {
                filteredRows.add(list);
                list = new ArrayList<>();
            }
        }
        if (list.size() > 0) {
            filteredRows.add(list);
        }
        return filteredRows;
    }

    public void setItems2(List<AppInfoVm> items) {
        items2 = items;
    }
}
