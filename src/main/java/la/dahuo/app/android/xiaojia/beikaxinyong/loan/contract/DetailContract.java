package la.dahuo.app.android.xiaojia.beikaxinyong.loan.contract;

import la.dahuo.app.android.xiaojia.xianjinniu.library.presenter.Lifecycle;
import la.dahuo.app.android.xiaojia.xianjinniu.library.view.BaseView;

/**
 * Same shape as LoanContract, but its View uses this contract's own Presenter.
 */
public interface DetailContract {
    interface View extends BaseView<Presenter> {
        void showMessage(String msg);
    }

    interface Presenter extends Lifecycle {
    }
}
