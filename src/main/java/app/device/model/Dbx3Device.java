/*
 * Device behaviour for the DBX3 model. Settings, network, auto focus, keystone, curtain alignment
 * and avoid screens each open through a vendor action string with NEW_TASK and MULTIPLE_TASK. A
 * failure to start them is dropped without output. HDMI 1 and 2 map to fixed hardware input ids,
 * and openChannel views a passthrough-input channel URI. Date settings, composite inputs and the
 * remaining queries come from DefaultDevice.
 */
package app.device.model;

import android.content.Context;
import android.content.Intent;
import android.media.tv.TvContract;

import java.util.ArrayList;
import java.util.List;

import app.ad.data.AppInfo;

public class Dbx3Device extends DefaultDevice {

    /**
     * On this model HDMI 1 is hardware input HW5 and HDMI 2 is HW6.
     */
    @Override
    public String getHdmiInputId() {
        return "com.mediatek.tvinput/.hdmi.HDMIInputService/HW5";
    }

    @Override
    public String getHdmi2InputId() {
        return "com.mediatek.tvinput/.hdmi.HDMIInputService/HW6";
    }

    @Override
    public void openSettings(Context ctx) {
        // If no activity answers the action, startActivity throws ActivityNotFoundException; it is
        // caught and dropped here, so the call has no effect.
        try {
            Intent intent = new Intent("com.dalsaria.tv.settings.action.START");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            ctx.startActivity(intent);
        } catch (Exception e) {

        }
    }

    @Override
    public void openNetworkSettings(Context ctx) {
        try {
            Intent intent = new Intent("com.dalsaria.tv.settings.NETWORK");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            ctx.startActivity(intent);
        } catch (Exception e) {

        }
    }

    @Override
    public void openChannel(Context ctx, String channelId) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // channelId is used as a TV input id. buildChannelUriForPassthroughInput makes the
            // content URI of that input's passthrough channel, and ACTION_VIEW goes to whichever
            // app handles that URI.
            intent.setData(TvContract.buildChannelUriForPassthroughInput(channelId));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        } catch (Exception e) {
            // Unlike the other launches in this class, a failure to view the channel is printed.
            e.printStackTrace();
        }

    }

    @Override
    public void openAutoFocus(Context ctx) {
        try {
            Intent intent = new Intent("com.dalsaria.projector.adjust.auto.focus");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            ctx.startActivity(intent);
        } catch (Exception e) {

        }
    }

    @Override
    public void openKeystone(Context ctx) {
        try {
            Intent intent = new Intent("com.dalsaria.projector.adjust.auto.trapezoid");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            ctx.startActivity(intent);
        } catch (Exception e) {

        }
    }

    @Override
    public void openAlignCurtain(Context ctx) {
        try {
            Intent intent = new Intent("com.dalsaria.tv.settings.ALIGN_CURTAIN");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            ctx.startActivity(intent);
        } catch (Exception e) {

        }
    }

    @Override
    public void openAvoidSettings(Context ctx) {
        try {
            Intent intent = new Intent("com.dalsaria.tv.settings.AVOID");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            ctx.startActivity(intent);
        } catch (Exception e) {

        }
    }

    @Override
    public boolean isCustomTv() {
        return false;
    }

    @Override
    public List<String> getPreinstalledPackages() {
        // Builds a new one-entry list on each call.
        List<String> list = new ArrayList<>();
        list.add("com.ndcsolution.androidtv.leankeykeyboard");
        return list;
    }

    @Override
    public List<AppInfo> getChannels() {
        return new ArrayList<>();
    }
}
