/*
 * Reads one past booking from JSON; optLong gives 0 for a missing or non-numeric id, and the text
 * fields default to empty strings.
 */
package com.lanrelor.basichosptial.model;

import org.json.JSONObject;

/**
 * One booking in the user's booking history.
 */
public class ListItemUserBookHistoryModel {
    /** id*/
    public long id;
    /** 科室*/
    public String dept_name;
    /** 医生*/
    public String doctor_name;
    /** 就诊时间*/
    public String admit_time;

    public ListItemUserBookHistoryModel(JSONObject obj) {
        id = obj.optLong("id");
        dept_name = obj.optString("dept_name");
        doctor_name = obj.optString("doctor_name");
        admit_time = obj.optString("admit_time");
    }
}
