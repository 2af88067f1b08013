/*
 * Presents a mandatory update with two choices: start the download now or defer. The defer action
 * only finishes the hosting activity and stores nothing, unlike the ignore action in
 * OptionalUpdateFragment. The check fragments add it when the status is STATUS_NEW_VERSION.
 * Description and actions depend on being hosted by UpdateActivity.
 */
package app.update;

import android.graphics.drawable.Drawable;

import app.settings.guidedstep.BaseGuidedStep;
import app.util.ResourceUtils;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.ui.update.UpdateActivity;

public class ForceUpdateLaterFragment extends BaseGuidedStep {

    @Override
    public String getTitle() {
        return ResourceUtils.getString(R.string.update_title_new_version);
    }

    @Override
    public Drawable getPrimaryIcon() {
        return null;
    }

    @Override
    public String getPrimaryTitle() {
        return ResourceUtils.getString(R.string.update_action_title_force_update);
    }

    @Override
    public Drawable getSecondaryIcon() {
        return null;
    }

    @Override
    public String getSecondaryTitle() {
        return ResourceUtils.getString(R.string.update_action_title_force_update_later);
    }

    @Override
    public String getDescription() {
        if(getActivity()!=null && getActivity() instanceof UpdateActivity){
            return ((UpdateActivity)getActivity()).getUpdateName();
        }else{
            return null;
        }
    }

    @Override
    public void onPrimaryAction() {
        // The download runs only inside UpdateActivity; elsewhere the press is a no-op.
        if(getActivity()!=null && getActivity() instanceof UpdateActivity){
            ((UpdateActivity)getActivity()).startDownload();
        }
    }

    @Override
    public void onSecondaryAction() {
        // Deferring records no preference, so the next check offers this update again.
        if(getActivity()!=null){
            getActivity().finish();
        }
    }
}
