/*
 * Holds one doctor schedule entry read from a JSON object; absent keys give 0 or an empty string
 * because all reads use the opt methods.
 */
package zj.health.patient.model;

import org.json.JSONObject;

public class DetailAirDoctorModel {
    public long schedule_id;
    public String doc_name;
    public String dept_name;
    public String hospital_name;
    public String clinic_session;
    public String doc_img;
    public String status;
    public String time;
    public String doc_title;
    public String doc_spe;

    public DetailAirDoctorModel(JSONObject obj) {
        schedule_id = obj.optLong("schedule_id");
        doc_name = obj.optString("doc_name");
        dept_name = obj.optString("dept_name");
        hospital_name = obj.optString("hospital_name");
        clinic_session = obj.optString("clinic_session");
        doc_img = obj.optString("doc_img");
        doc_title = obj.optString("doc_title");
        doc_spe = obj.optString("doc_spe");
        status = obj.optString("status");

        // time is read only when the key exists, so unlike the other strings it stays null rather
        // than empty when absent.
        if (obj.has("time"))
            time = obj.optString("time");
    }

    public DetailAirDoctorModel() {
    }
}
