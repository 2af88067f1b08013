/*
 * Response whose data field wraps the list of CountryInfo areas in AreaData.
 */
package app.ad.data;

import app.api.model.BaseResponse;
import java.io.Serializable;
import java.util.List;

public class CountryListResponse extends BaseResponse {
    public AreaData data;

    public static class AreaData implements Serializable {
        public List<CountryInfo> areas;
    }
}
