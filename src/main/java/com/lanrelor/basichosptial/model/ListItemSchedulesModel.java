/*
 * Built from one schedule object of the server list. The JSON constructor fills the doctor and
 * department fields and parses the queues array into slots. id, order_date and showWeek are not
 * read here and stay unset until they are set from outside.
 */
package com.lanrelor.basichosptial.model;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.uitls.ParseUtil;

/**
 * One doctor schedule of a department. id, order_date and showWeek come from the date group the
 * schedule belongs to; rows of one date share the id.
 */
public class ListItemSchedulesModel {
    /** 日期分组*/
    public long id;
    /** 就诊日期*/
    public String order_date;
    /** 星期*/
    public String showWeek;
    /** 排班id*/
    public String schedult_id;
    /** 科室代码*/
    public String dept_code;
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
    /** 可预约时段, never null*/
    public ArrayList<ListItemScheduleQueues> queues = new ArrayList<ListItemScheduleQueues>();

    /**
     * Leaves every field except queues unset.
     */
    public ListItemSchedulesModel() {
    }

    public ListItemSchedulesModel(JSONObject obj) {
        schedult_id = obj.optString("schedult_id");
        dept_code = obj.optString("dept_code");
        dept_name = obj.optString("dept_name");
        doctor_name = obj.optString("doctor_name");
        doctor_id = obj.optString("doctor_id");
        doctor_title = obj.optString("doctor_title");
        fee = obj.optString("fee");
        // queues stays the list created with the field, and ParseUtil can only add to it, so the
        // field is not null after construction.
        ParseUtil.parseList(queues, obj.optJSONArray("queues"), ListItemScheduleQueues.class);
    }
}
