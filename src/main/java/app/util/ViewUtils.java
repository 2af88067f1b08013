/*
 * Static view helpers of three kinds. Visibility setters use VISIBLE (0), INVISIBLE (4) and GONE
 * (8), ignore null and skip the call when the state already matches. Gon size and text-size
 * setters act only on matching view types and turn focusability off during the change, restoring
 * it only if it was on. Reflection writes into private fields of ViewPager and RecyclerView do
 * nothing when they fail.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import core.shared.support.gon.api.GonComponent;

import com.jalmezo.support.gonzalez.view.GonTextView;

import java.lang.reflect.Field;

public final class ViewUtils {
    private ViewUtils() {
    }

    public static float measureTextWidth(TextView textView, String text) {
        // Pixel width of text drawn with the view's current paint, whatever the view displays.
        return textView.getPaint().measureText(text);
    }

    public static void hide(View view) {
        if (view != null) {
            if (view.getVisibility() != 8) {
                view.setVisibility(8);
            }
        }
    }

    // Swaps the ViewPager's private scroller for one with a fixed duration.
    public static void setScrollDuration(Context context, ViewPager viewPager, int scrollDuration) {
        try {
            // Any failure, such as the field being absent, is swallowed and leaves the existing
            // scroller in place.
            Field viewPagerField = ViewPager.class.getDeclaredField("mScroller");
            viewPagerField.setAccessible(true);
            viewPagerField.set(viewPager, new DurationScroller(context, scrollDuration));
        } catch (Exception ignore) {
        }
    }

    public static void setInvisible(View view) {
        if (view != null) {
            if (view.getVisibility() != 4) {
                view.setVisibility(4);
            }
        }
    }

    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == 0;
    }

    /**
     * Non-Gon views are untouched; focusable is set back to true only when it was true before.
     */
    public static void setGonViewHeight(View view, int height) {
        if (view instanceof GonComponent) {
            boolean isFocusable = view.isFocusable();
            if (isFocusable) {
                view.setFocusable(false);
            }
            ((GonComponent) view).setGonHeight(height);
            if (isFocusable) {
                view.setFocusable(true);
            }
        }
    }

    public static void setGonViewSize(View view, int width, int height) {
        if (view instanceof GonComponent) {
            boolean isFocusable = view.isFocusable();
            if (isFocusable) {
                view.setFocusable(false);
            }
            ((GonComponent) view).setGonSize(width, height);
            if (isFocusable) {
                view.setFocusable(true);
            }
        }
    }

    public static void setTextSize(View view, int size) {
        // Acts only on GonTextView, not on every GonComponent.
        if (view instanceof GonTextView) {
            boolean isFocusable = view.isFocusable();
            if (isFocusable) {
                view.setFocusable(false);
            }
            ((GonTextView) view).setGonTextSize(size);
            if (isFocusable) {
                view.setFocusable(true);
            }
        }
    }

    public static void setGonViewWidth(View view, int width) {
        if (view instanceof GonComponent) {
            boolean isFocusable = view.isFocusable();
            if (isFocusable) {
                view.setFocusable(false);
            }
            ((GonComponent) view).setGonWidth(width);
            if (isFocusable) {
                view.setFocusable(true);
            }
        }
    }

    public static void setMaxFlingVelocity(RecyclerView recyclerView, int velocity) {
        try {
            // Looked up on RecyclerView itself, where the field is declared, so subclasses work too.
            Field velocityField = RecyclerView.class.getDeclaredField("mMaxFlingVelocity");
            velocityField.setAccessible(true);
            // The int is boxed and Field.set unboxes it; on any failure the velocity stays
            // unchanged.
            velocityField.set(recyclerView, velocity);
        } catch (Exception ignore) {
        }
    }

    public static void show(View view) {
        if (view != null) {
            if (view.getVisibility() != 0) {
                view.setVisibility(0);
            }
        }
    }

    public static void setVisibleIf(View view, boolean visible) {
        // false hides with GONE, not INVISIBLE, so the view also leaves the layout.
        if (visible) {
            show(view);
        } else {
            hide(view);
        }
    }

    /**
     * Every scroll lasts duration milliseconds whatever the caller asks; the public field can be
     * changed and affects later scrolls.
     */
    public static class DurationScroller extends Scroller {
        public int duration;

        public DurationScroller(Context context, int duration) {
            super(context);
            this.duration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }
    }
}
