/*
 * Holds one past question with its doctor, user, time and status, read from a JSON object.
 */
package zj.health.patient.model;

import org.json.JSONObject;

public class ListItemHistoryAirQuestionModel {
    public String doc_name;
    public String question;
    public String user_name;
    public String time;
    public String status;
    public long question_id;

    /**
     * Absent keys give 0 for question_id and empty strings for the text fields.
     */
    public ListItemHistoryAirQuestionModel(JSONObject obj) {
        question_id = obj.optLong("question_id");
        doc_name = obj.optString("doc_name");
        user_name = obj.optString("user_name");
        question = obj.optString("question");
        time = obj.optString("time");
        status = obj.optString("status");
    }
}
