/*
 * Presents an optional update with two actions: download now or ignore this version. Downloading
 * goes through UpdateActivity. Ignoring saves the offered version code in preferences under
 * "home_update_ignore_version" and closes the activity. UpdateUtils.isIgnoredVersion reads that
 * key, so later checks stop reporting this version code as an optional update.
 */
package app.update;

import android.graphics.drawable.Drawable;

import app.ad.data.HomeUpdateInfo;
import app.config3.LogUtil;
import app.prefs.AppPrefs;
import app.settings.guidedstep.BaseGuidedStep;
import app.util.ResourceUtils;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.ui.update.UpdateActivity;

public class OptionalUpdateFragment extends BaseGuidedStep {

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
        return ResourceUtils.getString(R.string.update_action_title_update);
    }

    @Override
    public Drawable getSecondaryIcon() {
        return null;
    }

    @Override
    public String getSecondaryTitle() {
        return ResourceUtils.getString(R.string.update_action_title_ignore);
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
        if(getActivity()!=null && getActivity() instanceof UpdateActivity){
            LogUtil.log("Update_OK");
            ((UpdateActivity)getActivity()).startDownload();
        }
    }

    @Override
    public void onSecondaryAction() {
        if(getActivity()!=null && getActivity() instanceof UpdateActivity){
            LogUtil.log("Update_NO");
            // The entity comes from UpdateActivity, where the check fragments stored it before
            // adding this step.
            HomeUpdateInfo entity=((UpdateActivity)getActivity()).getUpdateEntity();
            if(entity!=null){
                // Only this exact version code is ignored; a later code no longer matches and is
                // offered again.
                AppPrefs.getInstance().putInt("home_update_ignore_version", entity.getVcode());
            }
        }
        // Closes the activity after ignoring, and also closes it when the host is not
        // UpdateActivity.
        if(getActivity()!=null){
            getActivity().finish();
        }
    }
}
