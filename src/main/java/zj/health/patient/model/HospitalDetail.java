/*
 * Copies a hospital's fields from a JSON object with optString, so a missing key gives an empty
 * string. Numbers such as the coordinates arrive as text and must be parsed before use.
 */
package zj.health.patient.model;

import org.json.JSONObject;

/**
 * A hospital's introduction; the description is HTML and the coordinates are text.
 */
public class HospitalDetail {
    public String name;
    public String address;
    public String traffic;
    public String webSite;
    public String tel;
    public String specialty;
    public String description;
    public String latitude;
    public String longitude;

    public HospitalDetail(JSONObject obj) {
        name = obj.optString("name");
        address = obj.optString("address");
        traffic = obj.optString("traffic");
        // The JSON key is web_site.
        webSite = obj.optString("web_site");
        tel = obj.optString("tel");
        specialty = obj.optString("specialty");
        description = obj.optString("description");
        latitude = obj.optString("latitude");
        longitude = obj.optString("longitude");
    }
}
