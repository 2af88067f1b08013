/*
 * Lets viewer code reach the Activity behind a host object.
 */
package framework.mvp.host;

import android.app.Activity;

/**
 * An activity a viewer can be bound to.
 */
public interface ActivityHost {

    Activity getActivity();
}
