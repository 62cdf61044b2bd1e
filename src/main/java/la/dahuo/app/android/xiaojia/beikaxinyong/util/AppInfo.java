/*
 * Reads the app's own version code, version name and display name, using the given context's
 * package manager and resources.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;


import la.dahuo.app.android.xiaojia.beikaxinyong.R;

public class AppInfo {

    /**
     * Returns 0 if the package manager cannot find the package, after printing the stack trace.
     * The flags value 0 requests no extra package details.
     */
    public static int getVersionCode(Context pContext) {
        int versionCode = 0;
        try {
            PackageInfo pi = pContext.getPackageManager()
                    .getPackageInfo(pContext.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
    
    public static String getVersionName(Context pContext)
    {
        // Starts as an empty string, so a package lookup failure returns "" rather than throwing.
        String versionName = "";
        try {
            PackageInfo pi = pContext.getPackageManager()
                    .getPackageInfo(pContext.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
    
    /**
     * Resolves the app_name string resource in the context's current configuration.
     */
    public static String getAppName(Context pContext)
    {
        return pContext.getResources().getText(R.string.app_name).toString();
    }
}
