/*
 * Holds one doctor's id, name, photo url, position and especial_skill parsed from a JSON object.
 * Absent fields become 0 or empty strings, and it gives FactoryAdapter no row key.
 */
package zj.health.patient.model;

import org.json.JSONObject;

/**
 * A doctor row: photo url, name, position and what the doctor is good at.
 */
public class ListItemDoctor {
    public long id;
    public String name;
    public String photo;
    public String position;
    public String especial_skill;

    public ListItemDoctor(JSONObject obj) {
        id = obj.optLong("id");
        name = obj.optString("name");
        photo = obj.optString("photo");
        position = obj.optString("position");
        especial_skill = obj.optString("especial_skill");
    }
}
