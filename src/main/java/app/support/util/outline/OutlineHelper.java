/*
 * Writes a list position, shifted by an offset, into a report event as a decimal string.
 */
package app.support.util.outline;

import app.device.info.ReportEvent;

/**
 * Position fields of report events.
 */
public class OutlineHelper {

    /**
     * Puts position + offset under the key and returns the event; row 0 with offset 1 gives "1".
     */
    public static ReportEvent putPosition(int position, int offset, ReportEvent event, String key) {
        return event.putParam(key, String.valueOf(position + offset));
    }
}
