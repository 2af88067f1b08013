/*
 * Pairs the status fields of BaseResponse with a FeedList held in data, read and replaced through
 * its accessors.
 */
package app.weather.model.response;

import app.api.model.BaseResponse;
import app.screensaver.feed.FeedList;

public class DataResponse extends BaseResponse {

    private FeedList data;

    public FeedList getData() {
        return data;
    }

    public void setData(FeedList data) {
        this.data = data;
    }

}
