/*
 * A viewer fragment whose visibility callback does nothing.
 */
package app.page;

import app.player.ui.BaseViewerFragment;

public class NoopAppPage extends BaseViewerFragment {
    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
    }
}
