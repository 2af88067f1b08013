package app.event.cache;

import app.ad.data.AppDownloadInfo;
import app.exception.PayloadException;

public class AppEntityFactory {
    /**
     * Same as newInstance with extraInfo passed as null.
     */
    public static AppDownloadInfo create(final String appName, final Integer id, final String downloadUrl1, final String downloadUrl2, final String downloadUrl3, final Long totalLength, final String md5, final String packageName) {
        return AppEntityFactory.newInstance(appName, id, downloadUrl1, downloadUrl2, downloadUrl3, totalLength, md5, null, packageName);
    }

    public static AppDownloadInfo newInstance(final String appName, final Integer id, final String downloadUrl1, final String downloadUrl2, final String downloadUrl3, final Long totalLength, final String md5, final String extraInfo, final String packageName) {
        // id is turned into a string, so a null id becomes "null"; totalLength is unboxed and
        // throws NullPointerException when null.
        AppDownloadInfo entity = new AppDownloadInfo(appName, String.valueOf(id), downloadUrl1, downloadUrl2, downloadUrl3, totalLength.longValue(), md5, extraInfo, packageName);
        return entity;
    }

    /**
     * Returns the cached entity for the key, or null when it is missing or the lookup fails.
     */
    public static AppDownloadInfo getCached(final AppDataCache service, final String key) {
        AppDownloadInfo entity;
        try {
            entity = service.getById(key);
        } catch (PayloadException ignored) {
            return null;
        }

        if (entity == null) {
            return null;
        }

        return entity;
    }

    /**
     * Returns the entity cached under the id, or creates a new one.
     */
    public static AppDownloadInfo getOrCreate(final AppDataCache service, final String appName, final Integer id, final String downloadUrl1, final String downloadUrl2, final String downloadUrl3, final Long totalLength, final String md5, final String packageName, final Integer versionName) {
        // The cache key is the id as a string; a null id looks up "null".
        AppDownloadInfo entity = AppEntityFactory.getCached(service, String.valueOf(id));
        if (entity == null) {
            // versionName is not used, and create always passes null as the extra info.
            entity = AppEntityFactory.create(appName, id, downloadUrl1, downloadUrl2, downloadUrl3, totalLength, md5, packageName);
        }

        return entity;
    }
}
