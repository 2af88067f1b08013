/*
 * Builds a Fragment from a class name and an extras bundle; an implementation may reject the name
 * by throwing IllegalArgumentException.
 */
package app.settings;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public interface FragmentFactory {
    Fragment newFragment(String className, Bundle extras)
            throws IllegalArgumentException;
}
