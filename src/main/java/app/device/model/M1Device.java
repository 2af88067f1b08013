/*
 * Device behaviour for the M1 model, matching H1Device in most respects. It maps HDMI 1 and 2 and
 * the second composite input to fixed hardware ids and opens channels in a fixed TV app activity.
 * It opens the platform settings and keystone screens and reports an OTA update when two system
 * property versions differ. Its automatic keystone start writes an enabling property before
 * starting the service. The first composite id, date settings and title come from DefaultDevice.
 */
package app.device.model;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.tv.TvContract;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.ad.data.AppInfo;
import app.sysinfo.StringUtils;
import app.sysinfo.SystemProperties;

public class M1Device extends DefaultDevice {

    @Override
    public String getModelId() {
        return ModelConstants.MODEL_EMOTN_H1;
    }

    @Override
    public String getHdmiInputId() {
        return "com.mediatek.tvinput/.hdmi.HDMIInputService/HW6";
    }

    @Override
    public String getHdmi2InputId() {
        return "com.mediatek.tvinput/.hdmi.HDMIInputService/HW7";
    }

    /**
     * Only the second composite input is mapped, to HW1; getCompositeInputId keeps the default
     * empty string.
     */
    @Override
    public String getComposite2InputId() {
        return "com.mediatek.tvinput/.composite.CompositeInputService/HW1";
    }

    @Override
    public String getAltSource() {
        return super.getAltSource();
    }

    @Override
    public void openSettings(Context ctx) {
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
            ctx.startActivity(intent);
        } catch (Throwable ignored) {

        }
    }

    @Override
    public void openNetworkSettings(Context ctx) {
        try {
            Intent intent = new Intent("android.settings.NETWORK_SETTINGS");
            ctx.startActivity(intent);
        } catch (Throwable ignored) {

        }
    }

    @Override
    public void openAutoFocus(Context ctx) {
    }

    @Override
    public void openAlignCurtain(Context ctx) {
    }

    @Override
    public List<String> getPreinstalledPackages() {
        // Builds a new list of five package names on each call.
        List<String> list = new ArrayList<>();
        list.add("com.android.traceur");
        list.add("com.mediatek.wwtv.tvcenter");
        list.add("com.android.inputmethod.latin");
        list.add("com.jrm.localmm");
        list.add("com.emotn.systemui.sidekey");
        return list;
    }

    @Override
    public boolean isOtaAvailable(Context ctx) {
        try {
            String systemVersion = SystemProperties.getStringProperty("ro.build.version.incremental");
            // True only when both version properties are non-empty and unequal; an empty value or
            // an exception gives false.
            String localVersion = SystemProperties.getStringProperty("persist.toptech.swversion");
            if (!StringUtils.isEmpty(systemVersion) && !StringUtils.isEmpty(localVersion) && !systemVersion.equals(localVersion)) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    public void setSystemProperty(String key, String value) {
        try {
            // The hidden SystemProperties.set is reached by reflection; as it is static, the
            // receiver passed to invoke is ignored. Exceptions are printed and swallowed.
            @SuppressLint("PrivateApi") Class cls = Class.forName("android.os.SystemProperties");
            Method set = cls.getMethod("set", String.class, String.class);
            set.invoke(cls, key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startAutoTrapezoid(Context mUiContext) {
        try {
            // The vendor property is set to 1 before ctl.start, so it is already in place when
            // init starts the service. A failed write is printed inside setSystemProperty and does
            // not stop the next write.
            setSystemProperty("toptech.vendor.autotrapezoid", "1");
            setSystemProperty("ctl.start", "AutoTrapezoidServer");
        } catch (Exception e) {}
    }

    @Override
    public void openChannel(Context mUiContext, String inputId) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setComponent(new ComponentName("com.mediatek.wwtv.tvcenter", "com.mediatek.wwtv.tvcenter.nav.TurnkeyUiMainActivity"));
            // inputId becomes the passthrough channel URI of that TV input. NEW_TASK lets a
            // non-Activity context launch it, and EXCLUDE_FROM_RECENTS keeps the task out of
            // recents.
            intent.setData(TvContract.buildChannelUriForPassthroughInput(inputId));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            mUiContext.startActivity(intent);
        } catch (Throwable ignored) {

        }
    }

    @Override
    public void openKeystone(Context mUiContext) {
        try {
            Intent intent = new Intent("com.android.tv.settings.device.display.keystone.KeystoneActivity");
            intent.setPackage("com.android.tv.settings");
            mUiContext.startActivity(intent);
        } catch (Exception e) {

        }

    }

    public List<AppInfo> getChannels() {
        return new ArrayList<>();
    }

    @Override
    public boolean isCustomTv() {
        return false;
    }
}
