/*
 * Renders one time slot option, styles it on focus and selects it on click. Binding marks the slot
 * selected when its real time equals the stored start-up time preference (600 if unset), then
 * shows its text with a selected or unselected icon. A click clears the slot at the adapter's
 * selected position, selects its own position, refreshes both rows and passes the new slot to the
 * dialog listener.
 */
package app.screensaver.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ad.data.TimeSlot;
import app.prefs.AppPrefs;
import app.sectionlist.BaseViewHolder;
import app.sectionlist.BindInfo;
import app.sectionlist.SectionViewHolder;
import app.ui.wallpaper.dialog.ScreenSetDialog;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.layout.ZuiRelativeLayout;
import com.jalmezo.aslauncher.control.view.ZuiImageView;
import com.jalmezo.aslauncher.control.view.ZuiTextView;

public class TimeSetViewHolder extends BaseViewHolder implements  View.OnClickListener, View.OnFocusChangeListener {

    private ZuiRelativeLayout rootLayout;
    private ZuiTextView titleView;
    private ZuiImageView iconView;
    private TimeSetAdapter adapter;
    private ScreenSetDialog.Listener listener;
    /**
     * Set from the last instant bind; onClick uses getSeizePosition instead.
     */
    private int position;

    public TimeSetViewHolder(final ViewGroup parent, TimeSetAdapter adapter, ScreenSetDialog.Listener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_time_set, parent, false));
        this.adapter = adapter;
        this.listener = listener;
        rootLayout = (ZuiRelativeLayout) itemView.findViewById(R.id.dlgtimeRat);
        titleView = (ZuiTextView) itemView.findViewById(R.id.dlgtimeTv);
        iconView = (ZuiImageView) itemView.findViewById(R.id.dlgtimeIv);

        rootLayout.setOnFocusChangeListener(this);
        rootLayout.setOnClickListener(this);
    }

    @Override
    public void onLazyBindViewHolder(SectionViewHolder sectionViewHolder, BindInfo bindInfo) {

    }

    @Override
    public void onClick(View v) {
        // 取消旧的选中项，选中当前项
        int selectedPosition = adapter.getSelectedPosition();
        // With the default index 0, slot 0 is cleared even when nothing was selected yet.
        TimeSlot timeSet = adapter.getItemAt(selectedPosition);
        timeSet.setIsSelect(0);
        adapter.onItemChanged(selectedPosition);

        // The new position is read after the old row is refreshed. For example, clicking the row
        // already at position 2 clears slot 2 and then sets it again, so it ends selected.
        int position = getSeizePosition().getPosition();
        adapter.setSelectedPosition(position);
        TimeSlot _timeSet = adapter.getItemAt(position);
        _timeSet.setIsSelect(1);
        adapter.onItemChanged(position);

        if (listener != null) {
            listener.onItemSelected(_timeSet);
        }
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // A focused row gets a white background and black text; an unfocused row uses the other
        // two colors.
        v.setBackgroundColor(hasFocus ? Color.WHITE : 0x33ffffff);
        // This line expects the title text view to be the layout's first child.
        ZuiTextView textView = (ZuiTextView) ((ZuiRelativeLayout) v).getChildAt(0);
        textView.setTextColor(hasFocus ? Color.BLACK : 0x99ffffff);
    }

    @Override
    public void onInstantBindViewHolder(SectionViewHolder sectionViewHolder, BindInfo bindInfo) {
        // The position is the item index; lookups use getItem here and getItemAt in onClick.
        this.position = bindInfo.getPosition();
        TimeSlot timeSet = adapter.getItem(position);
        // A match also moves the adapter's selected position to this row. A slot that does not
        // match keeps whatever isSelect flag it already had.
        if (timeSet.getRealTime() == AppPrefs.getInstance().getIntOrDefault("current_start_up_time", 600)) {
            timeSet.setIsSelect(1);
            adapter.setSelectedPosition(this.position);
        }
        titleView.setText(timeSet.getTime());
        iconView.setImageResource(timeSet.getIsSelect() == 1 ? R.drawable.icon_u_disk_select : R.drawable.icon_u_disk_unselect);
    }
}
