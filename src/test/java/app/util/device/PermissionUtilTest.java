/*
 * Tests PermissionUtil against permissions that Robolectric is told to grant or deny: phone state
 * is granted, fine location and camera are denied, and only camera is flagged for showing a
 * rationale. A callback records each outcome as text in calls, so each test compares the whole
 * order of callbacks at the end.
 */
package app.util.device;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_PHONE_STATE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import com.melrivia.jysd.cqppp.MainActivity;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testsupport.AppTest;

public class PermissionUtilTest extends AppTest {

    private MainActivity activity;
    /**
     * Filled by the callback in call order, with each permission array printed inside brackets.
     */
    private final List<String> calls = new ArrayList<>();
    private final PermissionUtil.PermissionCallback callback = new PermissionUtil.PermissionCallback() {
        @Override
        public void onGranted() {
            calls.add("granted");
        }

        @Override
        public void onDenied(String... permission) {
            calls.add("denied " + Arrays.toString(permission));
        }

        @Override
        public void onRationaleNeeded(String... permission) {
            calls.add("rationale " + Arrays.toString(permission));
        }
    };

    @Before
    public void grantPhoneStateOnly() {
        activity = startMainActivity();
        shadowOf(activity.getApplication()).grantPermissions(READ_PHONE_STATE);
        shadowOf(activity.getApplication()).denyPermissions(ACCESS_FINE_LOCATION, CAMERA);
        // Only camera answers true here, which is what separates the rationale callback from the
        // denied one below.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
    }

    @Test
    public void checksRequestsAndCallbacksFollowWhatIsGranted() {
        assertTrue(PermissionUtil.hasPermission(activity, READ_PHONE_STATE));
        assertEquals(List.of(ACCESS_FINE_LOCATION, CAMERA),
                PermissionUtil.getDeniedPermissions(activity, new String[]{READ_PHONE_STATE, ACCESS_FINE_LOCATION, CAMERA}));

        // Phone state is granted, location is denied without a rationale, and camera is denied
        // with one. After that, a granted result for camera gives granted, and an empty result
        // array for location counts as denied.
        PermissionUtil.checkPermissionCallback(activity, READ_PHONE_STATE, callback);
        PermissionUtil.checkPermissionCallback(activity, ACCESS_FINE_LOCATION, callback);
        PermissionUtil.checkPermissionCallback(activity, CAMERA, callback);
        PermissionUtil.verifyPermissionResult(activity, CAMERA, new int[]{PackageManager.PERMISSION_GRANTED}, callback);
        PermissionUtil.verifyPermissionResult(activity, ACCESS_FINE_LOCATION, new int[0], callback);
        assertEquals(List.of("granted", "denied [" + ACCESS_FINE_LOCATION + "]", "rationale [" + CAMERA + "]",
                "granted", "denied [" + ACCESS_FINE_LOCATION + "]"), calls);

        // Phone state is already granted and is dropped, so the request carries camera alone, with
        // request code 7.
        PermissionUtil.requestPermissionsIfNeeded(activity, new String[]{READ_PHONE_STATE, CAMERA}, 7);
        assertEquals(7, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{CAMERA}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void theTwoListRulesDifferInWhenTheyDenyAndWhatTheyPassOn() {
        String[] asked = {READ_PHONE_STATE, ACCESS_FINE_LOCATION, CAMERA};
        // checkPermissionsWithRationale reports denied and passes on all three asked permissions,
        // the granted one included. checkPermissionsCallback asks for a rationale and passes on
        // only the two denied ones, although only camera has the rationale flag.
        PermissionUtil.checkPermissionsWithRationale(activity, asked, callback);
        PermissionUtil.checkPermissionsCallback(activity, asked, callback);
        PermissionUtil.checkPermissionsCallback(activity, new String[]{READ_PHONE_STATE}, callback);
        assertEquals(List.of("denied " + Arrays.toString(asked), "rationale [" + ACCESS_FINE_LOCATION + ", " + CAMERA + "]", "granted"), calls);
    }
}
