package app.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;

import b.b.k0;
import b.g0.c0;
import b.g0.e0;
import b.g0.g0;
import b.g0.j0;
import b.q.b.w;

import app.settings.config.FeatureFlags;
import app.settings.factory.AppFactory;

/**
 * Hosts a single settings fragment under a fixed tag, so finish can find it again.
 */
public abstract class BaseSettingsActivity extends b.q.b.d_2 {
    public final String activityTag = "TvSettingsActivity";
    public final String SETTINGS_FRAGMENT_TAG = "com.piece.tv.settings.MainSettings.SETTINGS_FRAGMENT";

    private void removeFragment(Fragment fragment) {
        getSupportFragmentManager().r().C(fragment).t();
    }

    public abstract Fragment createSettingsFragment();

    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        return super.getSharedPreferences(name, mode);
    }

    /**
     * Any exception from the transaction is swallowed, leaving the current content in place.
     */
    public void showFragment(Fragment fragment) {
        try {
            if (FeatureFlags.isTransitionEnabled()) {
                getSupportFragmentManager().r().E(android.R.id.content, fragment, this.SETTINGS_FRAGMENT_TAG).t();
            } else {
                getSupportFragmentManager().r().E(android.R.id.content, fragment, this.SETTINGS_FRAGMENT_TAG).r();
            }
        } catch (Exception exception) {
        }
    }

    /**
     * In a two-panel layout, or when no tagged fragment exists, this finishes at once without
     * animation.
     */
    @Override
    public void finish() {
        Fragment fragment = getSupportFragmentManager().q0(this.SETTINGS_FRAGMENT_TAG);
        if (AppFactory.getFactory(this).isTwoPanelLayout()) {
            super.finish();
            return;
        }
        if (fragment == null) {
            super.finish();
            return;
        }
        ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
        if (FeatureFlags.isTransitionEnabled()) {
            // Slide the settings fragment out, then finish once the transition ends.
            c0 scene = new c0(viewGroup);
            scene.h(() -> removeFragment(fragment));
            // 8388613 is Gravity.END, so the fragment slides toward the end edge.
            e0 slide = new e0(8388613);
            slide.a(new g0.h_2() {
                @Override
                public void a(g0 transition) {
                    // Sets the window dim to zero so the area behind the sliding fragment is not
                    // darkened.
                    BaseSettingsActivity.this.getWindow().setDimAmount(0.0f);
                }

                @Override
                public void b(g0 transition) {
                }

                @Override
                public void c(g0 transition) {
                    // Detaches this listener, then calls the superclass finish directly. Calling
                    // this.finish would run the slide logic again.
                    transition.Q0(this);
                    BaseSettingsActivity.super.finish();
                }

                @Override
                public void d(g0 transition) {
                }

                @Override
                public void e(g0 transition) {
                }
            });
            j0.h(scene, slide);
            return;
        }
        getSupportFragmentManager().r().C(fragment).r();
    }

    @Override
    public void onCreate(@k0 Bundle bundle) {
        super.onCreate(bundle);
        // Only on first creation. On restore the fragment manager brings back the tagged fragment,
        // and adding another would duplicate it.
        if (bundle == null) {
            Fragment settingsFragment = createSettingsFragment();
            // A null fragment leaves the activity with no settings content.
            if (settingsFragment == null) {
                return;
            }
            if (AppFactory.getFactory(this).isTwoPanelLayout()) {
                w transaction = getSupportFragmentManager().r()
                        .N(android.R.animator.fade_in, android.R.animator.fade_out)
                        .h(android.R.id.content, settingsFragment, this.SETTINGS_FRAGMENT_TAG);
                if (FeatureFlags.isTransitionEnabled()) {
                    transaction.t();
                } else {
                    transaction.r();
                }
                return;
            }
            final ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
            // Add the settings fragment right before the first draw.
            viewGroup.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removes itself so the fragment is added only once, on the first pre-draw.
                    viewGroup.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (FeatureFlags.isEnterTransitionEnabled()) {
                        c0 scene = new c0(viewGroup);
                        scene.h(() -> addFragment(settingsFragment));
                        j0.h(scene, new e0(8388613));
                    } else {
                        getSupportFragmentManager()
                                .r()
                                .h(android.R.id.content, settingsFragment, BaseSettingsActivity.this.SETTINGS_FRAGMENT_TAG)
                                .r();
                    }
                    // Returning false cancels this frame, so the screen is not drawn without the
                    // fragment.
                    return false;
                }

                private void addFragment(Fragment fragment) {
                    // Skips the commit once the state is saved or the manager is destroyed, since
                    // committing then would fail.
                    if (getFragmentManager().isStateSaved() || getFragmentManager().isDestroyed()) {
                        return;
                    }
                    getSupportFragmentManager().r().h(android.R.id.content, fragment, BaseSettingsActivity.this.SETTINGS_FRAGMENT_TAG).t();
                }
            });
        }
    }
}
