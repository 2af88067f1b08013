/*
 * Supplies an IBinder; this base version always returns null.
 */
package c.n.a.l.handler;

import android.os.IBinder;

public class BinderProvider {
    public IBinder getBinder(){
        return null;
    }
}
