/*
 * Measures a RecyclerView grid from the size of its first item. onMeasure walks every item
 * position, but measureChild always measures the view at position 0, so every cell is assumed to
 * be that size. Along the orientation, the grid grows by one cell for each started group of span
 * items. The cross extent is span cells. An EXACTLY spec replaces the value on its axis. The
 * chosen size is stored in measuredWidth and measuredHeight for the getters and passed to
 * setMeasuredDimension.
 */
package la.dahuo.app.android.xiaojia.xianjinniu.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class MyGridLayoutManager extends GridLayoutManager {
    /**
     * Holds the last size chosen by onMeasure and can also be written through the setter. It is 0
     * until the first measure pass.
     */
    private int measuredWidth = 0;
    private int measuredHeight = 0;
    /**
     * Scratch array shared by every measureChild call. Index 0 is width plus horizontal margins
     * and index 1 is height plus vertical margins. A failed measurement leaves the previous
     * values, which start at 0 and 0.
     */
    private int[] childSize = new int[2];

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public MyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public int getMeasuredWidth() {
        return measuredWidth;
    }

    public void setMeasuredWidth(int measuredWidth) {
        this.measuredWidth = measuredWidth;
    }

    public int getMeasuredHeight() {
        return measuredHeight;
    }

    public void setMeasuredHeight(int measuredHeight) {
        this.measuredHeight = measuredHeight;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        int count = getItemCount(); // item数量
        int span = getSpanCount(); // 列数
        for (int i = 0; i < count; i++) {
            // Both parent specs use UNSPECIFIED mode, so a first item with a fixed layout width or
            // height is measured at exactly that size.
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);
            if (getOrientation() == HORIZONTAL) {
                // Width grows by one item width only at i = 0, span, 2 times span and so on. For
                // example, 7 items with span 3 grow it at i = 0, 3 and 6, so width is 3 item
                // widths and height is span item heights.
                width = (i % span == 0) ? width + childSize[0] : width;
                height = (i == 0) ? childSize[1] * span : height;
            } else {
                // Same counting on the other axis: 7 items with span 3 give a height of 3 item
                // heights and a width of span item widths.
                height = (i % span == 0) ? height + childSize[1] : height;
                width = (i == 0) ? childSize[0] * span : width;
            }
        }
        // Only EXACTLY replaces the computed width. AT_MOST and UNSPECIFIED keep the content width
        // even when it is larger than widthSize. With no items and a non-EXACTLY mode, the result
        // is 0.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
                break;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
                break;
        }
        setMeasuredHeight(height);
        setMeasuredWidth(width);
        setMeasuredDimension(width, height);
    }

    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] dimensions) {
        // A position at or beyond the item count leaves dimensions untouched.
        if (position < getItemCount()) {
            try {
                // 始终以第一个item的尺寸作为每个item的尺寸
                View view = recycler.getViewForPosition(0);
                if (view != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
                    view.measure(childWidthSpec, childHeightSpec);
                    // Margins are added so the cell covers the full space one item takes in the
                    // grid.
                    dimensions[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    dimensions[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                    // The borrowed view goes back to the recycler so that measuring does not hold
                    // it out of the pool.
                    recycler.recycleView(view);
                }
            } catch (Exception e) {
                // Any failure, such as a LayoutParams of another type, is only printed, and
                // dimensions keep their earlier values.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An IndexOutOfBoundsException from the superclass layout is printed and swallowed, so the
        // layout pass returns instead of throwing.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
