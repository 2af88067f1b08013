/*
 * Shows a popup, anchored to a view, that lists option rows in a vertical recycler sized by the
 * item count. The constructors store the items, width and selection listener; onCreate finds the
 * list and container in the inflated content, and setupList wires a FilteredListAdapter that sends
 * type-3 items to a non-focusable row factory and all other items to OptionFactory, which receives
 * the selection and key listeners. Selecting the first row tints the arrow with the focus colour,
 * and selecting any other row gives it the theme colour. The list height and getAnchorSize both
 * use item count times a 70-unit row height, and an empty list is not shown.
 */
package app.launcher.popup;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import app.launcher.popup.item.NoFocusOptionFactory;
import app.launcher.popup.item.OptionFactory;
import app.player.ui.list.FilteredListAdapter;
import app.player.ui.list.LazyBindAdapter;
import app.sysinfo.CollectionUtils;
import app.ui.drawable.ImageUtils;
import app.util.ResourceUtils;
import app.util.ViewAnimator;

import app.config.AppConfig;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.layout.ZuiRelativeLayout;
import com.jalmezo.aslauncher.control.view.ZuiVerticalRecyclerView;

import java.util.List;

public class LocationOptionDialog extends AnchorPopup {
    private ZuiVerticalRecyclerView optionList;
    private ZuiRelativeLayout container;
    /**
     * Row height in design units; it drives both the list height and the anchor size.
     */
    private int itemHeight = 70;
    /**
     * Default only, since every constructor ends in the four-argument one that overwrites it.
     */
    private int itemWidth = 420;
    /**
     * The list height is computed once in setupList from its size, so items added later do not
     * resize the list.
     */
    public final List<OptionItem> items;
    private OnOptionSelectedListener selectedListener;
    private OnOptionKeyListener keyListener;
    private FilteredListAdapter<OptionItem> adapter;

    /**
     * Row model whose type is fixed by the constructor used: 1 for three int values, 2 for focused
     * and unfocused icons, 3 for a plain name; setupList renders only type 3 differently.
     */
    public static class OptionItem {
        private int iconResourceFocused;
        private int iconResourceUnFocused;
        private String name;
        private int type;
        private int flags;
        private boolean checked;
        /**
         * Not set by any constructor, so it stays 0 until setPosition is called.
         */
        private int position;
        /**
         * Boxed, so it stays null until setExtraValue, and getExtraValue can return null.
         */
        private Integer extraValue;
        private int primaryValue;
        private int secondaryValue;
        private int tertiaryValue;

        public int getPosition() {
            return position;
        }

        public int getSecondaryValue() {
            return secondaryValue;
        }

        public int getTertiaryValue() {
            return tertiaryValue;
        }

        public OptionItem(int primaryValue, int secondaryValue, int tertiaryValue, String name) {
            this.primaryValue = primaryValue;
            this.secondaryValue = secondaryValue;
            this.tertiaryValue = tertiaryValue;
            this.name = name;
            type = 1;
        }

        public OptionItem(int iconResourceFocused, int iconResourceUnFocused, String name) {
            this.iconResourceFocused = iconResourceFocused;
            this.iconResourceUnFocused = iconResourceUnFocused;
            this.name = name;
            type = 2;
        }

