/*
 * Carries one card's fields as nine strings and implements Parcelable so it can be put into
 * Intents and Bundles. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor reads them back in that same order. Android rebuilds instances through CREATOR.
 * Every other member is a plain getter or setter.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bank card, as sent to check and bind it and as the server lists it.
 */
public class BankCard implements Parcelable {

    private String id;
    private String name;
    private String bank_name;
    private String card_type;
    private String bank_card_type;
    private String id_card;
    private String bank_card;
    private String card_phone;
    private String code;

    /**
     * Leaves every field null; callers fill it through the setters.
     */
    public BankCard() {
    }

    /**
     * Reads must follow writeToParcel exactly: id, name, bank_name, card_type, bank_card_type,
     * id_card, bank_card, card_phone, code. A field added, dropped or moved on one side only would
     * shift every later value into the wrong field.
     */
    protected BankCard(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.bank_name = in.readString();
        this.card_type = in.readString();
        this.bank_card_type = in.readString();
        this.id_card = in.readString();
        this.bank_card = in.readString();
        this.card_phone = in.readString();
        this.code = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null string is written as null and read back as null.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.bank_name);
        dest.writeString(this.card_type);
        dest.writeString(this.bank_card_type);
        dest.writeString(this.id_card);
        dest.writeString(this.bank_card);
        dest.writeString(this.card_phone);
        dest.writeString(this.code);
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    /**
     * Android looks up a public static field with this exact name to unparcel the class, so it
     * must keep the name CREATOR.
     */
    public static final Creator<BankCard> CREATOR = new Creator<BankCard>() {
        @Override
        public BankCard createFromParcel(Parcel source) {
            return new BankCard(source);
        }

        @Override
        public BankCard[] newArray(int size) {
            // Builds an empty array of the given size for Parcel's array reads.
            return new BankCard[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getCard_type() {
        return card_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public String getBank_card_type() {
        return bank_card_type;
    }

    public void setBank_card_type(String bank_card_type) {
        this.bank_card_type = bank_card_type;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getBank_card() {
        return bank_card;
    }

    public void setBank_card(String bank_card) {
        this.bank_card = bank_card;
    }

    public String getCard_phone() {
        return card_phone;
    }

    public void setCard_phone(String card_phone) {
        this.card_phone = card_phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
