/*
 * Callback contract that receives each ReportEvent passed to onReport.
 */
package app.callback;

import app.device.info.ReportEvent;

public interface ReportListener
{
    void onReport(final ReportEvent p0);
}
