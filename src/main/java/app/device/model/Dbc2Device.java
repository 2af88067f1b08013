/*
 * Device behaviour for the DBC2 model. Settings and network settings open vendor activities by
 * action string, and the HDMI input has a fixed id. openChannel switches the TV player through two
 * intents on a background thread. Auto focus and keystone do nothing, the preinstalled list holds
 * one keyboard package, and the rest is inherited from DefaultDevice.
 */
package app.device.model;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import app.ad.data.AppInfo;

public class Dbc2Device extends DefaultDevice {

    @Override
    public void openSettings(Context ctx) {
        try {
            Intent intent = new Intent("com.dalsaria.tv.settings.action.START");
            // NEW_TASK lets a non-Activity context start the activity; combined with MULTIPLE_TASK
            // it opens a new task instead of reusing an existing one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            ctx.startActivity(intent);

        } catch (Exception e) {
            // A failure such as a missing activity is only printed, and the call returns normally.
            e.printStackTrace();
        }
    }

    @Override
    public void openNetworkSettings(Context ctx) {
        try {
            // Uses a different action from openSettings and hands the integer extra "function" to
            // the target.
            Intent intent = new Intent("com.dalsaria.tv.settings.FUNCTION");
            intent.putExtra("function", 5);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            ctx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getHdmiInputId() {
        return "c2_inputSource_hdmi_id";
    }

    @Override
    public void openChannel(Context context, String inputId) {
        try {
            // The launches run on a new thread, so the try block only covers thread start; an
            // error from startActivity inside run is caught within run itself.
            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        // Two launches run in this order: first the player intent with its input
                        // source and antenna extras, then the settings root activity tagged as an
                        // input source change with no_change_source set to true.
                        Intent intent = new Intent("com.mstar.android.intent.action.START_TV_PLAYER");
                        intent.putExtra("inputSrc", 23);
                        intent.putExtra("inputAntennaType", 0);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);

                        Intent intent2 = new Intent("mstar.tvsetting.ui.intent.action.RootActivity");
                        intent2.putExtra("task_tag", "input_source_changed");
                        intent2.putExtra("no_change_source", true);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void openAutoFocus(Context ctx) {
    }

    @Override
    public void openKeystone(Context ctx) {
    }

    @Override
    public boolean isCustomTv() {
        return false;
    }

    @Override
    public List<String> getPreinstalledPackages() {
        // Builds a new list on each call, so callers may change it without affecting later calls.
        List<String> list = new ArrayList<>();
        list.add("com.ndcsolution.androidtv.leankeykeyboard");
        return list;
    }

    @Override
    public List<AppInfo> getChannels() {
        return new ArrayList<>();
    }
}
