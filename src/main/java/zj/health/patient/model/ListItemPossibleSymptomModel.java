/*
 * Carries a symptom's id, text and checked option ids between screens as a Parcelable. The JSON
 * constructor fills only id and symptom and leaves ids null, while the three-argument constructor
 * stores whatever list it is given. writeToParcel and the Parcel constructor share one layout that
 * must stay in step: id, symptom, then a count followed by that many longs.
 */
package zj.health.patient.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A symptom, with the ids of the question options checked for it (null when none were checked).
 */
public class ListItemPossibleSymptomModel implements Parcelable {
    public long id;
    public String symptom;
    public ArrayList<Long> ids;

    public ListItemPossibleSymptomModel(long id, String symptom, ArrayList<Long> ids) {
        this.id = id;
        this.symptom = symptom;
        this.ids = ids;
    }

    public ListItemPossibleSymptomModel(JSONObject obj) {
        id = obj.optLong("id");
        symptom = obj.optString("symptom");
    }

    protected ListItemPossibleSymptomModel(Parcel in) {
        id = in.readLong();
        symptom = in.readString();
        // -1 marks a null list.
        int size = in.readInt();
        // A count of 0 still builds an empty list, so an empty list and a null list come back from
        // the parcel as different values.
        if (size >= 0) {
            ids = new ArrayList<Long>(size);
            for (int i = 0; i < size; i++) {
                ids.add(in.readLong());
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(symptom);
        if (ids == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(ids.size());
            for (Long value : ids) {
                dest.writeLong(value);
            }
        }
    }

    /**
     * Parcel and Intent extras rebuild instances through this CREATOR, which calls the Parcel
     * constructor.
     */
    public static final Creator<ListItemPossibleSymptomModel> CREATOR = new Creator<ListItemPossibleSymptomModel>() {
        @Override
        public ListItemPossibleSymptomModel createFromParcel(Parcel in) {
            return new ListItemPossibleSymptomModel(in);
        }

        @Override
        public ListItemPossibleSymptomModel[] newArray(int size) {
            return new ListItemPossibleSymptomModel[size];
        }
    };
}
