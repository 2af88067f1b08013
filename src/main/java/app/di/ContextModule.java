package app.di;

import android.content.Context;

import b.b.k0;

import app.di.scope.ScreenScope;
import app.core.framework.presenter.base.BasePresenterView;

import d.h_2;
import d.i_2;

import java.lang.ref.WeakReference;

/**
 * Holds the screen view weakly, so the injector never keeps a finished screen alive; both
 * provisions can turn null once it is collected.
 */
@ScreenScope
@h_2
public class ContextModule {

    private WeakReference<BasePresenterView> holder;

    public ContextModule(BasePresenterView homeFragment) {
        holder = new WeakReference<>(homeFragment);
    }

    /**
     * Returns null when the view has been collected, hence the nullable marker on this provision.
     */
    @i_2
    @k0
    public Context getContext() {
        if (holder != null) {
            BasePresenterView view = holder.get();
            if (view != null) {
                return view.context();
            }
        }
        return null;
    }

    /**
     * Unlike getContext this carries no nullable marker, so ContextSourceFactory fails on a null
     * instead of passing it on.
     */
    @i_2
    public BasePresenterView getContextSource() {
        return holder == null ? null : holder.get();
    }
}
