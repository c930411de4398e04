/*
 * Reads a lab test's items, specimen and request time from JSON as plain strings; absent keys
 * become empty strings, and the time is not parsed.
 */
package com.lanrelor.basichosptial.model;

import org.json.JSONObject;

/**
 * One lab test (JY) report of a patient.
 */
public class ListItemJYModel {
    /** 检验项目*/
    public String notes_for_spcm;
    /** 标本*/
    public String specimen;
    /** 申请时间*/
    public String requested_date_time;

    public ListItemJYModel(JSONObject obj) {
        notes_for_spcm = obj.optString("notes_for_spcm");
        specimen = obj.optString("specimen");
        requested_date_time = obj.optString("requested_date_time");
    }
}