        public OptionItem(String name) {
            this.name = name;
            type = 3;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getPrimaryValue() {
            return primaryValue;
        }

        public int getIconResourceFocused() {
            return iconResourceFocused;
        }

        public int getIconResourceUnFocused() {
            return iconResourceUnFocused;
        }

        public Integer getExtraValue() {
            return extraValue;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public int getFlags() {
            return flags;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setIconResourceFocused(int iconResourceFocused) {
            this.iconResourceFocused = iconResourceFocused;
        }

        public void setIconResourceUnFocused(int iconResourceUnFocused) {
            this.iconResourceUnFocused = iconResourceUnFocused;
        }

        public void setExtraValue(Integer extraValue) {
            this.extraValue = extraValue;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setFlags(int flags) {
            this.flags = flags;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        @Override
        public String toString() {

            StringBuilder sb = new StringBuilder();

            sb.append("OptionItem{");

            sb.append("iconResourceFocused=")
                    .append(iconResourceFocused)
                    .append(", iconResourceUnFocused=")
                    .append(iconResourceUnFocused)
                    .append(", name='")
                    .append(name)
                    .append('\'');

            sb.append('}');

            return sb.toString();
        }
    }

    /**
     * Passed to OptionFactory for each focusable row when setupList runs.
     */
    public interface OnOptionKeyListener {
        void onKey(int position, KeyEvent event);
    }

    public interface OnOptionSelectedListener {
        void onSelected(int position);
    }

    /**
     * Uses a width of 420 design units and no selection listener.
     */
    public LocationOptionDialog(Context context, List<OptionItem> items) {
        this(context, items, 420, null);
    }

    public LocationOptionDialog(
            Context context, List<OptionItem> items, int width, OnOptionSelectedListener selectedListener) {
        super(context);
        this.items = items;
        itemWidth = width;
        setMaxWidth(width);
        this.selectedListener = selectedListener;
    }

    public LocationOptionDialog(
            Context context, List<OptionItem> items, OnOptionSelectedListener selectedListener) {
        this(context, items, 420, selectedListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before the lookups below, which read contentView2 from the parent class.
        super.onCreate(savedInstanceState);
        optionList =
                (ZuiVerticalRecyclerView) this.contentView2.findViewById(R.id.dialog_auto_location_list_option_rv);
        container =
                (ZuiRelativeLayout) this.contentView2.findViewById(R.id.dialog_auto_location_list_context_fl);

        container.roundCorner();

        optionList.setClipChildren(true);
        optionList.setClipToPadding(true);

        setupList();
    }

    /**
     * Called once from onCreate; the listener references are handed to OptionFactory here, so
     * setSelectedListener or setKeyListener calls made afterwards do not reach the rows.
     */
    private void setupList() {
        adapter = new FilteredListAdapter<>();
        // Type-3 items get their own view type
        adapter.setMapper(
                item -> {
                    if (item.getType() == 3) {
                        return -214342;
                    }
                    return -214340;
                });
        adapter.registerBinder(-214340, new OptionFactory(getContext(), adapter, selectedListener, keyListener));
        adapter.registerBinder(-214342, new NoFocusOptionFactory(getContext(), adapter));
        adapter.setItems(items);

        optionList.setAdapter(LazyBindAdapter.newInstance(adapter));

        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) optionList.getLayoutParams();
        params.width = ResourceUtils.scaleWidth(itemWidth);
        // Example: 4 items give 4 × 70 = 280 units before scaling, and an empty list gives 0.
        params.height =
                ResourceUtils.scaleHeight(CollectionUtils.isEmpty(items) ? 0 : items.size() * itemHeight);
        optionList.setLayoutParams(params);

        optionList.setOnChildViewHolderSelectedListener(
                new OnChildViewHolderSelectedListener() {
                    @Override
                    public void onChildViewHolderSelected(
                            RecyclerView parent,
                            RecyclerView.ViewHolder child,
                            int position,
                            int subposition) {
                        // Row 0 gives the arrow the focus tint, and moving to any other row
                        // restores the theme tint.
                        if (position == 0) {
                            LocationOptionDialog.setHighlight(LocationOptionDialog.this, true);
                        } else {
                            LocationOptionDialog.setHighlight(LocationOptionDialog.this, false);
                        }
                    }
                });
    }

    /**
     * Static entry point used by the selection callback to reach updateIconTint.
     */
    public static void setHighlight(LocationOptionDialog dialog, boolean isHighlight) {
        dialog.updateIconTint(isHighlight);
    }

    private void updateIconTint(boolean isDialogFocus) {
        // Tinting needs an ImageView, so any other arrow view is left unchanged.
        if (!(arrowView instanceof ImageView)) return;

        if (isDialogFocus) {
            ImageUtils.setBackgroundTinted(
                    (ImageView) arrowView, R.color.color_sony_default_btn_bg_focus, R.drawable.icon_triangle);
        } else {
            ImageUtils.setBackgroundTinted(
                    (ImageView) arrowView, R.color.color_sony_theme1_bg, R.drawable.icon_triangle);
        }
    }

    /**
     * Returns unscaled width and height; for example, width 420 with 3 items gives {420, 210}.
     */
    @Override
    public int[] getAnchorSize() {
        return new int[]{
                itemWidth, CollectionUtils.isEmpty(items) ? 0 : items.size() * itemHeight
        };
    }

    @Override
    public void bindContent(View contentView) {
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_auto_location_list_option;
    }

    @Override
    public int getArrowLayoutId() {
        return R.layout.dialog_auto_location_pointer;
    }

    @Override
    public void showAnchoredTo(@NonNull View anchorView) {
        // When CollectionUtils.isEmpty reports the items as empty, the call does nothing, so a
        // zero-height popup never opens.
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        super.showAnchoredTo(anchorView);
    }

    /**
     * Blocks focus inside the content, puts the pivot on the top edge 54 scaled units from the
     * left, and then passes the view to ViewAnimator.scaleBetweenXY with 1.0 and 0.0.
     */
    public void resetPivot() {
        View viewById = this.contentView2;
        if (viewById != null) {
            if (viewById instanceof ViewGroup) {
                ((ViewGroup) viewById).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            }
            viewById.setPivotX(AppConfig.getInstance().scaleSize(54));
            viewById.setPivotY(0.0f);
            ViewAnimator.scaleBetweenXY(viewById, 1.0f, 0.0f);
        }
    }

    public List<OptionItem> getItems() {
        return items;
    }

    public void setSelectedListener(OnOptionSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    public void setKeyListener(OnOptionKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    public void onLayoutChange(
            View v, int left, int top, int right, int bottom) {
    }
}
