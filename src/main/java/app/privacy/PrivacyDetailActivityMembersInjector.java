package app.privacy;

import com.jalmezo.aslauncher.ui.privacy.PrivacyDetailActivity;

import d.g_2;

import javax.inject.Provider;

/**
 * Sets the presenter field on PrivacyDetailActivity from the provider.
 */
public final class PrivacyDetailActivityMembersInjector implements g_2<PrivacyDetailActivity> {
    private final Provider<PrivacyDetailPresenter> presenterProvider;

    public PrivacyDetailActivityMembersInjector(Provider<PrivacyDetailPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static g_2<PrivacyDetailActivity> create(Provider<PrivacyDetailPresenter> presenterProvider) {
        return new PrivacyDetailActivityMembersInjector(presenterProvider);
    }

    @Override
    public void d(PrivacyDetailActivity instance) {
        // A null target throws rather than being skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.presenterProvider.get();
        }
    }

    /**
     * Static form that sets the presenter without an injector instance.
     */
    public static void injectPresenter(PrivacyDetailActivity instance, Provider<PrivacyDetailPresenter> presenter) {
        instance.presenter = presenter.get();
    }
}
