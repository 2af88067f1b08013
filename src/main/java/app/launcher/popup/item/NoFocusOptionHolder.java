/*
 * Displays one option row that shows only the option's name: binding reads the item at the bound
 * position from the shared adapter and sets the title. Click and key callbacks do nothing, focus
 * changes only toggle the row's selected state, and the constructor registers none of these
 * listeners on the row.
 */
package app.launcher.popup.item;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.launcher.popup.LocationOptionDialog;
import app.sectionlist.BaseViewHolder;
import app.sectionlist.BindInfo;
import app.sectionlist.SectionViewHolder;
import app.player.ui.list.FilteredListAdapter;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.layout.ZuiRelativeLayout;
import com.jalmezo.aslauncher.control.view.ZuiTextView;

public class NoFocusOptionHolder extends BaseViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

    private final FilteredListAdapter<LocationOptionDialog.OptionItem> dataList;
    private final ZuiTextView titleText;

    public NoFocusOptionHolder(ViewGroup parent, FilteredListAdapter<LocationOptionDialog.OptionItem> dataList) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_auto_location_option_no_foc, parent, false));
        // 点击事件效果禁用
        ((ZuiRelativeLayout) itemView).setClickScaleDisable(true);

        this.titleText = itemView.findViewById(R.id.item_auto_location_option_no_foc_tv);
        ((ZuiRelativeLayout) itemView).roundCorner();
        this.dataList = dataList;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // No bound position, or no item at it, leaves the selected state untouched.
        BindInfo position = this.getSeizePosition();
        if (position == null) {
            return;
        }
        LocationOptionDialog.OptionItem item = this.dataList.getItemAt(position.getPosition());
        if (item == null) {
            return;
        }
        v.setSelected(hasFocus);
    }

    @Override
    public void onInstantBindViewHolder(SectionViewHolder holder, BindInfo info) {
        // A missing item leaves whatever text the recycled row showed before.
        LocationOptionDialog.OptionItem item = this.dataList.getItemAt(info.getPosition());
        if (null == item) {
            return;
        }
        this.titleText.setText(item.getName());
    }

    @Override
    public void onLazyBindViewHolder(SectionViewHolder holder, BindInfo info) {
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning false leaves the key event unconsumed.
        return false;
    }
}
