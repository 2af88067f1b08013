/*
 * Wires a cover-flow page effect onto a ViewPager. The nested Builder collects a pager and four
 * float settings, build() passes the builder to the constructor, and the constructor copies the
 * values out through the builder's static getters and installs a CoverFlowPageTransformer on the
 * pager.
 */
package app.ui.coverflow;

import androidx.viewpager.widget.ViewPager;

public class CoverFlow {

    private final ViewPager viewPager;
    private final float scale;
    private final float rotation;
    private final float shift;
    private final float translation;

    public CoverFlow(Builder builder) {

        // A null builder is rejected up front, since the static getters below dereference it.
        if (builder == null) {
            throw new IllegalArgumentException("A non-null CoverFlow.Builde must be provided");
        }
        viewPager = CoverFlow.Builder.getViewPager(builder);
        scale = CoverFlow.Builder.getScale(builder);
        rotation = CoverFlow.Builder.getRotation(builder);
        shift = CoverFlow.Builder.getShift(builder);
        translation = CoverFlow.Builder.getTranslation(builder);

        // Without a pager nothing is installed and construction still succeeds; the settings are
        // only kept in the fields.
        if (viewPager != null) {
            // Passing false keeps the pager's normal child drawing order. The transformer receives
            // the values as they were at construction, so later builder changes have no effect on
            // it.
            viewPager.setPageTransformer(false /*reverseDrawingOrder*/,
                    new CoverFlowPageTransformer(scale, rotation, shift, translation));
        }
    }

    public static class Builder {

        /**
         * Unset settings stay at the float default of 0, which the transformer reads as turning
         * that effect off.
         */
        private ViewPager viewPager;
        private float scale;
        private float rotation;
        private float shift;
        private float translation;

        public static ViewPager getViewPager(Builder builder) {
            return builder.viewPager;
        }

        public static float getScale(Builder builder) {
            return builder.scale;
        }

        public static float getRotation(Builder builder) {
            return builder.rotation;
        }

        public static float getShift(Builder builder) {
            return builder.shift;
        }

        public static float getTranslation(Builder builder) {
            return builder.translation;
        }

        public CoverFlow build() {
            return new CoverFlow(this);
        }

        public Builder setRotation(float rotation) {
            this.rotation = rotation;
            return this;
        }

        public Builder setTranslation(float translation) {
            this.translation = translation;
            return this;
        }

        public Builder setScale(float scale) {
            this.scale = scale;
            return this;
        }

        public Builder setShift(float shift) {
            this.shift = shift;
            return this;
        }

        public Builder setViewPager(ViewPager viewPager) {
            this.viewPager = viewPager;
            return this;
        }
    }
}
