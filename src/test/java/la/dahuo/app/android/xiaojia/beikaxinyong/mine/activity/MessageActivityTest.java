/*
 * Tests for the message screens: HomeActivity's unread badge and message icon, MessageActivity's
 * categories, MessageListActivity paging and its load-more retry, per-category rows (remind
 * actions, welfare, empty view), and clearing the badge once everything is read. homeLoggedIn
 * saves a login through StandInLogin before building home, and messagesOf opens a list through
 * MessageListActivity.start. Expected texts are what the server returns for categories "1" to "4".
 * Pages are pulled in by scrolling to the last adapter item inside Wait.until, so load-more runs
 * and the main looper drains between polls.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import la.dahuo.app.android.xiaojia.beikaxinyong.App;
import la.dahuo.app.android.xiaojia.beikaxinyong.R;
import la.dahuo.app.android.xiaojia.beikaxinyong.StandInHost;
import la.dahuo.app.android.xiaojia.beikaxinyong.StandInLogin;
import la.dahuo.app.android.xiaojia.beikaxinyong.WebViewActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.activity.AddBillActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.activity.HomeActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.session.UserSession;
import la.dahuo.app.android.xiaojia.beikaxinyong.widget.BottomBar;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    /** Logs in as the login screen leaves it, and opens home; waits for its unread badge. */
    private static HomeActivity homeLoggedIn(String phone) throws Exception {
        // The login is saved before home is built, so home loads as a logged-in user; a visible
        // badge view means the unread count has arrived.
        StandInLogin.logInAndSave(phone);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(App.getInstance(), HomeActivity.class))
                .setup().get();
        Wait.until(() -> home.findViewById(R.id.view_base_right_tip).getVisibility() == View.VISIBLE);
        return home;
    }

    /** Opens a category's messages as a category row or a notification does. */
    private static RecyclerView messagesOf(String category) {
        // start records its intent on the application's shadow, and the activity is built from
        // that same intent, so the test covers what start puts in it.
        MessageListActivity.start(App.getInstance(), category);
        return Robolectric.buildActivity(MessageListActivity.class, shadowOf(App.getInstance()).getNextStartedActivity())
                .setup().get().findViewById(R.id.recy_message_list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void homeIconOpensCategoriesAndACategoryPageByPageToItsLast() throws Exception {
        HomeActivity home = homeLoggedIn("13800000040");
        // The icon starts MessageActivity, which is then built from the recorded intent rather
        // than a fresh one.
        home.findViewById(R.id.iv_base_right_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(home).getNextStartedActivity();
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, opened).setup().get();
        RecyclerView categories = activity.findViewById(R.id.recy_message_category);
        // Three categories come back; row 0 is the announcement category with its latest text.
        Wait.until(() -> categories.getAdapter().getItemCount() == 3);
        View first = categories.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("公告", text(first, R.id.tv_message_category_tip));
        assertEquals("端午节期间客服照常在线，还款到账时间顺延。", text(first, R.id.tv_message_category_value));
        first.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), next.getComponent().getClassName());

        MessageListActivity listActivity = Robolectric.buildActivity(MessageListActivity.class, next).setup().get();
        RecyclerView messages = listActivity.findViewById(R.id.recy_message_list);
        BaseQuickAdapter adapter = (BaseQuickAdapter) messages.getAdapter();
        // The first page holds five messages.
        Wait.until(() -> adapter.getData().size() == 5);
        // Advancing the looper clock 100 ms runs posts delayed by up to that long before row 0 is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = messages.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("贝卡信用运营团队", text(row, R.id.tv_item_message_title));
        assertEquals("2018-06-08 10:00", text(row, R.id.tv_item_message_list_time));
        // Page 2 holds the sixth; page 3 is empty and ends the paging.
        Wait.until(() -> {
            // Scrolling to the last item triggers the adapter's load-more, and the poll ends when
            // the last row is the footer TextView with the end text.
            messages.scrollToPosition(adapter.getItemCount() - 1);
            RecyclerView.ViewHolder last = messages.findViewHolderForAdapterPosition(adapter.getItemCount() - 1);
            return last != null && last.itemView instanceof TextView
                    && "没有更多数据".equals(((TextView) last.itemView).getText().toString());
        });
        // A real sleep plus 300 ms of looper time lets any pending load-more response settle
        // before the count of six is checked; position 5 is the page-2 message.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(6, adapter.getData().size());
        assertEquals("欢迎使用贝卡信用。", text(messages.findViewHolderForAdapterPosition(5).itemView,
                R.id.tv_item_message_list_announcement_content));
    }

    @Test
    public void aPageThatFailsToLoadIsAskedAgainFromTheLoadMoreRow() throws Exception {
        StandInHost.server();
        // The token is kept so it can be restored after the failed page.
        String token = StandInLogin.logInAndSave("13800000042").getToken();
        RecyclerView messages = messagesOf("1");
        BaseQuickAdapter adapter = (BaseQuickAdapter) messages.getAdapter();
        Wait.until(() -> adapter.getData().size() == 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A blank token makes the next page request fail, which turns the footer into the retry
        // row.
        UserSession.getInstance().getUserInfo().setToken("");
        // The one-element array carries the footer out of the lambda, which can only capture
        // effectively final locals.
        TextView[] row = new TextView[1];
        Wait.until(() -> {
            messages.scrollToPosition(adapter.getItemCount() - 1);
            RecyclerView.ViewHolder last = messages.findViewHolderForAdapterPosition(adapter.getItemCount() - 1);
            row[0] = last != null && last.itemView instanceof TextView ? (TextView) last.itemView : null;
            return row[0] != null && "加载失败，请点我重试".equals(row[0].getText().toString());
        });
        // Once the token is back, tapping the footer asks for the same page again, and that brings
        // in the sixth message.
        UserSession.getInstance().getUserInfo().setToken(token);
        row[0].performClick();
        Wait.until(() -> adapter.getData().size() == 6);
    }

    @Test
    public void rowsShowTheirFieldsRemindActionsOpenTheirScreensAndAllReadHidesTheBadge() throws Exception {
        HomeActivity home = homeLoggedIn("13800000041");

        RecyclerView reminds = messagesOf("2");
        // Category "2" returns three remind rows.
        Wait.until(() -> reminds.getAdapter().getItemCount() == 3);
        View addBill = reminds.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("您尾号8888的招商银行信用卡本月账单待还，快去记一笔吧。", text(addBill, R.id.tv_item_message_list_remind_content));
        assertEquals("添加账单", text(addBill, R.id.tv_item_message_list_remind_click));
        // The "添加账单" action starts AddBillActivity, recorded on the application's shadow, with the
        // card type, bank name and card number carried by the message.
        addBill.findViewById(R.id.tv_item_message_list_remind_click).performClick();
        Activity form = Robolectric.buildActivity(AddBillActivity.class, shadowOf(App.getInstance()).getNextStartedActivity())
                .setup().get();
        Wait.until(() -> "信用卡".equals(((TextView) form.findViewById(R.id.tv_bill_type)).getText().toString()));
        assertEquals("招商银行", ((TextView) form.findViewById(R.id.tv_bankname)).getText().toString());
        assertEquals("6225888888888888", ((TextView) form.findViewById(R.id.et_banknumber)).getText().toString());
        View url = reminds.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_item_message_list_remind_click);
        assertEquals("去还款", ((TextView) url).getText().toString());
        // The "去还款" action opens WebViewActivity at the server's base URL plus "creditcard".
        url.performClick();
        Intent web = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(StandInHost.server().baseUrl() + "creditcard", web.getStringExtra("url"));

        RecyclerView welfare = messagesOf("3");
        // Category "3" yields an item count of 2.
        Wait.until(() -> welfare.getAdapter().getItemCount() == 2);
        View gift = welfare.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("新户办卡礼", text(gift, R.id.tv_item_message_list_welfare_content));
        assertEquals("2018-06-06 12:00", text(gift, R.id.tv_item_message_list_time));

        // No messages (the server has none under "4"): the empty view, whose text leads back.
        RecyclerView none = messagesOf("4");
        // The empty view is inflated only after the empty response arrives, so the wait is for it
        // to exist.
        Wait.until(() -> none.findViewById(R.id.tv_view_list_empty_back) != null);
        none.findViewById(R.id.tv_view_list_empty_back).performClick();
        // The list's context is its activity, and tapping the empty view's back text finishes it.
        assertTrue(((Activity) none.getContext()).isFinishing());

        // Announcements read too (both pages): the count is "0"; the next time the icon shows (another
        // tab), no badge.
        RecyclerView announcements = messagesOf("1");
        BaseQuickAdapter adapter = (BaseQuickAdapter) announcements.getAdapter();
        // Scrolling loads the second page, so all six announcements have been fetched and count as
        // read.
        Wait.until(() -> {
            announcements.scrollToPosition(adapter.getItemCount() - 1);
            return adapter.getData().size() == 6;
        });
        ((BottomBar) home.findViewById(R.id.bottom_bar)).setCurrentItem(1);
        Wait.until(() -> home.findViewById(R.id.view_base_right_tip).getVisibility() == View.GONE);
    }
}
