/*
 * Activity lifecycle stages, listed in the order Android calls them.
 */
package la.dahuo.app.android.xiaojia.xianjinniu.library.util.lifecycle;

public enum ActivityState {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY,
}
