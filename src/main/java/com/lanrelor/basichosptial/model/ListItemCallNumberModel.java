/*
 * Reads one queue entry from JSON and builds its display text by formatting queue_no into the
 * tip_register_number string.
 */
package com.lanrelor.basichosptial.model;

import com.lanrelor.zj.myg.patient.R;

import org.json.JSONObject;

import zj.health.patient.AppContext;

public class ListItemCallNumberModel {
    /** 类型*/
    public String srvgroup_name;
    /** 号码*/
    public String queue_no;
    /** 排队号*/
    public String show_no;

    public ListItemCallNumberModel(JSONObject obj) {
        srvgroup_name = obj.optString("srvgroup_name");
        queue_no = obj.optString("queue_no");
        // Formatted once at construction, so show_no does not follow later changes to queue_no.
        show_no = AppContext.appContext().getString(R.string.tip_register_number, queue_no);
    }
}
