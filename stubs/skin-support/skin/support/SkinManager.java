// Stand-in for the skin-support library (ximsfei Android-skin-support, SkinCompatManager): no skin
// packages are loaded, so the app's own resources are the only skin.
package skin.support;

import android.content.Context;

import skin.support.content.res.SkinResources;
import skin.support.observe.SkinObservable;

/**
 * Holds the skin observers (the skin-aware activities) and sets up SkinResources.
 */
public class SkinManager extends SkinObservable {
    private static final SkinManager instance = new SkinManager();

    public static SkinManager getInstance() {
        return instance;
    }

    /**
     * Run once by the Application: skins resolve resources through its context.
     */
    public static void init(Context context) {
        SkinResources.init(context.getApplicationContext());
    }
}
