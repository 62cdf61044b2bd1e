/*
 * Delegates dp-to-pixel conversion to DensityUtil.dp2px, with the same rounding.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.util;

import android.content.Context;

public class DimenUtils {

    public static int dp2px(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }
}
