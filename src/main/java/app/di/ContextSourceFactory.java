package app.di;

import app.core.framework.presenter.base.BasePresenterView;

import d.l.e_2;
import d.l.k;

/**
 * Factory for the view provision; the view is read at each get, not cached.
 */
public final class ContextSourceFactory implements e_2<BasePresenterView> {

    private final ContextModule module;

    public ContextSourceFactory(ContextModule module) {
        this.module = module;
    }

    public static d.l.e_2<BasePresenterView> create(ContextModule module) {
        return new ContextSourceFactory(module);
    }

    @Override
    public BasePresenterView get() {
        // Throws with this message when the weakly held view is already gone.
        return k.b(module.getContextSource(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
