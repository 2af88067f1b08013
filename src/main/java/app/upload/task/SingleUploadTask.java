/*
 * Immediate upload: turns one event's params into a JSON object, adds its action, and posts it on
 * its own under the event id as the topic.
 */
package app.upload.task;

import app.core.launcher.report.model.DeviceInfo;
import app.device.info.ReportEvent;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;

/**
 * Uploads one event at once, its action among its params.
 */
public class SingleUploadTask extends UploadTask {
    private final ReportEvent event;

    public SingleUploadTask(DeviceInfo config, ReportEvent event) {
        super(config);
        this.event = event;
    }

    @Override
    public void run() {
        HashMap<String, String> params = event.getParams();
        // Null params give an empty object, so the action still goes out. Params {"a":"1"} with
        // action "click" become [{"a":"1","action":"click"}], and a param already named action is
        // overwritten.
        JsonObject item = new Gson().toJsonTree(params != null ? params : new HashMap<String, String>()).getAsJsonObject();
        item.addProperty("action", event.getAction());
        JsonArray data = new JsonArray();
        data.add(item);
        upload(event.getEventId(), data);
    }
}
