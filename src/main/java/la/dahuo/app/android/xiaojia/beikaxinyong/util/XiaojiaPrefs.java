/*
 * Single shared preference helper that passes the name "xiaojia" to PreferenceHelper. init must
 * run before getInstance, which throws otherwise.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.util;

import android.content.Context;

public class XiaojiaPrefs extends PreferenceHelper {
    private static XiaojiaPrefs instance;
    private XiaojiaPrefs(Context context) {
        super(context, "xiaojia");
    }

    public static void init(Context context) {
        // Keeps the application context rather than the one passed in. Calling init again replaces
        // the existing instance.
        instance = new XiaojiaPrefs(context.getApplicationContext());
    }

    public static XiaojiaPrefs getInstance() {
        if (instance == null) throw new IllegalArgumentException("call init first!");
        return instance;
    }

}
