/*
 * Turns the touch stream of one view into gesture codes for an ActionListener: DOWN, a delayed
 * SINGLE_CLICK, LONG_PRESS after 500 ms of holding, an optional LONG_PRESS_TIMEOUT, MOVE_OUTSIDE,
 * and UP codes on release. onTouch records the down position and time and posts the inner
 * runnables on the view, and those runnables read and reset the same fields (mPressCount,
 * lastLongPressTime, longPressed). A second down before the click delay ends cancels the pending
 * click and raises the press count, so a quick double tap yields no SINGLE_CLICK. ACTION_UP and
 * ACTION_CANCEL call resetState to clear the per-gesture flags.
 */
package app.touch;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Calendar;

public class LongPressTouchListener implements View.OnTouchListener {

    /**
     * Delay before a released tap is reported as SINGLE_CLICK; a new down within this window
     * removes the pending click.
     */
    private static final long CLICK_DELAY_MS = 300;
    private static final long DOUBLE_TAP_TIMEOUT_MS = 500;
    private static final String TAG = "SHF";
    /**
     * inside and outside mirror where the pointer last was. longPressed is set only by
     * LongPressRunnable. moveFired limits MOVE_OUTSIDE to one report per gesture.
     */
    private boolean outside = false, inside = false, longPressed = false, moveFired = false;
    private PressRunnable pressRunnable;
    private LongPressRunnable longPressRunnable;
    private ClickRunnable clickRunnable;
    private ActionListener listener;
    /**
     * Downs counted since the last reset; SINGLE_CLICK needs exactly 1. The runnables, a move over
     * 5 pixels and a cancel all set it back to 0.
     */
    private int mPressCount = 0;


    public LongPressTouchListener() {

    }

    public LongPressTouchListener(ActionListener listener) {
        this.listener = listener;
    }

    private float downRawX, downRawY;

    /**
     * Tests whether the touch point lies in a box around (x, y) whose half-width is the view's
     * width, capped at 50 pixels; a null view gives false.
     */
    private boolean isWithinArea(View v, float x, float y, float touchX, float touchY) {
        boolean flag = false;
        if (v != null) {
            int[] pos = new int[2];
            v.getLocationOnScreen(pos);
            int xLeft = pos[0];
            int yLeft = pos[1];

            // Compute the Rect edge padding area
            int widthRect = v.getWidth() <= 50 ? v.getWidth() : 50;
            int heightRect = v.getHeight() < 50 ? v.getHeight() : 50;

            Rect rect = new Rect((int) (x - widthRect), (int) y - heightRect,
                    (int) x + widthRect, (int) y + widthRect);

            flag = rect.contains((int) touchX, (int) touchY);
        }
        return flag;
    }

    /**
     * Hit-tests raw screen coordinates against the view's on-screen bounds. Rect.contains excludes
     * the right and bottom edges, so a view at (10, 20) sized 100 x 50 gives (10, 20, 110, 70),
     * and a touch at x = 110 counts as outside.
     */
    private boolean isInsideView(View v, float x, float y) {
        if (v == null) {
            return false;
        }
        int[] pos = new int[2];
        v.getLocationOnScreen(pos);
        int xLeft = pos[0];
        int yLeft = pos[1];

        Rect rect = new Rect(xLeft, yLeft, (int) +v.getWidth() + xLeft, (int) + v.getHeight() + yLeft);

        return rect.contains((int) x, (int) y);
    }

    private int downX, downY, currentX, currentY;
    /**
     * lastLongPressTime stays -1 until PressRunnable reports LONG_PRESS, and LongPressRunnable
     * checks it, so a timeout after a reset does nothing.
     */
    private long downTime, lastLongPressTime = -1;

    /**
     * Movement means more than 5 raw pixels on either axis from the down point; for example, a
     * down at (100, 100) and a current point of (106, 100) counts as moved.
     */
    private boolean hasMoved() {
        boolean b = Math.abs(downX - currentX) > 5 || Math.abs(downY - currentY) > 5;
        return b;
    }

    /**
     * Wait after LONG_PRESS before LONG_PRESS_TIMEOUT. The default of 0, or any negative value,
     * skips that stage, so longPressed then never becomes true.
     */
    private long longPressDelay;

