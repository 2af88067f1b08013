/*
 * Creates NoFocusOptionHolder rows, handing each the shared adapter from which it reads option
 * items by position.
 */
package app.launcher.popup.item;

import android.content.Context;
import android.view.ViewGroup;

import app.launcher.popup.LocationOptionDialog;
import app.sectionlist.SectionViewHolder;
import app.ui.adapter.ItemBinder;
import app.player.ui.list.FilteredListAdapter;

public class NoFocusOptionFactory extends ItemBinder {

    private final FilteredListAdapter<LocationOptionDialog.OptionItem> dataList;

    public NoFocusOptionFactory(Context c, FilteredListAdapter<LocationOptionDialog.OptionItem> dataList) {
        super(c);
        this.dataList = dataList;
    }

    @Override
    public SectionViewHolder createViewHolder(ViewGroup parent) {
        return new NoFocusOptionHolder(parent, dataList);
    }
}
