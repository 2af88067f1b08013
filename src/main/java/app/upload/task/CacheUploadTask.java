/*
 * Store-or-flush task. It hands one event to AppUsageManager, and when the topic comes back full,
 * it posts the returned records plus this event in a single request, using the event id as the
 * topic.
 */
package app.upload.task;

import app.core.launcher.report.model.DeviceInfo;
import app.repository.AppUsageManager;
import app.spider.event.SpiderEventRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores one event under its topic; once the topic is full, its stored events and this one are
 * uploaded together.
 */
public class CacheUploadTask extends UploadTask {
    private final String eventId;
    private final String eventJson;

    public CacheUploadTask(DeviceInfo config, String eventId, String eventJson) {
        super(config);
        this.eventId = eventId;
        this.eventJson = eventJson;
    }

    @Override
    public void run() {
        // Stays empty while the topic still has room, in which case nothing is uploaded.
        List<SpiderEventRecord> full = new ArrayList<>();
        AppUsageManager.getInstance().reportEvent(eventId, eventJson, full);
        if (!full.isEmpty()) {
            // A full topic does not store the new event, so it goes out with the others.
            full.add(new SpiderEventRecord(eventId, eventJson));
            upload(eventId, toData(full));
        }
    }
}
