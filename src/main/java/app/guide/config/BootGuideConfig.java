/*
 * Holds one boot guide step's settings: a guide sound URL, a login sound URL, a shown flag and a
 * guide type, next to the string model passed to ModelHolder. The getters and setters store and
 * return values with no checks or conversion.
 */
package app.guide.config;

import androidx.annotation.NonNull;

import app.model.ModelHolder;

public class BootGuideConfig extends ModelHolder<String> {

    private String guideSoundUrl;

    private String loginSoundUrl;

    /**
     * Read and written only through isSelected and setSelected, and false until set.
     */
    private boolean hasShowed;

    /**
     * 0 until setBootGuideType is called.
     */
    private int bootGuideType;

    public BootGuideConfig(@NonNull String model) {
        super(model);
    }

    public String getGuideSoundUrl() {
        return guideSoundUrl;
    }

    public void setGuideSoundUrl(String guideSoundUrl) {
        this.guideSoundUrl = guideSoundUrl;
    }

    public boolean isSelected() {
        return hasShowed;
    }

    public void setSelected(boolean hasShowed) {
        this.hasShowed = hasShowed;
    }

    public int getBootGuideType() {
        return bootGuideType;
    }

    public void setBootGuideType(int bootGuideType) {
        this.bootGuideType = bootGuideType;
    }

    public String getLoginSoundUrl() {
        return loginSoundUrl;
    }

    public void setLoginSoundUrl(String loginSoundUrl) {
        this.loginSoundUrl = loginSoundUrl;
    }

}
