/*
 * Measures a RecyclerView list from the size of its first item. The extent along the orientation
 * is that item's size times the item count, and the cross extent is that item's size. onMeasure
 * calls measureChild for each position, and measureChild always measures position 0 into the
 * shared childSize array. An EXACTLY spec overrides the computed value on its axis, and the result
 * goes straight to setMeasuredDimension.
 */
package la.dahuo.app.android.xiaojia.xianjinniu.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class MyLinearLayoutManager extends LinearLayoutManager {
    /**
     * Filled by measureChild with width and height including margins. A failed measurement leaves
     * the last values in place, starting at 0 and 0.
     */
    private int[] childSize = new int[2];

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        // For example, a vertical list of 5 items whose first item is 48 pixels high with 8 pixels
        // of margin gives height 5 times 56 = 280, and width equal to that item's width.
        for (int i = 0; i < getItemCount(); i++) {
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);

            if (getOrientation() == HORIZONTAL) {
                width = width + childSize[0];
                height = (i == 0) ? childSize[1] : height;
            } else {
                height = height + childSize[1];
                width = (i == 0) ? childSize[0] : width;
            }
        }
        // Only EXACTLY replaces the computed size. AT_MOST keeps the content size even when it is
        // above widthSize.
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
        setMeasuredDimension(width, height);
    }

    // 得到子view的宽和高（含margin）
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] dimensions) {
        try {
            try {
                // 始终以第一个item的尺寸作为每个item的尺寸
                View view = recycler.getViewForPosition(0);
                if (view != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();

                    // getChildMeasureSpec subtracts the padding from the parent spec and combines
                    // the rest with the item's layout size, so a fixed width becomes an EXACTLY
                    // spec.
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);

                    view.measure(childWidthSpec, childHeightSpec);

                    dimensions[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    dimensions[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;

                    // Returning the view lets the recycler hand it out again in the layout pass.
                    recycler.recycleView(view);
                }
            } catch (Exception e) {
                // Exceptions are only printed, so childSize keeps the previous numbers.
                e.printStackTrace();
            }

        } finally {
        }


    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // An IndexOutOfBoundsException from the superclass layout is printed and not rethrown.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
