/*
 * Dialog that lists TimeSlot entries in a vertical recycler view through a TimeSetAdapter built
 * with the caller's Listener. Items handed to setItems are bound only when show runs, and the
 * first row is then selected and focused. When the dialog is registered as a focus listener on
 * ZuiTextView buttons, it also restyles them on focus changes.
 */
package app.ui.wallpaper.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ad.data.TimeSlot;
import app.player.ui.ViewerDialog;
import app.player.ui.list.SimpleLazyBindAdapter;
import app.screensaver.adapter.TimeSetAdapter;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.layout.ZuiRelativeLayout;
import com.jalmezo.aslauncher.control.view.ZuiTextView;
import com.jalmezo.aslauncher.control.view.ZuiVerticalRecyclerView;

import java.util.List;

public class ScreenSetDialog extends ViewerDialog
        implements
        View.OnFocusChangeListener {
    /**
     * Set by setItems and read by show; it stays null until setItems is called.
     */
    private List<TimeSlot> items;
    private TimeSetAdapter adapter;
    private ZuiVerticalRecyclerView recyclerView;
    public ZuiRelativeLayout rootView;
    /**
     * Passed to TimeSetAdapter on the first showItems call; the dialog itself never calls it.
     */
    private Listener listener;
    private Context context;

    public ScreenSetDialog(Context context, Listener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain timeSetRv and root_view; if root_view is missing, roundCorner
        // throws NullPointerException on the next line.
        setContentView(R.layout.dialog_wp_screen_set);
        recyclerView = findViewById(R.id.timeSetRv);
        rootView = findViewById(R.id.root_view);
        rootView.roundCorner();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v instanceof ZuiTextView){
            ZuiTextView button=(ZuiTextView) v;
            // Focused buttons get black text on the selected background. Unfocused ones get white
            // text with alpha 0x99, 153 of 255 or about 60% opacity, on the unselected background.
            button.setTextColor(hasFocus?Color.BLACK:0x99ffffff);
            button.setBackgroundResource( hasFocus? R.drawable.btn_dialog_select:R.drawable.btn_dialog_unselect);
        }
    }

    @Override
    public void show() {
        // super.show runs first because Dialog.show triggers onCreate on first display, and
        // showItems needs recyclerView to exist.
        super.show();
        showItems(items);
    }

    public void showItems(List list) {
        // The first call creates the adapter and wraps it in SimpleLazyBindAdapter. Later calls
        // reuse that adapter, clearing its list and adding the new items.
        if (adapter == null) {
            adapter = new TimeSetAdapter(listener);
            recyclerView.setAdapter(SimpleLazyBindAdapter.newInstance(adapter));
            adapter.setItems(list);
        } else {
            adapter.getItems().clear();
            adapter.addAll(list);
        }
        // Called on both paths, so the rows refresh whether the adapter is new or reused.
        adapter.onDataChanged();
        // The 100 ms delay gives the recycler view time to lay out its rows; before that,
        // findViewHolderForAdapterPosition(0) can return null and focus would not move.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 延迟后选中并聚焦第一项
                recyclerView.setSelectedPosition(0);
                RecyclerView.ViewHolder viewHolder=recyclerView.findViewHolderForAdapterPosition(0);
                if(viewHolder!=null&&viewHolder.itemView!=null){
                    viewHolder.itemView.requestFocus();
                }

            }
        }, 100);
    }


    public void setItems(List<TimeSlot> items) {
        this.items = items;
    }

    /**
     * Callback interface handed to TimeSetAdapter; onItemSelected receives the chosen TimeSlot.
     */
    public static interface Listener {
        void onItemSelected(TimeSlot timeSlot);
    }
}
