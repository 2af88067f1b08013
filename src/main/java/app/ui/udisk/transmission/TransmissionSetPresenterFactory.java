/*
 * Dagger factory that builds a TransmissionSetPresenterImpl around the view from viewProvider and
 * then runs the members injector on it, so storage is filled only after the constructor has
 * returned.
 */
package app.ui.udisk.transmission;

import app.mvp.view.BasePresenterView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TransmissionSetPresenterFactory implements Factory<TransmissionSetPresenterImpl> {
    private final MembersInjector<TransmissionSetPresenterImpl> membersInjector;

    private final Provider<BasePresenterView> viewProvider;

    public TransmissionSetPresenterFactory(MembersInjector<TransmissionSetPresenterImpl> membersInjector, Provider<BasePresenterView> provider) {
        this.membersInjector = membersInjector;
        this.viewProvider = provider;
    }

    public static Factory<TransmissionSetPresenterImpl> create(MembersInjector<TransmissionSetPresenterImpl> membersInjector, Provider<BasePresenterView> provider) {
        return new TransmissionSetPresenterFactory(membersInjector, provider);
    }


    @Override
    public TransmissionSetPresenterImpl get() {
        // Each get creates a new presenter and asks viewProvider for a view. That view must
        // implement TransmissionSetContract.View2, or the cast in the presenter's constructor
        // throws ClassCastException.
        return MembersInjectors.injectMembers(this.membersInjector, new TransmissionSetPresenterImpl(this.viewProvider.get()));
    }
}
