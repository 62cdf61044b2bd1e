/*
 * Binds each message category to a single row layout, loading its icon through ImageLoader and
 * showing its title and message text.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import la.dahuo.app.android.xiaojia.beikaxinyong.R;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.MessageCategory;
import la.dahuo.app.android.xiaojia.xianjinniu.library.util.ImageLoader;

public class MessageCategoryAdapter extends BaseQuickAdapter<MessageCategory, BaseViewHolder> {
    public MessageCategoryAdapter(@Nullable List<MessageCategory> data) {
        super(R.layout.item_message_category, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageCategory item) {
        // Icon, title and msg are taken from the item as they are; nothing is formatted or checked
        // here.
        ImageLoader.loadImage(item.getIcon(), (ImageView) helper.getView(R.id.img_message_category));
        helper.setText(R.id.tv_message_category_tip, item.getTitle());
        helper.setText(R.id.tv_message_category_value, item.getMsg());
    }
}
