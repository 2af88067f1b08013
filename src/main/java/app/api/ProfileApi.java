/*
 * Declares three parameterless Rx loads: two emit BootGuideProtocol, and loadFavorites emits a
 * CityListResponse.
 */
package app.api;

import app.api.model.BootGuideProtocol;
import app.api.model.CityListResponse;
import io.reactivex.Observable;

public interface ProfileApi {
    Observable<BootGuideProtocol> loadPrimaryItems();

    Observable<BootGuideProtocol> loadSecondaryItems();

    /**
     * Returns the same response type as WeatherApi.loadTodayInfo.
     */
    Observable<CityListResponse> loadFavorites();
}
