/*
 * A floor and department row, which HospitalFloorListTask fills through the empty constructor.
 */
package com.lanrelor.basichosptial.model;

import org.json.JSONArray;

public class ListItemFloorModel {
    /** 楼层*/
    public String floor;
    /** 科室*/
    public String name;
    /** 楼层id*/
    public int id;

    public ListItemFloorModel() {
    }

    public ListItemFloorModel(JSONArray list) {
        floor = list.optString(0);
        name = list.optString(1);
        // Example: "3F" gives id 3, while floor text with any other non-digit makes parseInt throw
        // NumberFormatException.
        id = Integer.parseInt(floor.replace("F", ""));
    }
}
