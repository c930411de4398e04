/*
 * Models one message of a question thread and the question it belongs to. QuesionModel reads the
 * question's fields, replaces the sex code with a localized label and collects the picture
 * strings. The outer constructor reads a message and calls calculate with its type key, which
 * together with status picks the view type that getType returns.
 */
package com.lanrelor.basichosptial.model;

import com.lanrelor.zj.myg.patient.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.AppContext;
import zj.health.patient.adapter.utils.MediaTypeViewListenter;

public class QuestionMessagingModel implements MediaTypeViewListenter {
    public static class QuesionModel {
        public long question_id;
        public String description;
        public String history;
        public String question;
        public String sex;
        public String age;
        public String user_name;
        public String doc_name;
        public String phone;
        public String time;

        public ArrayList<String> pictureList;

        public QuesionModel(JSONObject obj) {
            question_id = obj.optLong("question_id");
            description = obj.optString("description");
            history = obj.optString("history");
            question = obj.optString("question");
            sex = obj.optString("sex");
            // Only "1" maps to the sex_man label; any other value, including a missing key, gets
            // sex_feman.
            if ("1".equals(sex)) {
                sex = AppContext.getAppContext().getString(R.string.sex_man);
            } else {
                sex = AppContext.getAppContext().getString(R.string.sex_feman);
            }
            age = obj.optString("age");
            user_name = obj.optString("user_name");
            doc_name = obj.optString("doc_name");
            phone = obj.optString("phone");
            time = obj.optString("time");
            // Never null: the list stays empty when there is no pictures key.
            pictureList = new ArrayList<>();
            if (obj.has("pictures")) {
                JSONArray list = obj.optJSONArray("pictures");
                for (int i = 0; i < list.length(); i++) {
                    pictureList.add(list.optString(i));
                }
            }
        }
    }

    /*问询ID"question_id": 1,
    图文信息ID"pic_id": 1,
    创建时间"create_time": 1375118850,
    内容"content": "问询描述",
    是否来自医生（0，否；1，是）"is_doctor": 0,
    问询状态（1：正在问询、0：问询结束、2问询超时）"status": 1,
    问医生头像"doc_img": "图片",
    是否有图(1:有，0没有)"pic": 0,
    图文咨询动态标识（0：无效，1：倾听，2：聆听）"doc_pic_status": 1
类型(1:发送，2：收取)"type": 2*/

    public String create_time;
    public String content;
    public String is_doctor;
    public String status;
    public String doc_img;
    public String pic;
    public String doc_pic_status;
    public int type;

    public QuestionMessagingModel(JSONObject obj) {
        create_time = obj.optString("create_time");
        content = obj.optString("content");
        is_doctor = obj.optString("is_doctor");
        status = obj.optString("status");
        doc_img = obj.optString("doc_img");
        // pic and doc_pic_status stay null when their keys are absent, unlike the other fields,
        // which get empty strings from optString.
        if (obj.has("pic")) {
            pic = obj.optString("pic");
        }
        if (obj.has("doc_pic_status")) {
            doc_pic_status = obj.optString("doc_pic_status");
        }
        // The type key is passed in rather than stored, and status must already be set because
        // calculate reads it.
        calculate(obj.optString("type"));
    }

    /**
     * Type "2" maps to 0 when status is "0" and to 1 otherwise. Any other type maps to 2 when
     * status is "1" and to 3 otherwise. Example: type "2" with status "1" gives 1, and type "1"
     * with status "1" gives 2.
     */
    public void calculate(String type) {
        if ("2".equals(type)) {
            if ("0".equals(status)) {
                this.type = 0;
            } else {
                this.type = 1;
            }
        } else {
            if ("1".equals(status)) {
                this.type = 2;
            } else {
                this.type = 3;
            }
        }
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public String getUr() {
        return content;
    }

    /**
     * Leaves type at 0 and every string field null.
     */
    public QuestionMessagingModel() {

    }
}
