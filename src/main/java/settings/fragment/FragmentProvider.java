package settings.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.settings.FragmentFactory;

import com.piece.tv.settings.overlay.FeatureFactoryImpl;

/**
 * Serves as the FragmentFactory for these settings; one shared instance is exposed as INSTANCE.
 */
public final class FragmentProvider implements FragmentFactory {

    public static final FragmentProvider INSTANCE = new FragmentProvider();

    @Override
    public final Fragment newFragment(String s, Bundle bundle) {
        // The bundle argument is not passed on; the fragment is created with a null bundle.
        return FeatureFactoryImpl.SettingsFragments.newFragment(s, null);
    }
}
