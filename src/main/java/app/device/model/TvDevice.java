/*
 * Per-model hardware operations that the app reaches through TvApp.getDevice: opening system
 * screens, naming TV inputs, launching channels, making projector adjustments, and reporting
 * package lists and flags. DefaultDevice implements all of them, and each model class overrides
 * what differs.
 */
package app.device.model;

import android.content.Context;

import java.util.List;

import app.ad.data.AppInfo;

public interface TvDevice {

    String getModelId();

    void openSettings(Context ctx);

    void openNetworkSettings(Context ctx);

    void openDateSettings(Context ctx);

    /**
     * DefaultDevice returns an empty string for each of these four ids.
     */
    String getHdmiInputId();

    String getHdmi2InputId();

    String getCompositeInputId();

    String getComposite2InputId();

    /**
     * Dbx3Device, H1Device and M1Device treat channelId as a TV input id and build a passthrough
     * channel URI from it.
     */
    void openChannel(Context ctx, String channelId);

    void openAutoFocus(Context ctx);

    void openKeystone(Context ctx);

    void openAlignCurtain(Context ctx);

    void openAvoidSettings(Context ctx);

    void startAutoTrapezoid(Context ctx);

    boolean isOtaAvailable(Context ctx);

    String getAltSource();

    List<String> getResizePackages();

    List<AppInfo> getChannels();


    boolean isCustomTv();
    boolean isEnabled();

    List<String> getPreinstalledPackages();

    boolean isLegacy();

    int getTitleRes();
}
