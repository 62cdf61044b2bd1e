package la.dahuo.app.android.xiaojia.xianjinniu.library.view;

/**
 * Callback delivering one result value of type T; a view is also given its presenter through it.
 */
public interface BaseView<T> {
    public default void onResult(T value) {}

    void setPresenter(T presenter);
}
