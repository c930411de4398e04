/*
 * Parses a vaccine entry's id, name and date from a JSON object; unlike the single-key models it
 * gives FactoryAdapter no row key.
 */
package zj.health.patient.model;

import org.json.JSONObject;

/**
 * A vaccine row: name and, for a schedule, the date it is due (empty when there is none).
 */
public class ListItemVaccineModel {
    public long id;
    public String name;
    public String date;

    public ListItemVaccineModel(JSONObject obj) {
        id = obj.optLong("id");
        name = obj.optString("name");
        date = obj.optString("date");
    }
}
