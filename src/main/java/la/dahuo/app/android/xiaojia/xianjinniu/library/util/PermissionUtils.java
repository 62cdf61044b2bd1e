/*
 * Requests a fixed set of runtime permissions for location, storage and phone state when the
 * device runs and the app targets Android 6.0 or newer. init stores the Context and, while
 * permissionGranted is still true, asks for the permissions not yet granted. checkSelfPermission,
 * shouldShowRequestPermissionRationale and requestPermissions are looked up on the Context by
 * reflection, so the Context class must declare them. The result callback runs on an instance; it
 * matches request code 19 and clears the shared permissionGranted flag when any permission was
 * refused, which makes later init calls skip the request.
 */
package la.dahuo.app.android.xiaojia.xianjinniu.library.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 「权限类」
 */
public class PermissionUtils {

    /**
     * The code passed with the request and matched in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 19;
    private static Context context;
    private static String[] PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};

    /**
     * Starts true; once a refusal sets it false, init no longer asks.
     */
    public static boolean permissionGranted = true;

    /**
     * 初始化
     */
    public static void init(Context context) {
        PermissionUtils.context = context;
        // Both the device level and the app's target level must be at least M, or runtime requests
        // do not apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.getApplicationInfo().targetSdkVersion >= Build
                .VERSION_CODES.M&&permissionGranted) {
            requestPermissions(PERMISSIONS);
        }
    }

    /**
     * 申请权限
     */
    private static void requestPermissions(String... permissions) {
        // Any reflection failure, such as a Context without these methods, is swallowed, and no
        // request is made.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.getApplicationInfo().targetSdkVersion >= Build
                    .VERSION_CODES.M) {
                List<String> deniedPermissions = getDeniedPermissions(permissions);
                // Nothing is requested when every permission is already granted.
                if (deniedPermissions != null && deniedPermissions.size() > 0) {
                    String[] denied = deniedPermissions.toArray(new String[deniedPermissions.size()]);
                    // getMethod finds public methods including inherited ones, so a subclass of a
                    // class that declares requestPermissions works.
                    Method requestPermissions = context.getClass().getMethod("requestPermissions", String[]
                            .class, int.class);
                    requestPermissions.invoke(context, denied, PERMISSION_REQUEST_CODE);
                }
            }
        } catch (Throwable t) {
        }
    }

    /**
     * 获取被拒绝的权限
     */
    private static List<String> getDeniedPermissions(String[] permissions) {
        List<String> deniedPermissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.getApplicationInfo().targetSdkVersion >= Build
                .VERSION_CODES.M)
            try {
                for (String permission : permissions) {
                    Method checkSelfPermission = context.getClass().getMethod("checkSelfPermission", String
                            .class);
                    Method shouldShowRequestPermissionRationale = context.getClass().getMethod
                            ("shouldShowRequestPermissionRationale", String.class);

                    // A permission is listed when it is not granted, or when the rationale call
                    // returns true.
                    if ((Integer) checkSelfPermission.invoke(context, permission) != PackageManager
                            .PERMISSION_GRANTED ||
                            (Boolean) shouldShowRequestPermissionRationale.invoke(context, permission)) {
                        deniedPermissionList.add(permission);
                    }
                }
            } catch (Throwable t) {
            }

        // A failure inside the loop returns only the permissions collected before it.
        return deniedPermissionList;
    }

    /**
     * An empty results array counts as all granted.
     */
    private boolean verifyPermissions(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 申请权限结果的回调
     */
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes are ignored.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (!verifyPermissions(grantResults)) {
           permissionGranted = false;
            } else {
                Log.e("tag", "onRequestPermissionsResult--获取所有权限成功！！");
            }
        }
    }
}
