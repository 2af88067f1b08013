/*
 * Contract for a press helper: the host view forwards key and touch events to it and registers
 * click, long-click and press callbacks.
 */
package ui.touch;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

public interface PressableView {

    void setLongClickListener(View.OnLongClickListener listener);

    void setPressListener(PressListener listener);

    boolean onKeyEvent(KeyEvent event);

    void setClickListener(View.OnClickListener listener);

    boolean dispatchTouchEvent(MotionEvent ev);
}
