/*
 * Copies one doctor's fields from a JSON object with optString. Every value is therefore a string,
 * and a missing key gives an empty string instead of null.
 */
package zj.health.patient.model;

import org.json.JSONObject;

/**
 * One doctor's detail; every value is text, the out-patient time coming from "time".
 */
public class DoctorDetail {
    public String name;
    public String position;
    public String especial_skill;
    public String timeStr;
    public String place;
    public String register_fee;
    public String photo;

    public DoctorDetail(JSONObject obj) {
        name = obj.optString("name");
        position = obj.optString("position");
        especial_skill = obj.optString("especial_skill");
        // Kept as text and not parsed.
        timeStr = obj.optString("time");
        place = obj.optString("place");
        register_fee = obj.optString("register_fee");
        photo = obj.optString("photo");
    }
}
