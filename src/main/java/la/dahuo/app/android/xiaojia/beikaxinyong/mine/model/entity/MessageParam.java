/*
 * Holds three strings, bank_code, card_no and bill_type, and lets them travel between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor handle the fields in the
 * same fixed order.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageParam implements Parcelable {

    private String bank_code;
    private String card_no;
    private String bill_type;

    public MessageParam() {
    }

    /**
     * Reads must follow the write order in writeToParcel; swapping two lines would put one field's
     * value into another.
     */
    protected MessageParam(Parcel in) {
        this.bank_code = in.readString();
        this.card_no = in.readString();
        this.bill_type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bank_code);
        dest.writeString(this.card_no);
        dest.writeString(this.bill_type);
    }

    @Override
    public int describeContents() {
        // Zero marks that no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR to rebuild instances; newArray only sizes an
     * array whose slots are still empty.
     */
    public static final Creator<MessageParam> CREATOR = new Creator<MessageParam>() {
        @Override
        public MessageParam createFromParcel(Parcel source) {
            return new MessageParam(source);
        }

        @Override
        public MessageParam[] newArray(int size) {
            return new MessageParam[size];
        }
    };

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

    public String getBill_type() {
        return bill_type;
    }

    public void setBill_type(String bill_type) {
        this.bill_type = bill_type;
    }
}
