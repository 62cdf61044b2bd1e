/*
 * The choices the bill form offers, as read from the server's JSON: three lists under the keys
 * bank_option, bookkeeper_type_option and repayment_type_option. The getters and setters keep
 * those snake_case names so that the JSON binding matches the keys by name. Every entry has a
 * title to show, and only a bank also has a value.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.account.model.entity;

import java.util.List;

/**
 * The choices of the bill form: banks, bill types and repayment types.
 */
public class ResponseBillOptionEntity {

    /**
     * Each list stays null when the reply lacks its key, so readers must check for null before
     * iterating.
     */
    private List<BankOptionBean> bank_option;
    private List<BookkeeperTypeOptionBean> bookkeeper_type_option;
    private List<RepaymentTypeOptionBean> repayment_type_option;

    public List<BankOptionBean> getBank_option() {
        return bank_option;
    }

    public void setBank_option(List<BankOptionBean> bank_option) {
        this.bank_option = bank_option;
    }

    public List<BookkeeperTypeOptionBean> getBookkeeper_type_option() {
        return bookkeeper_type_option;
    }

    public void setBookkeeper_type_option(List<BookkeeperTypeOptionBean> bookkeeper_type_option) {
        this.bookkeeper_type_option = bookkeeper_type_option;
    }

    public List<RepaymentTypeOptionBean> getRepayment_type_option() {
        return repayment_type_option;
    }

    public void setRepayment_type_option(List<RepaymentTypeOptionBean> repayment_type_option) {
        this.repayment_type_option = repayment_type_option;
    }

    /** A bank: its name and its code. */
    public static class BankOptionBean {
        private String title;
        /**
         * The bank's code, kept apart from the title the user sees.
         */
        private String value;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Unlike a bank, a bill type has no code of its own, only the title shown in the form.
     */
    public static class BookkeeperTypeOptionBean {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Like a bill type, a repayment type has only its title and no separate code.
     */
    public static class RepaymentTypeOptionBean {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
