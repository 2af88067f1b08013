/*
 * Keeps Gon design values for one view and pushes scaled pixels into it. initAttributes fills the
 * fields from the layout and lets a subclass read more through readAttributes. It then applies the
 * paddings and any present layout params. Each setter stores its value and applies it at once:
 * paddings through View.setPadding, size and margins by editing the view's current layout params
 * in place. The owning view must also call onLayoutParamsChanged from setLayoutParams so that new
 * params get the values too.
 */
package core.shared.support.gon.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.config.AppConfig;

import com.mobox.launcher.R;

/**
 * Keeps a view's Gon size, margins and paddings in design units and writes them, scaled to the
 * screen, into the view: paddings at once, size and margins into the layout params whenever the
 * view gets new ones. Values never set stay UNSET and leave the view's own values alone.
 */
public class GonViewHelper {
    /**
     * Integer.MIN_VALUE cannot be confused with an ordinary design value or with the negative
     * layout constants MATCH_PARENT (-1) and WRAP_CONTENT (-2).
     */
    public static final int UNSET = Integer.MIN_VALUE;

    protected final View view;
    private int width = UNSET;
    private int height = UNSET;
    // left, top, right, bottom
    private final int[] margins = {UNSET, UNSET, UNSET, UNSET};
    private final int[] paddings = {UNSET, UNSET, UNSET, UNSET};

    public GonViewHelper(View view) {
        this.view = view;
    }

    /**
     * Converts design width units to pixels; used for widths and for left and right margins and
     * paddings.
     */
    public static int scaleX(int size) {
        return AppConfig.getInstance().scaleWidth(size);
    }

    public static int scaleY(int size) {
        return AppConfig.getInstance().scaleHeight(size);
    }

