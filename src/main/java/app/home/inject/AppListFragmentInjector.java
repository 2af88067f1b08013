/*
 * Fills AppListFragment's presenter2 field from a provider; this is the member-injection step a
 * Dagger component performs for that @Inject field.
 */
package app.home.inject;

import java.util.Objects;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AppListFragmentInjector implements MembersInjector<AppListFragment> {
    private final Provider<AppListPresenter> presenterProvider;

    public AppListFragmentInjector(Provider<AppListPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AppListFragment> create(Provider<AppListPresenter> presenterProvider) {
        return new AppListFragmentInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AppListFragment instance) {
        // A null instance fails at once with this message; the static injectPresenter does no such
        // check.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        // Calls get() once per injection; whether that returns a shared presenter depends on the
        // provider's scope.
        instance.presenter2 = presenterProvider.get();
    }

    public static void injectPresenter(AppListFragment instance, Provider<AppListPresenter> presenterProvider) {
        instance.presenter2 = presenterProvider.get();
    }
}
