/*
 * Takes content from the JSON object with optString, so a missing key gives an empty string.
 */
package zj.health.patient.model;

import org.json.JSONObject;

/**
 * A first aid topic; content is the HTML page shown in the detail screen.
 */
public class FristAidDetailModel {
    public String content;

    public FristAidDetailModel(JSONObject obj) {
        content = obj.optString("content");
    }
}
