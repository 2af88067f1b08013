/*
 * Runnable that can be started once, repeated at its interval, or stopped.
 */
package app.monitor.task;

public interface TimedTask extends Runnable
{
    long getInterval();
    
    void startRepeating();
    
    void start();
    
    void stop();
}
