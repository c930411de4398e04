/*
 * Holds one day of schedules, a date and weekday with a list of doctor entries, read from a JSON
 * object.
 */
package zj.health.patient.model;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.uitls.ParseUtil;

public class ListItemAirDeptModel {

    public String date;
    public String week;
    public String hospital_name;
    public String dept_name;
    public String clinic_session;
    public String doc_name;
    public String doc_img;
    public long schedule_id;
    public long id;

    public ListItemAirDeptModel(JSONObject obj) {
        date = obj.optString("date");
        week = obj.optString("week");

        // Hands the list, the array under "list" (null if that key is absent) and the item class
        // to ParseUtil.parseList, which fills the list with items.
        ParseUtil.parseList(list, obj.optJSONArray("list"), ListItemAirDeptModel.ListItemAirDeptItem.class);
    }

    public ListItemAirDeptModel() {
    }

    /**
     * Field initializers run before the constructor body, so this list exists when the constructor
     * fills it even though it is declared later.
     */
    public ArrayList<ListItemAirDeptItem> list = new ArrayList<ListItemAirDeptModel.ListItemAirDeptItem>();

    /**
     * One doctor entry within a day; it has its own JSON constructor, and the item class is passed
     * to ParseUtil.parseList.
     */
    public static class ListItemAirDeptItem {
        public String doc_name;
        public String doc_img;
        public long schedule_id;
        public String dept_name;
        public String hospital_name;
        public String clinic_session;

        /**
         * Absent keys give 0 for schedule_id and empty strings for the rest.
         */
        public ListItemAirDeptItem(JSONObject obj) {
            schedule_id = obj.optLong("schedule_id");
            doc_name = obj.optString("doc_name");
            doc_img = obj.optString("doc_img");
            dept_name = obj.optString("dept_name");
            hospital_name = obj.optString("hospital_name");
            clinic_session = obj.optString("clinic_session");
        }
    }
}
