// Stand-in for the skin-support library (SkinCompatThemeUtils): reads resource ids from the theme.
package skin.support.widget;

import android.content.Context;
import android.content.res.TypedArray;

public class SkinThemeUtils {

    public static int getStatusBarColorResId(Context context) {
        return getResId(context, android.R.attr.statusBarColor);
    }

    public static int getColorPrimaryDarkResId(Context context) {
        return getResId(context, android.support.v7.appcompat.R.attr.colorPrimaryDark);
    }

    public static int getWindowBackgroundResId(Context context) {
        return getResId(context, android.R.attr.windowBackground);
    }

    /**
     * The resource the theme attribute refers to; 0 when it is unset or a literal value.
     */
    private static int getResId(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            return a.getResourceId(0, 0);
        } finally {
            a.recycle();
        }
    }
}
