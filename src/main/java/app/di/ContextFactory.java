package app.di;

import android.content.Context;

import b.b.k0;

import d.l.e_2;

/**
 * Factory for the Context provision; it may yield null because ContextModule.getContext is
 * nullable.
 */
public final class ContextFactory implements e_2<Context> {

    private final ContextModule module;

    public ContextFactory(ContextModule module) {
        this.module = module;
    }

    public static d.l.e_2<Context> create(ContextModule module) {
        return new ContextFactory(module);
    }

    @k0
    @Override
    public Context get() {
        return module.getContext();
    }
}
