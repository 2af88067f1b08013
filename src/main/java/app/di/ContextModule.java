/*
 * Provides the current screen's view and its Context to a ScreenScope component. It holds the view
 * weakly so that the module does not keep it alive.
 */
package app.di;

import android.content.Context;

import androidx.annotation.Nullable;

import app.di.scope.ScreenScope;
import app.mvp.view.BasePresenterView;

import dagger.Module;
import dagger.Provides;

import java.lang.ref.WeakReference;

@ScreenScope
@Module
public class ContextModule {

    private WeakReference<BasePresenterView> holder;

    public ContextModule(BasePresenterView homeFragment) {
        holder = new WeakReference<>(homeFragment);
    }

    @Provides
    @Nullable
    public Context getContext() {
        // Both providers return null once the view has been collected, but only getContext is
        // marked nullable.
        if (holder != null) {
            BasePresenterView view = holder.get();
            if (view != null) {
                return view.context();
            }
        }
        return null;
    }

    @Provides
    public BasePresenterView getContextSource() {
        return holder == null ? null : holder.get();
    }
}
