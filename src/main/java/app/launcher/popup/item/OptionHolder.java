/*
 * Displays one selectable option row with an icon and title, and reports clicks and menu-key
 * presses by adapter position. Binding reads the item at the bound position and sets up the icon
 * by item type; focus changes then swap the icon's drawable or tint for that type and switch title
 * and background between focused and unfocused looks. The constructor registers the row for click,
 * key and focus callbacks.
 */
package app.launcher.popup.item;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.launcher.popup.LocationOptionDialog;
import app.sectionlist.BaseViewHolder;
import app.sectionlist.BindInfo;
import app.sectionlist.SectionViewHolder;
import app.player.ui.list.FilteredListAdapter;
import app.util.ResourceUtils;
import app.util.ViewUtils;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.layout.ZuiRelativeLayout;
import com.jalmezo.aslauncher.control.view.ZuiImageView;
import com.jalmezo.aslauncher.control.view.ZuiTextView;

public class OptionHolder extends BaseViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

    private final FilteredListAdapter<LocationOptionDialog.OptionItem> dataList;
    private final LocationOptionDialog.OnOptionSelectedListener listener;
    private final LocationOptionDialog.OnOptionKeyListener keyListener;
    private final ZuiImageView iconView;
    private final ZuiTextView titleView;

    public OptionHolder(ViewGroup parent,
                        FilteredListAdapter<LocationOptionDialog.OptionItem> dataList,
                        LocationOptionDialog.OnOptionSelectedListener listener,
                        LocationOptionDialog.OnOptionKeyListener keyListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_auto_location_option, parent, false));
        // 点击事件效果禁用
        ((ZuiRelativeLayout) this.itemView).setClickScaleDisable(true);
        this.iconView = itemView.findViewById(R.id.item_auto_location_option_iv);
        this.titleView = itemView.findViewById(R.id.item_auto_location_option_tv);
        this.itemView.setOnClickListener(this);
        this.itemView.setOnKeyListener(this);
        this.itemView.setOnFocusChangeListener(this);
        this.dataList = dataList;
        this.listener = listener;
        this.keyListener = keyListener;
    }

    @Override
    public void onClick(View v) {
        if (this.listener != null) {
            // The listener gets the adapter position, not the item; with no bound position the
            // click is dropped.
            BindInfo position = this.getSeizePosition();
            if (position == null) {
                return;
            }
            this.listener.onSelected(position.getPosition());
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        BindInfo position = this.getSeizePosition();
        if (position == null) {
            return;
        }
        LocationOptionDialog.OptionItem item = this.dataList.getItemAt(position.getPosition());
        if (item == null) {
            return;
        }
        if (hasFocus) {
            // 聚焦 字体洗白,
            titleView.postSelect();
            // Type 2 swaps focused and unfocused drawables; type 1 keeps one drawable, tinted with
            // the secondary color resource when focused and the tertiary when not; other types
            // change only title and background.
            if (item.getType() == 2) {
                iconView.setImageResource(item.getIconResourceFocused());
            } else if (item.getType() == 1) {
                iconView.setColorFilter(ResourceUtils.getColor(item.getSecondaryValue()));
            }
        } else {
            // 删除选择 字体洗灰
            titleView.cancelSelect();
            if (item.getType() == 2) {
                iconView.setImageResource(item.getIconResourceUnFocused());
            } else if (item.getType() == 1) {
                iconView.setColorFilter(ResourceUtils.getColor(item.getTertiaryValue()));
            }
        }
        titleView.setSelected(hasFocus);    // 聚焦色 改变
        // Background is white while focused and the theme color otherwise.
        itemView.setBackgroundColor(ResourceUtils.getColor(hasFocus ? R.color.color_white : R.color.color_sony_theme1_bg));
    }

    @Override
    public void onInstantBindViewHolder(SectionViewHolder holder, BindInfo info) {
        LocationOptionDialog.OptionItem item = this.dataList.getItemAt(info.getPosition());
        if (null == item) {
            return;
        }
        titleView.setText(item.getName());
        // Type 1 uses the primary value as drawable resource with the unfocused tertiary tint;
        // type 2 starts on its unfocused drawable; other types hide the icon and centre the title
        // with 20 side margins.
        if (item.getType() == 1) {
            this.iconView.setImageResource(item.getPrimaryValue());
            this.iconView.setColorFilter(this.iconView.getResources().getColor(item.getTertiaryValue()));
        } else if (item.getType() == 2) {
            this.iconView.setImageResource(item.getIconResourceUnFocused());
        } else {
            ViewUtils.hide(iconView);
            titleView.setGravity(Gravity.CENTER);
            titleView.setGonMarginLeft(20);
            titleView.setGonMarginRight(20);
        }
    }

    @Override
    public void onLazyBindViewHolder(SectionViewHolder holder, BindInfo info) {
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the menu key with repeat count 0 is reported, so held-key repeats are skipped;
        // key-up events also have repeat count 0, so the listener may see both down and up and
        // gets the event to tell them apart.
        if (this.keyListener != null && keyCode == KeyEvent.KEYCODE_MENU) {
            if (event.getRepeatCount() == 0) {
                BindInfo position = this.getSeizePosition();
                if (position != null) {
                    this.keyListener.onKey(position.getPosition(), event);
                }
            }
        }
        // Returns false even after reporting, so the view still handles the key itself.
        return false;
    }
}
