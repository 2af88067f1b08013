/*
 * Holds app entries as an ordered list of groups, each group being a list of AppInfoVm.
 */
package app.appinfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppInfoGroups implements Serializable {

    public List<List<AppInfoVm>> appInfos;

    public AppInfoGroups(){
        this.appInfos = new ArrayList<>();
    }

    public List<List<AppInfoVm>> getAppInfos() {
        return appInfos;
    }

    /**
     * Appends the list reference itself as one new group.
     */
    public void addAppInfos(List<AppInfoVm> vm){
        appInfos.add(vm);
    }
}
