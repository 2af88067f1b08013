/*
 * Abstract factory pairing a BootGuideConfig with one guide page; subclasses build that page's
 * BaseGuideView in createView.
 */
package app.guide.base;

import android.content.Context;

import app.guide.config.BootGuideConfig;
import com.jalmezo.aslauncher.ui.privacy.base.BaseGuideView;

public abstract class GuideViewFactory {

    /**
     * Public and mutable, so callers can replace it directly as well as read it through getConfig.
     */
    public BootGuideConfig config;

    public GuideViewFactory(BootGuideConfig config) {
        this.config = config;
    }

    public abstract BaseGuideView createView(Context context);

    public BootGuideConfig getConfig() {
        return config;
    }
}
