/*
 * Checks the device, app and user data that PhoneInfoUtil puts into the configuration request, as
 * the ad server recorded it. It also tests two lookups on their own: the carrier code taken from
 * the SIM operator, and the ROM size taken from file system stats.
 */
package app.util.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melrivia.jysd.cqppp.BuildConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowTelephonyManager;

import app.util.network.NetworkAddressUtil;
import app.util.network.UserAgent;
import testsupport.AppTest;

public class PhoneInfoUtilTest extends AppTest {

    @Test
    public void theRequestCarriesTheDeviceAppAndUserInformation() {
        // AppTest's @After clears the recorded requests and its @Before waits for the
        // configuration to be cached, so index 0 is the request sent by this test's own App start.
        JsonObject request = server.requests.get(0);
        JsonObject device = request.getAsJsonObject("device");
        assertEquals(UserAgent.getUserAgent(), device.get("cua").getAsString());
        assertEquals(Build.VERSION.SDK_INT, device.get("ospai").getAsInt());
        assertEquals(MdidSdkHelper.OAID, device.get("oaid").getAsString());
        // The screen width must be positive and no larger than the height.
        assertTrue(device.get("cw").getAsInt() > 0 && device.get("cw").getAsInt() <= device.get("ch").getAsInt());
        assertEquals(RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().densityDpi, device.get("density_dpi").getAsInt());
        JsonObject app = request.getAsJsonObject("reqestapp");
        assertEquals("cqppp", app.get("appname").getAsString());
        assertEquals(BuildConfig.APPLICATION_ID, app.get("apppack").getAsString());
        assertEquals(BuildConfig.VERSION_NAME, app.get("appver").getAsString());
        assertEquals(BuildConfig.CHANNELID, app.get("appqd").getAsString());
        assertEquals(NetworkAddressUtil.getIpAddress(true), request.getAsJsonObject("user").get("cip").getAsString());
    }

    @Test
    public void carrierCodesFollowTheSimOperator() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowTelephonyManager telephony = shadowOf(context.getSystemService(TelephonyManager.class));
        // Paired by index with codes: the first six operators map to 1, 2 and 3 in pairs, while
        // the unlisted operator and the empty string both give 0.
        String[] operators = {"46000", "46008", "46001", "46009", "46003", "46011", "31026", ""};
        int[] codes = {1, 1, 2, 2, 3, 3, 0, 0};
        for (int i = 0; i < operators.length; i++) {
            telephony.setSimOperator(operators[i]);
            assertEquals(operators[i], codes[i], PhoneInfoUtil.getCarrierCode(context));
        }
        // With the SIM absent the type is -1. Marked ready, with the empty operator left over from
        // the loop, it is -2.
        telephony.setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertEquals(-1, PhoneInfoUtil.getCarrierType(context));
        telephony.setSimState(TelephonyManager.SIM_STATE_READY);
        assertEquals(-2, PhoneInfoUtil.getCarrierType(context));
    }

    @Test
    public void romSizeIsSentInMegabytes() {
        // 1,000,000 blocks at Robolectric's default 4096-byte block size make 4,096,000,000 bytes,
        // which is 3906.25 MB, sent as "3906MB" without the fraction.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 0, 0);
        JsonObject device = new Gson().toJsonTree(PhoneInfoUtil.getInstance().getDeviceInfo()).getAsJsonObject();
        assertEquals("3906MB", device.get("rom").getAsString());
    }
}
