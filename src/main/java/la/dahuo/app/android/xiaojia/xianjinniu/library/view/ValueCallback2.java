package la.dahuo.app.android.xiaojia.xianjinniu.library.view;

/**
 * Single-method callback delivering one result value of type T.
 */
public interface ValueCallback2<T> {
    public void onResult(T value);

}
