/*
 * Holds one label and its text for a detail screen; both setters return this, so a row can be
 * built in one chained expression from a string resource and a JSON field.
 */
package com.lanrelor.basichosptial.model;

import org.json.JSONObject;

import zj.health.patient.AppContext;

/**
 * One label/value row of a detail screen. type 1 marks a long-text row.
 */
public class KeyValueModel {
    /** 名称*/
    public String key;
    /** 值*/
    public String value;
    /** 类型*/
    public int type;

    public KeyValueModel() {
    }

    /**
     * Sets the label from a string resource.
     */
    public KeyValueModel key(int resId) {
        key = AppContext.appContext().getString(resId);
        return this;
    }

    /**
     * Sets the value from the named field of obj; a missing object gives an empty value.
     */
    public KeyValueModel value(JSONObject obj, String name) {
        // optString gives an empty string for an absent name, so value is never null after this
        // call.
        value = obj == null ? "" : obj.optString(name);
        return this;
    }
}
