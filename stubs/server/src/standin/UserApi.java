/*
 * Answers the app's account, profile and settings requests from in-memory State tables and a
 * static avatar map, so nothing outlives the process. Its checks cover only what this code tests:
 * signed-in session, required fields, an ID-number pattern with a month and day range, and SMS
 * codes held in State. Real-name certification is a two-step path: FC/FC03 stores a face order in
 * table "face_orders", and U/U007 then marks the account verified from that order with no face
 * check at all.
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in server (test side): account, profile and settings. Joining the union (U/U026), real-name
 * certification (FC/FC02 notices, FC/FC03 face order, U/U007 result), avatar (U/U014, served at /avatar/),
 * name and ID card (U/U028), new phone (U/U061, SMS code of type 07), feedback (U/U033), points (U/U043
 * overview, U/U044 history), union messages (U/U031, U/U034 by user type 6), notices (U/U058 one, U/U047
 * list; table "messages"), private messages (U/U046), my activities (AC/AC13, AC/AC14; table "act_joins"),
 * favourites (AC/AC12: what AC/AC08 collected), legal-aid cases by ID number (json/JSONServlet with "sfzh"),
 * member search (U/U029), and the web container's tickets (OP/OP32, OP/OP29).
 */
final class UserApi {
    static final String ALREADY_MEMBER = "110074";
    static final String BAD_ID_CARD = "100011";
    static final String CERTIFIED = "100012";
    static final String NOT_ALLOWED = "100013";
    static final String ALREADY_CERTIFIED = "901001";

    private static final Map<String, byte[]> AVATARS = new ConcurrentHashMap<>();

    private UserApi() {
    }

