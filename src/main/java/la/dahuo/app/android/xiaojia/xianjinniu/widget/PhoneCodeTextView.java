/*
 * Shows one character of a code in a single box whose background switches between a checked
 * drawable and an unchecked drawable.
 */
package la.dahuo.app.android.xiaojia.xianjinniu.widget;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class PhoneCodeTextView extends ConstraintLayout {
    private TextView codeText;
    private View rootView;
    /**
     * Starts false, but only setCheck sets the background, so the inflated layout decides the look
     * until then.
     */
    private boolean checked = false;

    public PhoneCodeTextView(Context context) {
        this(context, null);
    }

    public PhoneCodeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhoneCodeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the box layout into this view. codeText must be looked up afterwards, because
        // both setText methods and setCheck write to it.
        rootView = inflate(context, R.layout.view_phone_code_text, this);
        codeText = rootView.findViewById(R.id.tv_phone_code);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setCheck(boolean checked) {
        this.checked = checked;
        if (checked) {
            codeText.setBackgroundResource(R.drawable.bg_phone_code_check);
        } else {
            codeText.setBackgroundResource(R.drawable.bg_phone_code_un_check);
        }
    }

    public void setText(CharSequence text) {
        codeText.setText(text);
    }

    public void setText(@StringRes int resId) {
        codeText.setText(resId);
    }

}
