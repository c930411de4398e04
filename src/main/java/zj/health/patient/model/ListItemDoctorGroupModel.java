/*
 * Holds one doctor group entry read from a JSON object.
 */
package zj.health.patient.model;

import org.json.JSONObject;

public class ListItemDoctorGroupModel {
    public long id;
    public String name;
    public String type;
    public String is_read;

    public ListItemDoctorGroupModel() {}

    public ListItemDoctorGroupModel(JSONObject obj) {
        id = obj.optLong("id");
        name = obj.optString("name");
        type = obj.optString("type");

        // is_read stays null when the key is absent, unlike name and type, which become empty
        // strings.
        if (obj.has("is_read"))
            is_read = obj.optString("is_read");
    }
}
