/*
 * Marks a DBTextView selected when run, if it has not been garbage-collected; on a TextView,
 * selection is what lets marquee ellipsizing scroll.
 */
package bribevo.animation;

import android.widget.TextView;

import com.dalrevex.bribevo.view.DBTextView;

import java.lang.ref.WeakReference;

public class WeakSelectRunnable implements Runnable {

    private WeakReference<DBTextView> viewRef;

    public WeakSelectRunnable(WeakReference<DBTextView> viewRef) {
        this.viewRef = viewRef;
    }

    @Override
    public void run() {
        TextView view = viewRef.get();
        if(view != null) {
            view.setSelected(true);
        }
    }
}
