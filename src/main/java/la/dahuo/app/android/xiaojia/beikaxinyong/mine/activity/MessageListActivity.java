/*
 * Shows one category's messages: start puts the category string into the Intent under
 * CATEGORY_EXTRA, and onCreate reads it back and passes it to a MessageListFragment. That fragment
 * is then paired with a presenter from MessagePresenterFactory.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import la.dahuo.app.android.xiaojia.beikaxinyong.BaseActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter.MessagePresenterFactory;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.fragment.MessageListFragment;
import la.dahuo.app.android.xiaojia.xianjinniu.library.util.FragmentUtils;

/**
 * The messages of one category (its value, e.g. "1" announcements), page by page.
 */
public class MessageListActivity extends BaseActivity {
    /**
     * The single key for both the write in start and the read in onCreate; changing it in only one
     * place would leave the category null.
     */
    private static final String CATEGORY_EXTRA = "category";

    /**
     * FLAG_ACTIVITY_NEW_TASK: a notification starts it from a non-Activity context.
     */
    public static void start(Context context, String category) {
        Intent intent = new Intent(context, MessageListActivity.class);
        intent.putExtra(CATEGORY_EXTRA, category);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra returns null when the Intent has no such extra, for example when the
        // activity is opened by an Intent that skips start, and that null goes to the fragment as
        // is.
        MessageListFragment fragment = MessageListFragment.newInstance(getIntent().getStringExtra(CATEGORY_EXTRA));
        FragmentUtils.replaceFragment(getSupportFragmentManager(), fragment, contentId);
        MessagePresenterFactory.newInstance(this, fragment);
        setTitle("消息中心");
        setLeftBackClick();
    }
}
