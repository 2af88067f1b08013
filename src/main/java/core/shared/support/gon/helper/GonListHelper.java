/*
 * Extends GonViewHelper for text views. readAttributes runs inside initAttributes, before the
 * typed array is recycled, and turns the text attributes into calls to the same public setters a
 * caller would use. Each setter checks that the view is a TextView, scales design units through
 * scaleX or scaleY and hands the pixels to it, so attribute values and later calls behave alike.
 */
package core.shared.support.gon.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.mobox.launcher.R;

/**
 * GonViewHelper for text views (and the lists built from them): besides size, margins and
 * paddings it scales the text size, the maximum size and the side drawables. On a view that is no
 * TextView those calls change nothing.
 */
public class GonListHelper extends GonViewHelper {
    /**
     * These match the index order of TextView.getCompoundDrawables and of the sides array in
     * readAttributes.
     */
    private static final int LEFT = 0, TOP = 1, RIGHT = 2, BOTTOM = 3;

    public GonListHelper(View view) {
        super(view);
    }

    @Override
    protected void readAttributes(Context context, TypedArray a) {
        // UNSET as the default tells a missing attribute apart from any real value, so a missing
        // attribute leaves the TextView's own setting.
        int textSize = a.getInt(R.styleable.GonView_gonTextSize, UNSET);
        if (textSize != UNSET) {
            setGonTextSize(textSize);
        }
        int maxWidth = a.getInt(R.styleable.GonView_gonMaxWidth, UNSET);
        if (maxWidth != UNSET) {
            setGonMaxWidth(maxWidth);
        }
        int maxHeight = a.getInt(R.styleable.GonView_gonMaxHeight, UNSET);
        if (maxHeight != UNSET) {
            setGonMaxHeight(maxHeight);
        }
        // One width, height and padding are shared by all four side drawables; a missing one
        // defaults to 0, so a drawable without gonDrawableWidth gets bounds zero pixels wide.
        int width = a.getInt(R.styleable.GonView_gonDrawableWidth, 0);
        int height = a.getInt(R.styleable.GonView_gonDrawableHeight, 0);
        int padding = a.getInt(R.styleable.GonView_gonDrawablePadding, 0);
        int[] sides = {R.styleable.GonView_gonDrawableLeft, R.styleable.GonView_gonDrawableTop,
                R.styleable.GonView_gonDrawableRight, R.styleable.GonView_gonDrawableBottom};
        for (int side = LEFT; side <= BOTTOM; side++) {
            Drawable drawable = a.getDrawable(sides[side]);
            if (drawable != null) {
                setDrawable(side, drawable, width, height, padding);
            }
        }
    }

    /**
     * Scaled with the vertical factor and set in raw pixels, so the system font scale does not
     * enlarge it.
     */
    public void setGonTextSize(int textSize) {
        if (view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleY(textSize));
        }
    }

    public void setGonMaxWidth(int maxWidth) {
        if (view instanceof TextView) {
            ((TextView) view).setMaxWidth(scaleX(maxWidth));
        }
    }

    public void setGonMaxHeight(int maxHeight) {
        if (view instanceof TextView) {
            ((TextView) view).setMaxHeight(scaleY(maxHeight));
        }
    }

    public void drawGonLeft(Drawable drawable, int width, int height, int padding) {
        setDrawable(LEFT, drawable, width, height, padding);
    }

    public void drawGonTop(Drawable drawable, int width, int height, int padding) {
        setDrawable(TOP, drawable, width, height, padding);
    }

    public void drawGonRight(Drawable drawable, int width, int height, int padding) {
        setDrawable(RIGHT, drawable, width, height, padding);
    }

    public void drawGonBottom(Drawable drawable, int width, int height, int padding) {
        setDrawable(BOTTOM, drawable, width, height, padding);
    }

    /**
     * Replaces the drawable on one side, keeping the other three; a null drawable clears that
     * side.
     */
    private void setDrawable(int side, Drawable drawable, int width, int height, int padding) {
        if (!(view instanceof TextView)) {
            return;
        }
        TextView textView = (TextView) view;
        if (drawable != null) {
            drawable.setBounds(0, 0, scaleX(width), scaleY(height));
        }
        // The returned array is ordered left, top, right, bottom, so only the requested slot
        // changes; setCompoundDrawables draws with the bounds set above rather than at intrinsic
        // size.
        Drawable[] drawables = textView.getCompoundDrawables();
        drawables[side] = drawable;
        textView.setCompoundDrawables(drawables[LEFT], drawables[TOP], drawables[RIGHT], drawables[BOTTOM]);
        // TextView keeps one drawable padding for all sides, so the last call wins. It is scaled
        // horizontally for left and right and vertically for top and bottom; for example, padding
        // 8 on TOP becomes scaleY(8).
        textView.setCompoundDrawablePadding(side == LEFT || side == RIGHT ? scaleX(padding) : scaleY(padding));
    }
}
