/*
 * Opens the SharedPreferences file named by the caller in private mode once, at construction, and
 * leaves reading and writing to subclasses through the protected field.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Base of a named preferences file.
 */
public class PreferenceHelper {
    protected final SharedPreferences preferences;

    public PreferenceHelper(Context context, String prefsName) {
        preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }
}
