/*
 * Holds the user's profile read from JSON and writes it to AppConfig in store, with most fields
 * going through storeEncrypt.
 */
package com.lanrelor.basichosptial.model;

import android.content.Context;

import org.json.JSONObject;

import zj.health.patient.AppConfig;

public class UserModel {
    public UserModel() {

    }

    /** 姓名 */
    public String name;
    /** 性别 */
    public String sex;
    /** 昵称 */
    public String nichen;
    /** 电话 */
    public String phone;
    /** 地址 */
    public String address;
    /** 有没有会员 0没有 1就诊者 2无住院证 3住院人 */
    public String is_member;
    /** 1：绑定；2：未绑定 */
    public String is_bind;
    /** 身份证 */
    public String id_card;
    /**就诊卡号*/
    public String treate_card;
    /** 头像 */
    public String photo;

    /**
     * address and treate_card are not read here and stay null.
     */
    public UserModel(JSONObject obj) {
        name = obj.optString("name");
        sex = obj.optString("sex");
        id_card = obj.optString("id_card");
        phone = obj.optString("phone");
        is_member = obj.optString("is_member");
        is_bind = obj.optString("is_bind");
        photo = obj.optString("photo");
        nichen = obj.optString("nichen");
    }

    public void store(Context context) {
        AppConfig c = AppConfig.getInstance(context);
        // name is stored under the real_name key. sex alone goes through set under user_sex, and
        // every other field is stored with storeEncrypt.
        c.storeEncrypt("real_name", name);
        c.set("user_sex", sex);
        c.storeEncrypt("phone", phone);
        c.storeEncrypt("id_card", id_card);
        c.storeEncrypt("is_member", is_member);
        c.storeEncrypt("is_bind", is_bind);
        c.storeEncrypt("photo", photo);
        c.storeEncrypt("nichen", nichen);
    }
}
