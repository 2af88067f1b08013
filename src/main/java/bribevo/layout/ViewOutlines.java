/*
 * Turns rounded-corner clipping on or off for a view through a ViewOutlineProvider, reusing one
 * provider per radius from a static cache. Disabling restores the background outline and stops
 * clipping.
 */
package bribevo.layout;

import android.graphics.Outline;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.RequiresApi;

@RequiresApi(21)
public class ViewOutlines {
    private static SparseArray<ViewOutlineProvider> providers;

    private static final int MAX_PROVIDERS = 0x20;

    public static void setRoundedOutline(View view, boolean enabled, int radius) {
        if (enabled) {
            if (providers == null) {
                providers = new SparseArray<>();
            }
            ViewOutlineProvider provider = providers.get(radius);
            if (provider == null) {
                provider = new RoundRectOutlineProvider(radius);
                // Caches at most 32 radii; any further radius gets a new uncached provider on each
                // call.
                if (providers.size() < MAX_PROVIDERS) {
                    providers.put(radius, provider);
                }
            }
            view.setOutlineProvider(provider);
        } else {
            view.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        }
        view.setClipToOutline(enabled);
    }

    public static final class RoundRectOutlineProvider extends ViewOutlineProvider {
        private int radius;

        public RoundRectOutlineProvider(int radius) {
            this.radius = radius;
        }

        @Override
        public void getOutline(View view, Outline outline) {
            // Rounds the view's full current bounds, so the outline follows later size changes;
            // alpha 1 gives an opaque outline for shadows.
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            outline.setAlpha(1.0f);
        }
    }
}
