package la.dahuo.app.android.xiaojia.beikaxinyong.loan.contract;

import la.dahuo.app.android.xiaojia.xianjinniu.library.presenter.Lifecycle;
import la.dahuo.app.android.xiaojia.xianjinniu.library.view.ValueCallback2;

/**
 * 贷款契约
 */
public interface LoanContract {
    /**
     * View typed with LoanContract.Presenter through ValueCallback2; adds only showMessage.
     */
    interface View extends ValueCallback2<LoanContract.Presenter> {
        void showMessage(String msg);
    }

    /**
     * Adds nothing beyond Lifecycle.
     */
    interface Presenter extends Lifecycle {
    }
}
