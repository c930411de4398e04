/*
 * Reads the three fields from an article JSON object, and optString turns each missing key into an
 * empty string.
 */
package zj.health.patient.model;

import org.json.JSONObject;

/**
 * Body of one article; content is HTML and becomes "" when absent.
 */
public class ArticleDetailModel {
    public String big_photo;
    public String content;
    public String source;

    public ArticleDetailModel(JSONObject obj) {
        big_photo = obj.optString("big_photo");
        content = obj.optString("content");
        source = obj.optString("source");
    }
}
