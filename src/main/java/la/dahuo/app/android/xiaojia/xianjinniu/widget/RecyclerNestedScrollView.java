/*
 * A ScrollView that takes vertical scroll from a nested RecyclerView first. While the recycler
 * sits at its top, downward drags and flings move this view instead, and drags do so only until
 * getScrollY reaches maxHeight. The first nested scroll target is cached as recyclerView, so the
 * child sending the scrolls must be a RecyclerView.
 */
package la.dahuo.app.android.xiaojia.xianjinniu.widget;

import android.content.Context;
import android.support.v4.view.NestedScrollingParent;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class RecyclerNestedScrollView extends ScrollView  implements NestedScrollingParent {
    private RecyclerView recyclerView;
    /**
     * Limit on getScrollY, in pixels, below which this view takes the child's drag scroll. It is
     * 464 unless setMaxHeight changes it.
     */
    private int maxHeight = 464;

    public RecyclerNestedScrollView(Context context) {
        super(context);
    }

    public RecyclerNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    @Override
    public boolean onStartNestedScroll( View child,  View target, int axes) {
        return super.onStartNestedScroll(child, target, axes);
    }

    @Override
    public void onNestedScrollAccepted( View child,  View target, int axes) {
        super.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public void onStopNestedScroll( View target) {
        super.onStopNestedScroll(target);
    }

    @Override
    public void onNestedScroll( View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public boolean onNestedFling( View target, float velocityX, float velocityY, boolean consumed) {
        // Passes the child's own consumed flag back without flinging this view.
        return consumed;
    }
    @Override
    public boolean onNestedPreFling( View target, float velocityX, float velocityY) {
        if (recyclerView == null) {
            recyclerView = (RecyclerView) target;
        }
        // A recycler scrolled away from its top keeps the fling. At offset 0 this view flings
        // itself and returns true, so the child does not fling.
        if (recyclerView.computeVerticalScrollOffset() != 0) {
            return false;
        } else {
            fling((int) velocityY);
            return true;
        }
    }

    @Override
    public void onNestedPreScroll( View target, int dx, int dy,  int[] consumed) {
        if (dy >= 0 && getScrollY() < maxHeight) { // 向下滚动
            if (recyclerView == null) {
                recyclerView = (RecyclerView) target;
            }
            if (recyclerView.computeVerticalScrollOffset() ==0) {
                // For example, with getScrollY at 300, dy at 30 and the recycler at offset 0, this
                // view smooth-scrolls by 30 and reports all 30 as consumed, so the recycler does
                // not move.
                smoothScrollBy(dx, dy);
                consumed[1] = dy;
            }
        }
    }

}
