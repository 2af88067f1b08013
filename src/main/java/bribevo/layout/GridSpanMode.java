/*
 * Keeps a horizontal span alignment (alignMode 0) and a vertical one (alignMode 1) and swaps which
 * is current by mode: mode 0 makes the horizontal one current, any other value the vertical one.
 */
package bribevo.layout;

import android.view.View;

public class GridSpanMode {

    private int mode = 0;

    public final SpanAlignment mainSpan = new SpanAlignment(1);
    public final SpanAlignment secondarySpan = new SpanAlignment(0);

    /**
     * The starting pair matches mode 0, so getCurrent agrees with getMode before setMode is
     * called.
     */
    private SpanAlignment currentMain = secondarySpan;
    private SpanAlignment currentSecondary = mainSpan;

    public final int getMode() {
        return mode;
    }

    public final SpanAlignment getCurrent() {
        return currentMain;
    }

    public final SpanAlignment getOther() {
        return currentSecondary;
    }

    public final void setMode(int mode) {
        this.mode = mode;

        if(mode == 0) {
            currentMain = secondarySpan;
            currentSecondary = mainSpan;
        } else {
            currentMain = mainSpan;
            currentSecondary = secondarySpan;
        }
    }

    public static final class SpanAlignment extends AlignmentConfig.AlignmentItem {
        private int alignMode;

        public SpanAlignment(int alignMode) {
            this.alignMode = alignMode;
        }

        public int getAlignedPosition(View view) {
            // alignMode is passed as the childOffset of computeAlignedOffset, which chooses the
            // axis.
            return AlignmentHelper.computeAlignedOffset(view,this,alignMode);
        }

    }
}
