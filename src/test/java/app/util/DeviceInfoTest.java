/*
 * Gives the app phone-state permission and a fake device id, then checks that getCachedDeviceId
 * returns the Md5Util hash of that id. After the id changes, the same value must come back, so the
 * first result is kept and not read again.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import app.sysinfo.Md5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceInfoTest {

    @Test
    public void deviceIdIsTheImeiHashAndStaysCachedWhenTheImeiChanges() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted first, because reading the device id from TelephonyManager requires
        // READ_PHONE_STATE.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setDeviceId("867530912345678");

        String id = DeviceInfo.getCachedDeviceId(app);
        assertEquals(Md5Util.getStringMd5("867530912345678"), id);

        // A different id after the first call; the cached hash of the old id is still expected.
        shadowOf(telephony).setDeviceId("111111111111111");
        assertEquals(id, DeviceInfo.getCachedDeviceId(app));
    }
}
