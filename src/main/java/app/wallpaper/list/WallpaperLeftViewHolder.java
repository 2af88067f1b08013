/*
 * Renders one category row of the left column in three visual states: focused, unfocused, and
 * marked after DPAD right moves on. Gaining focus clears the adapter's selected position, styles
 * the row and reports the bound item to the listener. Pressing DPAD right records this row and
 * applies the dimmer marked style. It also sets skipFocus so that the following focus loss leaves
 * that style in place.
 */
package app.wallpaper.list;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import launcher.support.common.helper.Logger;

import app.ad.data.CategoryInfo;
import app.sectionlist.BaseViewHolder;
import app.sectionlist.BindInfo;
import app.sectionlist.SectionViewHolder;
import app.util.ViewAnimator;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.layout.ZuiRelativeLayout;
import com.jalmezo.aslauncher.control.view.ZuiTextView;
import com.jalmezo.aslauncher.control.view.ZuiVerticalRecyclerView;
import com.jalmezo.aslauncher.control.view.ZuiView;

public class WallpaperLeftViewHolder extends BaseViewHolder implements
        View.OnFocusChangeListener, View.OnClickListener, View.OnKeyListener {
    public WallpaperLeftAdapter adapter;

    public ZuiVerticalRecyclerView recyclerView;
    public ZuiRelativeLayout layout;
    public ZuiTextView title;
    public ZuiView background;

    public OnLeftItemSelectListener listener;

    public CategoryInfo item;
    public int position;

    /**
     * One-shot flag: the next focus change, gain or loss, consumes it and skips all styling and
     * the listener call.
     */
    public boolean skipFocus;

    public WallpaperLeftViewHolder(ViewGroup parent, WallpaperLeftAdapter adapter, OnLeftItemSelectListener listener, ZuiVerticalRecyclerView recyclerView) {
        super(Logger.inflate(parent, R.layout.view_wallpaper_left_item, parent, false));
        this.adapter = adapter;
        this.listener = listener;
        this.layout = (ZuiRelativeLayout) itemView;
        this.title = layout.findViewById(R.id.tv);
        this.background = layout.findViewById(R.id.bg_view);
        this.recyclerView = recyclerView;
        layout.setOnFocusChangeListener(this);
        layout.setOnClickListener(this);
        layout.setOnKeyListener(this);
        layout.setFocusableInTouchMode(true);
    }

    @Override
    public void onLazyBindViewHolder(SectionViewHolder holder, BindInfo info) {

    }

    public static final float FOCUS_SCALE = 1.0875f;

    @Override
    public void onInstantBindViewHolder(SectionViewHolder holder, BindInfo info) {
        position = info.getPosition();
        item = adapter.getItemAt(info.getPosition());
        title.setText(item.getCateName());
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Runs before the skipFocus check, so every focus gain clears the marker even when
            // styling is skipped.
            adapter.setSelectedPosition(-1);
        }

        if (skipFocus) {
            skipFocus = false;
            return;
        }

        // Focus scales the background horizontally from 1 to 1.0875, and losing focus runs 1.0875
        // back to 1.
        float startScale = hasFocus ? 1F : FOCUS_SCALE;
        float endScale = hasFocus ? FOCUS_SCALE : 1F;
        ViewAnimator.scaleX(background, startScale, endScale);

        // Opaque black on focus, otherwise white at 0x99 alpha, about 60 percent.
        title.setTextColor(hasFocus ? 0xFF000000 : 0x99FFFFFF);

        if (hasFocus) {
            background.setBackgroundResource(R.drawable.btn_wallpaper_type_select);
        } else {
            background.setBackgroundColor(0x00000000);
        }

        if (hasFocus) {
            title.postSelect();
        } else {
            title.cancelSelect();
        }

        if (listener != null && hasFocus) {
            listener.onItemSelected(position, item);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of DPAD right is handled here; other keys and the key-up pass through.
        if ((keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // When the content list is not visible, the key is consumed so focus stays in this
            // column.
            if (recyclerView.getVisibility() != View.VISIBLE) {
                return true;
            }
            skipFocus = true;
            // The marked row gets white text, a faint white fill, and its background shrunk back
            // to normal width.
            adapter.setSelectedPosition(position);
            title.setTextColor(0xFFFFFFFF);
            background.setBackgroundColor(0x33FFFFFF);
            ViewAnimator.scaleX(background, 1.0875f, 1.0f);
            title.cancelSelect();
        }
        // Returning false lets the system still move focus to the right after the marker is
        // applied.
        return false;
    }

    public interface OnLeftItemSelectListener {
        void onItemSelected(int position, CategoryInfo item);
    }

}
