// Stand-in for CSSTextView (com.sflin:csstextview 1.0.0): a TextView that colours given parts of
// its text.
package com.sflin.csstextview;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

public class CSSTextView extends TextView {

    public CSSTextView(Context context) {
        super(context);
    }

    public CSSTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CSSTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Colours every occurrence of text in the view's text; the spans already there stay. */
    public void setTextArrColor(String text, int color) {
        SpannableString spannable = new SpannableString(getText());
        String content = spannable.toString();
        for (int start = content.indexOf(text); start >= 0 && !text.isEmpty();
                start = content.indexOf(text, start + text.length())) {
            spannable.setSpan(new ForegroundColorSpan(color), start, start + text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(spannable);
    }
}
