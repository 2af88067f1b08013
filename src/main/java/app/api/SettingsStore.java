/*
 * Holds app settings as paired getters and setters; region is only readable and language only
 * writable here, so a set language cannot be read back through this interface.
 */
package app.api;

import java.util.List;

public interface SettingsStore {
    int getMode();

    String getToken();

    void setMode(int mode);

    void setTheme(int theme);

    int getTheme();

    void setToken(String token);

    String getRegion();

    void setLanguage(String language);

    void setFontSize(int fontSize);

    int getFontSize();

    // Packages the my-apps page leaves out.
    List<String> getHiddenApps();
}
