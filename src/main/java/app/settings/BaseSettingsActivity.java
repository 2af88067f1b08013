/*
 * Hosts a single settings fragment, tagged SETTINGS_FRAGMENT_TAG, in the window's content view and
 * animates it in and out. onCreate asks the subclass's createFragment for the fragment, but only
 * on a fresh start. In a two-panel layout the fragment is added at once with a fade; otherwise it
 * is added just before the first draw, through a slide scene when the enter-transition flag is on.
 * finish reverses this outside the two-panel layout: it slides the tagged fragment out and
 * finishes the activity only when the slide ends.
 */
package app.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;

import androidx.annotation.Nullable;
import androidx.transition.Scene;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.fragment.app.FragmentTransaction;

import app.settings.config.FeatureFlags;
import app.settings.factory.AppFactory;

public abstract class BaseSettingsActivity extends androidx.fragment.app.FragmentActivity {
    public final String activityTag = "TvSettingsActivity";
    /**
     * Lookup key shared by onCreate, replaceFragment and finish. finish only animates out a
     * fragment that was added under this tag.
     */
    public final String SETTINGS_FRAGMENT_TAG = "com.piece.tv.settings.MainSettings.SETTINGS_FRAGMENT";

    private void removeFragment(Fragment fragment) {
        // commitNow removes the fragment synchronously, so inside the scene's enter action the
        // content view already lacks the fragment when the transition captures its end state.
        getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
    }

    public abstract Fragment createFragment();

    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        return super.getSharedPreferences(name, mode);
    }

    /**
     * Replaces whatever is in the content view with the given fragment, under the same tag. Any
     * exception from the transaction is swallowed and the old fragment stays, for example the
     * IllegalStateException from committing after the state has been saved.
     */
    public void replaceFragment(Fragment fragment) {
        try {
            if (FeatureFlags.isTransitionEnabled()) {
                getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment, this.SETTINGS_FRAGMENT_TAG).commitNow();
            } else {
                getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment, this.SETTINGS_FRAGMENT_TAG).commit();
            }
        } catch (Exception exception) {
        }
    }

    @Override
    public void finish() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(this.SETTINGS_FRAGMENT_TAG);
        // In the two-panel layout the fragment is left in place and the activity finishes at once,
        // with no slide.
        if (AppFactory.getFactory(this).isTwoPanelLayout()) {
            super.finish();
            return;
        }
        // No fragment was added, for example because createFragment returned null, so there is
        // nothing to animate.
        if (fragment == null) {
            super.finish();
            return;
        }
        ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
        if (FeatureFlags.isTransitionEnabled()) {
            // Slide the settings fragment out, then finish once the transition ends.
            Scene scene = new Scene(viewGroup);
            scene.setEnterAction(() -> removeFragment(fragment));
            Slide slide = new Slide(8388613);
            slide.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {
                    // Dropping the window's dim amount to zero as the slide starts stops the
                    // content behind this window from being darkened while the fragment leaves.
                    BaseSettingsActivity.this.getWindow().setDimAmount(0.0f);
                }

                @Override
                public void onTransitionCancel(Transition transition) {
                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    // The listener detaches itself first, then calls the superclass finish
                    // directly, which bypasses this override so the slide is not started a second
                    // time.
                    transition.removeListener(this);
                    BaseSettingsActivity.super.finish();
                }

                @Override
                public void onTransitionPause(Transition transition) {
                }

                @Override
                public void onTransitionResume(Transition transition) {
                }
            });
            // TransitionManager.go captures the current content, runs the enter action that
            // removes the fragment, then animates the difference with the slide. Returning here
            // leaves the actual finish to onTransitionEnd.
            TransitionManager.go(scene, slide);
            return;
        }
        // Without transitions, the removal is queued with commit and the activity finishes
        // straight away.
        getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        super.finish();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // A non-null bundle means the activity was recreated and the fragment manager restores the
        // fragment itself, so no second copy is added.
        if (bundle == null) {
            Fragment settingsFragment = createFragment();
            // If the subclass returns null, the content view stays empty.
            if (settingsFragment == null) {
                return;
            }
            if (AppFactory.getFactory(this).isTwoPanelLayout()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                        .add(android.R.id.content, settingsFragment, this.SETTINGS_FRAGMENT_TAG);
                if (FeatureFlags.isTransitionEnabled()) {
                    transaction.commitNow();
                } else {
                    transaction.commit();
                }
                return;
            }
            // Waiting for the first pre-draw means the content view has already been laid out when
            // the scene captures its start state.
            final ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
            // Add the settings fragment right before the first draw.
            viewGroup.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself because pre-draw fires before every frame; this
                    // way the fragment is added only once.
                    viewGroup.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (FeatureFlags.isEnterTransitionEnabled()) {
                        Scene scene = new Scene(viewGroup);
                        scene.setEnterAction(() -> addFragment(settingsFragment));
                        TransitionManager.go(scene, new Slide(8388613));
                    } else {
                        getSupportFragmentManager()
                                .beginTransaction()
                                .add(android.R.id.content, settingsFragment, BaseSettingsActivity.this.SETTINGS_FRAGMENT_TAG)
                                .commit();
                    }
                    // Returning false cancels this frame's draw, so the empty content is not shown
                    // before the fragment arrives.
                    return false;
                }

                private void addFragment(Fragment fragment) {
                    // Returns without adding when getFragmentManager reports that the state has
                    // been saved or that the manager has been destroyed by the time the scene runs
                    // this action.
                    if (getFragmentManager().isStateSaved() || getFragmentManager().isDestroyed()) {
                        return;
                    }
                    getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, BaseSettingsActivity.this.SETTINGS_FRAGMENT_TAG).commitNow();
                }
            });
        }
    }
}
