package app.api;

import app.api.model.EmptyResponse;
import app.spider.event.EventBatch;
import app.spider.event.SpiderEventRecord;
import e.a.y;

import java.util.List;

public interface AnalyticsApi {
    y<EmptyResponse> fetchInfo(String token, String userToken);
    
    /**
     * Reports a batch of event records tagged with the vid and device id.
     */
    void reportEvent(String vid, String deviceId, List<SpiderEventRecord> lastFewMinRecordList);
    
    void uploadLogs(List<EventBatch> batchEvents);
}
