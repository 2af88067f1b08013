/*
 * Builds an app_open ReportEvent with a fixed action and source. It adds the package name, the app
 * name and the install flag as string params, then passes the event to the shared EventReporter.
 */
package app.util;

import app.device.info.ReportEvent;
import app.report.EventReporter;

public class AnalyticsReporter {

    public static void reportAppOpen(String packageName, String appName, int isInstall) {
        ReportEvent event = new ReportEvent();
        event.setEventSuffix("app_open")
                .setAction("open")
                .putParam("source", "1");
        event.putParam("packagename", packageName);
        event.putParam("app_name", appName);
        event.putParam("is_install", String.valueOf(isInstall));
        EventReporter.getInstance().report(event);
    }
}
