/*
 * Binds messages to one of three layouts, chosen by the numeric category of each message: 1 for
 * announcements, 2 for reminders, 3 for welfare items with an image. Reminder rows also show an
 * action link whose text and click target depend on the message's action code; the link opens a
 * web page, opens the add-bill screen, or does nothing. The title set through setTitle is shared
 * by all announcement rows.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.List;

import io.reactivex.functions.Consumer;
import la.dahuo.app.android.xiaojia.beikaxinyong.R;
import la.dahuo.app.android.xiaojia.beikaxinyong.WebViewActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.activity.AddBillActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.Message;
import la.dahuo.app.android.xiaojia.xianjinniu.library.util.ImageLoader;

public class MessageAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {
    /**
     * Heading shown on every announcement row. It is read at bind time, so rows already bound keep
     * their old text until they are rebound.
     */
    private String title;
    public MessageAdapter(@Nullable List<Message> data) {
        super(data);

        setMultiTypeDelegate(new MultiTypeDelegate<Message>() {
            @Override
            protected int getItemType(Message message) {
                // The category string is parsed as an int, so a null or non-numeric category
                // throws.
                return Integer.valueOf(message.getCategory());
            }
        });
        // Registers layouts for type codes 1 to 3, matching the cases in convert.
        getMultiTypeDelegate().registerItemType(2, R.layout.item_message_list_remind)
            .registerItemType(3, R.layout.item_message_list_welfare)
            .registerItemType(1, R.layout.item_message_list_announcement);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Message item) {
        switch (helper.getItemViewType()){
            case 1:
                // Concatenating with "" turns the creation time into text whatever its type; it is
                // shown as is, without formatting.
                helper.setText(R.id.tv_item_message_list_time, item.getCreated_at() + "");
                helper.setText(R.id.tv_item_message_list_announcement_content, item.getContent());
                helper.setText(R.id.tv_item_message_title, title);
                break;
            case 2:
                helper.setText(R.id.tv_item_message_list_time, item.getCreated_at() + "");
                helper.setText(R.id.tv_item_message_list_remind_content, item.getContent());
                final TextView content = helper.getView(R.id.tv_item_message_list_remind_click);
                // Rows are recycled, so every branch sets the link's visibility, text and click
                // handler. Subscribing again installs a new click listener on the view, replacing
                // the one left from the row's previous message.
                if ("1".equals(item.getAction())) {
                    content.setVisibility(View.VISIBLE);
                    content.setText(R.string.tv_item_message_list_remind_click_cc);
                    RxView.clicks(content).subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // Opens the message's URL through WebViewActivity.
                            WebViewActivity.openFromContext(mContext, item.getUrl());
                        }
                    });
                }
                else if ("2".equals(item.getAction())) {
                    content.setVisibility(View.VISIBLE);
                    content.setText(R.string.tv_item_message_list_remind_click_add_bill);
                    RxView.clicks(content).subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // Starts the add-bill screen with the message's param.
                            AddBillActivity.start(mContext,item.getParam());
                        }
                    });
                }
                else if ("3".equals(item.getAction())) {
                    content.setVisibility(View.VISIBLE);
                    content.setText(R.string.tv_item_message_list_remind_click_change);
                    // Action 3 shows its label, but the click does nothing.
                    RxView.clicks(content).subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {

                        }
                    });
                }
                else {
                    // Any other action, including null, hides the link. The empty handler still
                    // replaces a listener left by an earlier message.
                    content.setText("");
                    content.setVisibility(View.GONE);
                    RxView.clicks(content).subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {

                        }
                    });
                }
                break;
            case 3:
                helper.setText(R.id.tv_item_message_list_time, item.getCreated_at() + "");
                helper.setText(R.id.tv_item_message_list_welfare_content, item.getTitle());
                // Welfare rows show the message title as their text and load the message image
                // into the row's image view.
                ImageLoader.loadImage(item.getImage(), (ImageView) helper.getView(R.id.img_item_message_list_welfare));
                break;
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
