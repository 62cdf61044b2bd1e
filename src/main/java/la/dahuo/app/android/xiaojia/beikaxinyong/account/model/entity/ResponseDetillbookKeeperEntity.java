/*
 * Carries two parts of one response: option, which holds choice lists for bank, bookkeeper type
 * and repayment type, and bookkeeper, which holds the stored values of one personal bill book.
 * Both are plain beans filled by setters, with no parsing or checks. BookkeeperBean is declared
 * inside OptionBean, yet OptionBean holds no field of that type; only the outer class refers to
 * it, through its bookkeeper field. The three lists reuse element types of
 * ResponseBillOptionEntity, so a change to those types changes this shape too.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.account.model.entity;

import java.util.List;

public class ResponseDetillbookKeeperEntity {

    /**
     * This is null until setOption runs, so a caller reading the lists must check it first.
     */
    private OptionBean option;
    /**
     * This field is typed through OptionBean only because BookkeeperBean is nested there. It is
     * independent of the option object and can be set or left null on its own.
     */
    private OptionBean.BookkeeperBean bookkeeper;

    public OptionBean getOption() {
        return option;
    }

    public void setOption(OptionBean option) {
        this.option = option;
    }

    public OptionBean.BookkeeperBean getBookkeeper() {
        return bookkeeper;
    }

    public void setBookkeeper(OptionBean.BookkeeperBean bookkeeper) {
        this.bookkeeper = bookkeeper;
    }

    /**
     * Because this class is static, it can be created without an instance of the outer class.
     */
    public static class OptionBean {

        /**
         * Each getter returns the stored list itself, so adding to or removing from the result
         * changes this bean. Each list is null until its setter runs.
         */
        private List<ResponseBillOptionEntity.BankOptionBean> bank_option;
        private List<ResponseBillOptionEntity.BookkeeperTypeOptionBean> bookkeeper_type_option;
        private List<ResponseBillOptionEntity.RepaymentTypeOptionBean> repayment_type_option;

        public List<ResponseBillOptionEntity.BankOptionBean> getBank_option() {
            return bank_option;
        }

        public void setBank_option(List<ResponseBillOptionEntity.BankOptionBean> bank_option) {
            this.bank_option = bank_option;
        }

        public List<ResponseBillOptionEntity.BookkeeperTypeOptionBean> getBookkeeper_type_option() {
            return bookkeeper_type_option;
        }

        public void setBookkeeper_type_option(List<ResponseBillOptionEntity.BookkeeperTypeOptionBean> bookkeeper_type_option) {
            this.bookkeeper_type_option = bookkeeper_type_option;
        }

        public List<ResponseBillOptionEntity.RepaymentTypeOptionBean> getRepayment_type_option() {
            return repayment_type_option;
        }

        public void setRepayment_type_option(List<ResponseBillOptionEntity.RepaymentTypeOptionBean> repayment_type_option) {
            this.repayment_type_option = repayment_type_option;
        }


        /**
         * Every field is text, including numbers such as installment_period, credit_quota and
         * repayment_amount that RequestSubmitBillEntity holds as int or float. Filling a request
         * from this bean means parsing each value, so a null or non-numeric string has to be
         * handled at that point.
         */
        public static class BookkeeperBean {
            private String id; // 个人账单本ID
            private String type; // 账本类型
            private String bank_code; // 银行编码
            private String card_no; // 卡号
            private String loan_name; // 借款名称
            private String installment_period; // 还款期数
            private String repayment_type; // 还款方式
            private String bills_date; // 账单日
            private String credit_quota; // 信用额度
            private String repayment_date; // 还款日
            private String repayment_amount; // 还款金额
            /**
             * This is kept as text here, while RequestSubmitBillEntity stores remind_type as an
             * int.
             */
            private String remind_type; // 提醒类型

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getBank_code() {
                return bank_code;
            }

            public void setBank_code(String bank_code) {
                this.bank_code = bank_code;
            }

            public String getCard_no() {
                return card_no;
            }

            public void setCard_no(String card_no) {
                this.card_no = card_no;
            }

            public String getLoan_name() {
                return loan_name;
            }

            public void setLoan_name(String loan_name) {
                this.loan_name = loan_name;
            }

            public String getInstallment_period() {
                return installment_period;
            }

            public void setInstallment_period(String installment_period) {
                this.installment_period = installment_period;
            }

            public String getRepayment_type() {
                return repayment_type;
            }

            public void setRepayment_type(String repayment_type) {
                this.repayment_type = repayment_type;
            }

            public String getBills_date() {
                return bills_date;
            }

            public void setBills_date(String bills_date) {
                this.bills_date = bills_date;
            }

            public String getCredit_quota() {
                return credit_quota;
            }

            public void setCredit_quota(String credit_quota) {
                this.credit_quota = credit_quota;
            }

            public String getRepayment_date() {
                return repayment_date;
            }

            public void setRepayment_date(String repayment_date) {
                this.repayment_date = repayment_date;
            }

            public String getRepayment_amount() {
                return repayment_amount;
            }

            public void setRepayment_amount(String repayment_amount) {
                this.repayment_amount = repayment_amount;
            }

            public String getRemind_type() {
                return remind_type;
            }

            public void setRemind_type(String remind_type) {
                this.remind_type = remind_type;
            }
        }
    }
}
