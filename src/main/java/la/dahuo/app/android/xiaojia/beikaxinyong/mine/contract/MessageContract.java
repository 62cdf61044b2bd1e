/*
 * The presenter loads one category's messages by page; the view shows the loading state, the
 * operations team string and the messages of that page.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract;

import java.util.List;

import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.Message;
import la.dahuo.app.android.xiaojia.xianjinniu.library.presenter.Lifecycle;
import la.dahuo.app.android.xiaojia.xianjinniu.library.view.BaseView;

/**
 * 消息列表契约
 */
public interface MessageContract {
    interface View extends BaseView<MessageContract.Presenter> {
        void showLoading();

        void hideLoading();

        void showOperationsTeam(String operationsTeam);

        void showMessages(List<Message> messages);
    }

    interface Presenter extends Lifecycle {
        /**
         * category is a String here, while RequestMessageListEntity carries category_id as an int.
         */
        void loadMessages(String category, int page);
    }
}
