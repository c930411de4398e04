/*
 * Reads an assay entry's id and name from a JSON object, with absent fields left as 0 or an empty
 * string, and hands the name to FactoryAdapter as the row key.
 */
package zj.health.patient.model;

import org.json.JSONObject;

import zj.health.patient.adapter.FactoryAdapter;

/**
 * An assay (lab test) category or item; the row shows its name.
 */
public class ListItemAssayModel implements FactoryAdapter.AdapterSingleKeyListener {
    public long id;
    public String name;

    public ListItemAssayModel(JSONObject obj) {
        id = obj.optLong("id");
        name = obj.optString("name");
    }

    @Override
    public String getKey() {
        return name;
    }
}