    public long getLongPressDelay() {
        return longPressDelay;
    }

    public void setLongPressDelay(long longPressDelay) {
        this.longPressDelay = longPressDelay;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event is consumed, so the view's own touch handling never sees these touches.
        boolean handled = true;

        currentX = (int) event.getRawX();
        currentY = (int) event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (listener != null) {
                    listener.onAction(v, ActionListener.DOWN);
                }
                moveFired = false;
                downRawX = event.getRawX();
                downRawY = event.getRawY();

                if (isInsideView(v, downRawX, downRawY)) {
                    inside = true;
                    outside = false;
                } else {
                    outside = true;
                    inside = false;
                }
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                // Wall-clock time from Calendar; ACTION_UP compares against it to tell a tap (500
                // ms or less) from a hold.
                downTime = Calendar.getInstance().getTimeInMillis();
                lastLongPressTime = -1;
                handled = true;
                // The count rises before the pending click is removed. A second tap within
                // CLICK_DELAY_MS therefore leaves it at 2, and the rescheduled ClickRunnable stays
                // silent.
                mPressCount++;
                // check if there is an unfinished ClickRunnable.
                if (clickRunnable != null) {
                    v.removeCallbacks(clickRunnable);
                }
                pressRunnable = new PressRunnable(v);
                // LONG_PRESS fires 500 ms after the down unless an early release or a cancel
                // removes this runnable; movement alone does not cancel it.
                v.postDelayed(pressRunnable, 500);
                break;
            }
            case MotionEvent.ACTION_UP: {
                long now = Calendar.getInstance().getTimeInMillis();
                // A release within 500 ms of the down is a tap: the pending long press is dropped
                // and the click is armed CLICK_DELAY_MS later.
                if (now - downTime <= 500) {
                    v.removeCallbacks(pressRunnable);
                    pressRunnable = null;
                    clickRunnable = new ClickRunnable(v);

                    // a release inside the view counts as a press if none was counted yet
                    if (isInsideView(v, event.getRawX(), event.getRawY()) &&
                            mPressCount == 0) {
                        // For example, after a drag over 5 pixels has zeroed the count, releasing
                        // over the view restores it to 1, so the tap still reports SINGLE_CLICK.
                        mPressCount++;
                    }
                    v.postDelayed(clickRunnable, CLICK_DELAY_MS);
                } else {
                    // A hold longer than 500 ms drops any pending timeout and sends
                    // UP_AFTER_DOUBLE. The release is then classified by the pointer's position
                    // and by whether the timeout already fired.
                    if (longPressRunnable != null) {
                        v.removeCallbacks(longPressRunnable);
                    }
                    if (listener != null) {
                        listener.onAction(v, ActionListener.UP_AFTER_DOUBLE);
                    }
                    if (isInsideView(v, event.getRawX(), event.getRawY())) {
                        inside = true;
                        outside = false;
                    } else {
                        outside = true;
                        inside = false;
                    }

                    // these paths reset the state and return
                    if (inside && longPressed) {
                        if (listener != null) {
                            listener.onAction(v, ActionListener.UP_LONG_PRESS_INSIDE);
                        }
                        resetState();
                        return true;

                    } else if (!inside && longPressed) {
                        if (listener != null) {
                            listener.onAction(v, ActionListener.UP_LONG_PRESS_OUTSIDE);
                        }
                        resetState();
                        return true;

                    } else if (inside && !longPressed) {
                        if (listener != null) {
                            listener.onAction(v, ActionListener.UP_INSIDE);
                        }
                        resetState();
                        return true;

                    } else if (!inside && !longPressed) {
                        if (listener != null) {
                            listener.onAction(v, ActionListener.UP_OUTSIDE);
                        }
                        resetState();
                        return true;

                    }
                }
                // Reached only from the tap branch, because each of the four hold cases returns. A
                // quick tap therefore reports UP_AFTER_MOVE at once, and SINGLE_CLICK may follow
                // after CLICK_DELAY_MS.
                if (listener != null) {
                    listener.onAction(v, ActionListener.UP_AFTER_MOVE);
                }
                resetState();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                inside = isInsideView(v, event.getRawX(), event.getRawY());
                if (inside) {
                    this.inside = true;
                    outside = false;
                } else {
                    this.inside = false;
                    outside = true;
                }

                // MOVE_OUTSIDE needs the timeout to have fired (longPressed) and is sent once;
                // moveFired is set only when a listener received it.
                if (longPressed && outside && !moveFired) {
                    if (listener != null) {
                        listener.onAction(v, ActionListener.MOVE_OUTSIDE);
                        moveFired = true;
                    }
                }
                // Dragging past the threshold zeroes the count, so the next ClickRunnable reports
                // nothing unless the release path restores the count.
                if (hasMoved()) {
                    mPressCount = 0;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // Drops every runnable still queued, so no pending LONG_PRESS, LONG_PRESS_TIMEOUT
                // or SINGLE_CLICK fires for this gesture.
                cancelCallbacks(v);
                mPressCount = 0;
                resetState();
                break;
            }
            default:
                break;
        }

