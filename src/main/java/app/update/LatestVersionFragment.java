/*
 * Shows the up-to-date screen with one action that checks again for an update. The presenter is
 * created in onCreate and released in onDestroy, and it reports back through onUpdateResult or
 * onUpdateError. A result is stored on UpdateActivity and then mapped by UpdateUtils to the next
 * step. Only forced, new-version and optional outcomes add a fragment; any other status just hides
 * the checking message and leaves this screen.
 */
package app.update;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import app.ad.data.HomeUpdateInfo;
import app.settings.guidedstep.SingleActionGuidedStep;
import app.util.ResourceUtils;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.ui.update.UpdateActivity;

/**
 * 已经更新到最新版本
 */
public class LatestVersionFragment extends SingleActionGuidedStep implements UpdateContract.UpdateView {

    /**
     * Created in onCreate, so startCheck must not run before the fragment is created.
     */
    public UpdatePresenterImpl presenter;

    @Override
    public String getTitle() {
        return ResourceUtils.getString(R.string.update_title_up_to_date);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter=new UpdatePresenterImpl(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes any request in flight so no result is delivered to a destroyed fragment.
        presenter.onViewerDestroy();
    }

    @Override
    public Drawable getPrimaryIcon() {
        return null;
    }

    @Override
    public String getPrimaryTitle() {
        return ResourceUtils.getString(R.string.update_action_title_check);
    }


    @Override
    public String getDescription() {
        return null;
    }

    public void startCheck(){
        // The checking message stays until onUpdateResult or onUpdateError hides it.
        showMessage(ResourceUtils.getString(R.string.update_title_checking));
        presenter.checkUpdate();
    }

    @Override
    public void onPrimaryAction() {
        startCheck();
    }

    @Override
    public void onUpdateResult(HomeUpdateInfo updateInfo) {
        hideMessage();
        try {
            if(getActivity()!=null && getActivity() instanceof UpdateActivity){
                ((UpdateActivity) getActivity()).setUpdateEntity(updateInfo);
            }
        }catch (Exception e){}
        // Example: local code 10, server code 12 with update mode 2 gives STATUS_FORCED_UPDATE, so
        // ForceUpdateFragment is added; server code 10 gives STATUS_UP_TO_DATE and nothing is
        // added.
        int type= UpdateUtils.getUpdateStatus(updateInfo);
        if(type==UpdateUtils.STATUS_FORCED_UPDATE){
            addFragment(new ForceUpdateFragment());
        }else if(type== UpdateUtils.STATUS_NEW_VERSION){
            addFragment(new ForceUpdateLaterFragment()); // 强制升级且取消更新
        }else if(type==UpdateUtils.STATUS_OPTIONAL_UPDATE){
            addFragment(new OptionalUpdateFragment());
        }
    }

    @Override
    public void onUpdateError() {
        hideMessage();
    }
}
