/*
 * A Parcelable holder for a hospital's position and label. writeToParcel and the Parcel
 * constructor must keep the same field order (latitude, longitude, name, city), or values land in
 * the wrong fields.
 */
package zj.health.patient.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a hospital is: coordinates in degrees, name and city. Passed to the map screens as the
 * extra "model".
 */
public class HospitalLocationModel implements Parcelable {
    public double latitude;
    public double longitude;
    public String name;
    public String city;

    /**
     * Creates an empty instance for callers to fill field by field.
     */
    public HospitalLocationModel() {}

    protected HospitalLocationModel(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        name = in.readString();
        city = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(name);
        dest.writeString(city);
    }

    /**
     * Required by Parcelable: the framework uses it to rebuild the model from a parcel and to size
     * arrays of the model.
     */
    public static final Creator<HospitalLocationModel> CREATOR = new Creator<HospitalLocationModel>() {
        @Override
        public HospitalLocationModel createFromParcel(Parcel in) {
            return new HospitalLocationModel(in);
        }

        @Override
        public HospitalLocationModel[] newArray(int size) {
            return new HospitalLocationModel[size];
        }
    };
}
