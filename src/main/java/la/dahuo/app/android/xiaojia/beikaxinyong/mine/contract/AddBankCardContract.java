package la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract;

/**
 * The add-card screen's names for BankCardContract: one presenter (addBankCard) serves both.
 */
public interface AddBankCardContract extends BankCardContract {
    interface FormView extends BankCardContract.View {
    }

    interface View extends FormView {
    }
}
