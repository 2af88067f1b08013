/*
 * Matches the TV input service's list against the input ids the current TvDevice knows, and turns
 * each connected match into an InputConnectEvent.
 */
package app.input;

import android.content.Context;
import android.media.tv.TvInputInfo;
import android.media.tv.TvInputManager;
import android.os.Build;

import app.device.TvApp;
import app.device.model.TvDevice;
import app.event2.InputConnectEvent;
import app.sysinfo.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads which of the device's input sources (HDMI 1/2, AV 1/2, VGA) have a signal connected.
 */
public class InputSourceUtils {

    /**
     * One connected event per known input the TV input service reports as connected; an empty
     * list when the service is missing.
     */
    public static List<InputConnectEvent> getInputSources(Context context) {
        List<InputConnectEvent> events = new ArrayList<>();
        // TvInputManager exists only from API 21, so older systems always get an empty list.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return events;
        }
        TvInputManager tim = (TvInputManager) context.getSystemService(Context.TV_INPUT_SERVICE);
        if (tim == null) {
            return events;
        }
        TvDevice device = TvApp.getInstance().getDevice();
        // Ids that StringUtils calls empty are skipped below. If two entries name the same id, one
        // connected input yields two events.
        String[] known = {device.getHdmiInputId(), device.getHdmi2InputId(), device.getCompositeInputId(),
                device.getComposite2InputId(), device.getAltSource()};
        List<TvInputInfo> inputs = tim.getTvInputList();
        if (inputs == null) {
            return events;
        }
        for (TvInputInfo input : inputs) {
            for (String id : known) {
                if (!StringUtils.isEmpty(id) && id.equals(input.getId())
                        && tim.getInputState(id) == TvInputManager.INPUT_STATE_CONNECTED) {
                    events.add(new InputConnectEvent(true, id));
                }
            }
        }
        return events;
    }
}
