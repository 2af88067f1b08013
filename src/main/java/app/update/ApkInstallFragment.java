/*
 * Offers the final install step once an update package is downloaded. The APK path arrives as the
 * "apkFilePath" argument, which DownloadFragment sets when a download completes. The primary
 * action hands that file to the package installer and the secondary action closes the hosting
 * activity. The description shows the update name only when hosted by UpdateActivity.
 */
package app.update;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import app.settings.guidedstep.BaseGuidedStep;
import app.sysinfo.StringUtils;
import app.util.ApkInstaller;
import app.util.ResourceUtils;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.application.ASApplication;
import com.jalmezo.aslauncher.ui.update.UpdateActivity;

import java.io.File;

public class ApkInstallFragment extends BaseGuidedStep {

    public String apkPath;

    @Override
    public String getTitle() {
        return ResourceUtils.getString(R.string.update_title_downloading);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the path becomes empty, and onPrimaryAction then skips installing.
        apkPath = getArguments()==null?"":getArguments().getString("apkFilePath");
    }

    @Override
    public Drawable getPrimaryIcon() {
        return null;
    }

    @Override
    public String getPrimaryTitle() {
        return ResourceUtils.getString(R.string.update_action_title_install);
    }

    @Override
    public Drawable getSecondaryIcon() {
        return null;
    }

    @Override
    public String getSecondaryTitle() {
        return ResourceUtils.getString(R.string.update_action_title_install_cancel);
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
        if(!StringUtils.isEmpty(apkPath)){
            // Passes the application context, so the install does not depend on this fragment's
            // activity still being attached.
            ApkInstaller.installApk(ASApplication.instance,new File(apkPath));
        }
    }

    @Override
    public void onSecondaryAction() {
        if(getActivity()!=null){
            getActivity().finish();
        }
    }
}
