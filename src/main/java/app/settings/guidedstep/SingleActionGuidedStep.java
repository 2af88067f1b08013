package app.settings.guidedstep;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import b.s.k.h0;

import java.util.List;

/**
 * Step with only the primary button; secondary title, icon and action are stubbed out.
 */
public abstract class SingleActionGuidedStep extends BaseGuidedStep {
    @Override
    public void M0(List<h0> actions, Bundle savedInstanceState) {
        actions.add(new h0.a_2(getActivity())
                .z(primaryActionId)
                .I(getPrimaryTitle())
                .x(getPrimaryIcon())
                .J());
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
