/*
 * Serializable error report made of a type, a message and a package name, all final and readable
 * only through getters.
 */
package app.event2;

import java.io.Serializable;

public class ErrorEvent implements Serializable {
    /**
     * Type values for the first constructor argument; the constructor does not check that a given
     * type is one of these four.
     */
    public static final String NETWORK_ERROR = "network_error";
    public static final String DOWNLOAD_ERROR = "download_error";
    public static final String INSTALL_ERROR = "install_error";
    public static final String OTHER_ERROR = "other_error";
    private final String errorMsg;
    private final String packagename;
    private final String type;

    public ErrorEvent(String type, String errorMsg, String packagename) {
        this.type = type;
        this.errorMsg = errorMsg;
        this.packagename = packagename;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }

    public String getPackagename() {
        return this.packagename;
    }

    public String getType() {
        return this.type;
    }
}
