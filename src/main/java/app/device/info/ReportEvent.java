/*
 * Builds one analytics event fluently: an id, an action, a string parameter map and a reportable
 * flag. EventReporter reads the action and the flag to choose an upload path, and when it caches
 * an event it stores toString, which is the params as JSON.
 */
package app.device.info;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.device2.DeviceUtils;
import app.json.adapter.GsonProvider;

import java.util.HashMap;

public class ReportEvent implements Cloneable {
    public String eventId;
    public HashMap<String, String> params = null;
    /**
     * Holds the same value as EventAction.UNKNOWN until an action is set.
     */
    public String action = "unknown";
    public boolean reportable = true;

    public ReportEvent() {
        params = new HashMap<>();
    }

    public static ReportEvent create() {
        return new ReportEvent();
    }

    public ReportEvent markClick() {
        setAction(EventAction.CLICK);
        return this;
    }

    public String getAction() {
        return action;
    }

    /**
     * Returns a shallow copy; the params map is shared with the original.
     */
    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public HashMap<String, String> getParams() {
        // An empty map comes back as null, so callers need only a null check.
        return params != null && !params.isEmpty() ? params : null;
    }

    public String getEventId() {
        return eventId;
    }

    public boolean isReportable() {
        return reportable;
    }

    public ReportEvent putParam(String key, String value) {
        // A null or empty key or value is dropped without error; for example, putParam("k", "")
        // leaves params unchanged.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return this;
        }

        params.put(key, value);
        return this;
    }

    public ReportEvent putParams(HashMap<String, String> params) {
        if (params == null || params.isEmpty()) {
            return this;
        }

        this.params.putAll(params);

        return this;
    }

    public ReportEvent markSelect() {
        setAction(EventAction.SELECT);
        return this;
    }

    public ReportEvent disableReport() {
        this.reportable = false;
        return this;
    }

    public ReportEvent setAction(String action) {
        this.action = action;
        return this;
    }

    public ReportEvent setReportable(boolean reportable) {
        this.reportable = reportable;

        return this;
    }

    public ReportEvent setEventSuffix(String suffix) {
        // For a platform "p" and suffix "boot", eventId becomes "p_boot"; eventId stays null until
        // this runs or the field is set directly.
        this.eventId = DeviceUtils.getPlatform() + "_" + suffix;

        return this;
    }

    public ReportEvent markShow() {
        setAction(EventAction.SHOW);

        return this;
    }

    @Override
    public String toString() {
        // Serializes only params, not eventId or action; an empty map gives "{}".
        return GsonProvider.getGson().toJson(params);
    }
}
