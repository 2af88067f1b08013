/*
 * Guide factory for the user agreement step: the base class keeps the config, and each createView
 * call builds a new UserAgreementView from the context alone.
 */
package app.guide.useragreement;

import android.content.Context;

import app.guide.base.GuideViewFactory;
import app.guide.config.BootGuideConfig;
import com.jalmezo.aslauncher.ui.privacy.base.BaseGuideView;
import com.jalmezo.aslauncher.ui.privacy.user.UserAgreementView;

public class UserAgreementGuide extends GuideViewFactory {

    public UserAgreementGuide(BootGuideConfig config) {
        super(config);
    }

    @Override
    public BaseGuideView createView(Context context) {
        return new UserAgreementView(context);
    }
}
