/*
 * Holds one answer option, parsed from JSON as an id and content text, plus a checked flag that
 * the screen sets. As a Parcelable the checked state travels with its ListItemQuestion; the fields
 * are written and read as id, content, then the flag.
 */
package zj.health.patient.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * One option of a questionnaire question; isCheck is the user's choice and starts false.
 */
public class ListItemQuestionItem implements Parcelable {
    public long id;
    public String content;
    public boolean isCheck;

    public ListItemQuestionItem(JSONObject obj) {
        id = obj.optLong("id");
        content = obj.optString("content");
    }

    protected ListItemQuestionItem(Parcel in) {
        id = in.readLong();
        content = in.readString();
        // The flag is stored as an int written by writeToParcel, 1 for checked and 0 otherwise.
        isCheck = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(content);
        dest.writeInt(isCheck ? 1 : 0);
    }

    public static final Creator<ListItemQuestionItem> CREATOR = new Creator<ListItemQuestionItem>() {
        @Override
        public ListItemQuestionItem createFromParcel(Parcel in) {
            return new ListItemQuestionItem(in);
        }

        @Override
        public ListItemQuestionItem[] newArray(int size) {
            return new ListItemQuestionItem[size];
        }
    };
}
