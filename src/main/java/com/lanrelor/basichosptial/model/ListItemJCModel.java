/*
 * Reads an examination report's class and subclass from JSON, and absent keys become empty
 * strings.
 */
package com.lanrelor.basichosptial.model;

import org.json.JSONObject;

/**
 * One examination (JC) report of a patient.
 */
public class ListItemJCModel {
    /** 检查类别*/
    public String exam_class;
    /** 检查子类*/
    public String exam_sub_class;

    public ListItemJCModel(JSONObject obj) {
        exam_class = obj.optString("exam_class");
        exam_sub_class = obj.optString("exam_sub_class");
    }
}
