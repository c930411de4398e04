/*
 * Holds a result together with a list of rows. Each row is read by JYItemModel2Arr from three
 * micro_data_id2 keys, while the outer fields have no constructor and are set directly.
 */
package com.lanrelor.basichosptial.model;

import java.util.ArrayList;

import org.json.JSONObject;

public class JYItemModel2 {
    /*result 结果
    micro_data_id2_result2 药物名称
    micro_data_id2_name 细菌名
    micro_data_id2_result1 药物名称*/
    public String result;
    public ArrayList<JYItemModel2Arr> arr;

    public static class JYItemModel2Arr {
        public String micro_data_id2_result2;
        public String micro_data_id2_name;
        public String micro_data_id2_result1;

        /**
         * Missing keys become empty strings through optString.
         */
        public JYItemModel2Arr(JSONObject obj) {
            micro_data_id2_name = obj.optString("micro_data_id2_name");
            micro_data_id2_result1 = obj.optString("micro_data_id2_result1");
            micro_data_id2_result2 = obj.optString("micro_data_id2_result2");
        }
    }
}
