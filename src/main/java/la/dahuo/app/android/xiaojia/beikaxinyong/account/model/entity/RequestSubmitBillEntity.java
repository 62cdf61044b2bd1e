/*
 * Mutable holder for the fields of a bill entry, with one getter and setter pair per field and no
 * checks. The fields match BookkeeperBean in ResponseDetillbookKeeperEntity, but here type,
 * periods, bill day, quota and the remaining codes are ints and the amount is a float. Copying
 * values from that all-text bean into this one therefore needs parsing.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.account.model.entity;

/**
 * @Description 生成新的账单
 */

public class RequestSubmitBillEntity {

    private String id;
    private String bank_code; // 银行编码
    private String card_no; // 卡号
    /**
     * This is an int here, while BillListAdapter compares the type as the strings "10" and "20".
     */
    private int type; // 账单类型
    private String loan_name; // 借款名称
    /**
     * The primitive fields stay 0 and the String fields stay null until a setter runs, so an unset
     * value cannot be told apart from an explicit 0.
     */
    private int repayment_type;
    private int installment_period;
    /**
     * The bill day is an int, while repayment_date below is text, so the two days are carried in
     * different forms.
     */
    private int bills_date; // 账单日
    private String repayment_date; // 还款日
    private int remind_type;
    /**
     * A float keeps only about seven significant decimal digits, so an amount such as 12345678.91
     * cannot be held exactly.
     */
    private float repayment_amount; // 还款金额
    private int credit_quota; // 信用额度
    private int carry_on;
    
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLoan_name() {
        return loan_name;
    }

    public void setLoan_name(String loan_name) {
        this.loan_name = loan_name;
    }

    public int getRepayment_type() {
        return repayment_type;
    }

    public void setRepayment_type(int repayment_type) {
        this.repayment_type = repayment_type;
    }

    public int getInstallment_period() {
        return installment_period;
    }

    public void setInstallment_period(int installment_period) {
        this.installment_period = installment_period;
    }

    public int getBills_date() {
        return bills_date;
    }

    public void setBills_date(int bills_date) {
        this.bills_date = bills_date;
    }

    public String getRepayment_date() {
        return repayment_date;
    }

    public void setRepayment_date(String repayment_date) {
        this.repayment_date = repayment_date;
    }

    public int getRemind_type() {
        return remind_type;
    }

    public void setRemind_type(int remind_type) {
        this.remind_type = remind_type;
    }

    public float getRepayment_amount() {
        return repayment_amount;
    }

    public void setRepayment_amount(float repayment_amount) {
        this.repayment_amount = repayment_amount;
    }

    public int getCredit_quota() {
        return credit_quota;
    }

    public void setCredit_quota(int credit_quota) {
        this.credit_quota = credit_quota;
    }

    public int getCarry_on() {
        return carry_on;
    }

    public void setCarry_on(int carry_on) {
        this.carry_on = carry_on;
    }
}
