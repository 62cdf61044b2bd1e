/*
 * Serves as the layout inflater factory for a skinned activity. Each view to inflate is built by a
 * lazily created InflaterDelegate, and views that implement Skinnable are kept through weak
 * references. applySkin later walks that list and tells each view still alive to restyle itself.
 * The activity is kept to find its decor view, which decides before API 21 whether a new view
 * inherits its parent's context.
 */
package skin.support.app;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.view.LayoutInflaterFactory;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.VectorEnabledTintResources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import skin.support.utils.SkinLog;
import skin.support.widget.Skinnable;

public class SkinDelegate implements LayoutInflaterFactory {
    private final AppCompatActivity activity;
    private InflaterDelegate inflaterDelegate;

    /**
     * Weak references let inflated views be garbage collected once nothing else holds them;
     * collected entries are skipped by applySkin.
     */
    private List<WeakReference<Skinnable>> weakViews = new ArrayList<>();

    private SkinDelegate(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(View parent, final String name, Context context,
                             AttributeSet attrs) {

        final View view = createSkinView(parent, name, context, attrs);
        if (view == null) {
            // Returning null lets LayoutInflater build the view its default way, and such a view
            // is not recorded.
            return null;
        }
        if (view instanceof Skinnable) {
            weakViews.add(new WeakReference<>((Skinnable) view));
        }
        return view;
    }

    public View createSkinView(View parent, final String name, @NonNull Context context,
                               @NonNull AttributeSet attrs) {
        boolean isPreLollipop = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
        if (inflaterDelegate == null) {
            inflaterDelegate = new InflaterDelegate();
        }
        boolean inheritContext = false;
        // The parent chain is checked only before API 21; from then on inheritContext stays false.
        if (isPreLollipop) {
            inheritContext = isDetachedFromDecor((ViewParent) parent);
        }
        return inflaterDelegate.createView(parent, name, context, attrs, inheritContext, isPreLollipop, true, VectorEnabledTintResources.shouldBeUsed());
    }

    // True when no ancestor is the decor view, a non-View parent or a view attached to a window.
    private boolean isDetachedFromDecor(ViewParent parent) {
        if (parent != null) {
            final View decorView = activity.getWindow().getDecorView();
            ViewParent currentParent = parent;
            while (currentParent != null) {
                if (currentParent == decorView) {
                    return false;
                } else if (!(currentParent instanceof View) || ViewCompat.isAttachedToWindow((View) currentParent)) {
                    return false;
                } else {
                    currentParent = currentParent.getParent();
                }
            }
            return true;
        }
        // With no parent there is nothing to inherit from, so the answer is false.
        return false;
    }

    public static SkinDelegate create(AppCompatActivity activity) {
        return new SkinDelegate(activity);
    }

    public void applySkin() {
        if (weakViews != null && !weakViews.isEmpty()) {
            SkinLog.debug("size - " + weakViews.size());
            for (WeakReference<Skinnable> ref : weakViews) {
                // Views already garbage collected come back as null and are skipped.
                Skinnable view = ref != null ? ref.get() : null;
                if (view != null) {
                    view.applySkin();
                }
            }
        }
    }
}
