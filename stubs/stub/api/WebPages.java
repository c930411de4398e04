/*
 * Stand-in for the hospital group's web pages that the app's WebView screens open (web_url = <server>/web, paths
 * from AppConfig.updateWebViewUrl): small HTML pages built from the same seed and state as the API server.
 */
package stub.api;

import org.json.JSONObject;

import java.util.Map;

final class WebPages {

    private WebPages() {
    }

    static String page(ApiServer server, String path, Map<String, String> q) {
        State st = server.state;
        synchronized (st) {
            String p = path.replaceFirst("^/web/?", "");
            String session = q.getOrDefault("s", "");
            JSONObject user = st.sessionUser(session) == null ? null : st.accounts.get(st.sessionUser(session));
            switch (p) {
                case "weixin/yydh.htm": {
                    JSONObject h = st.find("hospitals", "id", parse(q.get("id")));
                    if (h == null) return html("医院介绍", "<p>未找到该医院</p>");
                    return html(h.optString("name"), h.optString("description")
                            + "<p>地址：" + esc(h.optString("address")) + "</p><p>交通：" + esc(h.optString("traffic"))
                            + "</p><p>电话：" + esc(h.optString("tel")) + "</p><p>特色专科：" + esc(h.optString("specialty")) + "</p>");
                }
                case "weixin/disclaimer.htm":
                    if ("aboutUs".equals(q.get("action"))) {
                        return html("关于我们", "<p>掌上医院为患者提供预约挂号、报告查询、在线咨询和健康百科等服务。</p>");
                    }
                    return html("服务条款", "<p>本应用提供的健康信息仅供参考，不能代替医生的诊断和治疗。</p>");
                case "weixin/ghxt.htm":
                    if ("error".equals(q.get("action"))) return html("预约挂号", "<p>预约服务暂时不可用，请稍后再试。</p>");
                    return html("预约挂号", (user == null ? "<p>请先登录后预约。</p>" : "<p>" + esc(user.optString("name")) + "，请选择科室：</p>")
                            + departments(st));
                case "weixin/famousDoctorsHospital.htm":
                case "weixin/expertConsultationSchedule.htm":
                    return html("专家门诊", doctors(st));
                case "weixin/ghRecord.htm": {
                    if (user == null) return html("挂号记录", "<p>请先登录。</p>");
                    StringBuilder sb = new StringBuilder("<ul>");
                    for (JSONObject b : st.byPhone(st.bookings, user.optString("phone"))) {
                        sb.append("<li>").append(esc(b.optString("admit_date"))).append(' ').append(esc(b.optString("admit_range")))
                                .append(' ').append(esc(b.optString("dept_name"))).append(' ').append(esc(b.optString("doctor_name")))
                                .append("1".equals(b.optString("status")) ? "（已预约）" : "（已取消）").append("</li>");
                    }
                    return html("挂号记录", sb.append("</ul>").toString());
                }
                case "weixin/topcontacts.htm":
                    if (user == null) return html("常用就诊人", "<p>请先登录。</p>");
                    return html("常用就诊人", "<ul><li>" + esc(user.optString("name")) + " " + esc(user.optString("phone")) + "</li></ul>");
                case "weixin/patients.htm":
                    return html("病友圈", "<p>欢迎来到病友圈，这里可以分享就医经验。</p>");
                case "weixin/voteactive.htm":
                    if ("result".equals(q.get("action"))) return html("发现", "<p>感谢参与，把活动分享给好友吧。</p>");
                    return html("发现", "<p>近期活动：春季健康知识问答。</p><p><a href=\"" + esc(voteResult(server)) + "\">参与活动</a></p>");
                case "article.htm": {
                    JSONObject a = st.find("articles", "id", parse(q.get("id")));
                    if (a == null) return html("文章", "<p>文章不存在</p>");
                    return html(a.optString("title"), "<p>" + esc(a.optString("date")) + " " + esc(a.optString("source")) + "</p>" + a.optString("content"));
                }
                case "class.htm": {
                    JSONObject k = st.find("doctor_classes", "id", parse(q.get("id")));
                    if (k == null) return html("名医公开课", "<p>课程不存在</p>");
                    return html(k.optString("title"), "<img src=\"" + esc(k.optString("img")) + "\"/><p>" + esc(k.optString("create_time")) + "</p>");
                }
                default:
                    return html("掌上医院", "<ul><li><a href=\"weixin/ghxt.htm\">预约挂号</a></li>"
                            + "<li><a href=\"weixin/disclaimer.htm?action=disclaimer\">服务条款</a></li></ul>");
            }
        }
    }

    /**
     * The session pages (booking, booking record, contacts, activities) answer a session id that is unknown or has
     * expired by moving to the booking error page, the address the app watches for to send the user to log in.
     */
    static String sessionError(ApiServer server, String path, Map<String, String> q) {
        String p = path.replaceFirst("^/web/?", "");
        String session = q.getOrDefault("s", "");
        boolean sessionPage = p.equals("weixin/ghxt.htm") || p.equals("weixin/ghRecord.htm")
                || p.equals("weixin/topcontacts.htm") || p.equals("weixin/voteactive.htm");
        if (sessionPage && !session.isEmpty() && server.state.sessionUser(session) == null) {
            return server.baseUrl() + "/web/weixin/ghxt.htm?action=error";
        }
        return null;
    }

    /**
     * The page an activity ends on: the app reads what to share from its address (actName and introduction in
     * Base64 with '+' written as '_', logo, jumpUrl, actID), each value free of '&'.
     */
    private static String voteResult(ApiServer server) {
        String base = server.baseUrl();
        return base + "/web/weixin/voteactive.htm?action=result&actName=" + b64("春季健康知识问答")
                + "&introduction=" + b64("参加健康知识问答，赢取体检套餐") + "&logo=" + base + "/img/vote_1.png"
                + "&jumpUrl=" + base + "/web/weixin/voteactive.htm?action=share&actID=1";
    }

    private static String b64(String text) {
        return java.util.Base64.getEncoder().encodeToString(text.getBytes(java.nio.charset.StandardCharsets.UTF_8)).replace('+', '_');
    }

    private static String departments(State st) {
        StringBuilder sb = new StringBuilder("<ul>");
        for (JSONObject d : st.list("departments")) sb.append("<li>").append(esc(d.optString("name"))).append("</li>");
        return sb.append("</ul>").toString();
    }

    private static String doctors(State st) {
        StringBuilder sb = new StringBuilder("<ul>");
        for (JSONObject d : st.list("doctors")) {
            sb.append("<li>").append(esc(d.optString("name"))).append(' ').append(esc(d.optString("position")))
                    .append(" — ").append(esc(d.optString("especial_skill"))).append("</li>");
        }
        return sb.append("</ul>").toString();
    }

    private static long parse(String s) {
        try {
            return Long.parseLong(s);
        } catch (Exception e) {
            return Long.MIN_VALUE;
        }
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>";
    }
}
