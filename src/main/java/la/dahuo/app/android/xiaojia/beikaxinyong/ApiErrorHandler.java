package la.dahuo.app.android.xiaojia.beikaxinyong;

import io.reactivex.functions.Consumer;

import la.dahuo.app.android.xiaojia.beikaxinyong.util.ToastUtil;
import la.dahuo.app.android.xiaojia.xianjinniu.library.entity.ApiException;

/**
 * The error callback of API calls: toasts the server's message, or a network error.
 */
public class ApiErrorHandler implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        if (throwable instanceof ApiException) {
            ToastUtil.showToast(((ApiException) throwable).getMsg());
        } else {
            ToastUtil.showToast("网络错误，请稍后重试");
        }
    }
}
