/*
 * Singleton TaskListener that turns task requests into Handler posts, delayed posts and removals;
 * null tasks are ignored.
 */
package app.monitor.task;

import android.os.Handler;
import android.os.Looper;

public class TaskScheduler implements TaskListener
{
    private Handler handler;
    
    private TaskScheduler() {
        // Binds to the looper of the thread that first loads InstanceHolder, so every task runs on
        // that thread.
        this.handler = new Handler(Looper.myLooper());
    }
    
    public static TaskScheduler getInstance() {
        return InstanceHolder.INSTANCE;
    }
    
    @Override
    public void onPostDelayed(final TimedTask timedTask, final long n) {
        if (this.handler != null && timedTask != null) {
            // This cast always succeeds, because TimedTask extends Runnable.
            this.handler.postDelayed((Runnable)timedTask, n);
        }
    }
    
    @Override
    public void onPosted(final TimedTask timedTask) {
        if (this.handler != null && timedTask != null) {
            this.handler.post((Runnable)timedTask);
        }
    }
    
    @Override
    public void onRemoved(final TimedTask timedTask) {
        if (this.handler != null && timedTask != null) {
            this.handler.removeCallbacks((Runnable)timedTask);
        }
    }
    
    /**
     * Holder idiom: the JVM creates INSTANCE once, on the first getInstance call, under
     * class-initialization locking.
     */
    public static class InstanceHolder
    {
        public static TaskScheduler INSTANCE;
        
        static {
            InstanceHolder.INSTANCE = new TaskScheduler();
        }
        
        private InstanceHolder() {
        }
    }
}
