package app.touch;

import android.view.KeyEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Use this to prevent double clicking. In order to stop double-clicking, please use it as follows:
 * <pre class="prettyprint">view.setOnClickListener(new DebounceClickListener(onClickListener));
 *
 * view.setOnKeyListener(new DebounceClickListener(keylistener)); </pre>
 */
public class DebounceClickListener implements View.OnKeyListener, View.OnClickListener {

    public static final int NO_KEY_CODE = -1;

    private View.OnClickListener clickListener;
    private View.OnKeyListener keyListener;
    /**
     * Events closer together than 300 ms to the last accepted one are dropped.
     */
    private final long debounceInterval = 300;
    /**
     * Click times are stored under NO_KEY_CODE; key times are stored by key action, such as down
     * or up, and not by key code.
     */
    private ConcurrentHashMap<Integer, Long> lastClickTimes = new ConcurrentHashMap<>();

    /**
     * Constructs a listener that can ignore fast clicks.
     * Use this to prevent double clicking.
     * @param clickListener the object to receive the clicks
     */
    public DebounceClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Constructs a listener that can ignore fast clicks.
     * Use this to prevent double clicking.
     * @param keyListener the object to receive the clicks
     */
    public DebounceClickListener(View.OnKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    /**
     * Wraps the view's existing key listener by reflection on hidden View fields; any failure is
     * only printed and leaves the listener unchanged.
     */
    public static void hookKeyListener(View view) {

        try {
            // 1.Get Field mListenerInfo
            Field mListenerInfoField = View.class.getDeclaredField("mListenerInfo");
            mListenerInfoField.setAccessible(true);
            // 2.Get the instance of Field mListenerInfo
            Class<?> mTargetListenInfoClass = mListenerInfoField.getType();
            Object mListenInfo = mListenerInfoField.get(view);
            // 3.Get the instance of field OnKeyListener and origin listener
            Field targetKeyListenField = mTargetListenInfoClass.getDeclaredField("mOnKeyListener");
            targetKeyListenField.setAccessible(true);
            // If the view has no key listener, the wrapper holds null and throws when a key
            // arrives.
            View.OnKeyListener targetKeyListener = (View.OnKeyListener) targetKeyListenField.get(mListenInfo);
            // 4.Create Proxy
            View.OnKeyListener targetKeyListenerNew = new DebounceClickListener(targetKeyListener);
            // 5.replace mOnKeyListener with the proxy OnKeyListener
            targetKeyListenField.set(mListenInfo, targetKeyListenerNew);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        long lastClickTime = lastClickTimes.get(NO_KEY_CODE)==null?0:lastClickTimes.get(NO_KEY_CODE);
        // Uses the monotonic clock so changes to wall time do not affect debouncing.
        long current = TimeUnit.NANOSECONDS.toMillis(System.nanoTime());
        // Zero means no earlier click, so the first click always goes through.
        if (lastClickTime == 0 || current-lastClickTime >= debounceInterval) {
            lastClickTimes.put(NO_KEY_CODE, current);
            clickListener.onClick(v);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only confirm and menu keys are debounced; all other keys pass straight through.
        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER ||
                keyCode == KeyEvent.KEYCODE_MENU) {
            long lastClickTime = lastClickTimes.get(event.getAction())==null?0:lastClickTimes.get(event.getAction());
            long current = TimeUnit.NANOSECONDS.toMillis(System.nanoTime());
            if (lastClickTime == 0 || current-lastClickTime >= debounceInterval) {
                lastClickTimes.put(event.getAction(), current);
            } else {
                // A repeated key inside the interval is reported as handled so it goes no further.
                return true;
            }
        }
        return keyListener.onKey(v, keyCode, event);
    }
}
