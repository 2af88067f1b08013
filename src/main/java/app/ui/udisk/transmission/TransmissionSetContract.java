/*
 * MVP contract for the USB transfer screen. The presenter checks for a USB drive, loads its files
 * and copies chosen files. The view receives the copy result, a no-USB tip or the items found.
 */
package app.ui.udisk.transmission;

import app.ad.data.WallpaperBean;
import app.mvp.presenter.BasePresenter;
import app.mvp.view.BasePresenterView;
import app.wallpaper.model.WallpaperItem;

import com.jalmezo.aslauncher.ui.udisk.UTransmissionSetActivity;

import java.util.List;

public interface TransmissionSetContract {

    interface View2 extends BasePresenterView {

        /**
         * Receives the number of files copied, or null when copying failed.
         */
        void onCopyResult(Integer integer);

        void showNoUsbTip();

        void showUsbFiles(List<WallpaperItem> wallpaperItems);
    }

    interface Presenter extends BasePresenter {

        void copyFiles(List<WallpaperBean> files, @UTransmissionSetActivity.StoragePath String path);

        void loadUsbFiles();

        boolean isUsbConnected();
    }
}
