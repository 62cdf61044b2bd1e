package la.dahuo.app.android.xiaojia.beikaxinyong.util;

import android.content.Context;

public class DensityUtil {

    /**
     * Rounded to the nearest pixel: 85dp at density 2 gives 170px.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }
}
