package app.event.cache;

import app.ad.data.AppDownloadInfo;
import app.exception.PayloadException;

public class AppEntityFactory {
    /**
     * Same as newInstance with value passed as null.
     */
    public static AppDownloadInfo create(final String id, final Integer storeId, final String appClass, final String placementId, final String pkg, final Long modifiedAt, final String name, final String versionName) {
        return AppEntityFactory.newInstance(id, storeId, appClass, placementId, pkg, modifiedAt, name, null, versionName);
    }

    public static AppDownloadInfo newInstance(final String id, final Integer storeId, final String appClass, final String placementId, final String pkg, final Long modifiedAt, final String name, final String value, final String versionName) {
        // storeId is turned into a string, so a null storeId becomes "null"; modifiedAt is unboxed
        // and throws NullPointerException when null.
        AppDownloadInfo entity = new AppDownloadInfo(id, String.valueOf(storeId), appClass, placementId, pkg, modifiedAt.longValue(), name, value, versionName);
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
     * Returns the entity cached under the store id, or creates a new one.
     */
    public static AppDownloadInfo getOrCreate(final AppDataCache service, final String id, final Integer storeId, final String appClass, final String placementId, final String pkg, final Long modifiedAt, final String name, final String value, final Integer versionName) {
        // The cache key is the store id as a string; a null storeId looks up "null".
        AppDownloadInfo entity = AppEntityFactory.getCached(service, String.valueOf(storeId));
        if (entity == null) {
            // The value and versionName arguments are not used: create receives value in its
            // versionName slot and always passes null as the value.
            entity = AppEntityFactory.create(id, storeId, appClass, placementId, pkg, modifiedAt, name, value);
        }

        return entity;
    }
}
