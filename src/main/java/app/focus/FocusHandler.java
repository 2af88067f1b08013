/*
 * Moves focus out of a container view in response to D-pad keys. On key-down, the container's key
 * listener first offers the key to an optional FocusFinder. For the four arrow keys only, it then
 * falls back to a neighbor configured for that direction. Each direction can have a resource id,
 * looked up in the hosting Activity's decor view and tried first, and a View reference. Before a
 * neighbor is asked for focus, it is made focusable and every ancestor blocking descendant focus
 * is opened up.
 */
package app.focus;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import lib.palaemon.focus.model.FocusBackground;
import bribevo.focus.FocusControl2;
import bribevo.focus.FocusFinder;
import bribevo.focus.FocusListener;
import com.mobox.launcher.R;

public class FocusHandler implements FocusControl2{
    /**
     * -1 marks a direction with no id neighbor; any other value is looked up under rootView, and
     * loadAttributes keeps the current value when the attribute is absent.
     */
    private int leftId = -1;
    private int rightId = -1;
    private int upId = -1;
    private int downId = -1;
    private float focusRatio = 1.0f;
    /**
     * View neighbors are consulted only when the id for the same direction is -1 or is not found
     * under rootView.
     */
    private View rightView;
    private View leftView;
    private View upView;
    private View downView;
    private FocusBackground focusBackground;
    private ViewGroup container;
    /**
     * Decor view of the Activity found from the container's context, or null; id lookups search
     * this whole window, so an id neighbor may sit outside the container.
     */
    private View rootView;
    private FocusListener listener;
    /**
     * Optional; when null the key listener skips it and goes straight to the configured neighbors.
     */
    private FocusFinder navigator;
    public FocusHandler(ViewGroup layout) {
        this.container = layout;
        container.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean result = false;
                // Only key-down is handled; key-up and other actions return false so the event
                // continues through normal dispatch.
                if(event.getAction()==KeyEvent.ACTION_DOWN){
                    switch (event.getKeyCode()){
                        case KeyEvent.KEYCODE_DPAD_UP:
                            // The navigator gets the first chance; a true result means it handled
                            // the key and the configured up neighbor is not tried.
                            if (navigator != null) {
                                result = navigator.onKey(v, KeyEvent.KEYCODE_DPAD_UP, event);

                            }
                            if (!result) {
                                result = requestFocusUp();
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            result = navigator != null ? navigator.onKey(v, KeyEvent.KEYCODE_DPAD_LEFT, event) : false;
                            if (!result) {
                                result = requestFocusLeft();
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            result = navigator != null ? navigator.onKey(v, KeyEvent.KEYCODE_DPAD_RIGHT, event) : false;
                            if (!result) {
                                result = requestFocusRight();
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            result = navigator != null ? navigator.onKey(v, KeyEvent.KEYCODE_DPAD_DOWN, event) : false;
                            if (!result) {
                                result = requestFocusDown();
                            }
                            break;
                        // Keys other than the four arrows reach only the navigator, with no
                        // fallback, and return false when none is set.
                        default:
                            if (navigator != null) {
                                result = navigator.onKey(v, event.getKeyCode(), event);
                            }
                            break;
                    }
                }
                return result;
            }
        });
        // Reports focus changes of the container itself to the listener, if one has been set.
        container.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(View v, boolean hasFocus) {
                if (listener != null) {
                    listener.onFocusChanged(v, hasFocus);
                }
            }
        });
        // When no Activity is found rootView stays null, so only View neighbors can take focus.
        Activity context = findActivity(container);
        // The instanceof test also rejects the null that findActivity returns.
        if (context instanceof Activity) {
            rootView = context.getWindow().getDecorView();
        }
    }

    /**
     * Unwraps the context chain through getBaseContext until it meets an Activity, and returns
     * null once it reaches a context that is not a ContextWrapper.
     */
    private Activity findActivity(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity)context;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }
        return null;
    }

    // unblock descendant focus on every ancestor so the target can take focus
    private void prepareFocusable(View view) {
        ViewGroup viewGroup = null;
        while (view != null) {
            if (view instanceof ViewGroup) {
                viewGroup = (ViewGroup) view;
                // Only FOCUS_BLOCK_DESCENDANTS is changed; groups already set to take focus before
                // or after descendants keep their setting.
                if (viewGroup.getDescendantFocusability() == ViewGroup.FOCUS_BLOCK_DESCENDANTS) {
                    viewGroup.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                }
            }
            // A parent that is not itself a View ends the walk.
            if (view.getParent() != null && view.getParent() instanceof View) {
                view = (View) view.getParent();
            } else {
                view = null;
            }
        }
    }

    /**
     * With upId set and present in rootView, the id target alone decides: if visible it is asked
     * for focus and true is returned, otherwise false is returned without trying upView. Only when
     * upId is -1, rootView is null or the id is missing does upView get used, and only while
     * visible. True means a target was asked for focus; the boolean returned by requestFocus is
     * not checked.
     */
    @Override public boolean requestFocusUp() {
        if (container != null && rootView != null && upId != -1 && rootView.findViewById(upId) != null) {
            View v = rootView.findViewById(upId);
            if (v.getVisibility() == View.VISIBLE) {
                // Forcing focusable lets a target declared non-focusable still accept the request.
                v.setFocusable(true);
                prepareFocusable(v);
                v.requestFocus(View.FOCUS_UP);
                return true;
            } else {
                return false;
            }
        } else if (container != null && upView != null && upView.getVisibility() == View.VISIBLE) {
            upView.setFocusable(true);
            prepareFocusable(upView);
            upView.requestFocus(View.FOCUS_UP);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same decision order as requestFocusUp, using leftId, leftView and FOCUS_LEFT.
     */
    @Override public boolean requestFocusLeft() {
        if (container != null && rootView != null && leftId != -1 && rootView.findViewById(leftId) != null) {
            View v = rootView.findViewById(leftId);
            if (v.getVisibility() == View.VISIBLE) {
                v.setFocusable(true);
                prepareFocusable(v);
                v.requestFocus(View.FOCUS_LEFT);
                return true;
            } else {
                return false;
            }
        } else if (container != null && leftView != null && leftView.getVisibility() == View.VISIBLE) {
            leftView.setFocusable(true);
            prepareFocusable(leftView);
            leftView.requestFocus(View.FOCUS_LEFT);
            return true;
        }else {
            return false;
        }
    }

    /**
     * Same decision order as requestFocusUp, using downId, downView and FOCUS_DOWN.
     */
    @Override public boolean requestFocusDown() {
        if (container != null && rootView != null && downId != -1 && rootView.findViewById(downId) != null) {
            View v = rootView.findViewById(downId);
            if (v.getVisibility() == View.VISIBLE) {
                v.setFocusable(true);
                prepareFocusable(v);
                v.requestFocus(View.FOCUS_DOWN);
                return true;
            } else {
                return false;
            }
        } else if (container != null && downView != null && downView.getVisibility() == View.VISIBLE) {
            downView.setFocusable(true);
            prepareFocusable(downView);
            downView.requestFocus(View.FOCUS_DOWN);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same decision order as requestFocusUp, using rightId, rightView and FOCUS_RIGHT.
     */
    @Override public boolean requestFocusRight() {
        if (container != null && rootView != null && rightId != -1 && rootView.findViewById(rightId) != null) {
            View v = rootView.findViewById(rightId);
            if (v.getVisibility() == View.VISIBLE) {
                v.setFocusable(true);
                prepareFocusable(v);
                v.requestFocus(View.FOCUS_RIGHT);
                return true;
            } else {
                return false;
            }
        } else if (container != null && rightView != null && rightView.getVisibility() == View.VISIBLE) {
            rightView.setFocusable(true);
            prepareFocusable(rightView);
            rightView.requestFocus(View.FOCUS_RIGHT);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Null until setOnFocusBgRes is called.
     */
    @Override public FocusBackground getOnFocusBgRes() {
        return focusBackground;
    }

    @Override public float getOnFocusRatio() {
        return focusRatio;
    }

    /**
     * Reads the FocusView styleable from attrs; each attribute left out keeps the field's current
     * value, so values set earlier survive unless the XML overrides them.
     */
    public void loadAttributes(Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FocusView);
        try {
            leftId = a.getResourceId(R.styleable.FocusView_focusLeftId, leftId);
            rightId = a.getResourceId(R.styleable.FocusView_focusRightId, rightId);
            upId = a.getResourceId(R.styleable.FocusView_focusUpId, upId);

            downId = a.getResourceId(R.styleable.FocusView_focusDownId, downId);

            focusRatio = a.getFloat(R.styleable.FocusView_focusRatioDefault, focusRatio);

            // Read after focusRatioDefault so focusRatio wins when both are given; e.g. a default
            // of 1.1 alone yields 1.1, and adding focusRatio 1.2 yields 1.2.
            focusRatio = a.getFloat(R.styleable.FocusView_focusRatio, focusRatio);
        } finally {
            // Recycling in finally releases the TypedArray even if a read throws.
            a.recycle();
        }
    }

    /**
     * Focuses the container itself, not any configured neighbor.
     */
    @Override public void requestInitialFocus() {
        if (container != null) {
            container.requestFocus();
        }
    }

    /**
     * Passing null disables the navigator; the key listener checks for it on every key.
     */
    public void setNavigator(FocusFinder navigator) {
        this.navigator = navigator;
    }

    @Override public void setFocusDownId(int id) {
        if (container != null) {
            downId = id;
        }
    }

    @Override public void setFocusDownView(View v) {
        if (container != null) {
            downView = v;
        }
    }

    @Override public void setFocusLeftId(int id) {
        if (container != null) {
            leftId = id;
        }
    }

    @Override public void setFocusLeftView(View v) {
        if (container != null) {
            leftView = v;
        }
    }

    @Override public void setFocusRightId(int id) {
        if (container != null) {
            rightId = id;
        }
    }

    @Override public void setFocusRightView(View v) {
        if (container != null) {
            rightView = v;
        }
    }

    @Override public void setFocusUpId(int id) {
        if (container != null) {
            upId = id;
        }
    }

    @Override public void setFocusUpView(View v) {
        if (container != null) {
            upView = v;
        }
    }

    @Override public void setOnFocusBgRes(FocusBackground background) {
        this.focusBackground = background;
    }

    @Override public void setOnFocusRatio(float ratio) {
        this.focusRatio = ratio;
    }

    @Override public void setOnBribevoFocusListener(FocusListener listener) {
        this.listener = listener;
    }
}
