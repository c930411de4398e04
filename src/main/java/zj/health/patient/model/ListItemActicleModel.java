/*
 * One article row, built from a list JSON object or rebuilt from a parcel. The JSON constructor
 * never sets type, so type stays as TypeModel leaves it, while parcelling carries it across. The
 * Parcel constructor must read in the same order that writeToParcel writes: type, id, title, date,
 * content, small photo, big photo.
 */
package zj.health.patient.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * One article of a list; passed to the detail screens as the "list_item" extra.
 */
public class ListItemActicleModel extends TypeModel implements Parcelable {
    public long id;
    public String title;
    public String date;
    /**
     * Summary text of the article, shown as plain text in the list.
     */
    public String htmlContent;
    public String smallPhoto;
    public String big_photo;

    public ListItemActicleModel(JSONObject obj) {
        // optLong gives 0 and optString gives an empty string when a key is missing.
        id = obj.optLong("id");
        title = obj.optString("title");
        date = obj.optString("date");
        // The JSON key is content.
        htmlContent = obj.optString("content");
        smallPhoto = obj.optString("small_photo");
        big_photo = obj.optString("big_photo");
    }

    protected ListItemActicleModel(Parcel in) {
        type = in.readInt();
        id = in.readLong();
        title = in.readString();
        date = in.readString();
        htmlContent = in.readString();
        smallPhoto = in.readString();
        big_photo = in.readString();
    }

    /**
     * The title is the text of one-line rows.
     */
    public String getKey() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(date);
        dest.writeString(htmlContent);
        dest.writeString(smallPhoto);
        dest.writeString(big_photo);
    }

    /**
     * Used by the framework to rebuild models from a parcel and to size arrays of them.
     */
    public static final Creator<ListItemActicleModel> CREATOR = new Creator<ListItemActicleModel>() {
        @Override
        public ListItemActicleModel createFromParcel(Parcel in) {
            return new ListItemActicleModel(in);
        }

        @Override
        public ListItemActicleModel[] newArray(int size) {
            return new ListItemActicleModel[size];
        }
    };
}
