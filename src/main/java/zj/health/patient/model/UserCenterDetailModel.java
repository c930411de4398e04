/*
 * Holds the read count read from a JSON object.
 */
package zj.health.patient.model;

import org.json.JSONObject;

public class UserCenterDetailModel {
    public long read_num;

    public UserCenterDetailModel(JSONObject obj) {
       read_num = obj.optLong("read_num");
    }
}
