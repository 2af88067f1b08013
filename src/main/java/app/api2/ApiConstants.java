/*
 * Holds two fixed integer identifiers, APP_ID and APP_CODE, for use elsewhere.
 */
package app.api2;

public class ApiConstants {
    public static final int APP_ID = 6214;
    public static final int APP_CODE = 104;
}
