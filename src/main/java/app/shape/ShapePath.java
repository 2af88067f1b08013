/*
 * Builds a closed Path from y = 0 down to a baseline at height - offset, whose bottom edge becomes
 * a sine wave when offset is positive. The offset is ratio times segments, capped at the unfilled
 * share (1 - percent) of the height. updateOffset rebuilds only when that capped offset differs
 * from the last built one, while updateSegments always rebuilds; both widen the width to amplitude
 * * 2 times the given width first.
 */
package app.shape;

import android.graphics.Path;

public class ShapePath {
    public int segments;
    public float originX, originY;
    public int width;
    public float radius;
    private float amplitude, ratio;
    private int lastOffset;
    public Path path;

    public ShapePath(int originX, int originY, int radius, float amplitude, float ratio, int segments) {
        this.segments = segments;
        this.amplitude = amplitude;
        this.ratio = ratio;
        this.originX = originX;
        this.originY = originY;
        this.radius = radius;
        path = new Path();
    }

    public Path buildPath(int width, int height, boolean valid, float percent) {
        // Never below 1, so the wave loop always advances.
        int step = DisplayUtils.dpToPx(1.0F);
        if (step < 1) step = 1;
        int offset = (int) (ratio * segments);
        if (valid) {
            // E.g. ratio 0.5 and segments 40 give offset 20; height 100 at percent 0.9 caps it to
            // 10, and percent 1 or more caps it to 0, a flat edge.
            float maxOffset = Math.max(0, 1 - percent) * height;
            if (offset > maxOffset) offset = (int) maxOffset;
        }
        lastOffset = offset;
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(0, height - offset);
        if (offset > 0) {
            // two full sine periods across the width
            for (int x = step; x < width; x += step) {
                // sin reaches 1 at x = 50 and 250 for width 400, lifting the edge to height -
                // 2*offset there; it drops back to height where sin is -1.
                path.lineTo(x, height - offset - offset * (float) Math.sin(x * 4 * Math.PI / width));
            }
        }
        path.lineTo(width, height - offset);
        path.lineTo(width, 0);
        path.close();
        return path;
    }

    public void updateOffset(int width, int height, float percent) {
        int offset = (int) (ratio * segments);
        float maxOffset = Math.max(0, 1 - percent) * height;
        if (offset > maxOffset) offset = (int) maxOffset;
        if (lastOffset != offset) {
            width = (int) (amplitude * 2 * width);
            this.width = width;
            path = buildPath(width, height, true, percent);
        }
    }

    public void updateSegments(int width, int height, int segments, boolean valid, float percent) {
        this.segments = segments;
        width = (int) (amplitude * 2 * width);
        this.width = width;
        path = buildPath(width, height, valid, percent);
    }
}
