package la.dahuo.app.android.xiaojia.beikaxinyong;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import la.dahuo.app.android.xiaojia.beikaxinyong.widget.BottomBar;
import la.dahuo.app.android.xiaojia.beikaxinyong.widget.TopSelectBar;
import skin.support.app.SkinActivity;

/**
 * Base of the app's screens: a title bar (left icon and text, title or top select bar, right icon
 * with an unread dot), a content container for the screen's fragments and a bottom bar, hidden
 * until showBottomBar.
 */
public class BaseActivity extends SkinActivity {
    /** The container the screen's fragments go in; containerId is the same view. */
    protected int contentId = R.id.fl_base_content;
    protected int containerId = R.id.fl_base_content;

    protected TopSelectBar topSelectBar;
    protected BottomBar bottomBar;
    protected TextView leftTextView;
    /** Shown in the container when the network fails; null until a screen sets one. */
    protected Fragment netErrorFragment;

    private View titleBar;
    private TextView titleView;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private View rightTip;
    private View topLine;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        titleBar = findViewById(R.id.rl_base_title_bar);
        titleView = findViewById(R.id.tv_base_title);
        leftIcon = findViewById(R.id.iv_base_left_icon);
        leftTextView = findViewById(R.id.tv_base_left_text);
        rightIcon = findViewById(R.id.iv_base_right_icon);
        rightTip = findViewById(R.id.view_base_right_tip);
        topLine = findViewById(R.id.view_base_top_line);
        topSelectBar = findViewById(R.id.top_select_bar);
        bottomBar = findViewById(R.id.bottom_bar);
    }

    /**
     * Activity's setTitle and setTitleColor end here; a colour of 0 (none set) keeps the title's.
     */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (titleView != null) {
            titleView.setText(title);
            if (color != 0) {
                titleView.setTextColor(color);
            }
        }
    }

    public void setTitleRes(int resId) {
        setTitle(resId);
    }

    public void setTitleBarBackground(Drawable background) {
        titleBar.setBackground(background);
    }

    public void setTopLineVisible(boolean visible) {
        topLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The top select bar takes the title's place while it shows.
     */
    public void setTopSelectBarVisible(boolean visible) {
        topSelectBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        titleView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    public void setLeftText(boolean visible, String text) {
        leftTextView.setText(text);
        leftTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setLeftTextClick(View.OnClickListener listener) {
        leftTextView.setOnClickListener(listener);
    }

    public void hideLeftIcon() {
        leftIcon.setVisibility(View.GONE);
    }

    /**
     * Shows the back icon; a tap goes back.
     */
    public void setLeftBackClick() {
        setLeftIconClick(view -> onBackPressed());
    }

    public void setLeftIconClick(View.OnClickListener listener) {
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(listener);
    }

    public void setRightIcon(int resId) {
        rightIcon.setImageResource(resId);
        rightIcon.setVisibility(View.VISIBLE);
    }

    public void setRightClick(View.OnClickListener listener) {
        rightIcon.setOnClickListener(listener);
    }

    public void hideRightViews() {
        rightIcon.setVisibility(View.GONE);
        rightTip.setVisibility(View.GONE);
    }

    public void setRightTipVisible(boolean visible) {
        rightTip.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showBottomBar() {
        bottomBar.setVisibility(View.VISIBLE);
    }
}
