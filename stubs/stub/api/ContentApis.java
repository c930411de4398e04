/*
 * Stand-in for the hospital group's API server (see ApiServer): read-only content from the seed — banners, app
 * version, hospitals, departments, doctors, health encyclopaedia (diseases, medicines, vaccines, assays, first aid),
 * articles and the symptom self-check.
 */
package stub.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static stub.api.UserApis.obj;
import static stub.api.UserApis.pick;
import static stub.api.UserApis.put;

final class ContentApis {

    private ContentApis() {
    }

    static void register(ApiServer s) {
        s.on("api.qjwb.carousel.picture.list.ext", c -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject b : c.st.list("banners")) {
                JSONObject row = pick(b, "id", "type", "imgurl", "title");
                put(row, "article_url", b.optInt("type") == 1 ? c.st.url("/web/article.htm?id=" + b.optLong("article_id")) : "");
                rows.add(row);
            }
            return c.page(rows);
        });
        s.on("api.app.version.check", c -> {
            JSONObject v = c.st.seed.optJSONObject("app_version");
            if (v == null) v = new JSONObject();
            JSONObject out = Call.ok();
            put(out, "edition", v.optString("edition"));
            put(out, "link", v.optString("link"));
            put(out, "content", v.optString("content"));
            // "1" = this version is older than the oldest one still supported, so the update is required
            put(out, "is_update", compareVersions(c.str("version"), v.optString("min_version")) < 0 ? "1" : "0");
            return out;
        });

        // ---- hospitals, departments, doctors ----
        s.on("api.hospital.detail", c -> {
            JSONObject h = need(c, "hospitals", "id", "医院不存在");
            JSONObject hospital = pick(h, "id", "name", "address", "traffic", "web_site", "tel", "specialty", "description",
                    "latitude", "longitude");
            put(hospital, "webSite", h.optString("web_site"));
            JSONObject out = Call.ok();
            put(out, "hospital", hospital);
            return out;
        });
        s.on("api.dept.list", c -> {
            long hid = c.lng("hospital_id", 625);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject d : c.st.list("departments")) if (d.optLong("hospital_id") == hid) rows.add(pick(d, "id", "name"));
            return c.page(rows);
        });
        s.on("api.hospital.perihery.list", c -> {
            JSONObject h = c.st.find("hospitals", "id", c.lng("hospital_id", -1));
            if (h == null) throw ApiException.business(91, "医院不存在");
            double lat = Double.parseDouble(h.optString("latitude")), lng = Double.parseDouble(h.optString("longitude"));
            long type = c.lng("type", -1);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject p : c.st.list("places")) {
                if (p.optLong("hospital_id") != h.optLong("id") || p.optLong("type") != type) continue;
                double plat = p.optDouble("latitude"), plng = p.optDouble("longitude");
                JSONObject row = pick(p, "id", "name", "address", "phone");
                // coordinates in E6 (degrees * 1e6) as the map screen draws them; distance in metres
                put(row, "latitude", Math.round(plat * 1e6));
                put(row, "longitude", Math.round(plng * 1e6));
                put(row, "distance", (int) Math.round(distance(lat, lng, plat, plng)));
                rows.add(row);
            }
            rows.sort((a, b) -> Integer.compare(a.optInt("distance"), b.optInt("distance")));
            return c.page(rows);
        });
        s.on("api.doctor.list.name", c -> {
            long hid = c.lng("hospital_id", 625);
            String kw = c.str("keyword");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject d : c.st.list("doctors")) {
                if (d.optLong("hospital_id") != hid) continue;
                JSONObject dept = c.st.find("departments", "id", d.optLong("dept_id"));
                String text = d.optString("name") + " " + d.optString("especial_skill") + " " + d.optString("position")
                        + " " + (dept == null ? "" : dept.optString("name"));
                if (kw.isEmpty() || text.contains(kw)) rows.add(doctorRow(d));
            }
            return c.page(rows);
        });
        s.on("api.doctor.list", c -> {
            long hid = c.lng("hospital_id", 625);
            long dept = c.has("dept_id") ? c.lng("dept_id", -1) : c.lng("id", -1);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject d : c.st.list("doctors")) {
                if (d.optLong("hospital_id") == hid && d.optLong("dept_id") == dept) rows.add(doctorRow(d));
            }
            return c.page(rows);
        });
        s.on("api.doctor.detail", c -> {
            JSONObject d = need(c, "doctors", "id", "医生不存在");
            JSONObject doctor = pick(d, "id", "name", "position", "especial_skill", "time", "place", "register_fee", "photo");
            put(doctor, "timeStr", d.optString("time"));
            JSONObject out = Call.ok();
            put(out, "doctor", doctor);
            return out;
        });

        // ---- health encyclopaedia ----
        s.on("api.disease.detail", c -> {
            JSONObject d = need(c, "diseases", "id", "暂无该疾病的资料");
            JSONObject out = Call.ok();
            put(out, "disease", pick(d, "id", "name", "introduction", "class_name", "reason_description", "symptom_description",
                    "checking", "diagnosis", "prevention", "concurrent", "treatment"));
            return out;
        });
        s.on("api.disease.list.name", c -> {
            String kw = c.str("keyword");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject d : c.st.list("diseases")) if (d.optString("name").contains(kw)) rows.add(pick(d, "id", "name", "key"));
            return c.page(rows);
        });
        s.on("api.drug.detail", c -> {
            JSONObject d = need(c, "medicines", "id", "暂无该药品的资料");
            JSONObject out = Call.ok();
            put(out, "drug", pick(d, "id", "name", "forensic_classification", "component", "dosage", "indication",
                    "contraindications", "precautions", "adverse_reactions"));
            return out;
        });
        s.on("api.bacterin.detail", c -> {
            JSONObject v = need(c, "vaccines", "id", "暂无该疫苗的资料");
            JSONObject out = Call.ok();
            put(out, "bacterin", pick(v, "id", "name", "bacterin_alphabet", "prophylaxis_disease", "inoculation_position",
                    "inoculation_way", "inoculation_count", "inoculation_dosage_count", "memo"));
            return out;
        });
        s.on("api.bacterin.list.name", c -> {
            String kw = c.str("keyword");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject v : c.st.list("vaccines")) {
                if (v.optString("name").contains(kw) || v.optString("prophylaxis_disease").contains(kw)) {
                    int m = v.optInt("month_age");
                    rows.add(obj("id", v.optLong("id"), "name", v.optString("name"),
                            "date", m == 0 ? "出生时" : m % 12 == 0 ? (m / 12) + "周岁" : m + "月龄"));
                }
            }
            return c.page(rows);
        });
        s.on("api.bacterin.list", c -> {
            // scope = months: every dose due within the first `scope` months of life (216 = all), or, for a short
            // scope, the doses due between today and `scope` months from today
            int scope = (int) c.lng("scope", 216);
            Calendar birth = Calendar.getInstance();
            birth.clear();
            birth.set((int) c.lng("year", 2000), (int) c.lng("month", 1) - 1, (int) c.lng("day", 1));
            Calendar today = Calendar.getInstance();
            Calendar until = Calendar.getInstance();
            until.add(Calendar.MONTH, scope);
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject v : c.st.list("vaccines")) {
                Calendar due = (Calendar) birth.clone();
                due.add(Calendar.MONTH, v.optInt("month_age"));
                boolean in = scope >= 216 ? v.optInt("month_age") <= scope
                        : !due.before(startOfDay(today)) && !due.after(until);
                if (in) rows.add(obj("id", v.optLong("id"), "name", v.optString("name"), "date", f.format(due.getTime())));
            }
            return c.page(rows);
        });
        s.on("api.assay.list", c -> tree(c, "assays"));
        s.on("api.assay.list.name", c -> {
            String kw = c.str("keyword");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject a : c.st.list("assays")) {
                if (a.optInt("level") == 3 && a.optString("name").contains(kw)) rows.add(pick(a, "id", "name"));
            }
            return c.page(rows);
        });
        s.on("api.assay.detail", c -> {
            JSONObject a = need(c, "assays", "id", "暂无该检验项目的资料");
            JSONObject out = Call.ok();
            put(out, "assay", pick(a, "id", "name", "introduction", "normal_value", "clinical_significance", "notice"));
            return out;
        });
        s.on("api.aid.list", c -> tree(c, "first_aid"));
        s.on("api.aid.detail", c -> {
            JSONObject a = need(c, "first_aid", "id", "暂无该急救资料");
            if (!a.has("content")) throw ApiException.business(92, "请选择具体的急救项目");
            JSONObject out = Call.ok();
            put(out, "aid", pick(a, "id", "name", "content"));
            return out;
        });

        // ---- articles ----
        s.on("api.article.list", ContentApis::articles);
        s.on("api.article.week.list", ContentApis::articles);
        s.on("api.medicine.news.list", ContentApis::articles);
        s.on("api.article.detail", c -> articleDetail(c, false));
        s.on("api.article.week.detail", c -> articleDetail(c, true));
        s.on("api.article.week.sub.detail", c -> articleDetail(c, false));
        s.on("api.medicine.news.detail", c -> articleDetail(c, false));

        // ---- symptom self-check ----
        s.on("api.check.body.list", c -> {
            String sex = c.str("sex");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject b : c.st.list("body_parts")) if (sexFits(b, sex)) rows.add(pick(b, "id", "name"));
            return c.page(rows);
        });
        s.on("api.check.symptom.list", c -> {
            long body = c.lng("id", -1);
            String sex = c.str("sex");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject sy : c.st.list("symptoms")) {
                if (sy.optLong("body_id") == body && sexFits(sy, sex)) rows.add(pick(sy, "id", "symptom"));
            }
            return c.page(rows);
        });
        s.on("api.check.question.option.list2.0", c -> {
            long symptom = c.lng("id", -1);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject q : c.st.list("symptom_questions")) {
                if (q.optLong("symptom_id") == symptom) rows.add(pick(q, "id", "seq", "title", "options"));
            }
            rows.sort((a, b) -> Integer.compare(a.optInt("seq"), b.optInt("seq")));
            return c.page(rows);
        });
        s.on("api.check.disease.list", c -> {
            Set<Long> symptoms = ids(c.str("symptom_id_list"));
            Set<Long> options = ids(c.str("question_option_id_list"));
            if (symptoms.isEmpty()) throw ApiException.business(93, "请至少选择一个症状");
            List<JSONObject> scored = new ArrayList<>();
            for (JSONObject d : c.st.list("diseases")) {
                int hits = 0, optionHits = 0;
                for (Long id : ids(String.valueOf(d.optJSONArray("symptom_ids")))) if (symptoms.contains(id)) hits++;
                for (Long id : ids(String.valueOf(d.optJSONArray("option_ids")))) if (options.contains(id)) optionHits++;
                if (hits == 0) continue;
                JSONObject row = pick(d, "id", "name", "key");
                put(row, "score", hits * 10 + optionHits);
                scored.add(row);
            }
            scored.sort((a, b) -> b.optInt("score") != a.optInt("score") ? Integer.compare(b.optInt("score"), a.optInt("score"))
                    : Long.compare(a.optLong("id"), b.optLong("id")));
            return c.page(scored);
        });
    }

    // ---- helpers ----

    private static JSONObject need(Call c, String list, String field, String missing) throws ApiException {
        JSONObject o = c.st.find(list, field, c.lng("id", Long.MIN_VALUE));
        if (o == null) throw ApiException.business(91, missing);
        return o;
    }

    private static JSONObject doctorRow(JSONObject d) {
        return pick(d, "id", "name", "position", "especial_skill", "photo");
    }

    /** Children of a node of a level tree (assays, first aid): level 1 or id 0 = the top level, else children of id. */
    private static JSONObject tree(Call c, String list) {
        long parent = c.lng("level", 0) == 1 ? 0 : c.lng("id", 0);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : c.st.list(list)) if (o.optLong("parent_id") == parent) rows.add(pick(o, "id", "name"));
        return c.page(Call.ok(), "list", rows);
    }

    private static JSONObject articleRow(Call c, JSONObject a) {
        JSONObject row = pick(a, "id", "title", "date");
        put(row, "content", a.optString("content").replaceAll("<[^>]*>", ""));
        put(row, "small_photo", c.st.url("/img/article_" + a.optLong("id") + "_s.png"));
        put(row, "big_photo", c.st.url("/img/article_" + a.optLong("id") + "_b.png"));
        return row;
    }

    private static JSONObject articles(Call c) {
        long cls = c.lng("class_id", -1);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject a : c.st.list("articles")) if (a.optLong("class_id") == cls) rows.add(articleRow(c, a));
        return c.page(Call.ok(), "list", rows);
    }

    private static JSONObject articleDetail(Call c, boolean withRelated) throws ApiException {
        JSONObject a = need(c, "articles", "id", "文章不存在");
        JSONObject model = articleRow(c, a);
        put(model, "content", a.optString("content"));
        put(model, "source", a.optString("source"));
        if (withRelated) {
            JSONArray related = new JSONArray();
            JSONArray ids = a.optJSONArray("related");
            for (int i = 0; ids != null && i < ids.length(); i++) {
                JSONObject r = c.st.find("articles", "id", ids.optLong(i));
                if (r != null) related.put(articleRow(c, r));
            }
            put(model, "list", related);
        }
        JSONObject out = Call.ok();
        put(out, "model", model);
        return out;
    }

    private static boolean sexFits(JSONObject o, String sex) {
        String s = o.optString("sex", "0");
        return s.equals("0") || sex.isEmpty() || s.equals(sex);
    }

    /** The numbers of a JSON array text like "[11,12]" (also accepts "11,12"). */
    static Set<Long> ids(String text) {
        Set<Long> out = new HashSet<>();
        if (text == null) return out;
        String t = text.trim();
        try {
            JSONArray arr = new JSONArray(t.startsWith("[") ? t : "[" + t + "]");
            for (int i = 0; i < arr.length(); i++) {
                long v = arr.optLong(i, Long.MIN_VALUE);
                if (v != Long.MIN_VALUE) out.add(v);
            }
        } catch (JSONException e) {
            // not a list: no ids
        }
        return out;
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    private static Calendar startOfDay(Calendar c) {
        Calendar d = (Calendar) c.clone();
        d.set(Calendar.HOUR_OF_DAY, 0);
        d.set(Calendar.MINUTE, 0);
        d.set(Calendar.SECOND, 0);
        d.set(Calendar.MILLISECOND, 0);
        return d;
    }

    /** Compares dotted versions numerically ("1.0" < "1.1" < "1.10"); an empty version is the oldest. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
