/*
 * Device behaviour for the H1 model. It maps HDMI and composite sources to fixed hardware input
 * ids and opens channels in a fixed TV app activity through passthrough-input URIs. It opens the
 * platform's settings and keystone screens. OTA availability comes from comparing two system
 * properties. Automatic keystone correction starts a system service by writing a system property
 * through reflection. Auto focus and curtain alignment do nothing.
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
import com.mobox.launcher.R;
import app.sysinfo.StringUtils;
import app.sysinfo.SystemProperties;

public class H1Device extends DefaultDevice {

    @Override
    public String getModelId() {
        return ModelConstants.MODEL_EMOTN_H1;
    }

    @Override
    public int getTitleRes() {
        return R.string.tv_sources_h1;
    }


    /**
     * HDMI 1 and HDMI 2 are hardware inputs HW6 and HW7.
     */
    @Override
    public String getHdmiInputId() {
        return "com.mediatek.tvinput/.hdmi.HDMIInputService/HW6";
    }

    @Override
    public String getHdmi2InputId() {
        return "com.mediatek.tvinput/.hdmi.HDMIInputService/HW7";
    }

    /**
     * Composite 1 is hardware input HW2 and composite 2 is HW1.
     */
    @Override
    public String getCompositeInputId() {
        return "com.mediatek.tvinput/.composite.CompositeInputService/HW2";
    }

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
    public boolean isOtaAvailable(Context ctx) {
        try {
            // Compares the build's incremental version with the version property. If both are
            // present and different the result is true, for example "100" against "101". Equal
            // values, an empty value or an exception give false.
            String systemVersion = SystemProperties.getStringProperty("ro.build.version.incremental");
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
            // android.os.SystemProperties is hidden from the SDK, so its static set(String,
            // String) is found by reflection. Because the method is static, the receiver passed to
            // invoke is ignored. Any exception, including one thrown by the invoked method, is
            // printed and swallowed.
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
            // Writing a service name to ctl.start asks Android's init to start that service.
            setSystemProperty("ctl.start", "AutoTrapezoidServer");
        } catch (Exception e) {}
    }

    @Override
    public void openChannel(Context mUiContext, String inputId) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Targets one activity of the TV app package explicitly and turns inputId into its
            // passthrough channel URI. EXCLUDE_FROM_RECENTS keeps the launched task out of the
            // recents list.
            intent.setComponent(new ComponentName("com.mediatek.wwtv.tvcenter", "com.mediatek.wwtv.tvcenter.nav.TurnkeyUiMainActivity"));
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
            // setPackage limits resolution of the keystone action to the TV settings package.
            intent.setPackage("com.android.tv.settings");
            mUiContext.startActivity(intent);
        } catch (Exception e) {

        }
    }

    @Override
    public List<String> getResizePackages() {
        List<String> list = new ArrayList<>();
        list.add("package.name.resize");
        return list;
    }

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

    public List<AppInfo> getChannels() {
        return new ArrayList<>();
    }

    @Override
    public boolean isCustomTv() {
        return false;
    }
}
