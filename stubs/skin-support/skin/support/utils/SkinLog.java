// Stand-in for the skin-support library's log helper.
package skin.support.utils;

import android.util.Log;

public class SkinLog {
    private static final String TAG = "skin-support";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }
}
