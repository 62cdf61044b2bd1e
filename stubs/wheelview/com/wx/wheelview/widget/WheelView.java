// Stand-in for WheelView (com.wx.wheelview, venshine 1.3.3): a vertical wheel showing wheelSize
// rows; the row in the middle is the selection, and a scroll settles with a row there.
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.List;

/**
 * Unlike the library's WheelView, this stub has no looping, no extra text and no item-selected
 * listener, so the selection can only be read back through getSelectionItem or getCurrentPosition.
 */
public class WheelView<T> extends ListView {

    public static final int ITEM_HEIGHT_DP = 40;
    private static final int TEXT_COLOR = 0xFF999999;
    private static final int TEXT_SIZE_SP = 16;

    public enum Skin {
        Common, Holo, None
    }

    /** Values left at -1 keep the plain row look. */
    public static class WheelViewStyle {
        public int holoBorderColor = -1;
        public int holoBorderWidth = -1;
        public int selectedTextColor = -1;
        public int selectedTextSize = -1;
    }

    private final int itemHeight;
    private final Paint borderPaint = new Paint();
    private int wheelSize = 3;
    private Skin skin = Skin.None;
    private WheelViewStyle style = new WheelViewStyle();
    private ArrayWheelAdapter<T> wheelAdapter;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) (ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
        setDivider(null);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // The padding lets the first and last rows reach the middle.
        setClipToPadding(false);
        setWheelSize(wheelSize);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    settle();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                styleRows();
            }
        });
    }

    public void setWheelAdapter(ArrayWheelAdapter<T> adapter) {
        wheelAdapter = adapter;
        setAdapter(adapter);
    }

    /**
     * Only Holo draws anything here, as two border lines in dispatchDraw; the library's Common
     * skin paints a background on the wheel, while in this stub it draws nothing.
     */
    public void setSkin(Skin skin) {
        this.skin = skin;
        invalidate();
    }

    public void setWheelSize(int wheelSize) {
        this.wheelSize = wheelSize;
        int padding = wheelSize / 2 * itemHeight;
        setPadding(0, padding, 0, padding);
        requestLayout();
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style;
        styleRows();
        invalidate();
    }

    public void setWheelData(List<T> data) {
        wheelAdapter.setData(data);
        // Puts the first item in the middle row, also before the list has measured its padding.
        setSelectionFromTop(0, getPaddingTop() - getListPaddingTop());
    }

    /** Index of the item in the middle row, or -1 when there is none. */
    public int getCurrentPosition() {
        int middle = getHeight() / 2;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getTop() <= middle && getChildAt(i).getBottom() > middle) {
                return getFirstVisiblePosition() + i;
            }
        }
        return getAdapter() == null || getAdapter().isEmpty() ? -1 : Math.min(getFirstVisiblePosition(), getAdapter().getCount() - 1);
    }

    public T getSelectionItem() {
        int position = getCurrentPosition();
        return position < 0 ? null : wheelAdapter.getItem(position);
    }

    private void settle() {
        int position = getCurrentPosition();
        if (position >= 0 && getChildAt(position - getFirstVisiblePosition()) != null) {
            int top = getChildAt(position - getFirstVisiblePosition()).getTop();
            int offset = top - wheelSize / 2 * itemHeight;
            if (offset != 0) {
                smoothScrollBy(offset, 100);
            }
        }
    }

    private void styleRows() {
        int middle = getHeight() / 2;
        for (int i = 0; i < getChildCount(); i++) {
            TextView row = (TextView) getChildAt(i);
            boolean selected = row.getTop() <= middle && row.getBottom() > middle;
            row.setTextColor(selected && style.selectedTextColor != -1 ? style.selectedTextColor : TEXT_COLOR);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected && style.selectedTextSize != -1 ? style.selectedTextSize : TEXT_SIZE_SP);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(wheelSize * itemHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (skin == Skin.Holo && style.holoBorderWidth > 0) {
            borderPaint.setColor(style.holoBorderColor);
            borderPaint.setStrokeWidth(style.holoBorderWidth);
            float top = wheelSize / 2 * itemHeight;
            canvas.drawLine(0, top, getWidth(), top, borderPaint);
            canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, borderPaint);
        }
    }
}
