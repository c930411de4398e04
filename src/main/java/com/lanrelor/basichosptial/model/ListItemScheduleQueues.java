/*
 * A time slot built either from JSON or back from a Parcel. writeToParcel and the private Parcel
 * constructor must handle time and queue_no in the same order, because a Parcel carries no field
 * names.
 */
package com.lanrelor.basichosptial.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * One free time slot of a schedule. Parcelable because it travels inside RegisterInfoModel.
 */
public class ListItemScheduleQueues implements Parcelable {
    /** 时间段*/
    public String time;
    /** 序号*/
    public String queue_no;

    /**
     * Absent keys give empty strings.
     */
    public ListItemScheduleQueues(JSONObject obj) {
        time = obj.optString("time");
        queue_no = obj.optString("queue_no");
    }

    private ListItemScheduleQueues(Parcel in) {
        time = in.readString();
        queue_no = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(time);
        dest.writeString(queue_no);
    }

    /**
     * RegisterInfoModel passes this CREATOR to createTypedArrayList to rebuild each slot.
     */
    public static final Parcelable.Creator<ListItemScheduleQueues> CREATOR = new Parcelable.Creator<ListItemScheduleQueues>() {
        @Override
        public ListItemScheduleQueues createFromParcel(Parcel in) {
            return new ListItemScheduleQueues(in);
        }

        @Override
        public ListItemScheduleQueues[] newArray(int size) {
            return new ListItemScheduleQueues[size];
        }
    };
}
