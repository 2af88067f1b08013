/*
 * Common base of the upload tasks. A subclass gathers events into a JSON array and calls upload,
 * which wraps it with the device fields and posts it through AppUsageManager, holding the worker
 * thread until the request ends.
 */
package app.upload.task;

import app.core.launcher.report.model.DeviceInfo;
import app.repository.AppUsageManager;
import app.spider.event.SpiderEventRecord;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

/**
 * Base of the report uploads: posts one topic's events, with the device facts, to the stat server
 * through AppUsageManager. A failed upload is dropped.
 */
abstract class UploadTask implements Runnable {
    private final DeviceInfo config;

    UploadTask(DeviceInfo config) {
        this.config = config;
    }

    void upload(String topic, JsonArray data) {
        // Message shape is {"device": {...}, "data": [...]}, with device left out when config is
        // null.
        JsonObject message = new JsonObject();
        // Null when flushed before the reporter built its config.
        if (config != null) {
            message.add("device", new Gson().toJsonTree(config.getFields()));
        }
        message.add("data", data);
        // blockingSubscribe keeps run on this thread until a response or error arrives; both
        // handlers are empty, so an error is neither rethrown nor retried.
        AppUsageManager.getInstance().fetchInfo(topic, message.toString())
                .blockingSubscribe(response -> {
                }, error -> {
                });
    }

    /** The stored events' params, each record's strJson being one event's params object. */
    static JsonArray toData(List<SpiderEventRecord> records) {
        JsonArray data = new JsonArray();
        for (SpiderEventRecord record : records) {
            // Each record is parsed rather than stored as a string, so data holds real JSON
            // values; malformed JSON throws JsonSyntaxException and ends the task before anything
            // is posted.
            data.add(JsonParser.parseString(record.getStrJson()));
        }
        return data;
    }
}
