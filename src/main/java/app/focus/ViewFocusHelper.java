/*
 * Attaches D-pad and focus-change handling to one host view and moves focus to configured
 * neighbour views. The constructor installs a key listener that drops key downs arriving within
 * keyInterval, offers each remaining key down to an optional FocusFinder, and for arrow keys falls
 * back to the matching requestFocus method. Each of those methods looks up a neighbour by id in
 * the activity's decor view first and otherwise uses a directly set view. It then makes that view
 * focusable, unblocks its ancestors, focuses it and plays a navigation sound. Neighbour ids and
 * the focus ratio can come from XML through loadAttributes, while the focus background and ratio
 * are only stored for callers.
 */
package app.focus;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;

import com.mobox.launcher.R;
import lib.palaemon.focus.model.FocusBackground;
import bribevo.focus.FocusControl;
import bribevo.focus.FocusFinder;
import bribevo.focus.FocusListener;

public class ViewFocusHelper implements FocusControl {
    //获取焦点的view
    private View host;
    //键盘屏蔽
    private long lastKeyTime;
    /**
     * Minimum milliseconds between handled key downs; it starts at 0, which lets every key
     * through.
     */
    private int keyInterval;
    /**
     * Decor view of the host's activity, used to resolve neighbour ids; it stays null when no
     * activity is found, leaving only the directly set views usable.
     */
    private View rootView;
    /**
     * 控制左移动焦点的View
     * 以及该view的id，当id可用时，先取id对应的view
     */
    private int leftId = -1;
    private View leftView;

    /**
     * 控制上移动焦点的view
     * 以及该view的id，当id可用时，先取id对应的view
     */
    private int upId = -1;
    private View upView;

    /**
     * 控制右移动焦点的view
     * 以及该view的id，当id可用时，先取id对应的view
     */
    private int rightId = -1;
    private View rightView;

    /**
     * 控制下移动焦点的view
     * 以及该view的id，当id可用时，先取id对应的view
     */
    private int downId = -1;
    private View downView;

    /**
     * 获取焦点高亮显示的背景资源
     */
    private FocusBackground focusBackground;

    /**
     * Starts at 1.0 and may be replaced from XML or by setOnFocusRatio.
     */
    private float focusRatio = 1.0f;

    /**
     * Gets the first look at every accepted key down; when it returns true for an arrow key, no
     * neighbour is focused.
     */
    private FocusFinder keyListener;

    /**
     * Notified of every focus change on the host.
     */
    private FocusListener focusListener;

