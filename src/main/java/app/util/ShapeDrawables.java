package app.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.PathShape;
import android.graphics.drawable.shapes.RoundRectShape;

public final class ShapeDrawables {

    private ShapeDrawables() {
    }

    /**
     * Filled oval in one color; bounds set later define its size.
     */
    public static ShapeDrawable oval(int color) {
        OvalShape oval = new OvalShape();
        ShapeDrawable shapeDrawable = new ShapeDrawable(oval);
        Paint paint = shapeDrawable.getPaint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        return shapeDrawable;
    }

    public static ShapeDrawable pathStroke(Path path, int color, int targetWidth, int targetHeight) {
        // targetWidth and targetHeight are the path's own coordinate space, scaled to the drawable
        // bounds.
        PathShape pathShape = new PathShape(path, targetWidth, targetHeight);
        ShapeDrawable drawable = new ShapeDrawable(pathShape);
        Paint paint = drawable.getPaint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        // Stroke width is always the scaled value of 4 regardless of size.
        paint.setStrokeWidth(ResourceUtils.scaleStrokeWidth(4));

        return drawable;
    }

    /**
     * Create round rectangle drawable object.
     *
     * @param color    the color to fill
     * @param topLeft  top left radius
     * @param topRight top right radius
     * @param botRight bottom right radius
     * @param botLeft  bottom left radius
     * @return a round rectangle drawable
     */
    public static ShapeDrawable roundRect(int color, float topLeft, float topRight, float botRight, float botLeft) {
        // RoundRectShape takes an x,y radius pair per corner, clockwise from top left, so each
        // value appears twice.
        RoundRectShape shape = new RoundRectShape(new float[]{topLeft, topLeft, topRight, topRight, botRight, botRight, botLeft,
                botLeft}, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(shape);
        shapeDrawable.getPaint().setColor(color);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        return shapeDrawable;
    }

    /**
     * Uniformly use the same radius to create round rectangle drawable object.
     *
     * @param color  the color to fill
     * @param radius all radius
     * @return a round rectangle drawable
     */
    public static ShapeDrawable roundRectUniform(int color, int radius) {
        return roundRect(color, radius, radius, radius, radius);
    }

    /**
     * Uniformly use the same radius to create stroke round rectangle drawable object.
     *
     * @param color       the stroke color
     * @param strokeWidth width of stroke
     * @param radius      all radius
     * @return a round rectangle drawable
     */
    public static ShapeDrawable strokeRoundRect(int color, float strokeWidth, int radius) {
        return strokeRoundRectSides(color, strokeWidth, radius, radius, radius, radius);
    }

    /**
     * Create stroke round rectangle drawable object with a radius per corner.
     *
     * @param color       the stroke color
     * @param strokeWidth width of stroke
     * @param topLeft     top left radius
     * @param topRight    top right radius
     * @param botRight    bottom right radius
     * @param botLeft     bottom left radius
     * @return a round rectangle drawable
     */
    public static ShapeDrawable strokeRoundRectSides(int color, float strokeWidth, int topLeft, int topRight, int botRight,
                                                     int botLeft) {
        // Same radius layout as roundRect; strokeWidth is used as given, without scaling.
        RoundRectShape shape = new RoundRectShape(new float[]{topLeft, topLeft, topRight, topRight, botRight, botRight, botLeft,
                botLeft}, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(shape);
        shapeDrawable.getPaint().setColor(color);
        shapeDrawable.getPaint().setStyle(Paint.Style.STROKE);
        shapeDrawable.getPaint().setAntiAlias(true);
        shapeDrawable.getPaint().setStrokeWidth(strokeWidth);
        return shapeDrawable;
    }

    /**
     * Create state related round rectangle drawable object.
     *
     * @param normalColor  normal drawable color
     * @param pressedColor pressed drawable color
     * @param radius       all radius
     * @return a round rectangle drawable
     */
    public static StateListDrawable stateSelector(int normalColor, int pressedColor, int radius) {
        return stateList(roundRectUniform(normalColor, radius), roundRectUniform(pressedColor, radius));
    }

    /**
     * Create state related round rectangle drawable object.
     *
     * @param normal  normal drawable
     * @param pressed pressed drawable
     * @return a round rectangle drawable
     */
    public static StateListDrawable stateList(Drawable normal, Drawable pressed) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // Order matters: StateListDrawable uses the first match, so the empty catch-all set must
        // come last.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressed);
        stateListDrawable.addState(new int[]{}, normal);
        return stateListDrawable;
    }

    /**
     * context is not used; mutate keeps the filter from spreading to other drawables sharing the
     * same state.
     */
    public static Drawable tint(Context context, Drawable drawable, int tintColor, PorterDuff.Mode tintMode) {
        final Drawable wrappedDrawable = drawable.mutate();
        wrappedDrawable.setColorFilter(tintColor, tintMode);
        return wrappedDrawable;
    }
}
