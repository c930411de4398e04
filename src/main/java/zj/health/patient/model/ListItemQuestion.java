/*
 * Holds one questionnaire question parsed from JSON, whose options array ParseUtil.parseList turns
 * into ListItemQuestionItem objects. It travels between screens as a Parcelable that writes title,
 * seq and the option list in that order, and the Parcel constructor must read them back in the
 * same order. compareTo orders questions by seq so that a sorted list is in display order.
 */
package zj.health.patient.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import java.util.ArrayList;

import zj.health.patient.uitls.ParseUtil;

/**
 * One questionnaire question; seq is its 1-based place, and questions sort by it.
 */
public class ListItemQuestion implements Parcelable, Comparable<ListItemQuestion> {
    public String title;
    public int seq;
    /**
     * Created at declaration so that both constructors fill an existing list in place, through
     * parseList or readTypedList.
     */
    public ArrayList<ListItemQuestionItem> items = new ArrayList<ListItemQuestionItem>();

    public ListItemQuestion(JSONObject obj) {
        title = obj.optString("title");
        seq = obj.optInt("seq");
        ParseUtil.parseList(items, obj.optJSONArray("options"), ListItemQuestionItem.class);
    }

    protected ListItemQuestion(Parcel in) {
        title = in.readString();
        seq = in.readInt();
        in.readTypedList(items, ListItemQuestionItem.CREATOR);
    }

    @Override
    public int compareTo(ListItemQuestion another) {
        // For example seq 2 against 5 gives -1, 5 against 2 gives 1 and equal seqs give 0, so
        // sorting puts the lower seq first.
        return seq < another.seq ? -1 : (seq == another.seq ? 0 : 1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(seq);
        dest.writeTypedList(items);
    }

    public static final Creator<ListItemQuestion> CREATOR = new Creator<ListItemQuestion>() {
        @Override
        public ListItemQuestion createFromParcel(Parcel in) {
            return new ListItemQuestion(in);
        }

        @Override
        public ListItemQuestion[] newArray(int size) {
            return new ListItemQuestion[size];
        }
    };
}
