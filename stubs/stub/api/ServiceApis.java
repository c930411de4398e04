/*
 * Stand-in for the hospital group's API server (see ApiServer): hospital services — report look-up (JY lab and JC
 * exam reports), saved reports, floor guide, queue call numbers and outpatient booking.
 */
package stub.api;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static stub.api.UserApis.obj;
import static stub.api.UserApis.pick;
import static stub.api.UserApis.put;

final class ServiceApis {

    private ServiceApis() {
    }

    static void register(ApiServer s) {
        // ---- reports ----
        s.on("api.qjwb.hospital.report.list", c -> {
            List<JSONObject> list = new ArrayList<>(), list1 = new ArrayList<>();
            for (JSONObject h : c.st.list("report_hospitals")) {
                JSONObject row = pick(h, "id", "name", "report_type", "style1", "style2", "param1", "param2", "type",
                        "seq", "status", "error", "url");
                (h.optInt("type") == 0 ? list : list1).add(row);
            }
            Comparator<JSONObject> bySeq = Comparator.comparingInt(o -> o.optInt("seq"));
            list.sort(bySeq);
            list1.sort(bySeq);
            JSONObject out = c.page(Call.ok(), "list1", list1);
            int pages1 = out.optInt("page_count");
            c.page(out, "list", list);
            put(out, "page_count", Math.max(pages1, out.optInt("page_count")));
            return out;
        });
        s.on("api.assay.report.zyyy", c -> jyOut(findReport(c, "jy")));
        s.on("api.examination.report.zyyy", c -> {
            JSONObject r = findReport(c, "jc");
            JSONObject out = Call.ok();
            put(out, "report_no", r.optString("report_no"));
            put(out, "obj", pick(r, "item_name", "check_date", "result", "conclusion"));
            return out;
        });
        s.on("api.cz.inspect.list", c -> {
            String patient = c.need("patient_id", 65, "缺少病人编号");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject r : reports(c, "jc")) {
                if (r.optString("patient_id").equals(patient)) {
                    rows.add(pick(r, "exam_class", "exam_sub_class", "exam_no", "patient_id", "item_name", "check_date"));
                }
            }
            return c.page(rows);
        });
        s.on("api.cz.examine.list", c -> {
            String patient = c.need("lab_no", 65, "缺少病人编号");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject r : reports(c, "jy")) {
                if (r.optString("patient_id").equals(patient)) {
                    rows.add(obj("notes_for_spcm", r.optString("test_name"), "specimen", r.optString("sample_type"),
                            "requested_date_time", r.optString("entry_time"), "lab_no", patient,
                            "test_no", r.optString("report_no")));
                }
            }
            return c.page(rows);
        });
        s.on("api.save.report.record", c -> {
            String phone = c.phone();
            String type = c.str("report_type");
            if (!type.equals("0") && !type.equals("1")) throw ApiException.business(62, "报告类型错误");
            String no = c.need("report_no", 62, "请先查询报告");
            JSONObject r = reportByNo(c, type, no);
            if (r == null) throw ApiException.business(62, "报告不存在");
            for (JSONObject saved : c.st.byPhone(c.st.savedReports, phone)) {
                if (saved.optString("report_no").equals(no)) throw ApiException.business(63, "该报告已保存");
            }
            c.st.savedReports.add(obj("id", c.st.newId(), "phone", phone, "report_type", type, "report_no", no,
                    "hospital_id", r.optInt("hospital_id"), "create_time", State.now(), "is_read", "1"));
            return Call.ok("报告保存成功");
        });
        s.on("api.save.report.record.list", c -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject saved : UserApis.reversed(c.st.byPhone(c.st.savedReports, c.phone()))) {
                JSONObject r = reportByNo(c, saved.optString("report_type"), saved.optString("report_no"));
                String name = r == null ? "" : r.optString("0".equals(saved.optString("report_type")) ? "test_name" : "item_name");
                rows.add(obj("id", saved.optLong("id"), "test_name", name, "report_type", saved.optString("report_type"),
                        "create_time", saved.optString("create_time"), "is_read", saved.optString("is_read")));
            }
            return c.page(rows);
        });
        s.on("api.save.report.record.detail", c -> {
            JSONObject saved = ownSaved(c);
            put(saved, "is_read", "0");
            JSONObject r = reportByNo(c, saved.optString("report_type"), saved.optString("report_no"));
            if (r == null) throw ApiException.business(64, "报告不存在");
            JSONObject out;
            if ("0".equals(saved.optString("report_type"))) {
                out = jyOut(r);
            } else {
                out = Call.ok();
                put(out, "report_no", r.optString("report_no"));
                put(out, "exam_report", pick(r, "item_name", "check_date", "result", "conclusion"));
            }
            put(out, "page_count", 1);
            return out;
        });
        s.on("api.save.report.record.delete", c -> {
            JSONObject saved = ownSaved(c);
            c.st.savedReports.remove(saved);
            return Call.ok("删除成功");
        });

        // ---- floor guide, call numbers ----
        s.on("api.qjwb.floor.list", c -> {
            long hid = c.lng("hospital_id", -1), area = c.lng("id", -1);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject f : c.st.list("floors")) {
                if (f.optLong("hospital_id") == hid && f.optLong("area_id") == area) rows.addAll(State.objects(f.optJSONArray("floors")));
            }
            return c.page(rows);
        });
        s.on("api.qjwb.queue.call.list", c -> {
            long type = c.lng("type", 0);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject n : c.st.list("call_numbers")) {
                if (n.optLong("type") == type) rows.add(pick(n, "srvgroup_name", "queue_no"));
            }
            return c.page(rows);
        });

        // ---- booking ----
        s.on("api.qjwb.register.dept.list", c -> {
            long hid = c.lng("hospital_id", 625);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject d : c.st.list("departments")) {
                if (d.optLong("hospital_id") == hid) rows.add(obj("dept_code", d.optString("dept_code"), "dept_name", d.optString("name")));
            }
            return c.page(rows);
        });
        s.on("api.qjwb.register.schedule.list", c -> {
            String dept = c.need("dept_code", 70, "请选择科室");
            List<JSONObject> schedules = new ArrayList<>();
            for (JSONObject sc : c.st.list("register_schedules")) if (sc.optString("dept_code").equals(dept)) schedules.add(sc);
            schedules.sort(Comparator.comparingInt(o -> o.optInt("day_offset")));
            List<JSONObject> groups = new ArrayList<>();
            JSONObject group = null;
            for (JSONObject sc : schedules) {
                String date = date(sc.optInt("day_offset"));
                if (group == null || !group.optString("order_date").equals(date)) {
                    group = obj("order_date", date, "week", week(sc.optInt("day_offset")), "schedules", new JSONArray());
                    groups.add(group);
                }
                group.optJSONArray("schedules").put(scheduleOut(c, sc));
            }
            return c.page(groups);
        });
        s.on("api.qjwb.register.submit", ServiceApis::book);
        s.on("api.qjwb.user.book.history.list", c -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject b : UserApis.reversed(c.st.byPhone(c.st.bookings, c.phone()))) {
                JSONObject row = pick(b, "id", "order_id", "dept_name", "doctor_name", "admit_date", "admit_range", "status", "create_time");
                put(row, "admit_time", b.optString("admit_date") + " " + b.optString("admit_range"));
                rows.add(row);
            }
            return c.page(rows);
        });
        s.on("api.qjwb.user.book.history.detail", c -> {
            String phone = c.phone();
            long id = c.lng("id", -1);
            for (JSONObject b : c.st.byPhone(c.st.bookings, phone)) {
                if (b.optLong("id") == id) {
                    JSONObject out = Call.ok();
                    for (String k : new String[]{"order_id", "dept_name", "doctor_name", "name", "idcard", "seq_code", "fee",
                            "address", "admit_date", "admit_range", "queue_no", "gender", "status"}) {
                        put(out, k, b.opt(k));
                    }
                    put(out, "phone", b.optString("patient_phone"));
                    put(out, "admit_time", b.optString("admit_date") + " " + b.optString("admit_range"));
                    put(out, "can_cancel", cancellable(b) ? "1" : "0");
                    return out;
                }
            }
            throw ApiException.business(73, "预约记录不存在");
        });
        s.on("api.qjwb.user.book.cancel", c -> {
            String phone = c.phone();
            String orderId = c.need("order_id", 73, "预约记录不存在");
            for (JSONObject b : c.st.byPhone(c.st.bookings, phone)) {
                if (b.optString("order_id").equals(orderId)) {
                    if (!cancellable(b)) throw ApiException.business(74, "该预约已不能取消");
                    put(b, "status", "2");
                    c.st.takenQueues.remove(b.optString("schedult_id") + "#" + b.optString("queue_no"));
                    return Call.ok("预约已取消");
                }
            }
            throw ApiException.business(73, "预约记录不存在");
        });
    }

    // ---- reports ----

    private static List<JSONObject> reports(Call c, String kind) {
        JSONObject all = c.st.seed.optJSONObject("reports");
        return State.objects(all == null ? null : all.optJSONArray(kind));
    }

    private static JSONObject reportByNo(Call c, String type, String no) {
        for (JSONObject r : reports(c, "0".equals(type) ? "jy" : "jc")) if (r.optString("report_no").equals(no)) return r;
        return null;
    }

    /** The report the params point at: hospital + patient name + barcode, or the list keys of the unused overloads. */
    private static JSONObject findReport(Call c, String kind) throws ApiException {
        if (c.has("barcode") || c.has("hospital_id")) {
            long hid = c.lng("hospital_id", -1);
            JSONObject h = c.st.find("report_hospitals", "id", hid);
            if (h != null && "0".equals(h.optString("status"))) throw ApiException.business(60, h.optString("error"));
            String name = c.need("name", 61, "请输入姓名");
            String barcode = c.need("barcode", 61, "请输入条码号");
            for (JSONObject r : reports(c, kind)) {
                if (r.optLong("hospital_id") == hid && r.optString("barcode").equals(barcode)) {
                    if (!r.optString("patient_name").equals(name)) break;
                    return r;
                }
            }
            throw ApiException.business(61, "未查询到报告，请核对姓名和条码号");
        }
        String no = kind.equals("jy") ? c.str("test_no") : c.str("exam_no");
        String patient = kind.equals("jy") ? c.str("lab_no") : c.str("patient_id");
        for (JSONObject r : reports(c, kind)) {
            if (r.optString("patient_id").equals(patient)
                    && (r.optString("report_no").equals(no) || r.optString("exam_no").equals(no))) return r;
        }
        throw ApiException.business(61, "未查询到报告");
    }

    /** A JY report as the app reads it: type 1 single result, 2 item table, other culture results. */
    private static JSONObject jyOut(JSONObject r) {
        JSONObject out = Call.ok();
        put(out, "report_no", r.optString("report_no"));
        put(out, "assay_report", pick(r, "sample_type", "test_name", "entry_time"));
        String type = r.optString("type");
        put(out, "type", type);
        if (type.equals("1")) {
            put(out, "result", r.optString("result"));
        } else if (type.equals("2")) {
            put(out, "assay_report_detail", r.optJSONArray("items") == null ? new JSONArray() : r.optJSONArray("items"));
        } else {
            put(out, "assay_report_detail2", r.optJSONArray("cultures") == null ? new JSONArray() : r.optJSONArray("cultures"));
        }
        return out;
    }

    private static JSONObject ownSaved(Call c) throws ApiException {
        String phone = c.phone();
        long id = c.lng("id", -1);
        for (JSONObject saved : c.st.byPhone(c.st.savedReports, phone)) if (saved.optLong("id") == id) return saved;
        throw ApiException.business(64, "报告记录不存在");
    }

    // ---- booking ----

    private static String date(int dayOffset) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, dayOffset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(cal.getTime());
    }

    /** Day of week 1 (Monday) .. 7 (Sunday). */
    private static String week(int dayOffset) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, dayOffset);
        int d = cal.get(Calendar.DAY_OF_WEEK);
        return String.valueOf(d == Calendar.SUNDAY ? 7 : d - 1);
    }

    private static JSONObject scheduleOut(Call c, JSONObject sc) {
        JSONObject doctor = c.st.find("doctors", "id", sc.optLong("doctor_id"));
        JSONObject dept = null;
        for (JSONObject d : c.st.list("departments")) if (d.optString("dept_code").equals(sc.optString("dept_code"))) dept = d;
        JSONArray queues = new JSONArray();
        for (JSONObject q : State.objects(sc.optJSONArray("queues"))) {
            if (!c.st.takenQueues.contains(sc.optString("schedult_id") + "#" + q.optString("queue_no"))) queues.put(q);
        }
        return obj("schedult_id", sc.optString("schedult_id"), "doctor_id", sc.optString("doctor_id"),
                "doctor_name", doctor == null ? "" : doctor.optString("name"),
                "doctor_title", doctor == null ? "" : doctor.optString("position"),
                "dept_code", sc.optString("dept_code"), "dept_name", dept == null ? "" : dept.optString("name"),
                "fee", sc.optString("fee"), "queues", queues);
    }

    private static JSONObject book(Call c) throws ApiException {
        JSONObject user = c.user();
        String sid = c.need("schedult_id", 71, "排班不存在");
        JSONObject sc = null;
        for (JSONObject s : c.st.list("register_schedules")) if (s.optString("schedult_id").equals(sid)) sc = s;
        if (sc == null) throw ApiException.business(71, "排班不存在");
        String name = c.need("name", 75, "请输入就诊人姓名");
        String idcard = c.need("idcard", 75, "请输入身份证号");
        String phone = c.str("phone");
        if (!UserApis.validPhone(phone)) throw ApiException.business(10, "手机号格式不正确");
        String queueNo = c.need("queue_no", 72, "请选择就诊时段");
        JSONObject queue = null;
        for (JSONObject q : State.objects(sc.optJSONArray("queues"))) if (q.optString("queue_no").equals(queueNo)) queue = q;
        if (queue == null) throw ApiException.business(72, "就诊时段不存在");
        String key = sid + "#" + queueNo;
        if (c.st.takenQueues.contains(key)) throw ApiException.business(72, "该时段已被预约，请选择其他时段");
        if (!c.st.useSmsCode(phone, c.str("valid"))) throw ApiException.business(UserApis.CODE_WRONG_SMS, "验证码错误");
        c.st.takenQueues.add(key);
        JSONObject sched = scheduleOut(c, sc);
        JSONObject hospital = c.st.find("hospitals", "id", 625);
        long id = c.st.newId();
        String admitDate = date(sc.optInt("day_offset"));
        JSONObject b = obj("id", id, "order_id", "R" + id, "phone", user.optString("phone"), "patient_phone", phone,
                "name", name, "idcard", idcard, "gender", c.str("gender"), "patient_address", c.str("address"),
                "schedult_id", sid, "dept_name", sched.optString("dept_name"), "doctor_name", sched.optString("doctor_name"),
                "doctor_title", sched.optString("doctor_title"), "admit_date", admitDate,
                "admit_range", queue.optString("time"), "queue_no", queueNo, "seq_code", String.format("%03d", Integer.parseInt(queueNo.replaceAll("\\D", "0"))),
                "fee", sc.optString("fee"), "address", hospital == null ? "" : hospital.optString("address"),
                "status", "1", "create_time", State.now());
        c.st.bookings.add(b);
        JSONObject out = Call.ok("预约成功");
        for (String k : new String[]{"id", "order_id", "seq_code", "fee", "address"}) put(out, k, b.opt(k));
        put(out, "admit_time", admitDate + " " + queue.optString("time"));
        return out;
    }

    private static boolean cancellable(JSONObject b) {
        return "1".equals(b.optString("status")) && b.optString("admit_date").compareTo(date(0)) > 0;
    }
}
