/*
 * Two-tab header whose titles come from tabTitles. Each tab is a vertical container holding its
 * title and a 2dp underline, with 25dp between the tabs. The selected tab shows its title in
 * bg_active with its underline visible, and the other shows tv_3 with its underline gone. Taps go
 * through setCurrentItem to restyle the tabs and then notify the listener, while calling
 * setCurrentItem directly only restyles and notifies nobody. The styling built in init matches
 * position 0.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import la.dahuo.app.android.xiaojia.beikaxinyong.R;

public class TopSelectBar extends LinearLayout {

    private static final int ANIMATION_DURATION = 200;
    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private boolean expanded = true;


    private LinearLayout firstTabContainer;
    private LinearLayout.LayoutParams tabLayoutParams;
    private LinearLayout secondTabContainer;
    private int currentPosition = 0;
    private OnTabSelectedListener onTabSelectedListener;
    private TextView firstTabText;
    private TextView secondTabText;
    private View firstIndicator;
    private View secondIndicator;
    private Context context;

    /**
     * Index 0 labels the first tab and index 1 the second. init reads only these two entries.
     */
    private String[] tabTitles = new String[]{"极速网贷", "大额线下贷"};


    public TopSelectBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    public TopSelectBar(Context context) {
        this(context, null);
    }

    public TopSelectBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(final Context context, AttributeSet attrs) {
        this.context = context;

        this.setOrientation(LinearLayout.HORIZONTAL);

        firstTabContainer = new LinearLayout(context);
        firstTabContainer.setBackgroundColor(Color.WHITE);
        firstTabContainer.setOrientation(LinearLayout.VERTICAL);
        addView(firstTabContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));


        secondTabContainer = new LinearLayout(context);
        secondTabContainer.setBackgroundColor(Color.WHITE);
        secondTabContainer.setOrientation(LinearLayout.VERTICAL);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // Density-dependent sizes for the gap between tabs, the space above the underline and the
        // underline's height. At density 3.0 these come to 75, 30 and 6 px.
        int leftMarginPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25f, getResources().getDisplayMetrics());
        int topMarginPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, getResources().getDisplayMetrics());
        int indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, getResources().getDisplayMetrics());

        layoutParams.leftMargin = leftMarginPixel;
        secondTabContainer.setLayoutParams(layoutParams);
        addView(secondTabContainer);

        // Both titles share this one params object, so changing it changes the layout of both.
        LayoutParams tvParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        firstTabText = new TextView(context);
        firstTabText.setText(tabTitles[0]);
        firstTabText.setLayoutParams(tvParams);
        firstTabText.setTextColor(ContextCompat.getColor(context, R.color.bg_active));
        firstTabText.setTextSize(17);

        firstIndicator = new View(context);
        // Full container width, so the underline spans the title. The same object is reused for
        // the second underline, which gives both underlines the 10dp top margin.
        LayoutParams viewParams = new LayoutParams(LayoutParams.MATCH_PARENT, indicatorHeight);
        viewParams.topMargin = topMarginPixel;
        firstIndicator.setLayoutParams(viewParams);
        firstIndicator.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_active));
        firstIndicator.setVisibility(View.VISIBLE);

        firstTabContainer.addView(firstTabText);
        firstTabContainer.addView(firstIndicator);


        secondTabText = new TextView(context);
        secondTabText.setText(tabTitles[1]);
        secondTabText.setLayoutParams(tvParams);
        secondTabText.setTextColor(ContextCompat.getColor(context, R.color.tv_3));
        secondTabText.setTextSize(17);

        secondIndicator = new View(context);
        secondIndicator.setLayoutParams(viewParams);
        secondIndicator.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_active));
        // GONE rather than INVISIBLE, so the hidden underline takes up no height.
        secondIndicator.setVisibility(View.GONE);

        secondTabContainer.addView(secondTabText);
        secondTabContainer.addView(secondIndicator);

        // While no listener is set, taps are ignored entirely, restyling included. Tapping the tab
        // that is already selected restyles to the same state and still notifies.
        firstTabContainer.setOnClickListener(v -> {
            if (onTabSelectedListener != null) {
                setCurrentItem(0);
                onTabSelectedListener.onTabSelected(0);
            }
        });

        secondTabContainer.setOnClickListener(v -> {
            if (onTabSelectedListener != null) {
                setCurrentItem(1);
                onTabSelectedListener.onTabSelected(1);
            }
        });

    }

    /**
     * Stores the position first, then restyles. Only 0 and 1 change the look, so setCurrentItem(2)
     * leaves the old tab highlighted while getCurrentItemPosition returns 2. No listener is called
     * here.
     */
    public void setCurrentItem(int position){
        currentPosition = position;
        switch (position){
            case 0 :
                firstTabText.setTextColor(ContextCompat.getColor(context, R.color.bg_active));
                firstIndicator.setVisibility(View.VISIBLE);
                secondTabText.setTextColor(ContextCompat.getColor(context, R.color.tv_3));
                secondIndicator.setVisibility(View.GONE);
                break;

            case 1 :
                firstTabText.setTextColor(ContextCompat.getColor(context, R.color.tv_3));
                firstIndicator.setVisibility(View.GONE);
                secondTabText.setTextColor(ContextCompat.getColor(context, R.color.bg_active));
                secondIndicator.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Setting null stops taps from changing the selected tab.
     */
    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        onTabSelectedListener = listener;
    }


    /**
     * Receives only the tapped index. There is no separate reselect or change callback.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    /**
     * Reports the last value given to setCurrentItem, or 0 before any call.
     */
    public int getCurrentItemPosition() {
        return currentPosition;
    }
}
