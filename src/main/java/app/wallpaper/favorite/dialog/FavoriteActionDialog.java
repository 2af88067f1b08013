/*
 * Pops up an edit, remove and delete menu over a snapshot of a chosen view. The constructor fixes
 * the listener, the arrow direction and which items to hide. onCreate inflates the up or down
 * layout according to arrowUp, wires click and focus handling, and hides the flagged items. showAt
 * shows the dialog, draws the source view's image at its screen position and scaled size, places
 * the menu above it and focuses the edit item. A click on any item calls the matching listener
 * method and then closes the dialog.
 */
package app.wallpaper.favorite.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.config.AppConfig;
import app.player.ui.ViewerDialog;
import app.util.DrawableUtils;
import app.util.ResourceUtils;
import app.util.ViewUtils;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.layout.ZuiRelativeLayout;
import com.jalmezo.aslauncher.control.view.ZuiImageView;
import com.jalmezo.aslauncher.control.view.ZuiTextView;

public class FavoriteActionDialog extends ViewerDialog implements View.OnClickListener, View.OnFocusChangeListener {

    private ZuiImageView arrowView;     //小箭头
    private ZuiRelativeLayout removeLayout;
    private ZuiRelativeLayout editLayout;
    private ZuiRelativeLayout deleteLayout;

    private ZuiTextView editText;
    private ZuiTextView deleteText;
    private ZuiTextView removeText;

    private ZuiRelativeLayout rootLayout;
    private ZuiRelativeLayout itemLayout;

    /**
     * Must be non-null by the time an item is clicked, since onClick calls it without a check.
     */
    public ActionListener listener;
    /**
     * Read only in onCreate, where it chooses between the two layouts.
     */
    public boolean arrowUp;
    /**
     * Both hide flags are read only in onCreate, so changing them after the dialog's content is
     * created does not hide or show an item.
     */
    public boolean hideDelete = false;  //隐藏删除
    public boolean hideRemove = false;  //隐藏移除

    public FavoriteActionDialog(Context context, ActionListener listener, boolean arrowUp,
                                boolean hideDelete, boolean hideRemove) {
        super(context);
        this.listener = listener;
        this.arrowUp = arrowUp;
        this.hideDelete = hideDelete;
        this.hideRemove = hideRemove;
    }

    @Override
    public void onClick(View view) {
        if (view == editLayout) {
            listener.onEdit();
        } else if (view == deleteLayout) {
            listener.onDelete();
        } else if (view == removeLayout) {
            listener.onRemove();
        }
        // Every click that reaches this method closes the dialog, after the listener has been
        // called.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (arrowUp) {
            setContentView(R.layout.dialog_wallpaper_favorite_aciton_up);
        } else {
            setContentView(R.layout.dialog_wallpaper_favorite_aciton);
        }

        rootLayout = findViewById(R.id.rootView);
        itemLayout = findViewById(R.id.itemRl);

        arrowView = findViewById(R.id.arrow_iv);
        editLayout = findViewById(R.id.rl1);    //编辑
        removeLayout = findViewById(R.id.rl2);  //移除
        deleteLayout = findViewById(R.id.rl3);  //删除
        editText = findViewById(R.id.tv1);
        removeText = findViewById(R.id.tv2);
        deleteText = findViewById(R.id.tv3);
        //监听事件
        editLayout.setOnClickListener(this);
        removeLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        //监听焦点
        editLayout.setOnFocusChangeListener(this);
        removeLayout.setOnFocusChangeListener(this);
        deleteLayout.setOnFocusChangeListener(this);

        //根据配置隐藏控件
        if (hideRemove) {
            ViewUtils.hide(removeLayout);
        }
        if (hideDelete) {
            ViewUtils.hide(deleteLayout);
        }

