/*
 * Presents a mandatory update with one action that starts the download in UpdateActivity.
 * UpdateCheckFragment and LatestVersionFragment add it when the status is STATUS_FORCED_UPDATE.
 * The description is the update name from UpdateActivity, and it stays null under any other host.
 * The secondary handler closes the activity.
 */
package app.update;

import android.graphics.drawable.Drawable;

import app.config3.LogUtil;
import app.settings.guidedstep.SingleActionGuidedStep;
import app.util.ResourceUtils;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.ui.update.UpdateActivity;

public class ForceUpdateFragment extends SingleActionGuidedStep {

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
        return  null;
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
        // Outside UpdateActivity the press does nothing, since startDownload lives on that
        // activity.
        if(getActivity()!=null && getActivity() instanceof UpdateActivity){
            // Logs the confirmation before the download starts so the event is recorded even if
            // startDownload throws.
            LogUtil.log("Update_forced_OK");
            ((UpdateActivity)getActivity()).startDownload();
        }
    }

    @Override
    public void onSecondaryAction() {
        if(getActivity()!=null){
            getActivity().finish();
        }
    }
}
