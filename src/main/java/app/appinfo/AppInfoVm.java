/*
 * Wraps an AppInfo model with an update flag and defines the sort order for lists of these
 * wrappers. Entries with a missing model go last, entries with a set update time go newest first,
 * and entries with unset times follow them, ordered by name.
 */
package app.appinfo;

import androidx.annotation.NonNull;

import app.ad.data.AppInfo;
import app.model.ModelHolder;

public class AppInfoVm extends ModelHolder<AppInfo> implements Comparable<AppInfoVm>{


    /**
     * Set from outside through setHasUpdate; compareTo does not look at it.
     */
    public boolean hasUpdate;

    public AppInfoVm(@NonNull AppInfo appInfo) {
        super(appInfo);
    }

    /**
     * Entries whose model is null sort after all others, and two null models compare equal.
     */
    @Override
    public int compareTo(AppInfoVm o) {
        if (o.getModel() == null && this.getModel() == null){
            return 0;
        }else if (o.getModel() == null){
            return -1;
        }else if (this.getModel() == null){
            return 1;
        }
        // If both update times are 0, the pair is ordered by name, ignoring case;
        // an entry with update time 0 sorts after one with a set time.
        if (o.getModel().getUpdateTime()==0 && this.getModel().getUpdateTime()==0){
            return this.getModel().getAppname().toLowerCase().compareTo(o.getModel().getAppname().toLowerCase());
        } else if (this.getModel().getUpdateTime()==0){
            return 1;
        } else if (o.getModel().getUpdateTime()==0){
            return -1;
        }
        // Larger update times come first: with this=500 and o=300 the result is -1, so 500 sorts
        // before 300; equal times compare as 0.
        if (this.getModel().getUpdateTime() > o.getModel().getUpdateTime()) {
            return -1;
        } else if (this.getModel().getUpdateTime() < o.getModel().getUpdateTime()) {
            return 1;
        } else {
            return 0;
        }
    }

    public AppInfo getAppInfo() {
        return getModel();
    }

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    @Override
    public String toString() {
        return "AppInfoVm{" +
                "model=" + getModel().toString() +
                '}';
    }
}
