/*
 * Keeps one shared, ordered list of weak references to BaseActivity objects, and the last pushed
 * entry counts as the top. Callers push an activity and later remove it. Lookups compare by
 * identity, so collected activities never match, but their empty references stay in the list.
 */
package app.activity;

import androidx.annotation.Nullable;

import com.launcher.support.util.ItemMatcher;

import com.jalmezo.aslauncher.ui.base.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ActivityStack {

    public static class Holder {

        /**
         * Created eagerly when Holder is first loaded, so both getInstance methods return the same
         * object.
         */
        private static ActivityStack INSTANCE = new ActivityStack();

        private Holder() {
        }

        public static ActivityStack getInstance() {
            return Holder.INSTANCE;
        }
    }

    /**
     * Scans from the newest entry down and returns the highest matching index, or -1 if none
     * matches; entries whose activity was collected never match.
     */
    private int findIndex(BaseActivity activity) {
        int index = -1;
        for (int i = activityRefs.size() - 1; i >= 0; i--) {
            BaseActivity next = activityRefs.get(i).get();
            if (null != next && next == activity) {
                return i;
            }
        }
        return index;
    }


    public static ActivityStack getInstance() {
        return Holder.getInstance();
    }

    private List<WeakReference<BaseActivity>> activityRefs = new ArrayList<>();

    @Nullable
    public BaseActivity getPreviousActivity(BaseActivity activity) {
        // If the activity is absent, findIndex gives -1 and this becomes -2; if it sits at index
        // 0, this becomes -1. Both cases return null.
        int index = findIndex(activity) - 1;
        if (index >= 0 && index < activityRefs.size()) {
            return activityRefs.get(index).get();
        } else {
            return null;
        }
    }

    @Nullable
    public BaseActivity findActivity(BaseActivity activity) {
        int index = findIndex(activity);
        if (index >= 0 && index < activityRefs.size()) {
            return activityRefs.get(index).get();
        } else {
            return null;
        }
    }

    @Nullable
    public BaseActivity getTopActivity() {
        int size = activityRefs.size();
        return size > 0 ? activityRefs.get(size - 1).get() : null;
    }

    public void pushActivity(BaseActivity activity) {
        activityRefs.add(new WeakReference<>(activity));
    }

    /**
     * Removes only the one entry found by ItemMatcher.find; collected entries whose referent is null
     * are never cleared here, and the list itself is not synchronized.
     */
    public void removeActivity(BaseActivity activity) {
        WeakReference<BaseActivity> activityWeakReference = ItemMatcher.find(activity, activityRefs, (activity1, baseActivityWeakReference) -> activity1 == baseActivityWeakReference.get());
        if (activityWeakReference != null) {
            activityRefs.remove(activityWeakReference);
        }
    }

}
