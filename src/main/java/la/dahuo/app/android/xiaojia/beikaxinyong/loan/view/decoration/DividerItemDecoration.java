/*
 * Draws a divider drawable, taken from the theme's listDivider attribute, after each child of a
 * RecyclerView, either below it (VERTICAL) or to its right (HORIZONTAL). The constructor reads the
 * drawable and checks the orientation. onDraw sends drawing to drawVertical or drawHorizontal, and
 * getItemOffsets reserves a gap the size of the drawable's intrinsic height or width. Drawing and
 * offsets use the same intrinsic size, so the painted strip fills the reserved gap.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.loan.view.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import la.dahuo.app.android.xiaojia.beikaxinyong.util.DensityUtil;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private Context context;
    /**
     * Single-entry attribute list, so the divider is read at index 0 in the constructor.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    public static final int HORIZONTAL = 0;

    public static final int VERTICAL = 1;

    protected Drawable divider;

    private int orientation;

    public DividerItemDecoration(Context context, int orientation) {
        // The drawable must be read before recycle(), because the TypedArray goes back to a shared
        // pool and must not be touched afterwards.
        final TypedArray array = context.obtainStyledAttributes(ATTRS);
        this.context = context;
        divider = array.getDrawable(0);
        array.recycle();
        // Routed through setOrientation so that an invalid value is rejected at construction time
        // as well.
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        // Only 0 and 1 are accepted; any other int throws instead of silently drawing nothing.
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        // Any value other than VERTICAL means HORIZONTAL here, since setOrientation admits only
        // those two.
        if (orientation == VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        // The line is indented 15dp past the left padding but runs to the right padding; for
        // example, at density 3 with no padding on a 1080px list it spans x = 45 to 1080.
        final int left = parent.getPaddingLeft() + DensityUtil.dp2px(context, 15.0F);
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts at the child's bottom edge, inside the bottom offset from
            // getItemOffsets, and no bottom margin is added; a child ending at y=200 with a 2px
            // divider gets y=200..202.
            final int top = child.getBottom();
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        // Vertical dividers cover the full height inside the top and bottom padding.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Unlike the vertical case, the child's right margin is added, so the strip starts
            // after the margin.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
