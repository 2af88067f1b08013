/*
 * A settings fragment factory exposed as one shared instance. Each request passes its key string
 * and arguments to FeatureFactoryImpl.SettingsFragments, which decides which fragment to create.
 */
package settings.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.settings.FragmentFactory;

import com.piece.tv.settings.overlay.FeatureFactoryImpl;

public final class FragmentProvider implements FragmentFactory {

    public static final FragmentProvider INSTANCE = new FragmentProvider();

    @Override
    public final Fragment newFragment(String s, Bundle bundle) {
        // The bundle argument is passed on to the created fragment.
        return FeatureFactoryImpl.SettingsFragments.newFragment(s, bundle);
    }
}
