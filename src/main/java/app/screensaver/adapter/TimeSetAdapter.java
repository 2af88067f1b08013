/*
 * Lists TimeSlot entries and tracks which position is selected. Each TimeSetViewHolder it creates
 * gets this adapter and the dialog listener, so holders can read and update the selection.
 */
package app.screensaver.adapter;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.ad.data.TimeSlot;
import app.player.ui.list.FilteredListAdapter;
import app.sectionlist.SectionViewHolder;
import app.ui.wallpaper.dialog.ScreenSetDialog;

public class TimeSetAdapter extends FilteredListAdapter<TimeSlot> {


    /**
     * Starts at 0 until a holder sets it, so a first click clears the flag on slot 0.
     */
    private int selectedPosition;
    private ScreenSetDialog.Listener listener;

    public TimeSetAdapter(ScreenSetDialog.Listener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public SectionViewHolder createItemViewHolder(ViewGroup parent, int typeFlags) {
        return new TimeSetViewHolder(parent, this, listener);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
