// Stand-in for the skin-support library (SkinCompatHelper).
package skin.support.widget;

public class SkinHelper {

    /**
     * Returns the id when it is a resource id (its package byte is set), else 0.
     */
    public static int checkResourceId(int resId) {
        return (resId >>> 24) != 0 ? resId : 0;
    }
}
