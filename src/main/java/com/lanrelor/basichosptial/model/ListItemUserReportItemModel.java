/*
 * Reads one report list entry from JSON. Missing keys give 0 for id and empty strings for the text
 * fields, the defaults of optLong and optString.
 */
package com.lanrelor.basichosptial.model;

import org.json.JSONObject;

public class ListItemUserReportItemModel {
    /** id*/
    public long id;
    /** 名称*/
    public String test_name;
    /** 报告类型*/
    public String report_type;
    /** 报告时间*/
    public String create_time;
    /** 是否已读*/
    public String is_read;

    public ListItemUserReportItemModel(JSONObject obj) {
        id = obj.optLong("id");
        test_name = obj.optString("test_name");
        report_type = obj.optString("report_type");
        create_time = obj.optString("create_time");
        is_read = obj.optString("is_read");
    }
}
