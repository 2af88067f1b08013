/*
 * Callbacks through which a task asks to be posted, posted after a delay, or removed.
 */
package app.monitor.task;

public interface TaskListener
{
    void onPostDelayed(final TimedTask p0, final long p1);
    
    void onPosted(final TimedTask p0);
    
    void onRemoved(final TimedTask p0);
}
