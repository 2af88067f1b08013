/*
 * Serializable event naming a package action, the package name and a data string; all three are
 * set once in the constructor, have only getters and are not checked for null.
 */
package app.event2;

import java.io.Serializable;

public class PackageActionEvent implements Serializable {
    private String action;
    private String packageName;
    private String dataString;

    public PackageActionEvent(String action, String packageName, String dataString) {
        this.action = action;
        this.packageName = packageName;
        this.dataString = dataString;
    }


    public String getAction() {
        return this.action;
    }

    public String getDataString() {
        return this.dataString;
    }

    public String getPackageName() {
        return this.packageName;
    }
}
