/*
 * Lets viewer code reach the Fragment behind a host object.
 */
package framework.mvp.host;

import androidx.fragment.app.Fragment;

/**
 * A fragment a viewer can be bound to; the viewer works in the fragment's activity.
 */
public interface FragmentHost {

    Fragment getFragment();
}
