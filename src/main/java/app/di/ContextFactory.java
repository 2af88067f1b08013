/*
 * Dagger factory that asks ContextModule for a Context on every get, so the result is null once
 * the view behind the module is gone.
 */
package app.di;

import android.content.Context;

import androidx.annotation.Nullable;

import dagger.internal.Factory;

public final class ContextFactory implements Factory<Context> {

    private final ContextModule module;

    public ContextFactory(ContextModule module) {
        this.module = module;
    }

    public static Factory<Context> create(ContextModule module) {
        return new ContextFactory(module);
    }

    @Nullable
    @Override
    public Context get() {
        return module.getContext();
    }
}
