/*
 * Reads one result row from JSON, storing each key under a field of a different name.
 */
package com.lanrelor.basichosptial.model;

import org.json.JSONObject;

public class JYItemModel {
    /*result_data 结果值
    ref_range_low 参考范围低限
    result_state  检查状
    ref_range_high  参考范围上限
    result_unit 结果单位*/

    public String report_item_name;
    public String result;
    public String units;
    public String abnormal_indicator;
    public String reference;

    public JYItemModel(JSONObject obj) {
        report_item_name = obj.optString("item_name");
        result = obj.optString("result_data");
        units = obj.optString("result_unit");
        abnormal_indicator = obj.optString("result_state");
        // Missing bounds become empty strings, so reference is never null. Example: low 3.5 and
        // high 5.5 give "3.5~5.5", and no bounds give "~".
        reference = new StringBuilder(obj.optString("ref_range_low")).append("~")
                .append(obj.optString("ref_range_high")).toString();
    }
}