    static void install(StandInServer s) {
        State st = s.state;

        s.handle("/U/U026", r -> {
            Object who = st.signedIn(r);
            if (!(who instanceof State.Account)) return who;
            State.Account a = (State.Account) who;
            // a union member is an enterprise user (customer_type 2); union_state 0 means "in a union", 2 "not joined"
            if ("2".equals(String.valueOf(a.user.get("customer_type")))) return StandInServer.fail(r, ALREADY_MEMBER, "您已加入工会，无需重复申请");
            if (r.p("name").trim().isEmpty() || r.p("company_name").trim().isEmpty()) return StandInServer.fail(r, "100008", "请填写完整信息");
            if (!isIdCard(r.p("cert_no"))) return StandInServer.fail(r, BAD_ID_CARD, "身份证号格式不正确");
            a.user.put("name", r.p("name").trim());
            a.user.put("cert_no", r.p("cert_no").trim());
            a.user.put("company_name", r.p("company_name").trim());
            a.user.put("company_address", r.p("address").trim());
            a.user.put("union_state", "0");
            a.user.put("customer_type", "2");
            a.user.put("union_name", r.p("company_name").trim() + "工会");
            return withReward(st, r, a, "join_union");
        });

        s.handle("/FC/FC02", r -> StandInServer.ok(r, "list", st.seedList("real_name_notices")));

        s.handle("/FC/FC03", r -> {
            Object who = st.signedIn(r);
            if (!(who instanceof State.Account)) return who;
            State.Account a = (State.Account) who;
            if ("1".equals(String.valueOf(a.user.get("verify")))) return StandInServer.fail(r, ALREADY_CERTIFIED, "您已完成实名认证");
            if (r.p("name").trim().isEmpty() || !isIdCard(r.p("cert_no"))) return StandInServer.fail(r, BAD_ID_CARD, "姓名或身份证号有误");
            String order = "FO" + st.newId();
            st.table("face_orders").add(Json.obj("orderNo", order, "login_name", a.phone, "name", r.p("name").trim(),
                    "cert_no", r.p("cert_no").trim(), "type", r.p("type")));
            // The face-verification reply is filled with fixed text ("standin" for appid and
            // licence) and uses the order number as its sign, so a client needing a real signature
            // or issued licence from a verification service gets none here.
            return StandInServer.ok(r, "orderNo", order, "faceId", "face" + st.newId(), "appid", "standin",
                    "nonce", st.newId(), "userId", String.valueOf(a.user.get("user_id")), "sign", order, "licence", "standin");
        });

        s.handle("/U/U007", r -> {
            Object who = st.signedIn(r);
            if (!(who instanceof State.Account)) return who;
            State.Account a = (State.Account) who;
            Map<String, Object> order = st.find("face_orders", "orderNo", r.p("orderNo"));
            if (order == null || !a.phone.equals(order.get("login_name"))) return StandInServer.fail(r, "100014", "认证订单不存在");
            a.user.put("name", order.get("name"));
            a.user.put("cert_no", order.get("cert_no"));
            a.user.put("verify", "1");
            return StandInServer.ok(r, "certifyId", order.get("orderNo"));
        });

        s.handle("/U/U014", r -> {
            Object who = st.signedIn(r);
            if (!(who instanceof State.Account)) return who;
            State.Account a = (State.Account) who;
            byte[] picture;
            try {
                // A pic_cont that is not valid Base64 is treated the same as an empty picture and
                // answers 100015.
                picture = Base64.getMimeDecoder().decode(r.p("pic_cont"));
            } catch (IllegalArgumentException e) {
                picture = new byte[0];
            }
            if (picture.length == 0) return StandInServer.fail(r, "100015", "图片内容为空");
            String suffix = r.p("suffix").replaceAll("[^A-Za-z0-9]", "");
            String name = a.user.get("user_id") + "_" + st.newId() + "." + (suffix.isEmpty() ? "png" : suffix);
            AVATARS.put(name, picture);
            a.user.put("pic_url", s.baseUrl() + "avatar/" + name);
            return StandInServer.ok(r, "pic_url", a.user.get("pic_url"));
        });
        s.handlePrefix("/avatar/", r -> {
            byte[] b = AVATARS.get(r.path.substring("/avatar/".length()));
            return b == null ? new StandInServer.Raw(404, "text/plain", new byte[0]) : new StandInServer.Raw(200, CoreApi.typeOf(r.path), b);
        });

        s.handle("/U/U028", r -> {
            Object who = st.signedIn(r);
            if (!(who instanceof State.Account)) return who;
            State.Account a = (State.Account) who;
            if ("1".equals(String.valueOf(a.user.get("verify")))) return StandInServer.fail(r, CERTIFIED, "已实名用户无法修改身份信息");
            String name = r.p("name").trim(), cert = r.p("cert_no").trim();
            if (name.isEmpty() && cert.isEmpty()) return StandInServer.fail(r, "100008", "请填写姓名或身份证号");
            if (!cert.isEmpty() && !isIdCard(cert)) return StandInServer.fail(r, BAD_ID_CARD, "身份证号格式不正确");
            if (!name.isEmpty()) a.user.put("name", name);
            if (!cert.isEmpty()) a.user.put("cert_no", cert);
            boolean complete = !String.valueOf(a.user.get("name")).isEmpty() && !String.valueOf(a.user.get("cert_no")).isEmpty();
            return complete ? withReward(st, r, a, "profile") : withReward(st, r, a, "");
        });

        s.handle("/U/U061", r -> {
            Object who = st.signedIn(r);
            if (!(who instanceof State.Account)) return who;
            State.Account a = (State.Account) who;
            String phone = r.p("new_mobile").trim();
            if (!phone.matches("1\\d{10}")) return StandInServer.fail(r, "100006", "请输入正确的手机号");
            if (st.accounts.containsKey(phone)) return StandInServer.fail(r, AccountApi.ALREADY_REGISTERED, "该手机号已注册");
            if (!AccountApi.takeSmsCode(st, phone, "07", r.p("auth_code"))) return StandInServer.fail(r, AccountApi.WRONG_CODE, "验证码错误");
            State.Account moved = new State.Account(phone);
            moved.pwd = a.pwd;
            moved.sesId = a.sesId;
            moved.user.putAll(a.user);
            moved.user.put("mobile", phone);
            moved.user.put("login_name", phone);
            st.accounts.put(phone, moved);
            st.accounts.remove(a.phone);
            for (Map.Entry<String, String> e : st.sessions.entrySet()) {
                if (e.getValue().equals(a.phone)) e.setValue(phone);
            }
            return StandInServer.ok(r, "login_name", phone, "mobile", phone);
        });

        s.handle("/U/U033", r -> {
            Object who = st.signedIn(r);
            if (!(who instanceof State.Account)) return who;
            if (r.p("content").trim().isEmpty()) return StandInServer.fail(r, "100008", "请输入反馈内容");
            st.table("feedback").add(Json.obj("id", st.newId(), "login_name", ((State.Account) who).phone,
                    "content", r.p("content").trim(), "contact", r.p("contact"), "create_date", now()));
            return StandInServer.ok(r);
        });

        s.handle("/U/U043", r -> {
            Object who = st.signedIn(r);
            if (!(who instanceof State.Account)) return who;
            State.Account a = (State.Account) who;
            List<Object> rules = new ArrayList<>();
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            for (Map<String, Object> rule : st.seedList("integral_rules")) {
                int done = 0;
                for (Map<String, Object> row : logOf(st, a)) {
                    if (rule.get("type").equals(row.get("type")) && String.valueOf(row.get("create_date")).startsWith(today)) done++;
                }
                rules.add(Json.obj("id", rule.get("type"), "rules_name", rule.get("rules_name"),
                        "reward_exper", (long) AccountApi.intOf(rule.get("reward_exper")),
                        "reward_integral", (long) AccountApi.intOf(rule.get("reward_integral")), "num", done));
            }
            Map<String, Object> m = StandInServer.ok(r, "name", a.user.get("name"), "pic_url", a.user.get("pic_url"), "list", rules);
            AccountApi.putPoints(st, a, m);
            return m;
        });

        s.handle("/U/U044", r -> {
            Object who = st.signedIn(r);
            if (!(who instanceof State.Account)) return who;
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> row : logOf(st, (State.Account) who)) {
                rows.add(0, Json.obj("id", row.get("id"), "reward_integral", (long) AccountApi.intOf(row.get("reward_integral")),
                        "rules_name", row.get("rules_name"), "create_date", millisOf(row.get("create_date"))));
            }
            return StandInServer.page(r, rows);
        });

