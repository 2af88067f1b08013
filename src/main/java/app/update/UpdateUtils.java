/*
 * Classifies a server update entry against the installed version code and tracks ignored versions.
 * getUpdateStatus drives the update screens: a higher server code with update mode 2 is forced, a
 * higher code not yet ignored is optional, and an ignored one yields STATUS_DOWNLOADING.
 * getNewVersionStatus makes the same comparison but skips the ignore check and reports mode 2 as
 * STATUS_NEW_VERSION. A null entry counts as up to date in both methods.
 */
package app.update;

import app.ad.data.HomeUpdateInfo;
import app.device2.DeviceInfo;
import app.prefs.AppPrefs;

public class UpdateUtils {

    private static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L;

    public static final int STATUS_FORCED_UPDATE = 2;

    public static final int STATUS_NEW_VERSION = 1;

    public static final int STATUS_OPTIONAL_UPDATE = 3;

    public static final int STATUS_DOWNLOADING = 4;

    public static final int STATUS_UP_TO_DATE = 5;

    public static final int STATUS_UNKNOWN = 6;

    /**
     * Example with installed code 10: server 12 and mode 2 gives STATUS_FORCED_UPDATE; server 12,
     * mode 1 and no ignored code gives STATUS_OPTIONAL_UPDATE; the same with 12 ignored gives
     * STATUS_DOWNLOADING; server 10 gives STATUS_UP_TO_DATE.
     */
    public static int getUpdateStatus(HomeUpdateInfo updateEntity) {
        if (updateEntity == null) {
            return STATUS_UP_TO_DATE;
        }

        int currentVersion = DeviceInfo.getShared().getVersionCode();
        int latestVersion = updateEntity.getVcode();
        // Strictly greater, so equal version codes count as up to date.
        boolean hasNewVersion = latestVersion > currentVersion;

        if (hasNewVersion) {
            updateEntity.getUpdateMdlValue();
            if (updateEntity.getUpdateMdlValue() == 2) {
                long now = System.currentTimeMillis();
                return STATUS_FORCED_UPDATE;
            }

            if (!isIgnoredVersion(latestVersion)) {
                return STATUS_OPTIONAL_UPDATE;
            }

            return STATUS_DOWNLOADING;
        } else {
            return STATUS_UP_TO_DATE;
        }
    }
    public static int getNewVersionStatus(HomeUpdateInfo updateEntity) {
        if (updateEntity == null) {
            return STATUS_UP_TO_DATE;
        }

        int currentVersion = DeviceInfo.getShared().getVersionCode();
        int latestVersion = updateEntity.getVcode();
        boolean hasNewVersion = latestVersion > currentVersion;

        if (hasNewVersion) {
            if (updateEntity.getUpdateMdlValue() == 2) {
                return STATUS_NEW_VERSION;
            }

            return STATUS_OPTIONAL_UPDATE;
        } else {
            return STATUS_UP_TO_DATE;
        }
    }

    /**
     * Uses the same strict comparison as the status methods, without looking at update mode or the
     * ignore setting.
     */
    public static boolean hasNewVersion(HomeUpdateInfo updateEntity) {
        if (updateEntity == null) {
            return false;
        }
        int currentVersion = DeviceInfo.getShared().getVersionCode();
        int latestVersion = updateEntity.getVcode();
        return latestVersion > currentVersion;
    }

    private static boolean isIgnoredVersion(int version) {
        // The key is written by OptionalUpdateFragment; -1 is the default when nothing has been
        // ignored.
        int ignoredVersionCode = AppPrefs.getInstance().getIntOrDefault("home_update_ignore_version", -1);
        if (ignoredVersionCode < 0) {
            return false;
        }
        // Only an exact match counts; a newer server code than the ignored one is offered again.
        return ignoredVersionCode == version;
    }
}
