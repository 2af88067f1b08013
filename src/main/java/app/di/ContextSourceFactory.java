/*
 * Dagger factory for the view itself. Unlike ContextFactory it rejects null, so get throws
 * NullPointerException with the given message once the weakly held view is gone.
 */
package app.di;

import app.mvp.view.BasePresenterView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextSourceFactory implements Factory<BasePresenterView> {

    private final ContextModule module;

    public ContextSourceFactory(ContextModule module) {
        this.module = module;
    }

    public static Factory<BasePresenterView> create(ContextModule module) {
        return new ContextSourceFactory(module);
    }

    @Override
    public BasePresenterView get() {
        return Preconditions.checkNotNull(module.getContextSource(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
