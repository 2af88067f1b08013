/*
 * Holds one or more alignment items, starting with a single default item; setAlignments rejects
 * null or empty arrays, so there is always at least one.
 */
package bribevo.layout;

public final class AlignmentConfig {
    private AlignmentItem[] alignments;

    /**
     * Percent value that makes AlignmentHelper skip the percentage term.
     */
    public static final float UNSPECIFIED = -1.0f;


    public AlignmentConfig() {
        this.alignments = new AlignmentItem[]{new AlignmentItem()};
    }

    public AlignmentItem[] getAlignments() {
        return alignments;
    }

    public boolean hasMultipleAlignments() {
        return alignments.length > 1;
    }

    public void setAlignments(AlignmentItem[] items) {
        if (items == null || items.length < 1) {
            throw new IllegalArgumentException();
        }
        alignments = items;
    }

    public static class AlignmentItem {
        public int viewId = -1;
        public int overrideId = -1;
        public int offset = 0;
        /**
         * These fields are public, so direct writes skip the range check in setPercent.
         */
        public float percent = 50.0f;

        /**
         * At percent 0 or 100, AlignmentHelper shifts the offset inward by the target's padding.
         */
        public boolean paddingAware = false;
        /**
         * When set, AlignmentHelper adds the target view's baseline on the vertical axis.
         */
        private boolean locked;

        public boolean isLocked() {
            return locked;
        }

        public final boolean isPaddingAware() {
            return paddingAware;
        }

        /**
         * Returns overrideId unless it is -1, so viewId 5 with overrideId -1 gives 5.
         */
        public final int getResolvedId() {
            return (overrideId == -1) ? viewId : overrideId;
        }

        public final int getOffset() {
            return offset;
        }

        public final float getPercent() {
            return percent;
        }


        public final int getViewId() {
            return viewId;
        }


        public final void setLocked(boolean locked) {
            this.locked = locked;
        }

        public final void setOverrideId(int viewId) {
            this.overrideId = viewId;
        }

        public final void setOffset(int offset) {
            this.offset = offset;
        }

        public final void setPercent(float percent) {
            // Accepts 0 to 100 or UNSPECIFIED; 120 or -5 throw IllegalArgumentException.
            if ((percent < 0.0f || percent > 100.0f) && percent != -1.0f) {
                throw new IllegalArgumentException();
            }
            this.percent = percent;
        }

        public final void setPaddingAware(boolean flag) {
            this.paddingAware = flag;
        }


        public final void setViewId(int viewId) {
            this.viewId = viewId;
        }
    }
}
