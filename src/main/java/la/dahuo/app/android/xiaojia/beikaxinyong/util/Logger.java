package la.dahuo.app.android.xiaojia.beikaxinyong.util;

import android.util.Log;

/**
 * The app's log: log for the running trace, debug for developer detail.
 */
public class Logger {
    private static final String TAG = "xiaojia";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }
}
