/*
 * Shared base for player implementations such as ExoPlayerImpl and MediaPlayerImpl. It holds the
 * six optional event listeners, which subclasses read through the getters when they forward engine
 * callbacks. It also turns an aspect-ratio choice into layout params for the video view.
 * setAspectRatio takes the view from getView and the size from getVideoWidth and getVideoHeight,
 * so the view must already sit in a parent and have been laid out. The layout is worked out only
 * when setAspectRatio is called, so a later change in video size does not resize the view by
 * itself.
 */
package player;

import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class AbstractPlayer implements Player {
    /**
     * These fields are public and also reachable through the getters and setters below. A null
     * value means the event is dropped, because each forwarding site in the two subclasses checks
     * for null first.
     */
    public Player.OnBufferingUpdateListener bufferingListener;
    public Player.OnVideoSizeChangedListener videoSizeListener;
    public Player.OnCompletionListener completionListener;
    public Player.OnInfoListener infoListener;
    public Player.OnErrorListener errorListener;
    public Player.OnPreparedListener preparedListener;

    /**
     * Resizes the container to the rule chosen by aspectRatioFit. It works in doubles and writes
     * the rounded size back into the view's existing layout params, so it needs those params to be
     * non-null, as they normally are once the view has a parent.
     */
    private void layoutVideo(View mediaContainer,
                             final int aspectRatioFit,
                             final int videoWidth,
                             final int videoHeight) {
        ViewGroup.LayoutParams layoutParams =
                mediaContainer.getLayoutParams();
        // getWidth and getHeight give the size from the last layout pass, so both are 0 before the
        // view has been laid out.
        int screenWidth = mediaContainer.getWidth();
        int screenHeight = mediaContainer.getHeight();
        double newWidth = screenWidth;
        double newHeight = screenHeight;
        final boolean isPortrait =
                mediaContainer.getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_PORTRAIT;
        // swap the sides when the view's shape disagrees with the orientation
        if (screenWidth > screenHeight && isPortrait ||
                screenWidth < screenHeight && !isPortrait) {
            // newWidth and newHeight still hold the original sides here, so they act as the
            // temporaries for the swap. For example, a 1080 by 1920 container under a landscape
            // configuration is treated as 1920 by 1080.
            screenWidth = (int) newHeight;
            screenHeight = (int) newWidth;
        }
        // Reload the working size from the possibly swapped sides, so a case that changes only one
        // side keeps the other at the container size.
        newWidth = screenWidth;
        newHeight = screenHeight;
        final double oldMeasuredRatio = (double) screenWidth / screenHeight;
        final double newMeasuredRatio = (double) videoWidth / videoHeight;
        switch (aspectRatioFit) {
            case AspectRatio.ORIGINAL:
                // Worked example with a 1920 by 1080 container and a 640 by 480 video: the ratios
                // are 1.78 and 1.33, so the width shrinks to 1080 * 1.33 = 1440. The result is
                // 1440 by 1080, which keeps the whole frame inside the container.
                if (oldMeasuredRatio >= newMeasuredRatio) {
                    newWidth = screenHeight * newMeasuredRatio;
                } else {
                    newHeight = screenWidth / newMeasuredRatio;
                }
                break;
            case AspectRatio.FIT_WIDTH:
                // Scales the opposite way. The same 1920 by 1080 container and 640 by 480 video
                // give a height of 1920 / 1.33 = 1440, so the view becomes 1920 by 1440 and
                // reaches past the container's height.
                if (oldMeasuredRatio >= newMeasuredRatio) {
                    newHeight = screenWidth / newMeasuredRatio;
                } else {
                    newWidth = screenHeight * newMeasuredRatio;
                }
                break;
            // Leaves the container size unchanged, so the view fills the container whatever shape
            // the video has.
            case AspectRatio.FIT_HEIGHT:
                break;
            case AspectRatio.RATIO_16_9:
                final double preferredMeasuredRatio = 16d / 9;
                // A container narrower than 16:9 keeps its width and gets a height of width /
                // (16/9); otherwise it keeps its height. For example, 1080 by 1920 in portrait
                // gives a height of 1080 / 1.78 = 607.5, which is rounded to 608 below.
                final boolean requiredScaleHeight =
                        oldMeasuredRatio < preferredMeasuredRatio;
                final int scaleFitReferenceLen =
                        requiredScaleHeight ? screenWidth : screenHeight;
                if (requiredScaleHeight) {
                    newHeight = scaleFitReferenceLen / preferredMeasuredRatio;
                } else {
                    newWidth = scaleFitReferenceLen * preferredMeasuredRatio;
                }
                break;
            case AspectRatio.RATIO_4_3:
                final double preferredMeasuredRatio1 =
                        (double) 4 / 3;
                // Same rule as the 16:9 case, using 4:3. A 1920 by 1080 container is wider than
                // 1.33, so it keeps its height of 1080 and its width becomes 1080 * 4 / 3 = 1440.
                final boolean requiredScaleHeight1 =
                        oldMeasuredRatio < preferredMeasuredRatio1;
                final int scaleFitReferenceLen1 =
                        requiredScaleHeight1 ? screenWidth : screenHeight;
                if (requiredScaleHeight1) {
                    newHeight = scaleFitReferenceLen1 / preferredMeasuredRatio1;
                } else {
                    newWidth = scaleFitReferenceLen1 * preferredMeasuredRatio1;
                }
                break;
            case AspectRatio.FILL:
                // Uses the video's own pixel size and ignores the container, so a 640 by 480 video
                // gets a 640 by 480 view even inside a larger container.
                newWidth = videoWidth;
                newHeight = videoHeight;
                break;
            // Any other value, 0 included, keeps the container size.
            default:
                break;
        }
        // a video size of 0 gives NaN here, which lays the view out as 0
        layoutParams.width = (int) Math.ceil(newWidth * videoWidth / videoWidth);
        layoutParams.height = (int) Math.ceil(newHeight * videoHeight / videoHeight);
        // Centering is set only for FrameLayout params; under any other parent type the position
        // is left to that parent's own rules.
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) layoutParams).gravity =
                    Gravity.CENTER;
        }
        mediaContainer.setLayoutParams(layoutParams);
    }

    public abstract View getView();

    @Override
    public void setAspectRatio(int ratio) {
        // Call this after the view is laid out and the video size is known, for example from the
        // video size listener. Both values are read at call time and are not remembered for later.
        layoutVideo(getView(), ratio, getVideoWidth(), getVideoHeight());
    }

    public OnBufferingUpdateListener getBufferingListener() {
        return bufferingListener;
    }

    public OnCompletionListener getCompletionListener() {
        return completionListener;
    }

    public OnInfoListener getInfoListener() {
        return infoListener;
    }

    public OnErrorListener getErrorListener() {
        return errorListener;
    }

    public OnPreparedListener getPreparedListener() {
        return preparedListener;
    }

    public OnVideoSizeChangedListener getVideoSizeListener() {
        return videoSizeListener;
    }

    public void setBufferingListener(OnBufferingUpdateListener listener) {
        this.bufferingListener = listener;
    }

    public void setCompletionListener(OnCompletionListener listener) {
        this.completionListener = listener;
    }

    public void setInfoListener(OnInfoListener listener) {
        this.infoListener = listener;
    }

    public void setErrorListener(OnErrorListener listener) {
        this.errorListener = listener;
    }

    public void setPreparedListener(OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    public void setVideoSizeListener(OnVideoSizeChangedListener listener) {
        this.videoSizeListener = listener;
    }
}
