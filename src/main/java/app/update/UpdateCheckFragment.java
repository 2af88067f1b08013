/*
 * Runs an update check whenever it resumes and routes the result to the matching next step. The
 * presenter is created in onCreate and released in onDestroy. Each result is stored on
 * UpdateActivity, classified by UpdateUtils.getUpdateStatus, and mapped to the forced,
 * new-version, optional or up-to-date fragment. Any status outside the first three, including
 * STATUS_DOWNLOADING, falls through to LatestVersionFragment.
 */
package app.update;

import android.os.Bundle;

import app.ad.data.HomeUpdateInfo;
import app.settings.guidedstep.DefaultGuidedStep;
import app.util.ResourceUtils;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.ui.update.UpdateActivity;

public class UpdateCheckFragment extends DefaultGuidedStep implements UpdateContract.UpdateView {
    public UpdatePresenterImpl presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter=new UpdatePresenterImpl(this);
    }

    @Override
    public void onUpdateResult(HomeUpdateInfo updateInfo) {
        hideMessage();

        try {
            if(getActivity()!=null && getActivity() instanceof UpdateActivity){
              ((UpdateActivity) getActivity()).setUpdateEntity(updateInfo);
            }
        }catch (Exception e){}

        int type= UpdateUtils.getUpdateStatus(updateInfo);
        if(type==UpdateUtils.STATUS_FORCED_UPDATE){
            addFragment(new ForceUpdateFragment());
        }else if(type== UpdateUtils.STATUS_NEW_VERSION){
            addFragment(new ForceUpdateLaterFragment()); // 强制升级且取消更新
        }else if(type==UpdateUtils.STATUS_OPTIONAL_UPDATE){
            addFragment(new OptionalUpdateFragment());
        }else{
            // Reached for STATUS_UP_TO_DATE and also for STATUS_DOWNLOADING, which getUpdateStatus
            // returns for an ignored newer version.
            addFragment(new LatestVersionFragment());
        }
    }

    public void startCheck(){
        showMessage(ResourceUtils.getString(R.string.update_title_checking));
        presenter.checkUpdate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs again on every resume, such as returning from a later step; the presenter disposes
        // the previous request when the new one subscribes.
        startCheck();
    }

    @Override
    public void onUpdateError() {
        // An error only hides the message, so this step stays on screen with no next step.
        hideMessage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onViewerDestroy();
    }
}
