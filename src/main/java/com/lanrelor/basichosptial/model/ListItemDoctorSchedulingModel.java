/*
 * Reads one schedule row from a JSON object; every field uses optString, so absent keys become
 * empty strings rather than nulls.
 */
package com.lanrelor.basichosptial.model;

import org.json.JSONObject;

/**
 * One schedule row under a doctor of the doctor-tree booking list.
 */
public class ListItemDoctorSchedulingModel {
    /** 出诊日期*/
    public String clinic_date;
    /** 时段说明*/
    public String time_desc;
    /** 门诊类型*/
    public String clinic_type;

    public ListItemDoctorSchedulingModel(JSONObject obj) {
        clinic_date = obj.optString("clinic_date");
        time_desc = obj.optString("time_desc");
        clinic_type = obj.optString("clinic_type");
    }
}
