/*
 * Gives a BaseViewer one lazily created LoadingDialog that is shown and dismissed on request. Both
 * calls do nothing once isViewerAlive reports false.
 */
package app.player.ui;

import android.content.Context;

import app.base.viewer.BaseViewer;
import app.util.ResourceUtils;

public class LoadingDialogController extends BaseViewer {

    private LoadingDialog loadingDialog;

    public LoadingDialogController(Context context) {
        super(context);
    }

    @Override
    public void showLoadingDialog(int stringResId) {
	    // Resolves the string resource and delegates to the String overload.
	    showLoadingDialog(ResourceUtils.getString(stringResId));
    }

    @Override
    public void showLoadingDialog(String text) {
        if (!isViewerAlive()) {
            return;
        }

        // The dialog is built on first use from the context in contextRef and reused after that.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(contextRef.get());
        }

        loadingDialog.show();
    }

    @Override
    public void cancelLoadingDialog() {
        if (!isViewerAlive()) {
            return;
        }

        // Cancelling before any show does nothing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

}
