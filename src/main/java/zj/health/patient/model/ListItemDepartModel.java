/*
 * Parses a department's id and name from a JSON object, with missing fields becoming 0 or an empty
 * string, and supplies the name to FactoryAdapter as the row key.
 */
package zj.health.patient.model;

import org.json.JSONObject;

import zj.health.patient.adapter.FactoryAdapter;

/**
 * A department of a single-key list; the row shows its name.
 */
public class ListItemDepartModel implements FactoryAdapter.AdapterSingleKeyListener {
    public long id;
    public String name;

    public ListItemDepartModel(JSONObject obj) {
        id = obj.optLong("id");
        name = obj.optString("name");
    }

    @Override
    public String getKey() {
        return name;
    }
}
