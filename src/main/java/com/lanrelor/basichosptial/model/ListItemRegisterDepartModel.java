/*
 * Reads the department code and name from JSON; the name is what the department filter matches,
 * and absent keys give empty strings.
 */
package com.lanrelor.basichosptial.model;

import org.json.JSONObject;

/**
 * One department of the booking department list.
 */
public class ListItemRegisterDepartModel {
    /** 科室代码*/
    public String dept_code;
    /** 科室名称*/
    public String dept_name;

    public ListItemRegisterDepartModel(JSONObject obj) {
        dept_code = obj.optString("dept_code");
        dept_name = obj.optString("dept_name");
    }
}