        s.handle("/U/U031", r -> {
            Object who = st.signedIn(r);
            if (!(who instanceof State.Account)) return who;
            List<Map<String, Object>> all = new ArrayList<>(st.table("union_messages"));
            Map<String, Object> m = StandInServer.page(r, reversed(all));
            m.put("total_count", all.size());
            return m;
        });

        s.handle("/U/U034", r -> {
            Object who = st.signedIn(r);
            if (!(who instanceof State.Account)) return who;
            State.Account a = (State.Account) who;
            if (!"6".equals(String.valueOf(a.user.get("user_type")))) return StandInServer.fail(r, NOT_ALLOWED, "您没有发布消息的权限");
            if (r.p("title").trim().isEmpty() || r.p("content").trim().isEmpty()) return StandInServer.fail(r, "100008", "请填写标题和内容");
            st.table("union_messages").add(Json.obj("msg_id", st.newId(), "title", r.p("title"), "abstr", r.p("abstr"),
                    "content", r.p("content"), "link_url", r.p("link_url"), "create_date", System.currentTimeMillis(),
                    "read_flag", "0", "type", 1, "login_name", a.phone));
            return StandInServer.ok(r);
        });

        s.handle("/U/U058", r -> {
            Object who = st.signedIn(r);
            if (!(who instanceof State.Account)) return who;
            Map<String, Object> n = notice(st, r.any("notice_id", "id"));
            if (n == null) return StandInServer.fail(r, "100016", "通知不存在");
            List<Object> readBy = new ArrayList<>(Json.asList(n.get("read_by")));
            if (!readBy.contains(((State.Account) who).phone)) readBy.add(((State.Account) who).phone);
            n.put("read_by", readBy);
            return StandInServer.ok(r, "notice_id", idOf(n), "notice_type", str(n.get("notice_type")), "title", str(n.get("title")),
                    "content", str(n.get("content")), "create_time", str(n.get("create_time")), "url", str(n.get("url")),
                    "post_id", str(n.get("post_id")));
        });