        return handled;
    }

    /**
     * Clears the per-gesture flags but not mPressCount, which a pending ClickRunnable still reads
     * after the release.
     */
    private void resetState() {
        outside = false;
        inside = false;
        longPressed = false;
        lastLongPressTime = -1;
        moveFired = false;
    }

    public void cancelCallbacks(View v) {
        if (pressRunnable != null) {
            v.removeCallbacks(pressRunnable);
        }
        if (longPressRunnable != null) {
            v.removeCallbacks(longPressRunnable);
        }
        if (clickRunnable != null) {
            v.removeCallbacks(clickRunnable);
        }
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Runs CLICK_DELAY_MS after a tap's release. It reports SINGLE_CLICK only for exactly one
     * counted press and always zeroes the count.
     */
    public class ClickRunnable implements Runnable {

        private WeakReference<View> mWV;

        public ClickRunnable(View v) {
            mWV = new WeakReference<>(v);
        }

        @Override
        public void run() {
            if (mPressCount == 1 && listener != null) {
                listener.onAction(mWV.get(), ActionListener.SINGLE_CLICK);
            }
            mPressCount = 0;
        }
    }

    /**
     * Runs 500 ms after a down. With a listener present it reports LONG_PRESS, stamps
     * lastLongPressTime and, when longPressDelay is positive, schedules the timeout stage. Zeroing
     * the count keeps a click from following the hold.
     */
    public class PressRunnable implements Runnable {

        private WeakReference<View> mWV;

        public PressRunnable(View v) {
            mWV = new WeakReference<>(v);
        }

        @Override
        public void run() {
            if (listener != null) {
                if (longPressDelay > 0) {
                    longPressRunnable = new LongPressRunnable(mWV.get());
                    mWV.get().postDelayed(longPressRunnable, longPressDelay);
                }
                listener.onAction(mWV.get(), ActionListener.LONG_PRESS);
                lastLongPressTime = Calendar.getInstance().getTimeInMillis();
            }
            mPressCount = 0;
        }
    }

    /**
     * Second stage of a hold: it sets longPressed, which switches the UP and MOVE reports to their
     * long-press variants, but only if no reset has happened since LONG_PRESS.
     */
    public class LongPressRunnable implements Runnable {

        private WeakReference<View> mWV;
        public LongPressRunnable(View v) {
            mWV = new WeakReference<View>(v);
        }

        @Override
        public void run() {
            if (lastLongPressTime != -1) {
                longPressed = true;
                listener.onAction(mWV.get(), ActionListener.LONG_PRESS_TIMEOUT);
            }
        }
    }

    /**
     * Receives gesture codes; the eleven constants 0 to 10 are distinct, so a listener can switch
     * on them.
     */
    public interface ActionListener {

        int SINGLE_CLICK = 0;

        int LONG_PRESS = 1;

        int MOVE_OUTSIDE = 2;

        int UP_LONG_PRESS_OUTSIDE = 3;

        int UP_LONG_PRESS_INSIDE = 4;

        int UP_INSIDE = 5;

        int UP_OUTSIDE = 6;

        int UP_AFTER_DOUBLE = 7;

        int UP_AFTER_MOVE = 8;

        int LONG_PRESS_TIMEOUT = 9;

        int DOWN = 10;

        void onAction(View v, @ActionType int type);

        @interface ActionType {
        }
    }
}
