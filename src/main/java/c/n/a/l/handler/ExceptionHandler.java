/*
 * Lets subclasses receive exceptions, non-fatal errors, uncaught thread exceptions and a finish
 * signal. Callers go through the final methods, each of which calls the matching hook and catches
 * and prints anything it throws, so a failing hook never propagates to the caller.
 */
package c.n.a.l.handler;

public abstract class ExceptionHandler {
    public abstract void onException(Throwable e);
    /**
     * A no-op by default, so subclasses need not handle non-fatal errors.
     */
    public void onNonFatal(Throwable e){}
    public abstract void onUncaughtException(Thread t,Throwable e);
    public abstract void onFinish();

    //notify the handler that it has finished
    public final void stop(){
        try{
            onFinish();
        }catch (Throwable ee){
            ee.printStackTrace();
        }
    }
    public final void reportException(Throwable e){
        try{
            onException(e);
        }catch (Throwable ee){
            ee.printStackTrace();
        }
    }

    public final void reportNonFatal(Throwable e){
        try{
            onNonFatal(e);
        }catch (Throwable ee){
            ee.printStackTrace();
        }
    }
    public final void dispatchUncaught(Thread t, Throwable e){
        try{
            onUncaughtException(t,e);
        }catch (Throwable ee){
            ee.printStackTrace();
        }
    }
}
