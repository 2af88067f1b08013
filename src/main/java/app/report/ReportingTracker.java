/*
 * Event handler that forwards each handled action and its params to EventReporter, marked not
 * reportable. As a result, SHOW and LOCAL_INSTALL_APP events are cached for batch upload while
 * other actions still go out immediately.
 */
package app.report;

import android.os.Build;

import androidx.annotation.RequiresApi;

import app.device.info.ReportEvent;
import app.event.NoopEventHandler;

import java.util.HashMap;

public class ReportingTracker extends NoopEventHandler {

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public ReportingTracker() {
        EventReporter.getInstance().init();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void handle(HashMap<String, String> params, String eventAction) {
        super.handle(params, eventAction);

        EventReporter.getInstance().report(ReportEvent.create().putParams(params)
                .setAction(eventAction).disableReport()); // 异步
    }
}
