package la.dahuo.app.android.xiaojia.xianjinniu.library.presenter;

/**
 * Presenter lifecycle driven by BaseFragment: start in onStart and stop in onStop, so both can be
 * called repeatedly.
 */
public interface Lifecycle {

    /**
     * start presenter here;
     */
    void start();

    /**
     * stop presenter here;
     */
    void stop();
}
