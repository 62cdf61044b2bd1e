/*
 * The presenter offers only refresh beyond Lifecycle; the view shows hosts with an index to
 * select, and View adds a toast.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract;

import java.util.List;

import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.Host;
import la.dahuo.app.android.xiaojia.xianjinniu.library.presenter.Lifecycle;
import la.dahuo.app.android.xiaojia.xianjinniu.library.view.BaseView;

/**
 * 服务器地址契约
 */
public interface HostContract {
    interface HostListView extends BaseView<HostContract.Presenter> {
        /**
         * selectIndex is a boxed Integer, so unlike an int it may be null.
         */
        void showHosts(List<Host> hosts, Integer selectIndex);
    }

    interface View extends HostListView {
        void showToast(String message);
    }

    interface Presenter extends Lifecycle {
        void refresh();
    }
}
