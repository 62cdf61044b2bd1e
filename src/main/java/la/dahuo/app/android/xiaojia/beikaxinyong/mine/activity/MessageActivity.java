/*
 * Opens the message centre: onCreate places a MessageFragment in the content container and gives
 * it and this activity to MessageCategoryPresenterFactory, then sets the title and the back
 * action.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import la.dahuo.app.android.xiaojia.beikaxinyong.BaseActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter.MessageCategoryPresenterFactory;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.fragment.MessageFragment;
import la.dahuo.app.android.xiaojia.xianjinniu.library.util.FragmentUtils;

/**
 * The message centre: the message categories.
 */
public class MessageActivity extends BaseActivity {

    /**
     * FLAG_ACTIVITY_NEW_TASK: a notification starts it from a non-Activity context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
        // setFlags replaces every flag on the Intent rather than adding one; the Intent is new
        // here, so nothing is lost.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MessageFragment fragment = MessageFragment.newInstance();
        FragmentUtils.replaceFragment(getSupportFragmentManager(), fragment, contentId);
        // Built after the fragment is placed; the presenter is not kept by the activity.
        MessageCategoryPresenterFactory.newInstance(this, fragment);
        setTitle("消息中心");
        setLeftBackClick();
    }
}
