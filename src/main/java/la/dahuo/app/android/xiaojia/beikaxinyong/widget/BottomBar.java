/*
 * Bottom navigation bar made of a one-pixel divider above a horizontal row of TabItemView tabs
 * that share the width equally. Each tab gets its index when it is added. Its click handler tells
 * the listener about a reselect or a change, and it moves the selected state from the old tab to
 * the new one. currentPosition starts at 0, which matches the first tab, since that tab selects
 * itself when given index 0.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import la.dahuo.app.android.xiaojia.beikaxinyong.R;

public class BottomBar extends LinearLayout {

    private static final int ANIMATION_DURATION = 200;
    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private boolean expanded = true;

    private LinearLayout tabContainer;
    private LinearLayout.LayoutParams tabLayoutParams;
    private int currentPosition = 0;
    private OnTabSelectedListener onTabSelectedListener;

    public BottomBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(final Context context, AttributeSet attrs) {
        this.setOrientation(LinearLayout.VERTICAL);

        View v = new View(context);
        LinearLayout.LayoutParams vparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        v.setLayoutParams(vparam);
        v.setBackgroundColor(ContextCompat.getColor(context, R.color.e5));
        addView(v);

        tabContainer = new LinearLayout(context);
        tabContainer.setBackgroundColor(Color.WHITE);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Every tab shares this object. Width 0 with weight 1 splits the row evenly, so three tabs
        // each get a third.
        tabLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        tabLayoutParams.weight = 1;
    }


    public BottomBar addTab(final TabItemView tab) {
        // Clicks do nothing until a listener is set. On a change, the listener gets onTabChanged
        // before any view state moves, then onTabSelected after the new tab is highlighted.
        // currentPosition is updated last, so the old tab can still be looked up and deselected.
        tab.setOnClickListener(v -> {
            if (onTabSelectedListener != null) {
                int position = tab.getTabPosition();

                if (currentPosition == position) {
                    onTabSelectedListener.onTabReselected(position);
                } else {
                    onTabSelectedListener.onTabChanged(position, currentPosition);
                    tab.setSelected(true);
                    onTabSelectedListener.onTabSelected(position);
                    tabContainer.getChildAt(currentPosition).setSelected(false);
                    currentPosition = position;
                }
            }
        });
        // The index equals the number of tabs already added, so it must be set before the addView
        // below.
        tab.setTabPosition(tabContainer.getChildCount());
        tab.setLayoutParams(tabLayoutParams);
        tabContainer.addView(tab);
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        onTabSelectedListener = listener;
    }

    /**
     * Posting defers the click to the container's message queue. performClick runs the same
     * handler as a user tap. position must be an existing tab index.
     */
    public void setCurrentItem(int position) {
        tabContainer.post(() -> tabContainer.getChildAt(position).performClick());
    }

    public int getCurrentItemPosition() {
        return currentPosition;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position);

        void onTabChanged(int newPosition, int oldPosition);

        void onTabReselected(int position);
    }

    /**
     * Only hides the view. currentPosition and the tab indexes are unchanged, so index 0 can still
     * be the selected tab.
     */
    public void hideFirstTab() {
        tabContainer.getChildAt(0).setVisibility(GONE);
    }
}