        s.handle("/U/U047", r -> {
            Object who = st.signedIn(r);
            if (!(who instanceof State.Account)) return who;
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> n : visibleNotices(st, ((State.Account) who).phone)) {
                rows.add(0, Json.obj("id", idOf(n), "content", str(n.get("content")), "notice_type", str(n.get("notice_type")),
                        "related_id", str(n.get("post_id")), "create_date", str(n.get("create_time"))));
            }
            return StandInServer.page(r, rows);
        });

        s.handle("/U/U046", r -> {
            Object who = st.signedIn(r);
            if (!(who instanceof State.Account)) return who;
            return StandInServer.page(r, reversed(new ArrayList<>(st.table("secret_msgs"))));
        });

        // My activities: the sign-ups of table "act_joins" (AC/AC05 of the activities' file joins and cancels);
        // an activity's id is its sign-up's join_id, as a member joins an activity once.
        s.handle("/AC/AC13", r -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> j : joinsOf(st, r.p("login_name"))) {
                Map<String, Object> act = ServicesApi.activity(st, str(j.get("act_id")));
                if (act != null) rows.add(0, joinView(act, j));
            }
            return StandInServer.page(r, rows);
        });

        s.handle("/AC/AC14", r -> {
            for (Map<String, Object> j : joinsOf(st, r.p("login_name"))) {
                Map<String, Object> act = ServicesApi.activity(st, str(j.get("act_id")));
                if (act == null || !r.p("join_id").equals(str(j.get("act_id")))) continue;
                State.Account a = st.accounts.get(r.p("login_name"));
                Map<String, Object> m = StandInServer.ok(r);
                m.putAll(joinView(act, j));
                m.put("act_id", str(act.get("act_id")));
                m.put("cert_no", a == null ? "" : str(a.user.get("cert_no")));
                m.put("user_name", a == null ? "" : str(a.user.get("name")));
                m.put("user_tel", r.p("login_name"));
                return m;
            }
            return StandInServer.fail(r, "100017", "报名记录不存在");
        });

        // Favourites: what AC/AC08 collected (ids of activities, type 0, or of posts, type 1).
        s.handle("/AC/AC12", r -> {
            boolean posts = "1".equals(r.p("type"));
            java.util.Set<String> ids = HomeScreensApi.setOf(HomeScreensApi.COLLECTED, r.p("login_name"));
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> item : st.table(posts ? "activities" : "union_acts")) {
                if (!ids.contains(str(item.get(posts ? "post_id" : "act_id")))) continue;
                rows.add(posts ? Json.obj("post_id", str(item.get("post_id")), "title", str(item.get("title")), "content", str(item.get("content")))
                        : Json.obj("act_id", str(item.get("act_id")), "name", str(item.get("name")), "start_date", millisOf(item.get("start_date")),
                        "end_date", millisOf(item.get("end_date")), "price", str(item.get("price")), "photo_url", str(item.get("photo_url")),
                        "address", str(item.get("address")), "integral", str(item.get("integral"))));
            }
            Map<String, Object> m = StandInServer.page(r, rows);
            Object list = m.remove("list");
            m.put("list_act", posts ? new ArrayList<Object>() : list);
            m.put("list_post", posts ? list : new ArrayList<Object>());
            return m;
        });

        // Legal-aid cases of an ID number (the list request names no trcode, only "sfzh").
        s.trcode("", r -> {
            String id = r.p("sfzh").trim();
            if (id.isEmpty()) return StandInServer.fail(r, "100008", "缺少身份证号");
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> c : st.table("legal_cases")) {
                if (id.equalsIgnoreCase(str(c.get("sfzh")))) rows.add(Json.copy(c));
            }
            return StandInServer.page(r, rows);
        });

        s.handle("/U/U029", r -> {
            Object who = st.signedIn(r);
            if (!(who instanceof State.Account)) return who;
            String name = r.p("name").trim();
            List<Object> rows = new ArrayList<>();
            int certified = 0;
            for (Map<String, Object> m : members(st)) {
                if (!name.isEmpty() && !str(m.get("name")).contains(name)) continue;
                rows.add(m);
                if ("1".equals(m.get("sfrz"))) certified++;
            }
            return StandInServer.page(r, rows, "num", String.valueOf(rows.size()), "certified_num", String.valueOf(certified), "list_sfrz", "0");
        });

        s.handle("/OP/OP32", r -> {
            Object who = st.signedIn(r);
            if (!(who instanceof State.Account)) return who;
            return StandInServer.ok(r, "url", "?ticket=" + ticket(st, (State.Account) who));
        });

        s.handle("/OP/OP29", r -> {
            Object who = st.signedIn(r);
            if (!(who instanceof State.Account)) return who;
            String page = r.p("activityId").isEmpty() ? "activity_" + r.p("type") : "activity_" + r.p("activityId");
            return StandInServer.ok(r, "url", s.baseUrl() + "pages/" + page.replaceAll("[^A-Za-z0-9_]", "") + ".html?ticket=" + ticket(st, (State.Account) who));
        });
    }

    /** 17 digits then a digit or X, or 15 digits (the formats the app checks), with a plausible month and day. */
    static boolean isIdCard(String id) {
        String s = id == null ? "" : id.trim();
        if (!s.matches("\\d{17}[\\dXx]|\\d{15}")) return false;
        int at = s.length() == 18 ? 10 : 8;
        int month = Integer.parseInt(s.substring(at, at + 2)), day = Integer.parseInt(s.substring(at + 2, at + 4));
        return month >= 1 && month <= 12 && day >= 1 && day <= 31;
    }

    /** ok with the points of rule TYPE when given now (interal_list) and the account's points and level. */
    static Map<String, Object> withReward(State st, Req r, State.Account a, String type) {
        List<Object> rewards = new ArrayList<>();
        Map<String, Object> reward = type.isEmpty() ? null : AccountApi.award(st, a, type);
        if (reward != null) rewards.add(reward);
        Map<String, Object> m = StandInServer.ok(r, "interal_list", rewards, "event_upload_state", "0");
        AccountApi.putPoints(st, a, m);
        return m;
    }

    static List<Map<String, Object>> logOf(State st, State.Account a) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Map<String, Object>> log = st.table("integral_log");
        synchronized (log) {
            for (Map<String, Object> row : log) {
                if (a.phone.equals(row.get("login_name"))) out.add(row);
            }
        }
        return out;
    }

    static Map<String, Object> notice(State st, String id) {
        List<Map<String, Object>> msgs = st.table("messages");
        synchronized (msgs) {
            for (Map<String, Object> n : msgs) {
                if (!id.isEmpty() && id.equals(idOf(n))) return n;
            }
        }
        return null;
    }

    static List<Map<String, Object>> visibleNotices(State st, String phone) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Map<String, Object>> msgs = st.table("messages");
        synchronized (msgs) {
            for (Map<String, Object> n : msgs) {
                String to = str(n.get("to"));
                if (to.isEmpty() || to.equals(phone)) out.add(n);
            }
        }
        return out;
    }

    static List<Map<String, Object>> joinsOf(State st, String phone) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Map<String, Object>> all = st.table("act_joins");
        synchronized (all) {
            for (Map<String, Object> j : all) {
                if (phone.equals(j.get("login_name"))) out.add(j);
            }
        }
        return out;
    }

    /** A sign-up as the app's list and detail read it: dates as epoch millis, state 1 signed in, else 0. */
    static Map<String, Object> joinView(Map<String, Object> act, Map<String, Object> join) {
        return Json.obj("join_id", str(act.get("act_id")), "name", str(act.get("name")), "start_date", millisOf(act.get("start_date")),
                "end_date", millisOf(act.get("end_date")), "address", str(act.get("address")), "photo_url", str(act.get("photo_url")),
                "state", "1".equals(str(join.get("signed"))) ? "1" : "0", "remark", "");
    }

    /** "yyyy-MM-dd HH:mm" (or millis) as epoch millis text. */
    static String millisOf(Object date) {
        String d = str(date).trim();
        if (d.matches("\\d+")) return d;
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(d).getTime());
        } catch (java.text.ParseException e) {
            return "0";
        }
    }

    /** Members: the seed's list, then the accounts that joined the union (enterprise users). */
    static List<Map<String, Object>> members(State st) {
        List<Map<String, Object>> out = new ArrayList<>(st.table("members"));
        for (State.Account a : st.accounts.values()) {
            if (!"2".equals(str(a.user.get("customer_type")))) continue;
            out.add(Json.obj("id", str(a.user.get("user_id")), "name", str(a.user.get("name")), "user_type", str(a.user.get("user_type")),
                    "pic_url", str(a.user.get("pic_url")), "reson_msg", "", "sfrz", "1".equals(str(a.user.get("verify"))) ? "1" : "0"));
        }
        return out;
    }

    static String ticket(State st, State.Account a) {
        String t = "T" + st.newId();
        st.table("web_tickets").add(Json.obj("ticket", t, "login_name", a.phone));
        return t;
    }

    static String idOf(Map<String, Object> n) {
        return str(n.get("notice_id") != null ? n.get("notice_id") : n.get("id"));
    }

    static List<Map<String, Object>> reversed(List<Map<String, Object>> l) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : l) out.add(0, m);
        return out;
    }

    static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
