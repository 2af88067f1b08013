/*
 * Declares analytics calls: an Rx fetch taking two tokens that yields EmptyResponse, plus two void
 * methods that report recent event records and upload event batches.
 */
package app.api;

import app.api.model.EmptyResponse;
import app.spider.event.EventBatch;
import app.spider.event.SpiderEventRecord;
import io.reactivex.Observable;

import java.util.List;

public interface AnalyticsApi {
    Observable<EmptyResponse> fetchInfo(String token, String userToken);
    
    void reportEvent(String vid, String deviceId, List<SpiderEventRecord> lastFewMinRecordList);
    
    void uploadLogs(List<EventBatch> batchEvents);
}
