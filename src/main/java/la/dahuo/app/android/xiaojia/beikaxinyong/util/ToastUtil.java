package la.dahuo.app.android.xiaojia.beikaxinyong.util;

import android.widget.Toast;

import la.dahuo.app.android.xiaojia.beikaxinyong.App;

public class ToastUtil {

    /**
     * A short toast on the application context, so any caller can show one.
     */
    public static void showToast(String msg) {
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
