/*
 * Plain data holder for one row of the bill list, filled through setters and read through getters,
 * with no other logic. Every value is kept as text, amounts and dates included. BillListAdapter
 * reads every field except id to draw a row, and AccountFragment uses id to open a bill for
 * editing or to delete it.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.account.model.entity;

/**
 * 账单列表
 */

public class BillListResponseEntity {

    private String card_no;              // 卡号
    private String created_at;           // 创建的时间
    private String id;                   // 唯一的ID
    private String loan_name;            // 借款名称
    /**
     * BillListAdapter handles only two values: "10" is shown with loan_name and "20" with a fixed
     * credit card label. Because the adapter switches on this string, it must not be null.
     */
    private String type;                 // 类型
    private String icon;                 // 图标
    private String repayment_amount;     // 还款金额
    private String repayment_date;       // 还款日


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

    public String getLoan_name() {
        return loan_name;
    }

    public void setLoan_name(String loan_name) {
        this.loan_name = loan_name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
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

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
