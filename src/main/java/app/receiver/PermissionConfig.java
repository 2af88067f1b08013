/*
 * Holds the permission list as one static array shared by all instances.
 */
package app.receiver;

import android.Manifest;

import java.io.Serializable;

/**
 * 权限配置类
 */
public class PermissionConfig implements Serializable {

    static public String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public String[] getPermissions() {
        return permissions;
    }

    public void setPermissions(String[] permissions) {
        // Writes the static field, so setting it through any instance changes it for every
        // instance.
        this.permissions = permissions;
    }
}
