/*
 * Lazily created process-wide settings factory: the first getFactory call builds a
 * FeatureFactoryImpl, and every later call returns that one object.
 */
package app.settings.factory;

import android.content.Context;

import app.settings.FragmentFactory;

import com.piece.tv.settings.overlay.FeatureFactoryImpl;

/**
 * The settings screens' factory: the layout they use and the provider that builds a settings
 * screen from a fragment class name.
 */
public abstract class AppFactory {
    private static AppFactory factory;

    /**
     * synchronized so that two racing first calls cannot build two instances; the context argument
     * plays no part in the result.
     */
    public static synchronized AppFactory getFactory(Context context) {
        if (factory == null) {
            factory = new FeatureFactoryImpl();
        }
        return factory;
    }

    public abstract boolean isTwoPanelLayout();

    public abstract FragmentFactory getSettingsFragmentProvider();
}
