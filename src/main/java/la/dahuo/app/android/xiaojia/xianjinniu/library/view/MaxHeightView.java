/*
 * FrameLayout whose height is capped at a share of the screen height, 0.6 by default, or lower
 * when a dimension attribute asks for less. The cap is worked out once in the constructor.
 * onMeasure clamps the parent's height spec to the cap before measuring children.
 */
package la.dahuo.app.android.xiaojia.xianjinniu.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import la.dahuo.app.android.xiaojia.xianjinniu.library.R;

public class MaxHeightView extends FrameLayout {

    private float heightRatio = DEFAULT_HEIGHT_RATIO;
    /**
     * Starts as the XML dimension, then updateMaxHeight replaces it with the final cap in pixels.
     */
    private float heightDimen = DEFAULT_HEIGHT_DIMEN;
    //最大高度占屏幕的60 % 代替最最大高度
    private final static float DEFAULT_HEIGHT_RATIO = .6f;
    private final static float DEFAULT_HEIGHT_DIMEN = 0;

    public MaxHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        updateMaxHeight();
    }

    public MaxHeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        updateMaxHeight();
    }

    /**
     * Reads no attributes, so the cap is 0.6 of the screen height.
     */
    public MaxHeightView(Context context) {
        super(context);
        updateMaxHeight();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightView);

        int indexCount = attributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int attr = attributes.getIndex(i);
            // Only attributes set in XML are visited, so missing ones keep their defaults.
            if (attr == R.styleable.MaxHeightView_mhv_HeightRatio) {
                heightRatio = attributes.getFloat(attr, DEFAULT_HEIGHT_RATIO);
            } else if (attr == R.styleable.MaxHeightView_mhv_HeightDimen) {
                heightDimen = attributes.getDimension(attr, DEFAULT_HEIGHT_DIMEN);
            }
        }

        attributes.recycle();
    }

    private void updateMaxHeight() {
        // 如果定义的属性值为0 那么就将最大高度定义为总高度的
        // 否则就是两者取最小
        if (heightDimen <= 0) {
            // With no dimension set, ratio 0.6 on a 1920 px screen gives a cap of 1152.
            heightDimen = heightRatio * getScreenHeight(getContext());
        } else {
            // On that same screen, a dimension of 800 px stays 800, while 1500 px is cut to 1152.
            heightDimen = Math.min(heightDimen, heightRatio * getScreenHeight(getContext()));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 模式
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        // 尺寸
        int specSize = MeasureSpec.getSize(heightMeasureSpec);

        // UNSPECIFIED starts from the cap; EXACTLY and AT_MOST start from the parent's size and
        // are then clamped below.
        int height = specMode == MeasureSpec.UNSPECIFIED ? (int) heightDimen : specSize;
        if (specMode == MeasureSpec.EXACTLY) {

            // Even an exact size from the parent is reduced to the cap, so the view can end up
            // smaller than requested.
            if (height > heightDimen) {
                height = (int) heightDimen;
            }
        }

        if (specMode == MeasureSpec.UNSPECIFIED) {

            if (height > heightDimen) {
                height = (int) heightDimen;
            }
        }

        if (specMode == MeasureSpec.AT_MOST) {

            if (height > heightDimen) {
                height = (int) heightDimen;
            }
        }

        // The original mode is kept and only the size is capped, so AT_MOST 1800 with a 1152 cap
        // becomes AT_MOST 1152; UNSPECIFIED, which sets no bound, becomes AT_MOST the cap.
        int heightMeasure = MeasureSpec.makeMeasureSpec(height, specMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.AT_MOST : specMode);

        super.onMeasure(widthMeasureSpec, heightMeasure);
    }

    private int getScreenHeight(Context context) {
        // Read once at construction, so later display changes leave the cap as it was.
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
    }
}
