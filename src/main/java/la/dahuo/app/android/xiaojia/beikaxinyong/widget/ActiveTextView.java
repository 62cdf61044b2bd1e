/*
 * Text view that switches between a clickable state with the bg_active background and a
 * non-clickable state with the bg_un_active background.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import la.dahuo.app.android.xiaojia.beikaxinyong.R;

public class ActiveTextView extends AppCompatTextView {
    public ActiveTextView(Context context) {
        this(context, null);
    }

    public ActiveTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActiveTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Clickability and background always change together, so the look matches whether taps are
     * accepted. active must not be null, because the if unboxes the Boolean.
     */
    public void setActive(Boolean active) {
        if (active) {
            this.setClickable(true);
            this.setBackground(getResources().getDrawable(R.drawable.bg_active));
        } else {
            this.setClickable(false);
            this.setBackground(getResources().getDrawable(R.drawable.bg_un_active));
        }
    }
}
