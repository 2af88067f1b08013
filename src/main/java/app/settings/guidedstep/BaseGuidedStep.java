/*
 * Provides a two-button leanback guided step. Subclasses supply the title, description, button
 * labels, icons and both click handlers; the base builds the actions and guidance from those
 * getters and routes each click by its action id. It also inflates a progress panel and a message
 * panel into the step's own layout on first use and keeps each in a field, so later calls only
 * change visibility or text. The progress setters create the panel on demand, so they work without
 * a prior showProgress call, but only once the fragment's view exists. On resume it focuses the
 * first button after a delay, and addFragment replaces the activity's content with another
 * fragment.
 */
package app.settings.guidedstep;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import com.mobox.launcher.R;

import app.settings.config.FeatureFlags;

import java.util.List;

public abstract class BaseGuidedStep extends GuidedStepSupportFragment {

    /**
     * These ids are compared in onGuidedActionClicked's switch, so they must stay distinct compile-time constants.
     */
    public final int primaryActionId = 1;
    public final int secondaryActionId = 2;
    private View progressView;
    private View messageView;

    @Override
    public void onCreateActions(List<GuidedAction> actions, Bundle savedInstanceState) {
        // Added first with primaryActionId, so it sits at position 0, the button focusFirstAction
        // selects.
        actions.add(new GuidedAction.Builder(getActivity())
                .id(primaryActionId)
                .title(getPrimaryTitle())
                .icon(getPrimaryIcon())
                .build());

        actions.add(new GuidedAction.Builder(getActivity())
                .id(secondaryActionId)
                .title(getSecondaryTitle())
                .icon(getSecondaryIcon())
                .build());
    }

    @Override
    @NonNull
    public GuidanceStylist.Guidance onCreateGuidance(Bundle savedInstanceState) {
        // Title and description come from the subclass; the null breadcrumb and icon leave those
        // parts of the guidance empty.
        return new GuidanceStylist.Guidance(
                getTitle(),
                getDescription(),
                null,
                null);
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {
        // Ids other than the two constants match no case, so no handler runs.
        switch ((int) action.getId()) {
            case primaryActionId:
                onPrimaryAction();
                break;
            case secondaryActionId:
                onSecondaryAction();
                break;
        }
    }

    public abstract String getTitle();
    public abstract String getPrimaryTitle();
    public abstract String getSecondaryTitle();
    public abstract Drawable getPrimaryIcon();
    public abstract Drawable getSecondaryIcon();
    public abstract String getDescription();

    public abstract void onPrimaryAction();
    public abstract void onSecondaryAction();


    public void showProgress() {
        if (progressView == null) {
            // Navigate progressParentRl > span6 > progress_frame and place the progress view below the frame

            View view = getView();
            if(view != null) {
                ViewGroup progressParentRl = view.findViewById(R.id.progress_parent);
                // A layout without progress_parent leaves span6 null, so nothing is inflated.
                ViewGroup span6 = progressParentRl != null ? progressParentRl.findViewById(R.id.span6) : null;
                int[] location = new int[2];
                if(span6 != null) {
                    View progress_frame = span6.findViewById(R.id.progress_frame);
                    if(progress_frame != null) {
                        progress_frame.getLocationInWindow(location);
                        LayoutInflater inflater = LayoutInflater.from(getActivity());
                        // Attaching to span6 adds the inflated layout to it, so progress_layout
                        // can be looked up in span6 next.
                        inflater.inflate(R.layout.guided_step_progress, span6, true);
                        progressView = span6.findViewById(R.id.progress_layout);
                        RelativeLayout.LayoutParams progressLayout = (RelativeLayout.LayoutParams) progressView.getLayoutParams();
                        // Places the panel 30 pixels below the frame's bottom edge in window
                        // coordinates; a frame at y 200 with height 40 gives a topMargin of 270.
                        progressLayout.topMargin = location[1] + progress_frame.getHeight() + 30;
                        span6.updateViewLayout(progressView, progressLayout);
                    }
                }
            }
        }

        // If the view or any layout piece was not found, progressView is still null and nothing
        // is shown.
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgress() {
        if (progressView == null) {
            return;
        }

        progressView.setVisibility(View.GONE);
    }

    public void showMessage(String message) {
        if (messageView == null) {

            View view = this.getView();

            if(view != null) {
                ViewGroup progressParentRl = view.findViewById(R.id.progress_parent);

                if(progressParentRl != null) {
                    LayoutInflater inflater = LayoutInflater.from(getActivity());

                    ViewGroup span4 = (ViewGroup) progressParentRl.getParent();

                    // With attachToRoot true, inflate returns span4, so the lookup searches that
                    // whole container for message_layout.
                    View layout = inflater.inflate(R.layout.guided_step_message, span4, true);
                    messageView = layout.findViewById(R.id.message_layout);
                }
            }
        }

        // Nothing is shown when no view or progress_parent was found on the first call, since
        // messageView stays null.
        if (messageView == null) {
            return;
        }
        TextView textView = messageView.findViewById(R.id.message_text);

        // A null message keeps the text already shown while the panel is still made visible.
        if(textView != null && message != null) {
            textView.setText(message);
        }

        messageView.setVisibility(View.VISIBLE);
    }

    public void hideMessage() {
        if (messageView == null) {
            return;
        }

        messageView.setVisibility(View.GONE);
    }

    public void setProgress(int progress) {

        if (progressView == null) {
            // Creating the panel here also makes it visible; a panel that already exists but is
            // hidden gets updated without being shown again.
            showProgress();
        }

        if (progressView == null) {
            return;
        }
        ProgressBar progressBar = progressView.findViewById(R.id.progress_bar);
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    public void setProgressText(String text) {
        if (progressView == null) {
            showProgress();
        }

        if (progressView == null) {
            return;
        }
        TextView textView = progressView.findViewById(R.id.progress_text);
        if (textView != null) {
            textView.setText(text);
        }
    }

    public void setProgressFraction(String current, String total) {
        if (progressView == null) {
            showProgress();
        }

        if (progressView == null) {
            return;
        }
        TextView textView = progressView.findViewById(R.id.progress_text);
        if(textView != null) {
            // For current 3 and total 10 the text becomes 3 / 10.
            textView.setText(String.format("%s / %s", current, total));
        }
    }

    private void focusFirstAction() {
        try {
            List<GuidedAction> actions = getActions();
            if (actions != null && actions.size() > 0) {
                setSelectedActionPosition(0);
                // The row view can be null if the list has not created it yet, so focus is
                // requested only when it exists.
                if (getActionItemView(0) != null) {
                    getActionItemView(0).requestFocus();
                }
            }
        } catch(Exception ex) {
            // Failures while moving the focus are ignored
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Gives the focus to the first button
        if (getView() != null) {
            // The lambda runs once, 350 milliseconds later on the UI thread, and is not scheduled
            // if the fragment has no view at resume time.
            getView().postDelayed(() -> focusFirstAction(), 350);
        }
    }

    public void addFragment(Fragment frag) {
        // Any exception from either transaction is caught and discarded, so the caller gets no
        // sign that the replacement did not happen.
        try {
            // commitNow applies the replacement before returning, while commit only schedules it.
            if (FeatureFlags.isEnabled()) {
                getParentFragmentManager().beginTransaction()
                        .replace(android.R.id.content, frag)
                        .commitNow();
            } else {
                getParentFragmentManager().beginTransaction()
                        .replace(android.R.id.content, frag)
                        .commit();
            }
        } catch(Exception ex) {

        }
    }
}
