/*
 * LinearLayout that tells a listener, after every measure pass, whether the soft keyboard seems to
 * be shown. It compares its own bottom edge with the bottom of the window's visible frame, so the
 * listener can get the same value many times in a row.
 */
package la.dahuo.app.android.xiaojia.xianjinniu.library.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

public class CommonLinearLayout extends LinearLayout {

    private KeyboardListener keyboardListener;

    public CommonLinearLayout(Context context) {
        this(context, null);
    }

    public CommonLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (keyboardListener != null) {
            keyboardListener.onKeyboardVisibilityChanged(isKeyboardShown(this));
        }
    }

    public interface KeyboardListener {
        void onKeyboardVisibilityChanged(Boolean show);
    }

    public void setOnKeyboardListener(KeyboardListener l) {
        keyboardListener = l;
    }

    private boolean isKeyboardShown(View rootView) {
        final int SOFT_KEYBOARD_MIN_HEIGHT = 100;

        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;
        // The gap must exceed 100 dp. At density 3 that is 300 px, so a bottom of 1920 with a
        // visible frame ending at 1100 gives a gap of 820 and counts as shown.
        return heightDiff > SOFT_KEYBOARD_MIN_HEIGHT * dm.density;
    }
}
