/*
 * Base task that posts itself through a TaskListener, by default the TaskScheduler singleton,
 * either once through start or repeatedly through startRepeating. Subclasses call super.run to
 * queue the next pass after getInterval milliseconds.
 */
package app.monitor.task;

public class ScheduledTask implements TimedTask
{
    private boolean repeating;
    public TaskListener listener;
    
    public ScheduledTask() {
        this.listener = null;
        this.repeating = false;
        this.listener = TaskScheduler.getInstance();
    }
    
    @Override
    public long getInterval() {
        // Default of 100000 ms (100 seconds) for subclasses that do not override it.
        return 100000L;
    }
    
    // Runs now and then again every getInterval() milliseconds.
    @Override
    public void startRepeating() {
        // Removing any pending post first keeps the task from being queued twice.
        this.stop();
        this.repeating = true;
        if (this.listener != null) {
            this.listener.onPosted(this);
        }
    }
    
    // Only a repeating task posts itself again.
    @Override
    public void run() {
        if (this.repeating && this.listener != null) {
            this.listener.onPostDelayed(this, this.getInterval());
        }
    }
    
    // Runs once.
    @Override
    public void start() {
        this.stop();
        this.repeating = false;
        if (this.listener != null) {
            this.listener.onPosted(this);
        }
    }
    
    @Override
    public void stop() {
        // stop leaves repeating set, so calling it inside run before super.run still lets the next
        // pass be queued.
        if (this.listener == null) {
            return;
        }
        this.listener.onRemoved(this);
    }
}
