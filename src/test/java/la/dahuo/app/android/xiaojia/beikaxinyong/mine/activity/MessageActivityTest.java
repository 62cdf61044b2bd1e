package la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import la.dahuo.app.android.xiaojia.beikaxinyong.R;
import la.dahuo.app.android.xiaojia.beikaxinyong.StandInLogin;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Test
    public void categoriesThenOneCategoryPageByPage() throws Exception {
        StandInLogin.logIn("13800000040");
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView categories = activity.findViewById(R.id.recy_message_category);
        Wait.until(() -> categories.getAdapter().getItemCount() == 3);
        View first = categories.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("公告", ((TextView) first.findViewById(R.id.tv_message_category_tip)).getText().toString());
        assertEquals("端午节期间客服照常在线，还款到账时间顺延。",
                ((TextView) first.findViewById(R.id.tv_message_category_value)).getText().toString());
        first.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), next.getComponent().getClassName());

        MessageListActivity listActivity = Robolectric.buildActivity(MessageListActivity.class, next).setup().get();
        RecyclerView messages = listActivity.findViewById(R.id.recy_message_list);
        BaseQuickAdapter adapter = (BaseQuickAdapter) messages.getAdapter();
        Wait.until(() -> adapter.getData().size() == 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = messages.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("贝卡信用运营团队", ((TextView) row.findViewById(R.id.tv_item_message_title)).getText().toString());
        Wait.until(() -> {
            messages.scrollToPosition(adapter.getItemCount() - 1);
            return adapter.getData().size() == 6;
        });
    }
}
