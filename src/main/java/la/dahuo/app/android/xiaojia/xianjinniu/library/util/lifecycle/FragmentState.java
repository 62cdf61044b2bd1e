/*
 * Fragment lifecycle stages from attach to detach, in Android callback order.
 */
package la.dahuo.app.android.xiaojia.xianjinniu.library.util.lifecycle;

public enum FragmentState {
    ATTACH,
    CREATE,
    CREATE_VIEW,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY_VIEW,
    DESTROY,
    DETACH
}
