/*
 * Fallback TvDevice, used for unrecognised models and extended by each model class. It opens the
 * platform's standard settings, Wi-Fi and date screens and reports no input ids. The channel and
 * projector actions are no-ops. It reads an OTA flag from global settings and returns empty
 * package and channel lists.
 */
package app.device.model;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

import app.ad.data.AppInfo;
import com.mobox.launcher.R;

public class DefaultDevice implements TvDevice {
    @Override
    public String getModelId() {
        return ModelConstants.SOURCE_GOOGLE_PLAY;
    }

    @Override
    public void openSettings(Context ctx) {
        try {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            // NEW_TASK is required when ctx is not an Activity; together with MULTIPLE_TASK it
            // forces a fresh task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            ctx.startActivity(intent);
        } catch (Throwable ignored) {

        }
    }

    @Override
    public void openNetworkSettings(Context ctx) {
        try {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            ctx.startActivity(intent);
        } catch (Throwable ignored) {

        }
    }

    @Override
    public void openDateSettings(Context ctx) {
        Intent i = new Intent(Settings.ACTION_DATE_SETTINGS);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            ctx.startActivity(i);
        } catch (Exception e) {

        }
    }

    /**
     * Model classes that have these inputs override them; by default each id is an empty string.
     */
    @Override
    public String getHdmiInputId() {
        return "";
    }

    @Override
    public String getHdmi2InputId() {
        return "";
    }

    @Override
    public String getCompositeInputId() {
        return "";
    }

    @Override
    public String getComposite2InputId() {
        return "";
    }

    @Override
    public void openChannel(Context ctx, String channelId) {

    }

    @Override
    public void openAutoFocus(Context ctx) {

    }

    @Override
    public void openKeystone(Context ctx) {

    }

    @Override
    public void openAlignCurtain(Context ctx) {

    }

    @Override
    public void openAvoidSettings(Context ctx) {

    }

    @Override
    public void startAutoTrapezoid(Context ctx) {

    }

    @Override
    public boolean isOtaAvailable(Context ctx) {
        boolean result = false;
        try {
            // Reads the global setting with 0 as the fallback. A value of 1 gives true; 0, 2 or a
            // missing setting give false, and a read error also leaves false.
            int index = Settings.Global.getInt(ctx.getContentResolver(), "system_ota_status", 0);
            if (index == 1) {
                result = true;
            }
        } catch (Exception e) {

        }
        return result;
    }

    @Override
    public String getAltSource() {
        return "";
    }


    @Override
    public List<String> getResizePackages() {
        // Each list getter here returns a new empty list, so callers can add to it without
        // affecting other calls.
        return new ArrayList<>();
    }

    @Override
    public List<AppInfo> getChannels() {
        return new ArrayList<>();
    }

    @Override
    public boolean isCustomTv() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public List<String> getPreinstalledPackages() {
        return new ArrayList<>();
    }

    @Override
    public boolean isLegacy() {
        return false;
    }

    @Override
    public int getTitleRes() {
        return R.string.tv_sources;
    }
}
