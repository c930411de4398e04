/*
 * Reads a disease's id, name and grouping letter from a JSON object, with absent fields read as 0
 * or empty strings. getKey hands FactoryAdapter the name rather than the key field.
 */
package zj.health.patient.model;

import org.json.JSONObject;

import zj.health.patient.adapter.FactoryAdapter;

/**
 * A disease row: id, name and the first letter (key) it is grouped under. The single-key rows
 * show the name.
 */
public class ListItemDiseaseModel implements FactoryAdapter.AdapterSingleKeyListener {
    public long id;
    public String name;
    public String key;

    public ListItemDiseaseModel(JSONObject obj) {
        id = obj.optLong("id");
        name = obj.optString("name");
        key = obj.optString("key");
    }

    @Override
    public String getKey() {
        return name;
    }
}
