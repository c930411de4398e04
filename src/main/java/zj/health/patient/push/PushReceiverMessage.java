/*
 * Holds the fields of one push payload, filled from a JSON object by the second constructor and
 * serializable so it can be passed around whole.
 */
package zj.health.patient.push;

import java.io.Serializable;

import org.json.JSONObject;

public final class PushReceiverMessage implements Serializable {
	private static final long serialVersionUID = 3264637344650568178L;
	public long target_id;
	public int type;

	public String content; // 通知内容
	public String msgType;
	public String temp1;
	public String temp2;
	public String temp3;
	public String temp4;
	public String sound;
	/**
	 * Never read from JSON, so every parsed message uses this title.
	 */
	public String title = "新消息";

	public PushReceiverMessage() {
	}

	/**
	 * JSON keys differ from field names: "alert" goes to content, "msg_type" to msgType, and
	 * "tmp1" to "tmp4" go to temp1 to temp4. Missing keys yield an empty string, or 0 for
	 * target_id and type.
	 */
	public PushReceiverMessage(JSONObject obj) {
		target_id = obj.optLong("target_id");
		type = obj.optInt("type");
		content = obj.optString("alert");
		msgType = obj.optString("msg_type");
		temp1 = obj.optString("tmp1");
		temp2 = obj.optString("tmp2");
		temp3 = obj.optString("tmp3");
		temp4 = obj.optString("tmp4");
		sound = obj.optString("sound");
	}

	@Override
	public String toString() {
		// msgType and title are not included in this text.
		return "DoctorOnlineMessage [type=" + type + ", target_id="
				+ target_id + ", content=" + content + ", temp1=" + temp1
				+ ", temp2=" + temp2 + ", temp3=" + temp3 + ", temp4=" + temp4 + ", sound=" + sound +  "]";
	}
}
