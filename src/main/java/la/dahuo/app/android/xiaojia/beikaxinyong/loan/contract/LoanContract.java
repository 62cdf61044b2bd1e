package la.dahuo.app.android.xiaojia.beikaxinyong.loan.contract;

import la.dahuo.app.android.xiaojia.xianjinniu.library.presenter.Lifecycle;
import la.dahuo.app.android.xiaojia.xianjinniu.library.view.BaseView;

/**
 * 贷款契约
 */
public interface LoanContract {
    /**
     * View typed with LoanContract.Presenter through BaseView; adds only showMessage.
     */
    interface View extends BaseView<LoanContract.Presenter> {
        void showMessage(String msg);
    }

    /**
     * Adds nothing beyond Lifecycle.
     */
    interface Presenter extends Lifecycle {
    }
}
