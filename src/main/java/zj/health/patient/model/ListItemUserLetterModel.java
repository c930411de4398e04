/*
 * Holds one user letter read from a JSON object and offers its question as the key for
 * FactoryAdapter.
 */
package zj.health.patient.model;

import org.json.JSONObject;

import zj.health.patient.adapter.FactoryAdapter;

public class ListItemUserLetterModel implements FactoryAdapter.AdapterSingleKeyListener {
    public int id;
    public String question;
    public String is_read;
    public String reply_time;

    public ListItemUserLetterModel(JSONObject obj) {
        id = obj.optInt("id");
        question = obj.optString("question");
        is_read = obj.optString("is_read");
        reply_time = obj.optString("reply_time");
    }

    @Override
    public String getKey() {
        return question;
    }
}
