/*
 * Stand-in for the hospital group's API server (see ApiServer): the online "air clinic" consultation (doctor
 * schedules, grabbing a slot, the question form, the conversation with text, picture and voice messages, the
 * history) and the doctors' open classes.
 */
package stub.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static stub.api.UserApis.obj;
import static stub.api.UserApis.pick;
import static stub.api.UserApis.put;

final class ConsultApis {

    private ConsultApis() {
    }

    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    static void register(ApiServer s) {
        s.on("api.qjwb.kzzs.doctor.list", c -> {
            JSONObject out = Call.ok();
            for (int day = 0; day <= 1; day++) {
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DAY_OF_MONTH, day);
                JSONArray list = new JSONArray();
                for (JSONObject sc : c.st.list("air_schedules")) {
                    if (sc.optInt("day") != day) continue;
                    if (c.has("schedule_id") && sc.optLong("schedule_id") != c.lng("schedule_id", -1)) continue;
                    list.put(pick(detail(c, sc), "schedule_id", "doc_name", "doc_img", "dept_name", "hospital_name", "clinic_session"));
                }
                if (list.length() > 0) {
                    put(out, day == 0 ? "now" : "torr", obj("date", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(cal.getTime()),
                            "week", WEEK[cal.get(Calendar.DAY_OF_WEEK) - 1], "list", list));
                }
            }
            return out;
        });
        s.on("api.qjwb.kzzs.doctor.detail", c -> {
            JSONObject out = Call.ok();
            put(out, "model", detail(c, schedule(c)));
            return out;
        });
        s.on("api.qjwb.kzzs.question.rob", c -> {
            JSONObject user = c.user();
            JSONObject sc = schedule(c);
            JSONObject d = detail(c, sc);
            if ("0".equals(d.optString("status"))) throw ApiException.business(81, "咨询尚未开始，请稍后再来");
            if (!"1".equals(d.optString("status"))) throw ApiException.business(82, "名额已被抢完");
            long sid = sc.optLong("schedule_id");
            for (JSONObject q : c.st.byPhone(c.st.consultations, user.optString("phone"))) {
                if (q.optLong("schedule_id") == sid && !"3".equals(q.optString("status"))) {
                    throw ApiException.business(83, "您已抢到该医生的咨询名额");
                }
            }
            c.st.airSlots.put(sid, c.st.airSlots.get(sid) - 1);
            long qid = c.st.newId();
            c.st.consultations.add(obj("question_id", qid, "phone", user.optString("phone"), "schedule_id", sid,
                    "status", "1", "time", State.now(), "messages", new JSONArray()));
            JSONObject out = Call.ok("抢号成功");
            put(out, "question_id", qid);
            return out;
        });
        s.on("api.qjwb.kzzs.question.submit", c -> {
            JSONObject q = own(c);
            if (!"1".equals(q.optString("status"))) throw ApiException.business(84, "该咨询已提交");
            String name = c.need("name", 86, "请输入姓名");
            String age = c.need("age", 86, "请输入年龄");
            String phone = c.str("phone");
            if (!UserApis.validPhone(phone)) throw ApiException.business(10, "手机号格式不正确");
            JSONArray pictures = new JSONArray();
            for (ApiServer.Upload u : c.files) pictures.put(u.url);
            put(q, "name", name);
            put(q, "age", age);
            put(q, "user_phone", phone);
            put(q, "sex", c.str("sex").equals("1") ? "1" : "2");
            put(q, "question", c.str("question"));
            put(q, "description", c.str("description"));
            put(q, "history", c.str("history"));
            put(q, "pictures", pictures);
            put(q, "status", "2");
            put(q, "time", State.now());
            return Call.ok("问题已提交，请等待医生回复");
        });
        s.on("api.qjwb.kzzs.user.question.detail", c -> {
            JSONObject q = own(c);
            JSONObject d = detail(c, c.st.find("air_schedules", "schedule_id", q.optLong("schedule_id")));
            JSONObject model = obj("question_id", q.optLong("question_id"), "description", q.optString("description"),
                    "history", q.optString("history"), "question", q.optString("question"), "sex", q.optString("sex"),
                    "age", q.optString("age"), "user_name", q.optString("name"), "doc_name", d.optString("doc_name"),
                    "phone", q.optString("user_phone"), "time", q.optString("time"),
                    "pictures", q.optJSONArray("pictures") == null ? new JSONArray() : q.optJSONArray("pictures"),
                    "status", q.optString("status"));
            List<JSONObject> all = new ArrayList<>();
            for (JSONObject m : State.objects(q.optJSONArray("messages"))) all.add(messageOut(m, d.optString("doc_img")));
            // page 1 = the newest messages; each page is in time order
            int size = c.pageSize(), page = c.pageNo();
            int to = Math.max(0, all.size() - (int) Math.min((long) (page - 1) * size, all.size()));
            int from = (int) Math.max(0, to - (long) size);
            JSONArray list = new JSONArray();
            for (int i = from; i < to; i++) list.put(all.get(i));
            JSONObject out = Call.ok();
            put(out, "model", model);
            put(out, "list", list);
            put(out, "page_count", Math.max(1, (all.size() + size - 1) / size));
            return out;
        });
        s.on("api.qjwb.kzzs.question.reply", c -> {
            JSONObject q = own(c);
            if ("1".equals(q.optString("status"))) throw ApiException.business(87, "请先提交咨询问题");
            if (!"2".equals(q.optString("status"))) throw ApiException.business(85, "该咨询已结束");
            String type = c.str("msg_type");
            String content = c.str("content");
            String file = c.files.isEmpty() ? "" : c.files.get(0).url;
            if (type.equals("1") && content.isEmpty()) throw ApiException.business(88, "请输入内容");
            if ((type.equals("2") || type.equals("3")) && file.isEmpty()) throw ApiException.business(89, "缺少文件");
            if (!type.equals("1") && !type.equals("2") && !type.equals("3")) throw ApiException.business(89, "消息类型错误");
            JSONObject m = obj("type", "2", "is_doctor", "0", "msg_type", type, "content", content,
                    "pic", type.equals("2") ? file : "", "voice", type.equals("3") ? file : "", "create_time", State.now());
            try {
                State.messages(q).put(m);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            JSONObject d = detail(c, c.st.find("air_schedules", "schedule_id", q.optLong("schedule_id")));
            JSONObject out = Call.ok("发送成功");
            put(out, "model", messageOut(m, d.optString("doc_img")));
            return out;
        });
        s.on("api.qjwb.kzzs.user.question.list", c -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject q : UserApis.reversed(c.st.byPhone(c.st.consultations, c.phone()))) {
                JSONObject d = detail(c, c.st.find("air_schedules", "schedule_id", q.optLong("schedule_id")));
                rows.add(obj("question_id", q.optLong("question_id"), "doc_name", d.optString("doc_name"),
                        "user_name", q.optString("name"), "question", q.optString("question"),
                        "time", q.optString("time"), "status", q.optString("status")));
            }
            return c.page(rows);
        });

        // ---- doctors' open classes ----
        s.on("api.qjwb.today.recommend.list", c -> classes(c, true));
        s.on("api.qjwb.doctor.open.class.list", c -> classes(c, false));
    }

    private static JSONObject classes(Call c, boolean today) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject k : c.st.list("doctor_classes")) {
            if (today && !k.optBoolean("today")) continue;
            JSONObject row = pick(k, "id", "title", "img", "update_time", "type", "is_push", "push_time", "create_time");
            put(row, "url", c.st.url("/web/class.htm?id=" + k.optLong("id")));
            rows.add(row);
        }
        return c.page(Call.ok(), "list", rows);
    }

    private static JSONObject schedule(Call c) throws ApiException {
        JSONObject sc = c.st.find("air_schedules", "schedule_id", c.lng("schedule_id", -1));
        if (sc == null) throw ApiException.business(80, "排班不存在");
        return sc;
    }

    /** The schedule with its doctor; status 0 = not open yet (time = ms until it opens), 1 = open, 2 = full. */
    static JSONObject detail(Call c, JSONObject sc) {
        if (sc == null) return new JSONObject();
        JSONObject doctor = c.st.find("doctors", "id", sc.optLong("doctor_id"));
        if (doctor == null) doctor = new JSONObject();
        JSONObject dept = c.st.find("departments", "id", doctor.optLong("dept_id"));
        JSONObject hospital = c.st.find("hospitals", "id", doctor.optLong("hospital_id"));
        long opensAt = c.st.resetAt + sc.optLong("open_in_seconds") * 1000L;
        long now = System.currentTimeMillis();
        int slots = c.st.airSlots.getOrDefault(sc.optLong("schedule_id"), 0);
        String status = now < opensAt ? "0" : slots > 0 ? "1" : "2";
        return obj("schedule_id", sc.optLong("schedule_id"), "doc_name", doctor.optString("name"),
                "dept_name", dept == null ? "" : dept.optString("name"),
                "hospital_name", hospital == null ? "" : hospital.optString("name"),
                "clinic_session", sc.optString("clinic_session"), "doc_img", doctor.optString("photo"),
                "doc_title", doctor.optString("position"), "doc_spe", doctor.optString("especial_skill"),
                "status", status, "time", String.valueOf(status.equals("0") ? opensAt - now : 0));
    }

    private static JSONObject own(Call c) throws ApiException {
        String phone = c.phone();
        JSONObject q = c.st.consultation(c.lng("question_id", -1));
        if (q == null || !q.optString("phone").equals(phone)) throw ApiException.business(90, "咨询不存在");
        return q;
    }

    /**
     * A message as the conversation screen reads it: type "2" = the patient, "1" = the doctor; status "1" marks a
     * picture row; a doctor's picture comes as doc_pic_status "1" with piclist.
     */
    private static JSONObject messageOut(JSONObject m, String docImg) {
        boolean doctor = "1".equals(m.optString("type"));
        String pic = m.optString("pic");
        JSONObject out = obj("create_time", m.optString("create_time"), "content", m.optString("content"),
                "is_doctor", doctor ? "1" : "0", "type", doctor ? "1" : "2", "doc_img", docImg,
                "msg_type", m.optString("msg_type", pic.isEmpty() ? "1" : "2"), "voice", m.optString("voice"));
        if (doctor && !pic.isEmpty()) {
            put(out, "status", "1");
            put(out, "doc_pic_status", "1");
            put(out, "pic", "");
            JSONArray piclist = new JSONArray();
            piclist.put(obj("address", pic));
            put(out, "piclist", piclist);
        } else {
            put(out, "status", pic.isEmpty() ? "0" : "1");
            put(out, "doc_pic_status", "0");
            put(out, "pic", pic);
            put(out, "piclist", new JSONArray());
        }
        return out;
    }
}
