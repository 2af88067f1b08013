/*
 * Gives every abstract member of BaseGuidedStep an empty implementation: getters return null and
 * the handlers do nothing.
 */
package app.settings.guidedstep;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.leanback.widget.GuidedAction;

import java.util.List;

public class DefaultGuidedStep extends BaseGuidedStep {

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getPrimaryTitle() {
        return null;
    }

    @Override
    public String getSecondaryTitle() {
        return null;
    }

    @Override
    public Drawable getPrimaryIcon() {
        return null;
    }

    @Override
    public Drawable getSecondaryIcon() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    /**
     * Adding nothing means neither base button appears, so neither click handler can be reached.
     */
    @Override
    public void onCreateActions(List<GuidedAction> list, Bundle bundle) {

    }

    @Override
    public void onPrimaryAction() {

    }

    @Override
    public void onSecondaryAction() {

    }
}