    public ViewFocusHelper(View host){
        this.host = host;
        // Replaces any key listener already set on the host.
        this.host.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Key ups return false and leave lastKeyTime untouched, so only downs count toward
                // the interval.
                if(event.getAction() != KeyEvent.ACTION_DOWN) return false;
                long currentTime = System.currentTimeMillis();
                // A key down arriving too soon is consumed and ignored without moving the
                // timestamp. With keyInterval 200 and downs at 1000 and 1150 ms, the second is
                // dropped and the next accepted one must come at 1200 or later.
                if (currentTime - lastKeyTime < keyInterval)return true;
                lastKeyTime = currentTime;
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                      return (keyListener != null && keyListener.onKey(v, KeyEvent.KEYCODE_DPAD_LEFT, event)) || requestFocusLeft();
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                       return (keyListener != null && keyListener.onKey(v, KeyEvent.KEYCODE_DPAD_RIGHT, event)) || requestFocusRight();
                    case KeyEvent.KEYCODE_DPAD_UP:
                       return (keyListener != null && keyListener.onKey(v, KeyEvent.KEYCODE_DPAD_UP, event)) || requestFocusUp();
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        return (keyListener != null && keyListener.onKey(v, KeyEvent.KEYCODE_DPAD_DOWN, event)) || requestFocusDown();
                    default:
                        // Non-arrow keys are handled only if the FocusFinder takes them.
                        return keyListener != null && keyListener.onKey(v, event.getKeyCode(), event);
                }
            }
        });
        // Replaces any focus-change listener already set on the host.
        this.host.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(focusListener != null)focusListener.onFocusChanged(v, hasFocus);
            }
        });
        // An instanceof test on null is false, so a missing activity simply leaves rootView null.
        Activity activity  = findActivity(host);
        if(activity instanceof Activity){
            rootView = activity.getWindow().getDecorView();
        }
    }

    /**
     * Unwraps ContextWrapper layers, which covers a view whose context wraps the activity; returns
     * null when the chain ends without one.
     */
    private Activity findActivity(View host) {
        Context context = host.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }
        return null;
    }

    /**
     * Same ancestor walk as in the list handler: every blocking ViewGroup up to the root is
     * switched to FOCUS_AFTER_DESCENDANTS so that requestFocus on the target can take effect.
     */
    private void prepareForFocus(View view){
        View parent = view;
        while (parent!=null){
            if(parent instanceof ViewGroup){
                if(((ViewGroup)parent).getDescendantFocusability() == ViewGroup.FOCUS_BLOCK_DESCENDANTS){
                    ((ViewGroup)parent).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                }
            }
            if(parent.getParent()!=null && parent.getParent() instanceof View){
                parent =(View) parent.getParent();
            }else {
                parent = null;
            }
        }
    }

    @Override
    public boolean requestFocusDown() {
        // The id target takes priority over downView; findViewById runs twice, once to test and
        // once to fetch.
        if(host != null && rootView!=null&&downId!=0&&rootView.findViewById(downId)!=null){
            View down = rootView.findViewById(downId);
            // A hidden id target ends the move with false, and the direct view is not tried as a
            // fallback.
            if(down.getVisibility()!=View.VISIBLE){
                return false;
            }
            // Focusability is forced so that a view declared non-focusable can still take the
            // move.
            down.setFocusable(true);
            prepareForFocus(down);
            down.requestFocus(View.FOCUS_DOWN);
            down.playSoundEffect(SoundEffectConstants.NAVIGATION_DOWN);
            return true;
        }
        // Direct-view fallback, used when there is no root view, the id check fails, or the lookup
        // finds nothing.
        if(host != null && downView != null && downView.getVisibility() == View.VISIBLE) {
            downView.setFocusable(true);
            prepareForFocus(downView);
            downView.requestFocus(View.FOCUS_DOWN);
            downView.playSoundEffect(SoundEffectConstants.NAVIGATION_DOWN);
            return true;
        }
        return false;
    }

    /**
     * Same steps as requestFocusDown, using leftId and leftView.
     */
    @Override
    public boolean requestFocusLeft() {
        if(host != null && rootView!=null&&leftId!=-1&&rootView.findViewById(leftId)!=null){
            View left = rootView.findViewById(leftId);
            if(left.getVisibility()!=View.VISIBLE){
                return false;
            }
            left.setFocusable(true);
            prepareForFocus(left);
            left.requestFocus(View.FOCUS_LEFT);
            left.playSoundEffect(SoundEffectConstants.NAVIGATION_LEFT);
            return true;
        }
        if(host != null && leftView != null && leftView.getVisibility() == View.VISIBLE) {
            leftView.setFocusable(true);
            prepareForFocus(leftView);
            leftView.requestFocus(View.FOCUS_LEFT);
            leftView.playSoundEffect(SoundEffectConstants.NAVIGATION_LEFT);
            return true;
        }
        return false;
    }

    @Override
    public boolean requestFocusUp() {
        if(host != null && rootView!=null&&upId!=-1&&rootView.findViewById(upId)!=null){
            // This local shadows the upView field; the fallback below reads the field.
            View upView = rootView.findViewById(upId);
            if(upView.getVisibility()!=View.VISIBLE){
                return false;
            }
            upView.setFocusable(true);
            prepareForFocus(upView);
            upView.requestFocus(View.FOCUS_UP);
            upView.playSoundEffect(SoundEffectConstants.NAVIGATION_UP);
            return true;
        }
        if(host != null && upView != null && upView.getVisibility() == View.VISIBLE) {
            upView.setFocusable(true);
            prepareForFocus(upView);
            upView.requestFocus(View.FOCUS_UP);
            upView.playSoundEffect(SoundEffectConstants.NAVIGATION_UP);
            return true;
        }
        return false;
    }

    /**
     * Same steps, using rightId and rightView.
     */
    @Override
    public boolean requestFocusRight() {
        if(host!=null&&rootView!=null&&rightId!=-1&&rootView.findViewById(rightId)!=null){
            View right = rootView.findViewById(rightId);
            if(right.getVisibility()!=View.VISIBLE){
                return false;
            }
            right.setFocusable(true);
            prepareForFocus(right);
            right.requestFocus(View.FOCUS_RIGHT);
            right.playSoundEffect(SoundEffectConstants.NAVIGATION_RIGHT);
            return true;
        }
        if(host != null && rightView != null && rightView.getVisibility() == View.VISIBLE) {
            rightView.setFocusable(true);
            prepareForFocus(rightView);
            rightView.requestFocus(View.FOCUS_RIGHT);
            rightView.playSoundEffect(SoundEffectConstants.NAVIGATION_RIGHT);
            return true;
        }
        return false;
    }

    /**
     * Returns whatever was last set, possibly null.
     */
    @Override
    public FocusBackground getOnFocusBgRes() {
        return focusBackground;
    }

    @Override
    public float getOnFocusRatio() {
        return focusRatio;
    }

    /**
     * 请求初始化焦点
     */
    @Override
    public void requestInitialFocus(){
        // Ancestors are unblocked and the host made focusable before asking, so the first focus
        // request is not refused.
        if(host != null){
            prepareForFocus(host);
            host.setFocusable(true);
            host.requestFocus();
        }
    }

    /**
     * 加载布局属性
     */
    public void loadAttributes(Context context, AttributeSet attrs){
        // Attributes missing from the XML keep the current field values as defaults.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FocusView);
        try {
            leftId = ta.getResourceId(R.styleable.FocusView_focusLeftId, leftId);
            rightId = ta.getResourceId(R.styleable.FocusView_focusRightId, rightId);
            upId = ta.getResourceId(R.styleable.FocusView_focusUpId, upId);
            downId = ta.getResourceId(R.styleable.FocusView_focusDownId, downId);
            focusRatio = ta.getFloat(R.styleable.FocusView_focusScale, focusRatio);
            // Read after focusScale, so when both attributes are set, focusRatio wins.
            focusRatio = ta.getFloat(R.styleable.FocusView_focusRatio, focusRatio);
        } finally {
            // Recycling in finally releases the TypedArray even if a read throws.
            ta.recycle();
        }
    }

    /**
     * Takes effect from the next key down.
     */
    public void setKeyInterval(int keyInterval) {
        this.keyInterval = keyInterval;
    }

    /**
     * 设置上方View的id
     *
     * @param id The id to view when host wants to request focus.
     */
    @Override
    public void setFocusUpId(@IdRes int id) {
        // Ids set here and views set by the view setters are kept separately; when both exist for
        // a side, the id path is checked first.
        if (host != null) {
            upId = id;
        }
    }

    /**
     * 设置上方View
     *
     * @param up The view to request focus.
     */
    @Override
    public void setFocusUpView(final View up) {
        if (host != null) {
            upView =  up;
        }
    }

    /**
     * 设置下方View的id
     *
     * @param id The id to view when host wants to request focus.
     */
    @Override
    public void setFocusDownId(@IdRes int id) {
        if (host != null) {
            downId = id;
        }
    }

    /**
     * 设置下方View
     *
     * @param down The view to request focus.
     */
    @Override
    public void setFocusDownView(final View down) {
        if (host != null) {
            downView = down;
        }
    }

    /**
     * 设置左侧View的id
     *
     * @param id The id to view when host wants to request focus.
     */
    @Override
    public void setFocusLeftId(@IdRes int id) {
        if (host != null) {
            leftId = id;

        }
    }

    /**
     * 设置左侧View
     *
     * @param left The view to request focus.
     */
    @Override
    public void setFocusLeftView(final View left) {
        if (host != null) {
            leftView = left;
        }
    }

    /**
     * 设置右侧View的id
     *
     * @param id The id to view when host wants to request focus.
     */
    @Override
    public void setFocusRightId(@IdRes int id) {
        if (host != null) {
            this.rightId = id;
        }
    }

    /**
     * 设置右侧View
     *
     * @param right The view to request focus.
     */
    @Override
    public void setFocusRightView(final View right) {
        if (host != null) {
            rightView = right;
        }
    }

    /**
     * 设置焦点状态背景
     *
     * @param background 焦点状态背景
     */
    @Override
    public void setOnFocusBgRes(FocusBackground background) {
        this.focusBackground = background;
    }

    /**
     * 设置焦点状态缩放比例
     *
     * @param ratio 焦点状态缩放比例
     */
    @Override
    public void setOnFocusRatio(float ratio) {
        focusRatio = ratio;
    }

    /**
     * This listener is consulted first for each accepted key down in the host's key listener.
     */
    @Override
    public void setOnBribevoKeyListener(FocusFinder keyListener) {
        this.keyListener = keyListener;
    }

    /**
     * 如果你想监听当前获取当的焦点。请使用.
     *
     * @param listener 监听焦点改变.
     */
    @Override
    public void setOnBribevoFocusListener(FocusListener listener) {
        this.focusListener = listener;
    }
}
