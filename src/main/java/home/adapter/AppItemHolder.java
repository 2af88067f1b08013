/*
 * View holder for one app tile: an instant bind sets the icon and name, and focus changes animate
 * the tile. On focus the tile scales by FOCUS_SCALE, the title colour darkens and the title's top
 * margin animates between 10 and 20 over 200 ms. The key and click listeners are registered but
 * take no action.
 */
package home.adapter;

import android.animation.ValueAnimator;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import app.sectionlist.BaseViewHolder;
import app.sectionlist.BindInfo;
import app.sectionlist.SectionViewHolder;
import app.appinfo.AppInfoVm;
import app.util.ViewAnimations;
import launcher.support.common.helper.Logger;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.layout.ZuiRelativeLayout;
import com.jalmezo.aslauncher.control.view.ZuiImageView;
import com.jalmezo.aslauncher.control.view.ZuiTextView;

public class AppItemHolder extends BaseViewHolder implements View.OnKeyListener, View.OnClickListener, View.OnFocusChangeListener {

    public ZuiRelativeLayout rootLayout;
    public AppItemAdapter adapter;
    private ZuiImageView iconView;
    private ZuiTextView titleView;
    public int position;
    /**
     * With a 1.1875 factor, a 160-pixel tile grows to 190 pixels while focused.
     */
    public static final float FOCUS_SCALE = 1.1875f;

    public AppItemHolder(ViewGroup parent, AppItemAdapter adapter) {
        super(Logger.inflate(parent, R.layout.view_app_item,parent,false));
        this.adapter = adapter;
        rootLayout = itemView.findViewById(R.id.adapter_row_main_fragment_rl);
        iconView = itemView.findViewById(R.id.adapter_row_main_fragment_iv);
        titleView = itemView.findViewById(R.id.adapter_row_main_fragment_tv);
        rootLayout.roundCorner();
        rootLayout.setOnKeyListener(this);
        rootLayout.setOnClickListener(this);
        rootLayout.setOnFocusChangeListener(this);
    }

    @Override
    public void onInstantBindViewHolder(SectionViewHolder holder, BindInfo bindInfo) {
        // Stores the bound position and reads the item at that position from the owning adapter;
        // the item's model must be non-null.
        this.position = bindInfo.getPosition();
        AppInfoVm item = adapter.getItem(bindInfo.getPosition());
        iconView.setImageDrawable(item.getModel().getIcon());
        titleView.setText(item.getModel().getAppname());
    }

    @Override
    public void onLazyBindViewHolder(SectionViewHolder holder, BindInfo bindInfo) {

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning false lets the key event go on to normal handling, such as focus movement.
        return false;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ViewAnimations.animateScaleWithFactor(v,hasFocus,FOCUS_SCALE);
        // Both colours are black: alpha 0xdd when focused and 0x98 otherwise.
        titleView.setTextColor(hasFocus ?0xdd000000:0x98000000);
        // Counts from 10 to 20 when gaining focus and from 20 to 10 when losing it; each animation
        // frame sets the title's top margin.
        ValueAnimator animator = ValueAnimator.ofInt(hasFocus ? 10 : 20, hasFocus ? 20 : 10);
        animator.addUpdateListener(this::updateTitleMargin);
        animator.setDuration(200).start();
    }

    private void updateTitleMargin(ValueAnimator animation) {
        titleView.setGonMarginTop((int)animation.getAnimatedValue());
        // The layout is requested again so the new margin takes effect on every frame.
        titleView.requestLayout();
    }
}
