// Stand-in for the skin-support library (SkinCompatViewInflater): creates the AppCompat widgets in
// place of the framework ones, as AppCompat's own inflater would.
package skin.support.app;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.TintContextWrapper;
import android.util.AttributeSet;
import android.view.View;

public class InflaterDelegate {

    /**
     * Returns null for any other name, so the LayoutInflater creates that view itself.
     */
    public View createView(View parent, String name, Context context, AttributeSet attrs,
                           boolean inheritContext, boolean readAndroidTheme, boolean readAppTheme,
                           boolean wrapContext) {
        if (inheritContext && parent != null) {
            context = parent.getContext();
        }
        if (readAndroidTheme || readAppTheme) {
            context = themifyContext(context, attrs, readAndroidTheme, readAppTheme);
        }
        if (wrapContext) {
            context = TintContextWrapper.wrap(context);
        }
        switch (name) {
            case "TextView":
                return new AppCompatTextView(context, attrs);
            case "ImageView":
                return new AppCompatImageView(context, attrs);
            case "EditText":
                return new AppCompatEditText(context, attrs);
            default:
                return null;
        }
    }

    /**
     * Wraps the context in the view's android:theme or app:theme, when it names one.
     */
    private static Context themifyContext(Context context, AttributeSet attrs,
                                          boolean useAndroidTheme, boolean useAppTheme) {
        TypedArray a = context.obtainStyledAttributes(attrs, android.support.v7.appcompat.R.styleable.View, 0, 0);
        int themeId = 0;
        if (useAndroidTheme) {
            themeId = a.getResourceId(android.support.v7.appcompat.R.styleable.View_android_theme, 0);
        }
        if (useAppTheme && themeId == 0) {
            themeId = a.getResourceId(android.support.v7.appcompat.R.styleable.View_theme, 0);
        }
        a.recycle();
        return themeId != 0 ? new ContextThemeWrapper(context, themeId) : context;
    }
}
