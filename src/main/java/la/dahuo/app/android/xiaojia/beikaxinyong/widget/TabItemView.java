/*
 * Single bottom-bar tab: a vertical stack of a 21dp square icon and an 11sp title, both centered
 * with 4dp top margins. Selection recolors both children. Being given index 0 selects the tab, so
 * the first tab added to a bar starts highlighted.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import la.dahuo.app.android.xiaojia.beikaxinyong.R;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.DimenUtils;

public class TabItemView extends LinearLayout {
    private ImageView iconView;
    private TextView titleView;

    private int iconRes;
    private Context context;

    private static boolean initialized = false;
    /**
     * Stays -1 until a bar assigns the index. BottomBar compares it with its current position to
     * tell a reselect from a change.
     */
    private int tabPosition = -1;

    public TabItemView(Context context, AttributeSet attrs, int defStyleAttr, int iconRes, String title) {
        super(context, attrs, defStyleAttr);
        init(context, iconRes, title);
    }

    public TabItemView(Context context,@DrawableRes int iconRes, String title) {
        this(context, null, iconRes, title);
    }

    public TabItemView(Context context, AttributeSet attrs, int iconRes, String title) {
        this(context, attrs, 0, iconRes, title);
    }

    private void init(final Context context, int iconRes, String title) {
        this.context = context;


        this.iconRes = iconRes;


        this.setOrientation(LinearLayout.VERTICAL);

        iconView = new ImageView(context);
        // Converts 21dp to pixels for the current density, for example 42 px at density 2.0. The
        // cast drops any fraction.
        int sizePixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 21f, getResources().getDisplayMetrics());
        LayoutParams iconParams = new LayoutParams(sizePixel, sizePixel);
        iconParams.gravity = Gravity.CENTER_HORIZONTAL;
        iconParams.topMargin = DimenUtils.dp2px(context, 4);
        iconView.setImageResource(iconRes);
        iconView.setLayoutParams(iconParams);

        LayoutParams tvParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvParams.gravity = Gravity.CENTER_HORIZONTAL;
        tvParams.topMargin = DimenUtils.dp2px(context, 4);


        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setLayoutParams(tvParams);
        // Starting color before any selection. setSelected replaces it with tv_3 or tv_9.
        titleView.setTextColor(ContextCompat.getColor(this.context, R.color.tab_unselect));
        titleView.setTextSize(11);

        this.addView(iconView);
        this.addView(titleView);

    }

    /**
     * Keeps the framework's selected flag and tints the icon and title to match. When selected,
     * both use tv_3. Otherwise the icon uses color_hint and the title uses tv_9.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if(selected){
            iconView.setColorFilter(ContextCompat.getColor(context,R.color.tv_3));
            titleView.setTextColor(ContextCompat.getColor(context,R.color.tv_3));
        }else{
            iconView.setColorFilter(ContextCompat.getColor(context,R.color.color_hint));
            titleView.setTextColor(ContextCompat.getColor(context,R.color.tv_9));
        }
    }

    public void setTabPosition(int position){
        tabPosition = position;
        // Other positions leave the initial look, a tab_unselect title and an untinted icon, until
        // setSelected is called.
        if (position == 0) setSelected(true);
    }

    public int getTabPosition(){
        return tabPosition;
    }

    /**
     * Whitespace around the title is stripped from the returned value.
     */
    public String getTitleText(){
        return titleView.getText().toString().trim();
    }
}
