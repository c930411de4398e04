/*
 * Reads a body part's id and name from a JSON object, with absent fields read as 0 or an empty
 * string, and gives the name to FactoryAdapter as the row key.
 */
package zj.health.patient.model;

import org.json.JSONObject;

import zj.health.patient.adapter.FactoryAdapter;

/**
 * A body part of a single-key list; the row shows its name.
 */
public class ListItemBodyModel implements FactoryAdapter.AdapterSingleKeyListener {
    public long id;
    public String name;

    public ListItemBodyModel(JSONObject obj) {
        id = obj.optLong("id");
        name = obj.optString("name");
    }

    @Override
    public String getKey() {
        return name;
    }
}