        itemLayout.roundCorner();
    }

    @Override
    public void onFocusChange(View view, boolean isFocus) {
        // A focused item gets an opaque white background. An unfocused one gets white with zero
        // alpha, so it is see-through.
        view.setBackgroundColor(isFocus ? Color.WHITE : 0x00FFFFFF);
        if (view == editLayout) {
            // The arrow drawable is set on both focus gain and focus loss, so it follows the
            // latest focus event: the white triangle for the edit item and the 3e triangle for the
            // other two.
            arrowView.setBackgroundResource(R.drawable.icon_triangle_white);
            // The first child of each item layout is treated as its icon and switched between the
            // focused and white drawables. The text turns black on focus and 0x98FFFFFF, a partly
            // transparent white, otherwise.
            editLayout.getChildAt(0).setBackgroundResource(isFocus ? R.drawable.ic_icon_edit48_open_foc : R.drawable.ic_icon_edit48_open_white);
            editText.setTextColor(isFocus ? Color.BLACK : 0x98FFFFFF);
        } else if (view == deleteLayout) {
            arrowView.setBackgroundResource(R.drawable.icon_triangle_3e);
            deleteLayout.getChildAt(0).setBackgroundResource(isFocus ? R.drawable.ic_icon_edit48_delete_foc : R.drawable.ic_icon_edit48_delete_white);
            deleteText.setTextColor(isFocus ? Color.BLACK : 0x98FFFFFF);
        } else if (view == removeLayout) {
            arrowView.setBackgroundResource(R.drawable.icon_triangle_3e);
            removeLayout.getChildAt(0).setBackgroundResource(isFocus ? R.drawable.ic_icon_action_remove_foc : R.drawable.ic_icon_action_remove_white);
            removeText.setTextColor(isFocus ? Color.BLACK : 0x98FFFFFF);
        }
    }

    public interface ActionListener {
        void onEdit();
        void onDelete();
        void onRemove();
    }

    /**
     * 显示到某个view的上方
     */
    public void showAt(View srcView) {
        // Showing comes before the lookups below, since the views they find come from the layout
        // set in onCreate. With a null srcView the dialog is shown with no mask, no placement and
        // no focus change.
        super.show();
        if (srcView == null) {
            return;
        }
        //设置蒙层
        background.setBackgroundColor(ResourceUtils.getColor(R.color.alpha_eighty_percent_black_bg));
        int[] location = new int[2];
        //获取控件在手机屏幕左上角的坐标
        srcView.getLocationOnScreen(location);

        float scaleX = srcView.getScaleX();
        float scaleY = srcView.getScaleY();

        //设置点击的view位置
        ZuiImageView iv = findViewById(R.id.iv);
        RelativeLayout.LayoutParams ivLp = (RelativeLayout.LayoutParams) iv.getLayoutParams();
        // The snapshot takes the view's size as drawn, with scale applied and the fraction dropped
        // by the int cast. For example, width 201 at scaleX 1.25 gives 251.25, which is stored as
        // 251.
        ivLp.width = (int) (srcView.getWidth() * scaleX);
        ivLp.height = (int) (srcView.getHeight() * scaleY);
        // Margins equal to the screen coordinates put the snapshot where the source view appears.
        ivLp.setMargins(location[0], location[1], 0, 0);

        Drawable drawable = DrawableUtils.fromView(srcView);
        iv.setImageDrawable(drawable);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setBackgroundColor(ResourceUtils.getColor(R.color.color_sony_theme1_bg));
        iv.roundCorner();
        iv.setLayoutParams(ivLp);
        iv.requestLayout();

        RelativeLayout.LayoutParams ziLp = (RelativeLayout.LayoutParams) rootLayout.getLayoutParams();
        // The menu is left-aligned with the source view and raised above its top edge by the
        // scaled 160 plus the scaled 30.
        ziLp.leftMargin = location[0];
        ziLp.topMargin = location[1] - AppConfig.getInstance().scale(160) -  AppConfig.getInstance().scale(30);

        rootLayout.setLayoutParams(ziLp);
        rootLayout.requestLayout();

        // When the edit item takes focus, onFocusChange paints it as focused.
        editLayout.requestFocus();
    }
}
