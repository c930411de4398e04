/*
 * Carries one booking across screens as a Parcelable. Schedule data is copied in from the chosen
 * schedule and the patient fields are filled in later. The whole object is then written to and
 * read from a Parcel field by field. The private Parcel constructor must read the seventeen values
 * in exactly the order writeToParcel writes them. Adding, removing or moving a field on one side
 * without the other shifts every later value.
 */
package com.lanrelor.basichosptial.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A booking being made: the chosen schedule plus the patient's data, handed from the schedule
 * list to the confirm screen and sent by RegisterSubmitTask.
 */
public class RegisterInfoModel implements Parcelable {
    /** 排班id*/
    public String schedult_id;
    /** 就诊日期*/
    public String admit_date;
    /** 科室代码*/
    public String deprt_code;
    /** 科室名称*/
    public String dept_name;
    /** 医生姓名*/
    public String doctor_name;
    /** 医生id*/
    public String doctor_id;
    /** 医生职称*/
    public String doctor_title;
    /** 挂号费*/
    public String fee;
    /** 可预约时段*/
    public ArrayList<ListItemScheduleQueues> queues;
    /** 选中的时段*/
    public String admit_range;
    /** 选中的序号*/
    public String queue_no;
    /** 患者姓名*/
    public String name;
    /** 联系电话*/
    public String phone;
    /** 短信验证码*/
    public String valid;
    /** 地址*/
    public String address;
    /** 性别 M/F*/
    public String gender;
    /** 身份证号*/
    public String idcard;

    public RegisterInfoModel() {
    }

    private RegisterInfoModel(Parcel in) {
        schedult_id = in.readString();
        admit_date = in.readString();
        deprt_code = in.readString();
        dept_name = in.readString();
        doctor_name = in.readString();
        doctor_id = in.readString();
        doctor_title = in.readString();
        fee = in.readString();
        // queues is rebuilt with the slot class's CREATOR; if null was written,
        // createTypedArrayList returns null, so queues may be null after a round trip.
        queues = in.createTypedArrayList(ListItemScheduleQueues.CREATOR);
        admit_range = in.readString();
        queue_no = in.readString();
        name = in.readString();
        phone = in.readString();
        valid = in.readString();
        address = in.readString();
        gender = in.readString();
        idcard = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(schedult_id);
        dest.writeString(admit_date);
        dest.writeString(deprt_code);
        dest.writeString(dept_name);
        dest.writeString(doctor_name);
        dest.writeString(doctor_id);
        dest.writeString(doctor_title);
        dest.writeString(fee);
        // Written between fee and admit_range, which is where the reading constructor expects it.
        dest.writeTypedList(queues);
        dest.writeString(admit_range);
        dest.writeString(queue_no);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(valid);
        dest.writeString(address);
        dest.writeString(gender);
        dest.writeString(idcard);
    }

    /**
     * The Parcelable contract needs this so an Intent or Bundle can rebuild the object; newArray
     * only makes an empty array of the size asked.
     */
    public static final Parcelable.Creator<RegisterInfoModel> CREATOR = new Parcelable.Creator<RegisterInfoModel>() {
        @Override
        public RegisterInfoModel createFromParcel(Parcel in) {
            return new RegisterInfoModel(in);
        }

        @Override
        public RegisterInfoModel[] newArray(int size) {
            return new RegisterInfoModel[size];
        }
    };
}
