/*
 * Holds one chat message read from JSON and turns its sender flag and message type into the view
 * type that getType reports. getUr returns the content, which holds the text or the path of the
 * voice or picture. msg builds a local outgoing text message without any JSON.
 */
package com.lanrelor.basichosptial.model;

import org.json.JSONObject;

import zj.health.patient.adapter.utils.MediaTypeViewListenter;
import zj.health.patient.uitls.DateUtils;

public class InstantMessagingModel implements MediaTypeViewListenter {

    /* sender_id 消息发送人ID
    time 消息时间戳
    sender_name 消息发送人姓名
    sender_photo 消息人头像中小像素图片地址
    msg_type 消息类型 010203（文字，语音，图片）
    voice_time 语音时长
    is_me 0：非本人；1：是本人
    enable  0:关闭会话1：开启会话
    date  时间格式化，yyyy-MM-dd HH:mm*/

    /*
    * content = msg = 文本 语音 图片路径
    * msg_type
    *
    * is_me 0：非本人；1：是本人*/
    public long sender_id;
    public long time;
    public String sender_name;
    /**
     * Filled from the sender_photo key.
     */
    public String send_photo;
    public String voice_time;
    public String is_me;
    public String enable;
    public String msg_type;

    public String content;
    public String date;
    public int type;

    public InstantMessagingModel(JSONObject obj) {
        sender_id = obj.optLong("sender_id");
        time = obj.optLong("time");
        sender_name = obj.optString("sender_name");
        send_photo = obj.optString("sender_photo");
        content = obj.optString("content");
        voice_time = obj.optString("voice_time");
        date = obj.optString("date");
        is_me = obj.optString("is_me");
        enable = obj.optString("enable");
        msg_type = obj.optString("msg_type");
        // Runs last because calculate reads is_me and msg_type, which must already be set.
        calculate();
    }

    /**
     * is_me "0" gives types 0 to 2 and any other value, including empty, gives 3 to 5, for
     * msg_type 1, 2 and 3 in turn. Example: is_me "0" with msg_type "2" gives 1, and is_me "1"
     * with the same type gives 4. An unknown msg_type leaves type unchanged, which is 0 on a new
     * object.
     */
    public void calculate() {
        if ("0".equals(is_me)) {
            if ("1".equals(msg_type)) {
                type = 0;
            } else if ("2".equals(msg_type)) {
                type = 1;
            } else if ("3".equals(msg_type)) {
                type = 2;
            }
        } else {
            if ("1".equals(msg_type)) {
                type = 3;
            } else if ("2".equals(msg_type)) {
                type = 4;
            } else if ("3".equals(msg_type)) {
                type = 5;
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

    public InstantMessagingModel() {

    }

    /**
     * Uses type 3, the same type calculate gives msg_type "1" with is_me other than "0". It sets
     * the date to now and leaves the other fields at their defaults.
     */
    public static InstantMessagingModel msg(String msg) {
        InstantMessagingModel model = new InstantMessagingModel();
        model.content = msg;
        model.type = 3;
        model.date = DateUtils.getNow();
        return model;
    }
}
