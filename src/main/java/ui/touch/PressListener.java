/*
 * Callback run with the target view just before a press helper dispatches the click.
 */
package ui.touch;

import android.view.View;

public interface PressListener {
    void onPress(View view);
}
