/*
 * Flush task that collects every stored batch from AppUsageManager and posts each batch's events
 * under its topic, one request per batch.
 */
package app.upload.task;

import app.core.launcher.report.model.DeviceInfo;
import app.repository.AppUsageManager;
import app.spider.event.EventBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * Uploads every stored topic's events, one post per topic.
 */
public class BatchUploadTask extends UploadTask {

    public BatchUploadTask(DeviceInfo config) {
        super(config);
    }

    @Override
    public void run() {
        List<EventBatch> batches = new ArrayList<>();
        // The list is handed over to be filled; if it stays empty, no request is made.
        AppUsageManager.getInstance().uploadLogs(batches);
        for (EventBatch batch : batches) {
            upload(batch.getTopic(), toData(batch.getData()));
        }
    }
}
