/*
 * A city the server serves, made Parcelable so it can travel in an Intent or a Bundle.
 * writeToParcel writes name then city_code, and the Parcel constructor reads them back in that
 * same order, which both must keep.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.loan.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A city the server serves: {name, city_code}.
 */
public class ServerCityEntity implements Parcelable {

    private String name;
    private String city_code;

    public ServerCityEntity() {
    }

    /**
     * Reads in the order writeToParcel writes. A new field must be added at the same place in
     * both, or the values shift.
     */
    protected ServerCityEntity(Parcel in) {
        this.name = in.readString();
        this.city_code = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.city_code);
    }

    @Override
    public int describeContents() {
        // 0, because the contents hold no file descriptors.
        return 0;
    }

    /**
     * Android uses this to rebuild entities, and arrays of them, from a Parcel.
     */
    public static final Creator<ServerCityEntity> CREATOR = new Creator<ServerCityEntity>() {
        @Override
        public ServerCityEntity createFromParcel(Parcel source) {
            return new ServerCityEntity(source);
        }

        @Override
        public ServerCityEntity[] newArray(int size) {
            return new ServerCityEntity[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }
}
