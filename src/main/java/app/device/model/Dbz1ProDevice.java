/*
 * Device behaviour for the DBZ1 Pro model. Settings, network settings and date settings open
 * explicit activities in the vendor settings package, chosen by class name and given integer
 * extras. The other operations come from DefaultDevice, and channels are an empty list.
 */
package app.device.model;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import app.ad.data.AppInfo;

public class Dbz1ProDevice extends DefaultDevice {

    @Override
    public void openSettings(Context ctx) {
        try {
            Intent intent = new Intent();
            intent.setClassName("com.dalsaria.leard.settings", "com.dalsaria.lerad.settings.ui.main.SliceSettingsActivity");
            intent.putExtra("FRAGMENT_ID", 1);
            ctx.startActivity(intent);
        } catch (Exception e) {

        }
    }

    @Override
    public void openNetworkSettings(Context ctx) {
        try {
            Intent intent = new Intent();
            intent.setClassName("com.dalsaria.leard.settings", "com.dalsaria.lerad.settings.ui.main.SliceSettingsActivity");
            intent.putExtra("FRAGMENT_ID", 1);
            // Same activity and FRAGMENT_ID as openSettings; only the added SECOND_MENU flag
            // differs.
            intent.putExtra("SECOND_MENU", true);
            ctx.startActivity(intent);
        } catch (Exception e) {

        }
    }

    @Override
    public void openDateSettings(Context ctx) {
        try {
            Intent intent = new Intent();
            intent.setClassName("com.dalsaria.leard.settings", "com.dalsaria.lerad.settings.ui.whole.dream.WholeTimeAreaActivity");
            // queryIntentActivities with flags 0 lists the activities matching the explicit
            // component. An empty list makes the method return without launching anything.
            List localList = ctx.getPackageManager().queryIntentActivities(intent, 0);
            // Only launch when the activity is installed
            if (localList.size() == 0) {

            } else {
                intent.putExtra("fragmentId", 1000);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intent);
            }
        } catch (Throwable ignored) {

        }

    }

    @Override
    public List<AppInfo> getChannels() {
        return new ArrayList<>();
    }

    @Override
    public boolean isCustomTv() {
        return false;
    }
}
