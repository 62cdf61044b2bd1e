package la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract;

import java.util.List;

import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.Message;
import la.dahuo.app.android.xiaojia.xianjinniu.library.presenter.Lifecycle;
import la.dahuo.app.android.xiaojia.xianjinniu.library.view.ValueCallback2;

/**
 * 消息列表契约
 */
public interface MessageContract {
    interface View extends ValueCallback2<MessageContract.Presenter> {
        void showLoading();

        void hideLoading();

        void showOperationsTeam(String operationsTeam);

        void showMessages(List<Message> messages);
    }

    interface Presenter extends Lifecycle {
        void loadMessages(String category, int page);
    }
}
