/*
 * Dagger members injector that fills the activity's presenter field from a provider, either
 * through an instance made by create or through the static injectPresenter helper.
 */
package app.privacy;

import com.jalmezo.aslauncher.ui.privacy.PrivacyDetailActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivacyDetailActivityMembersInjector implements MembersInjector<PrivacyDetailActivity> {
    private final Provider<PrivacyDetailPresenter> presenterProvider;

    public PrivacyDetailActivityMembersInjector(Provider<PrivacyDetailPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PrivacyDetailActivity> create(Provider<PrivacyDetailPresenter> presenterProvider) {
        return new PrivacyDetailActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PrivacyDetailActivity instance) {
        // A null activity fails with a NullPointerException before the provider is asked for a
        // presenter.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.presenterProvider.get();
        }
    }

    /**
     * Unlike injectMembers, this static helper does not check the activity for null.
     */
    public static void injectPresenter(PrivacyDetailActivity instance, Provider<PrivacyDetailPresenter> presenter) {
        instance.presenter = presenter.get();
    }
}
