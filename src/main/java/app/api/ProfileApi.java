package app.api;

import app.api.model.BootGuideProtocol;
import app.api.model.CityListResponse;
import e.a.y;

public interface ProfileApi {
    y<BootGuideProtocol> loadPrimaryItems();

    y<BootGuideProtocol> loadSecondaryItems();

    /**
     * Returns the same response type as WeatherApi.loadFavorites.
     */
    y<CityListResponse> loadFavorites();
}
