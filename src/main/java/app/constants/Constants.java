/*
 * Holds string tags grouped under TypeKeys as plain string literals.
 */
package app.constants;

public final class Constants {

    public interface TypeKeys {
        String AD_TAG = "ad";
        String WEATHER_TAG = "weather";
        String CLEAN_TAG = "clean";
    }

}
