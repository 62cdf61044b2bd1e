// Stand-in for the skin-support library (SkinCompatResources): resolves on the app's own resources.
package skin.support.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class SkinResources {
    private static SkinResources instance;

    private final Context context;

    private SkinResources(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        instance = new SkinResources(context);
    }

    /**
     * Throws until SkinManager.init has run.
     */
    public static SkinResources getInstance() {
        if (instance == null) throw new IllegalStateException("SkinManager.init has not run");
        return instance;
    }

    public int getColor(int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    /**
     * Mipmaps load like drawables.
     */
    public Drawable getMipmap(int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
