/*
 * Pops up an action menu for one app tile with edit, update and uninstall rows, inflated above or
 * below the tile depending on showAbove. showAt shows the dialog and dims the backdrop. It then
 * paints a snapshot of the tile at its exact screen position and size, places the menu relative to
 * it and focuses the edit row. Focus changes restyle each row and the pointer arrow. A click
 * forwards the app to the ActionListener before the dialog closes.
 */
package app.home.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.config.AppConfig;
import app.appinfo.AppInfoVm;
import app.player.ui.ViewerDialog;
import app.util.DrawableUtils;
import app.util.ResourceUtils;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.layout.ZuiRelativeLayout;
import com.jalmezo.aslauncher.control.view.ZuiImageView;
import com.jalmezo.aslauncher.control.view.ZuiTextView;

public class AppActionDialog extends ViewerDialog implements View.OnClickListener, View.OnFocusChangeListener {


    private ZuiRelativeLayout rootLayout;


    private ZuiRelativeLayout editLayout;

    private ZuiRelativeLayout updateLayout;

    private ZuiRelativeLayout uninstallLayout;

    private ZuiImageView arrowView;

    private ZuiRelativeLayout itemLayout;

    private ZuiTextView editText;
    private ZuiTextView updateText;


    private ZuiTextView uninstallText;

    public AppInfoVm appItem;
    public ActionListener listener;
    /**
     * Read from the app once at construction; it decides both whether the update row is shown and
     * the menu height used in showAt.
     */
    public boolean updateAvailable;

    public boolean selected;
    /**
     * Chooses the layout resource in onCreate, so it must be set before the dialog is first shown.
     */
    public boolean showAbove;

    @Override
    public void onClick(View v) {
        // Every click ends in dismiss, including one on a view that matches none of the rows.
        if (v == editLayout) {
            listener.onEdit(appItem);
        } else if (v == updateLayout) {
            listener.onUpdate(appItem);
        } else if (v == uninstallLayout) {
            listener.onUninstall(appItem);
        }
        this.dismiss();
    }

    public interface ActionListener {
        void onEdit(AppInfoVm appInfoVm);

        void onUpdate(AppInfoVm appInfoVm);

        void onUninstall(AppInfoVm appInfoVm);
    }

    public AppActionDialog(Context context, ActionListener listener, AppInfoVm appItem, boolean showAbove) {
        super(context);
        this.appItem = appItem;
        this.updateAvailable = appItem.isHasUpdate();
        this.showAbove = showAbove;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(showAbove) {
            setContentView(R.layout.dialog_app_aciton_up);
        } else {
            setContentView(R.layout.dialog_app_aciton);
        }
        rootLayout = findViewById(R.id.rootView);
        itemLayout = findViewById(R.id.itemRl);
        arrowView = findViewById(R.id.arrow_iv);
        editLayout = findViewById(R.id.rl1);
        updateLayout = findViewById(R.id.rl2);
        uninstallLayout = findViewById(R.id.rl3);
        editText = findViewById(R.id.tv1);
        updateText = findViewById(R.id.tv2);
        uninstallText = findViewById(R.id.tv3);
        editLayout.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        uninstallLayout.setOnClickListener(this);

        editLayout.setOnFocusChangeListener(this);
        updateLayout.setOnFocusChangeListener(this);
        uninstallLayout.setOnFocusChangeListener(this);
        // Row visibility is fixed here: update only when an update exists, uninstall hidden for
        // system apps, so a system app without an update shows just the edit row.
        updateLayout.setVisibility(updateAvailable ? View.VISIBLE : View.GONE);
        uninstallLayout.setVisibility(appItem.getAppInfo().isSystem() ? View.GONE : View.VISIBLE);
        itemLayout.roundCorner();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Unfocused background is fully transparent white
        v.setBackgroundColor(hasFocus ? Color.WHITE : 16777215);
        // Each focus change, gained or lost, resets the arrow drawable: the white triangle for the
        // edit row, the other triangle for the two lower rows. The first child of each row holds
        // its icon, which is swapped between focused and plain drawables.
        if (v == editLayout) {
            arrowView.setBackgroundResource(R.drawable.icon_triangle_white);
            editLayout.getChildAt(0).setBackgroundResource(hasFocus ? R.drawable.ic_icon_edit48_open_foc : R.drawable.ic_icon_edit48_open_white);
            // The unfocused text colour constant is the same for all three rows.
            editText.setTextColor(hasFocus ? Color.BLACK : -1728053249);
        } else if (v == updateLayout) {
            arrowView.setBackgroundResource(R.drawable.icon_triangle_3e);
            updateLayout.getChildAt(0).setBackgroundResource(hasFocus ? R.drawable.ic_icon_edit48_update_foc : R.drawable.ic_icon_edit48_update_white);
            updateText.setTextColor(hasFocus ? Color.BLACK : -1728053249);
        } else if (v == uninstallLayout) {
            arrowView.setBackgroundResource(R.drawable.icon_triangle_3e);
            uninstallLayout.getChildAt(0).setBackgroundResource(hasFocus ? R.drawable.ic_icon_edit48_delete_foc : R.drawable.ic_icon_edit48_delete_white);
            uninstallText.setTextColor(hasFocus ? Color.BLACK : -1728053249);
        }
    }

    public void showAt(View view) {
        // The dialog is shown before any view lookup so that onCreate has inflated the views; with
        // a null view it stays shown at its layout's default place.
        super.show();
        if (view == null) return;
        background.setBackgroundColor(ResourceUtils.getColor(R.color.alpha_eighty_percent_black_bg));
        int[] position = new int[2];
        view.getLocationOnScreen(position);
        float sclaX = view.getScaleX();
        float scaleY = view.getScaleY();
        ZuiImageView itemImageView = findViewById(R.id.iv);
        RelativeLayout.LayoutParams lypa = (RelativeLayout.LayoutParams) itemImageView.getLayoutParams();
        // The snapshot matches the tile as drawn, including its scale; e.g. a 200 by 120 tile
        // scaled 1.1 gives a 220 by 132 image.
        lypa.width = (int) (view.getWidth() * sclaX);
        lypa.height = (int) (view.getHeight() * scaleY);
        // The top and left margins put the copy over the tile's on-screen coordinates.
        lypa.setMargins(position[0], position[1], 0, 0);
        itemImageView.setImageDrawable(DrawableUtils.fromView(view));
        itemImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        itemImageView.setBackgroundColor(ResourceUtils.getColor(R.color.color_sony_theme1_bg));
        itemImageView.roundCorner();
        itemImageView.setLayoutParams(lypa);
        itemImageView.requestLayout();

        RelativeLayout.LayoutParams lyp = (RelativeLayout.LayoutParams) rootLayout.getLayoutParams();
        // The menu's left edge lines up with the tile's left edge.
        lyp.leftMargin = position[0];
        // The menu is lifted by its own height (240 with all rows, 80 less for each hidden row) plus
        // a 30 gap, all in scaled units, so it sits above the tile.
        int intoseize = (updateAvailable ? (240) : (160)) - (appItem.getAppInfo().isSystem() ? 80 : 0);
        // Example: a non-system app without an update gives 160, so the menu top is the tile top
        // minus scaled 160 and scaled 30.
        lyp.topMargin = position[1] - AppConfig.getInstance().scaleHeight(intoseize) - AppConfig.getInstance().scaleHeight(30);
        rootLayout.setLayoutParams(lyp);
        rootLayout.requestLayout();
        // Giving initial focus to the edit row fires onFocusChange, so that row starts in its
        // focused style.
        editLayout.requestFocus();
    }
}
