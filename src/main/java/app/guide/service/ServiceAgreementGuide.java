/*
 * Guide factory for the service agreement step: the base class keeps the given config, and each
 * createView call builds a new BootGuideServiceAgreementView from the context alone.
 */
package app.guide.service;

import android.content.Context;

import app.guide.base.GuideViewFactory;
import app.guide.config.BootGuideConfig;
import com.jalmezo.aslauncher.ui.privacy.agreement.BootGuideServiceAgreementView;
import com.jalmezo.aslauncher.ui.privacy.base.BaseGuideView;

public class ServiceAgreementGuide extends GuideViewFactory {

    public ServiceAgreementGuide(BootGuideConfig config) {
        super(config);
    }

    @Override
    public BaseGuideView createView(Context context) {
        return new BootGuideServiceAgreementView(context);
    }
}
