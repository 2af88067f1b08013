/*
 * Creates OptionHolder rows, passing each the shared adapter and the selection and key listeners,
 * so every row reports to the same callbacks. Either listener may be null; the holder checks
 * before calling it.
 */
package app.launcher.popup.item;

import android.content.Context;
import android.view.ViewGroup;

import app.launcher.popup.LocationOptionDialog;
import app.sectionlist.SectionViewHolder;
import app.ui.adapter.ItemBinder;
import app.player.ui.list.FilteredListAdapter;

public class OptionFactory extends ItemBinder {

    private final FilteredListAdapter<LocationOptionDialog.OptionItem> dataList;
    private final LocationOptionDialog.OnOptionSelectedListener listener;
    private final LocationOptionDialog.OnOptionKeyListener keyListener;

    public OptionFactory(Context c,
                         FilteredListAdapter<LocationOptionDialog.OptionItem> dataList,
                         LocationOptionDialog.OnOptionSelectedListener listener,
                         LocationOptionDialog.OnOptionKeyListener keyListener) {
        super(c);
        this.dataList = dataList;
        this.listener = listener;
        this.keyListener = keyListener;
    }

    @Override
    public SectionViewHolder createViewHolder(ViewGroup parent) {
        return new OptionHolder(parent, dataList, listener, keyListener);
    }
}
