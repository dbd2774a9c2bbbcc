package standin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server (test side): the main screens. Service stations by type and area (OP/OP85; city-level
 * ones, area "市本级", in every area), hotlines
 * (OP/OP86), the user's messages: list, mark read, delete (U/U057, U/U059, U/U060), and on the legacy servlet the
 * user's service applications (XC01), deleting one (delService) and the kinds of application (XC02); activities
 * and posts by title and type (AC/AC58); JumpUtils' mall address, page session check and page token (JT/JT02,
 * OP/OP87, OP/OP88).
 */
final class MainApi {
    private MainApi() {
    }

    static void install(StandInServer s) {
        State st = s.state;

        s.handle("/OP/OP85", r -> {
            List<Map<String, Object>> hits = new ArrayList<>();
            for (Map<String, Object> station : st.seedList("stations")) {
                if ((!r.has("type") || r.p("type").equals(station.get("type")))
                        && (r.p("area_name").isEmpty() || r.p("area_name").equals(station.get("area_name")) || "市本级".equals(station.get("area_name")))
                        && (r.p("service_name").isEmpty() || String.valueOf(station.get("service_name")).contains(r.p("service_name")))) {
                    hits.add(station);
                }
            }
            return StandInServer.ok(r, "list", hits);
        });

        s.handle("/OP/OP86", r -> StandInServer.ok(r, "list", st.seedList("hotlines")));

        // Messages: rows of table "messages" addressed to all ("to" empty) or to the user (login_name),
        // not in their "deleted_by"; read_flag "1" once in their "read_by".
        s.handle("/U/U057", r -> {
            String who = r.p("login_name");
            List<Map<String, Object>> rows = new ArrayList<>();
            int[] unread = new int[2];
            List<Map<String, Object>> msgs = st.table("messages");
            synchronized (msgs) {
                for (Map<String, Object> m : msgs) {
                    if (!visible(m, who)) continue;
                    boolean read = Json.asList(m.get("read_by")).contains(who);
                    if (!read) unread["6".equals(m.get("notice_type")) ? 0 : 1]++;
                    if (!r.p("notice_type").isEmpty() && !r.p("notice_type").equals(String.valueOf(m.get("notice_type")))) continue;
                    Map<String, Object> row = Json.obj("notice_id", m.get("notice_id"), "title", m.get("title"), "content", m.get("content"),
                            "create_time", m.get("create_time"), "notice_type", m.get("notice_type"), "read_flag", read ? "1" : "0");
                    rows.add(row);
                }
            }
            // num1: unread system messages (type 6), num2: unread interaction messages (type 5)
            return StandInServer.ok(r, "list", rows, "num1", unread[0], "num2", unread[1]);
        });
        s.handle("/U/U059", r -> mark(st, r, "read_by", "已标记为已读"));
        s.handle("/U/U060", r -> mark(st, r, "deleted_by", "删除成功"));

        s.trcode("XC01", r -> {
            List<Map<String, Object>> hits = new ArrayList<>();
            List<Map<String, Object>> records = st.table("service_records");
            synchronized (records) {
                for (Map<String, Object> rec : records) {
                    if (r.p("mobile").equals(rec.get("mobile"))
                            && (r.p("servType").isEmpty() || r.p("servType").equals(rec.get("servType")))
                            && (r.p("auditState").isEmpty() || r.p("auditState").equals(rec.get("auditState")))
                            && String.valueOf(rec.get("servName")).contains(r.p("applyType"))) {
                        hits.add(rec);
                    }
                }
            }
            Map<String, Object> page = StandInServer.page(r, hits);
            return StandInServer.ok(r, "list", page.get("list"), "currPage", Integer.parseInt((String) page.get("curr_page")),
                    "totalPage", Integer.parseInt((String) page.get("total_page")), "h5url", s.baseUrl() + "pages/service");
        });
        s.trcode("delService", r -> {
            List<Map<String, Object>> records = st.table("service_records");
            synchronized (records) {
                for (Iterator<Map<String, Object>> it = records.iterator(); it.hasNext(); ) {
                    Map<String, Object> rec = it.next();
                    if (r.p("id").equals(String.valueOf(rec.get("id"))) && r.p("sjhm").equals(rec.get("mobile"))) {
                        it.remove();
                        return StandInServer.ok(r, "msg", "删除成功");
                    }
                }
            }
            return StandInServer.fail(r, "1", "没有这条记录");
        });
        s.trcode("XC02", r -> StandInServer.ok(r, "list", st.seedList("apply_types")));
        // Activities and posts, paged: those whose title holds "title" and of "act_type", each when sent.
        s.handle("/AC/AC58", r -> {
            List<Map<String, Object>> hits = new ArrayList<>();
            for (Map<String, Object> post : st.table("activities")) {
                if (String.valueOf(post.get("title")).contains(r.p("title"))
                        && (r.p("act_type").isEmpty() || r.p("act_type").equals(post.get("act_type")))) hits.add(post);
            }
            return StandInServer.page(r, hits);
        });
        // JumpUtils' entries, for the member of the session: the union mall's address (JT/JT02; asked too with
        // text_type 01 before the Alipay mini program), a page's session check (OP/OP87: the server time) and a
        // page token (OP/OP88, kept with the web container's tokens).
        s.handle("/JT/JT02", r -> {
            Object who = st.signedIn(r);
            if (!(who instanceof State.Account)) return who;
            return StandInServer.ok(r, "jt_mall_url", s.baseUrl() + "mall/jt.html?login_name=" + ((State.Account) who).phone);
        });
        s.handle("/OP/OP87", r -> {
            Object who = st.signedIn(r);
            return who instanceof State.Account ? HomeScreensApi.time(r) : who;
        });
        s.handle("/OP/OP88", r -> {
            Object who = st.signedIn(r);
            if (!(who instanceof State.Account)) return who;
            String token = java.util.UUID.randomUUID().toString().replace("-", "");
            HomeScreensApi.TOKENS.put(token, ((State.Account) who).phone);
            return StandInServer.ok(r, "data", Json.obj("token", token));
        });
    }

    static boolean visible(Map<String, Object> m, String who) {
        String to = m.get("to") == null ? "" : String.valueOf(m.get("to"));
        return (to.isEmpty() || to.equals(who)) && !Json.asList(m.get("deleted_by")).contains(who);
    }

    /** Adds the user to field (read_by or deleted_by) of each message in notice_ids ("12,15"). */
    static Object mark(State st, Req r, String field, String done) {
        String who = r.p("login_name");
        if (who.isEmpty()) return StandInServer.fail(r, "999990", "请先登录");
        int n = 0;
        List<String> ids = java.util.Arrays.asList(r.p("notice_ids").split(","));
        List<Map<String, Object>> msgs = st.table("messages");
        synchronized (msgs) {
            for (Map<String, Object> m : msgs) {
                if (ids.contains(String.valueOf(m.get("notice_id"))) && visible(m, who)) {
                    List<Object> by = new ArrayList<>(Json.asList(m.get(field)));
                    if (!by.contains(who)) by.add(who);
                    m.put(field, by);
                    n++;
                }
            }
        }
        return n == 0 ? StandInServer.fail(r, "1", "没有这条消息") : StandInServer.ok(r, "msg", done);
    }
}
