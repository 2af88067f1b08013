/*
 * Narrows the base step to one button by adding only the primary action and stubbing out the
 * secondary title, icon and handler.
 */
package app.settings.guidedstep;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.leanback.widget.GuidedAction;

import java.util.List;

public abstract class SingleActionGuidedStep extends BaseGuidedStep {
    @Override
    public void onCreateActions(List<GuidedAction> actions, Bundle savedInstanceState) {
        // With no action carrying secondaryActionId, onSecondaryAction is never called from a
        // click.
        actions.add(new GuidedAction.Builder(getActivity())
                .id(primaryActionId)
                .title(getPrimaryTitle())
                .icon(getPrimaryIcon())
                .build());
    }

    @Override
    public Drawable getSecondaryIcon() {
        return null;
    }

    @Override
    public String getSecondaryTitle() {
        return null;
    }

    @Override
    public void onSecondaryAction() {
        // Empty
    }
}