    /**
     * Reads the GonView attributes; a null attribute set (a view made in code) reads nothing.
     */
    public void initAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GonView);
        try {
            // The defaults are the current fields, which are UNSET on a fresh helper, so a missing
            // attribute keeps the value unset.
            width = a.getInt(R.styleable.GonView_gonWidth, width);
            height = a.getInt(R.styleable.GonView_gonHeight, height);
            // A side-specific attribute overrides the shared one: gonMargin=10 with
            // gonMarginTop=20 gives margins {10, 20, 10, 10}. With neither present, a side is
            // reset to UNSET, even one set earlier through a setter.
            int margin = a.getInt(R.styleable.GonView_gonMargin, UNSET);
            margins[0] = a.getInt(R.styleable.GonView_gonMarginLeft, margin);
            margins[1] = a.getInt(R.styleable.GonView_gonMarginTop, margin);
            margins[2] = a.getInt(R.styleable.GonView_gonMarginRight, margin);
            margins[3] = a.getInt(R.styleable.GonView_gonMarginBottom, margin);
            int padding = a.getInt(R.styleable.GonView_gonPadding, UNSET);
            paddings[0] = a.getInt(R.styleable.GonView_gonPaddingLeft, padding);
            paddings[1] = a.getInt(R.styleable.GonView_gonPaddingTop, padding);
            paddings[2] = a.getInt(R.styleable.GonView_gonPaddingRight, padding);
            paddings[3] = a.getInt(R.styleable.GonView_gonPaddingBottom, padding);
            // Runs before recycle in finally, since the TypedArray is invalid afterwards.
            readAttributes(context, a);
        } finally {
            a.recycle();
        }
        // Paddings can go on at once; size and margins reach the view only if it already has
        // layout params, otherwise setLayoutParams must bring them later.
        applyPaddings();
        onLayoutParamsChanged();
    }

    /**
     * Hook for subclasses reading more of the GonView attributes.
     */
    protected void readAttributes(Context context, TypedArray a) {
    }

    /**
     * Writes the Gon size and margins into the view's current layout params; call it after the
     * view got new params.
     */
    public void onLayoutParamsChanged() {
        // Edits the params object in place, so it must be the one the view holds; without params,
        // the values are kept only in the fields.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            return;
        }
        if (width != UNSET) {
            // Negative values pass through unscaled so that MATCH_PARENT and WRAP_CONTENT keep
            // working; zero and positive design sizes are scaled, so width 960 becomes
            // scaleX(960).
            lp.width = width < 0 ? width : scaleX(width);
        }
        if (height != UNSET) {
            lp.height = height < 0 ? height : scaleY(height);
        }
        // Margins are written only when the params support them; plain ViewGroup.LayoutParams keep
        // the size but drop the margins. Negative margins are scaled like any other value.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            if (margins[0] != UNSET) mlp.leftMargin = scaleX(margins[0]);
            if (margins[1] != UNSET) mlp.topMargin = scaleY(margins[1]);
            if (margins[2] != UNSET) mlp.rightMargin = scaleX(margins[2]);
            if (margins[3] != UNSET) mlp.bottomMargin = scaleY(margins[3]);
        }
    }

    private void applyPaddings() {
        // Always sets all four sides; an UNSET side passes back the view's current padding, so it
        // keeps whatever it had, including an earlier scaled value.
        view.setPadding(paddings[0] == UNSET ? view.getPaddingLeft() : scaleX(paddings[0]),
                paddings[1] == UNSET ? view.getPaddingTop() : scaleY(paddings[1]),
                paddings[2] == UNSET ? view.getPaddingRight() : scaleX(paddings[2]),
                paddings[3] == UNSET ? view.getPaddingBottom() : scaleY(paddings[3]));
    }

    /**
     * Returns the design value or UNSET, never pixels.
     */
    public int getGonWidth() {
        return width;
    }

    public int getGonHeight() {
        return height;
    }

    public int getGonMarginLeft() {
        return margins[0];
    }

    public int getGonMarginTop() {
        return margins[1];
    }

    public int getGonMarginRight() {
        return margins[2];
    }

    public int getGonMarginBottom() {
        return margins[3];
    }

    public int getGonPaddingLeft() {
        return paddings[0];
    }

    public int getGonPaddingTop() {
        return paddings[1];
    }

    public int getGonPaddingRight() {
        return paddings[2];
    }

    public int getGonPaddingBottom() {
        return paddings[3];
    }

    /**
     * Setting a value back to UNSET only stops further writes; the pixels already in the layout
     * params stay.
     */
    public void setGonSize(int width, int height) {
        this.width = width;
        this.height = height;
        onLayoutParamsChanged();
    }

    public void setGonWidth(int width) {
        this.width = width;
        onLayoutParamsChanged();
    }

    public void setGonHeight(int height) {
        this.height = height;
        onLayoutParamsChanged();
    }

    public void setGonMargin(int margin) {
        setGonMargin(margin, margin, margin, margin);
    }

    public void setGonMargin(int left, int top, int right, int bottom) {
        margins[0] = left;
        margins[1] = top;
        margins[2] = right;
        margins[3] = bottom;
        onLayoutParamsChanged();
    }

    public void setGonMarginLeft(int left) {
        margins[0] = left;
        onLayoutParamsChanged();
    }

    public void setGonMarginTop(int top) {
        margins[1] = top;
        onLayoutParamsChanged();
    }

    public void setGonMarginRight(int right) {
        margins[2] = right;
        onLayoutParamsChanged();
    }

    public void setGonMarginBottom(int bottom) {
        margins[3] = bottom;
        onLayoutParamsChanged();
    }

    public void setGonPadding(int padding) {
        setGonPadding(padding, padding, padding, padding);
    }

    public void setGonPadding(int left, int top, int right, int bottom) {
        paddings[0] = left;
        paddings[1] = top;
        paddings[2] = right;
        paddings[3] = bottom;
        applyPaddings();
    }

    public void setGonPaddingLeft(int left) {
        paddings[0] = left;
        applyPaddings();
    }

    public void setGonPaddingTop(int top) {
        paddings[1] = top;
        applyPaddings();
    }

    public void setGonPaddingRight(int right) {
        paddings[2] = right;
        applyPaddings();
    }

    public void setGonPaddingBottom(int bottom) {
        paddings[3] = bottom;
        applyPaddings();
    }
}
