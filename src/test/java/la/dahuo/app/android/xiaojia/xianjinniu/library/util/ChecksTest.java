/*
 * Robolectric tests for three static helpers: phone and free-text validation, date parsing and
 * formatting between string patterns, and the permission request made at startup. The permission
 * test leans on PermissionUtils.permissionGranted, a static flag shared by the whole process. So
 * it sets the flag before calling init and puts it back to true at the end, because a later test
 * would otherwise find requests switched off.
 */
package la.dahuo.app.android.xiaojia.xianjinniu.library.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ChecksTest {

    @Test
    public void validatorRules() {
        // An 11-digit number starting with 13 passes; a 12 prefix, ten digits, twelve digits or a
        // letter each fail.
        assertTrue(ValidatorUtils.isPhoneNumber("13812345678"));
        assertFalse(ValidatorUtils.isPhoneNumber("12812345678"));
        assertFalse(ValidatorUtils.isPhoneNumber("1381234567"));
        assertFalse(ValidatorUtils.isPhoneNumber("138123456789"));
        assertFalse(ValidatorUtils.isPhoneNumber("1381234567a"));

        assertTrue(ValidatorUtils.isValidText("招商银行 6222"));
        assertFalse(ValidatorUtils.isValidText(null));
        assertFalse(ValidatorUtils.isValidText("  "));
        // Null, whitespace-only text and text holding a surrogate pair are all rejected, while
        // Chinese letters mixed with a space and digits pass.
        assertFalse(ValidatorUtils.isValidText("ok\uD83D\uDE00"));
    }

    @Test
    public void datesRoundTripThroughTheFormats() {
        // The full pattern keeps seconds, so this millis value is the reference for both checks
        // below.
        long millis = DateUtils.parseToMillis("2018-03-05 08:09:10", DateUtils.DATE_TIME_FORMAT);
        assertEquals("2018-03-05 08:09", DateUtils.formatMillis(millis, DateUtils.DATE_MINUTE_FORMAT));
        // The minute format drops seconds: 08:10:00 is 50 seconds, so 50,000 ms, after 08:09:10,
        // which also shows both parses use the same zone.
        assertEquals(millis + 50_000, DateUtils.parseToMillis("2018-03-05 08:10", DateUtils.DATE_MINUTE_FORMAT));
    }

    @Test
    public void permissionsAskedAreTheDeniedOnesUntilARefusal() {
        PermissionUtils.permissionGranted = true;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // Two of the five permissions are already granted, so init is expected to ask only for the
        // three still denied, in this order, under request code 19.
        shadow.grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);

        PermissionUtils.init(activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(19, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                request.requestedPermissions);

        // Another request code is ignored; a refusal under 19 stops later requests.
        PermissionUtils utils = new PermissionUtils();
        // A denied result under code 7 must leave the flag untouched.
        utils.onRequestPermissionsResult(7, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(PermissionUtils.permissionGranted);
        // One denial among three results under code 19 is enough to switch the flag off.
        utils.onRequestPermissionsResult(19, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertFalse(PermissionUtils.permissionGranted);

        // With the flag now false, init on a fresh activity must ask for nothing at all.
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionUtils.init(second);
        assertNull(shadowOf(second).getLastRequestedPermission());
        PermissionUtils.permissionGranted = true;
    }
}
