/*
 * Reads a doctor's name and title from JSON; absent keys become empty strings, never null.
 */
package com.lanrelor.basichosptial.model;

import org.json.JSONObject;

/**
 * A doctor row of the doctor-tree booking list.
 */
public class ListItemRegisterDoctor {
    /** 医生姓名*/
    public String doctor_name;
    /** 医生职称*/
    public String doctor_title;

    public ListItemRegisterDoctor(JSONObject obj) {
        doctor_name = obj.optString("doctor_name");
        doctor_title = obj.optString("doctor_title");
    }
}
