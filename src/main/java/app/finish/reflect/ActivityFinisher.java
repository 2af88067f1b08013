/*
 * Contract of four Message handlers that each reflective finisher class implements.
 */
package app.finish.reflect;

import android.os.Message;

public interface ActivityFinisher {


     void handleObj(Message msg);

     void handleArg(Message msg);

     void handleToken(Message msg) ;

     void handleRecord(Message msg) ;

}
