/*
 * Holds a place near a hospital, built either from a JSON object or from a map search result with
 * its distance from a center point, and writes itself into a Parcel.
 */
package zj.health.patient.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import org.json.JSONObject;

@SuppressLint("ParcelCreator")
public class ListItemHospitalPeriheryModel implements Parcelable {
    public long id;
    public String name;
    public String address;
    public String phone;
    public double longitude;
    public double latitude;
    public int distance;

    public ListItemHospitalPeriheryModel(JSONObject obj) {
        id = obj.optLong("id");
        name = obj.optString("name");
        address = obj.optString("address");
        phone = obj.optString("phone");
        // optDouble yields NaN when a coordinate key is absent; an absent distance becomes 0.
        latitude = obj.optDouble("latitude");
        longitude = obj.optDouble("longitude");
        distance = obj.optInt("distance");
    }

    public ListItemHospitalPeriheryModel() {}

    public ListItemHospitalPeriheryModel(MKPoiInfo mk, GeoPoint center) {
        // A search result has no id of its own, so id is 0.
        id = 0;
        name = mk.name;
        address = mk.address;
        phone = mk.phoneNum;

        // Coordinates are stored as the point's integer E6 values, degrees times one million, so
        // 30.25 degrees becomes 30250000.0.
        longitude = mk.pt.getLongitudeE6();
        latitude = mk.pt.getLatitudeE6();

        // The distance from the center to the result is truncated to an int, so 152.8 becomes 152.
        distance = (int) DistanceUtil.getDistance(center, mk.pt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeLong(id);

        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(phone);

        dest.writeDouble(longitude);
        dest.writeDouble(latitude);

        dest.writeInt(distance);
    }
}
