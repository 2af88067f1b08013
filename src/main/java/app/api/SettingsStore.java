package app.api;

import java.util.List;

public interface SettingsStore {
    int getMode();

    String getLanguage();

    void setMode(int mode);

    void setTheme(int theme);

    int getTheme();

    void setRegion(String region);

    String getRegion();

    void setLanguage(String language);

    void setFontSize(int fontSize);

    int getFontSize();

    // Packages the my-apps page leaves out.
    List<String> getHiddenApps();
}
