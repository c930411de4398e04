/*
 * Holds one doctor class item read from a JSON object.
 */
package zj.health.patient.model;

import org.json.JSONObject;

public class DoctorClassModel {

    public long id;

    public String title;
    public String img;
    public String url;
    public String update_time;
    public String type;
    public String is_push;
    public String push_time;
    public String create_time;

    /**
     * Every field uses an opt method, so an absent key yields 0 for id or an empty string for the
     * others instead of throwing.
     */
    public DoctorClassModel(JSONObject obj) {
        id = obj.optLong("id");

        title = obj.optString("title");
        img = obj.optString("img");
        url = obj.optString("url");
        update_time = obj.optString("update_time");
        type = obj.optString("type");
        is_push = obj.optString("is_push");
        push_time = obj.optString("push_time");
        create_time = obj.optString("create_time");
    }

    /**
     * Leaves every field at its default, null for strings and 0 for id.
     */
    public DoctorClassModel() {}
}
