/*
 * Skins an activity's window and views and reapplies the skin when it changes. A SkinDelegate is
 * set as the layout inflater's factory and records each skinnable view it builds. After creation,
 * the status bar color and window background are read from theme attributes and resolved through
 * SkinResources. While registered with SkinManager, onSkinChanged repeats both window steps and
 * has the delegate restyle the views it recorded.
 */
package skin.support.app;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.LayoutInflaterCompat;
import android.support.v7.app.AppCompatActivity;

import skin.support.SkinManager;
import skin.support.content.res.SkinResources;
import skin.support.observe.SkinObservable;
import skin.support.observe.SkinObserver;
import skin.support.widget.SkinHelper;
import skin.support.widget.SkinThemeUtils;

/**
 * Activity基类，实现换肤功能
 */
@Deprecated
public class SkinActivity extends AppCompatActivity implements SkinObserver {
    private SkinDelegate skinDelegate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate because a LayoutInflater accepts only one factory. Setting it
        // first makes this delegate build every view inflated afterwards.
        LayoutInflaterCompat.setFactory(getLayoutInflater(), getSkinDelegate());
        super.onCreate(savedInstanceState);
        applyStatusBarColor();
        applyBackground();
    }

    @NonNull
    public SkinDelegate getSkinDelegate() {
        // Created lazily so onCreate can install it first, and later calls reuse the same delegate
        // and its recorded views.
        if (skinDelegate == null) {
            skinDelegate = SkinDelegate.create(this);
        }
        return skinDelegate;
    }

    @Override
    protected void onResume() {
        super.onResume();
        SkinManager.getInstance().addObserver(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SkinManager.getInstance().removeObserver(this);
    }

    protected boolean isSkinEnabled() {
        return true;
    }

    protected void applyStatusBarColor() {
        // Window.setStatusBarColor exists only from API 21, so older devices keep the status bar
        // their theme gives.
        if (isSkinEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int statusBarColorId = SkinThemeUtils.getStatusBarColorResId(this);
            int colorPrimaryDarkId = SkinThemeUtils.getColorPrimaryDarkResId(this);

            // A status bar color from the theme wins, and colorPrimaryDark is the fallback. If
            // neither is set, the window is left unchanged.
            if (SkinHelper.checkResourceId(statusBarColorId) != 0) {
                getWindow().setStatusBarColor(SkinResources.getInstance().getColor(statusBarColorId));
            } else if (SkinHelper.checkResourceId(colorPrimaryDarkId) != 0) {
                getWindow().setStatusBarColor(SkinResources.getInstance().getColor(colorPrimaryDarkId));
            }
        }
    }

    protected void applyBackground() {
        int bgId = SkinThemeUtils.getWindowBackgroundResId(this);
        if (SkinHelper.checkResourceId(bgId) != 0) {
            String resName = getResources().getResourceTypeName(bgId);
            // The resource type decides how the skinned value loads. A color is wrapped in a
            // ColorDrawable, and drawables and mipmaps load directly. Any other type leaves the
            // background as it is.
            if ("color".equals(resName)) {
                int color = SkinResources.getInstance().getColor(bgId);
                ColorDrawable colorDrawable = new ColorDrawable(color);
                getWindow().setBackgroundDrawable(colorDrawable);
            } else if ("drawable".equals(resName)) {
                Drawable drawable = SkinResources.getInstance().getDrawable(bgId);
                getWindow().setBackgroundDrawable(drawable);
            } else if ("mipmap".equals(resName)) {
                Drawable drawable = SkinResources.getInstance().getMipmap(bgId);
                getWindow().setBackgroundDrawable(drawable);
            }
        }
    }

    @Override
    public void onSkinChanged(SkinObservable subject, Object info) {
        applyStatusBarColor();
        applyBackground();
        getSkinDelegate().applySkin();
    }
}
