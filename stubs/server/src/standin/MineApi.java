package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server (test side): the mine tab's screens. The member's code page (U/U091), the union's
 * structure, re-check and leaving it (U/U073, U/U098, U/U027), appeals against points and badge records
 * (U/U074, U/U085; lists U/U075, U/U086; delete U/U076), badges: records, exchange of points and the
 * sign-in calendar (U/U080, U/U082, U/U083), copied share codes (OP/OP41), and the scanned codes' activity
 * sign-in (AC/AC27) and scene sign-in (api/sceneSign). Kept in tables "appeals", "badge_log", "act_scans", "scene_signs".
 */
final class MineApi {
    /** Points that buy one badge. */
    static final int POINTS_PER_BADGE = 10;

    private MineApi() {
    }

    static void install(StandInServer s) {
        State st = s.state;

        // The app sends no user here: the page asks for the member itself.
        s.handle("/U/U091", r -> StandInServer.ok(r, "url", s.baseUrl() + "pages/member_code.html"));

        s.handle("/U/U073", r -> {
            State.Account a = st.accounts.get(r.p("login_name"));
            if (a == null) return StandInServer.fail(r, "999990", "请先登录");
            List<Object> levels = new ArrayList<>();
            levels.add("市总工会");
            if (!str(a.user.get("union_name")).isEmpty()) levels.add(a.user.get("union_name"));
            return StandInServer.ok(r, "array", levels, "is_new_work", a.user.containsKey("is_new_work") ? a.user.get("is_new_work") : "1");
        });

        // Re-check of the membership: a member of a union stays "2", anyone else becomes "3" (real-name user).
        s.handle("/U/U098", r -> {
            State.Account a = st.accounts.get(r.p("login_name"));
            if (a == null) return StandInServer.fail(r, "999990", "请先登录");
            String type = "0".equals(a.user.get("union_state")) ? "2" : "3";
            a.user.put("customer_type", type);
            return StandInServer.ok(r, "customer_type", type);
        });

        s.handle("/U/U027", r -> {
            Object who = st.signedIn(r);
            if (!(who instanceof State.Account)) return who;
            State.Account a = (State.Account) who;
            if (!"0".equals(a.user.get("union_state"))) return StandInServer.fail(r, "1", "您尚未加入工会");
            a.user.put("union_state", "2");
            a.user.put("customer_type", "3");
            for (String k : new String[]{"union_name", "union_id", "card_no", "ghbm"}) a.user.put(k, "");
            return StandInServer.ok(r, "msg", "已退出工会");
        });

        // ---- appeals: one open appeal (audit_state 0) per record ----
        s.handle("/U/U074", r -> appeal(s, r, "integral", r.p("detail_id"), "integral_log", "rules_name"));
        s.handle("/U/U085", r -> appeal(s, r, "badge", r.p("record_id"), "badge_log", "remark"));
        s.handle("/U/U075", r -> appeals(st, r, "integral"));
        s.handle("/U/U086", r -> appeals(st, r, "badge"));
        s.handle("/U/U076", r -> {
            Object who = st.signedIn(r);
            if (!(who instanceof State.Account)) return who;
            List<Map<String, Object>> rows = st.table("appeals");
            synchronized (rows) {
                for (Iterator<Map<String, Object>> it = rows.iterator(); it.hasNext(); ) {
                    Map<String, Object> row = it.next();
                    if (r.p("id").equals(str(row.get("id"))) && ((State.Account) who).phone.equals(row.get("login_name"))) {
                        it.remove();
                        return StandInServer.ok(r, "msg", "删除成功");
                    }
                }
            }
            return StandInServer.fail(r, "1", "没有这条记录");
        });

        // ---- badges ----
        s.handle("/U/U080", r -> {
            Object who = st.signedIn(r);
            if (!(who instanceof State.Account)) return who;
            State.Account a = (State.Account) who;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : badgesOf(st, a)) {
                if (str(row.get("updateDate")).startsWith(r.p("year_month"))) rows.add(0, row);
            }
            Map<String, Object> m = StandInServer.page(r, rows, "name", a.user.get("name"), "pic_url", a.user.get("pic_url"),
                    "remain_badge", remainBadges(st, a), "expire_badge", 0, "totle_exper", str(a.user.get("totle_exper")));
            m.put("total_page", Integer.parseInt(str(m.get("total_page"))));
            return m;
        });
        s.handle("/U/U082", r -> {
            Object who = st.signedIn(r);
            if (!(who instanceof State.Account)) return who;
            State.Account a = (State.Account) who;
            int points = AccountApi.intOf(r.p("integral_num")), badges = points / POINTS_PER_BADGE;
            if (badges <= 0) return StandInServer.fail(r, "1", "至少需要" + POINTS_PER_BADGE + "积分兑换一枚徽章");
            int remain = AccountApi.intOf(a.user.get("remain_integral"));
            if (badges * POINTS_PER_BADGE > remain) return StandInServer.fail(r, "1", "您拥有的积分不足");
            a.user.put("remain_integral", String.valueOf(remain - badges * POINTS_PER_BADGE));
            Date now = new Date();
            // the points spent, in the points history (a use, open to an appeal there)
            st.table("integral_log").add(Json.obj("id", st.newId(), "login_name", a.phone, "type", "exchange", "rules_name", "兑换徽章",
                    "reward_integral", String.valueOf(-badges * POINTS_PER_BADGE), "reward_exper", "0",
                    "create_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now)));
            st.table("badge_log").add(Json.obj("id", Integer.parseInt(st.newId()), "userId", Integer.parseInt(str(a.user.get("user_id"))),
                    "login_name", a.phone, "changeOfNum", badges, "increaseDecrease", "1", "typeDesc", "积分兑换",
                    "remark", "消耗" + badges * POINTS_PER_BADGE + "积分兑换徽章", "state", "1",
                    "updateDate", new SimpleDateFormat("yyyy-MM-dd").format(now), "updateTime", new SimpleDateFormat("HH:mm:ss").format(now)));
            return StandInServer.ok(r, "msg", "兑换成功，获得" + badges + "枚徽章");
        });
        // The badges gained on each day of year_month ("2026-12" or "2026-1"): data[i] is day i + 1.
        s.handle("/U/U083", r -> {
            Object who = st.signedIn(r);
            if (!(who instanceof State.Account)) return who;
            String[] ym = r.p("year_month").split("-");
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.clear();
            c.set(Integer.parseInt(ym[0]), Integer.parseInt(ym[1]) - 1, 1);
            int[] days = new int[c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)];
            String prefix = new SimpleDateFormat("yyyy-MM-").format(c.getTime());
            for (Map<String, Object> row : badgesOf(st, (State.Account) who)) {
                String date = str(row.get("updateDate"));
                if (date.startsWith(prefix) && "1".equals(row.get("increaseDecrease"))) {
                    days[Integer.parseInt(date.substring(8, 10)) - 1] += AccountApi.intOf(row.get("changeOfNum"));
                }
            }
            List<Object> data = new ArrayList<>();
            for (int d : days) data.add(d);
            return StandInServer.ok(r, "data", data);
        });

        // A copied share code ("...hzgh_XXXX...") names its page (seed share_codes).
        s.handle("/OP/OP41", r -> {
            for (Map<String, Object> code : st.seedList("share_codes")) {
                if (r.p("squeak_password").contains(str(code.get("code")))) {
                    return StandInServer.ok(r, "url", code.get("url"), "image", code.get("image"));
                }
            }
            return StandInServer.fail(r, "1", "口令无效");
        });

        // A scanned activity code: code is the union activity's act_id (union_acts); once a day per member.
        s.handle("/AC/AC27", r -> {
            String user = r.p("login_name"), actId = r.p("code");
            if (!st.accounts.containsKey(user)) return StandInServer.fail(r, "999990", "请先登录");
            if (st.find("union_acts", "act_id", actId) == null) return StandInServer.fail(r, "1", "活动不存在");
            for (Map<String, Object> row : st.table("act_scans")) {
                if (user.equals(row.get("user")) && actId.equals(row.get("act_id")) && HomeScreensApi.today().equals(row.get("date"))) {
                    return StandInServer.fail(r, "1", "今日已签到");
                }
            }
            st.table("act_scans").add(Json.obj("user", user, "act_id", actId, "date", HomeScreensApi.today()));
            return StandInServer.ok(r, "act_id", actId, "msg", "签到成功");
        });

        // A scanned scene code ("mobi..."), with the token of api/token.
        s.handle("/api/sceneSign", r -> {
            String user = HomeScreensApi.TOKENS.get(r.header(HomeScreensApi.TOKEN_KEY));
            if (user == null) return Json.obj("success", false, "data", "请先登录");
            st.table("scene_signs").add(Json.obj("user", user, "sceneId", r.p("sceneId"), "date", UserApi.now()));
            return Json.obj("success", true, "data", "现场签到成功");
        });
    }

    static Object appeal(StandInServer s, Req r, String kind, String recordId, String table, String nameField) {
        State st = s.state;
        Object who = st.signedIn(r);
        if (!(who instanceof State.Account)) return who;
        State.Account a = (State.Account) who;
        if (r.p("content").trim().isEmpty()) return StandInServer.fail(r, "100008", "请填写申诉说明");
        Map<String, Object> record = null;
        for (Map<String, Object> row : st.table(table)) {
            if (a.phone.equals(row.get("login_name")) && recordId.equals(str(row.get("id")))) record = row;
        }
        if (record == null) return StandInServer.fail(r, "1", "没有这条记录");
        for (Map<String, Object> row : st.table("appeals")) {
            if (kind.equals(row.get("kind")) && recordId.equals(str(row.get("record_id"))) && "0".equals(row.get("audit_state"))) {
                return StandInServer.fail(r, "1", "该记录的申诉正在审核中，请勿重复申诉");
            }
        }
        String id = st.newId();
        Map<String, Object> row = Json.obj("id", Integer.parseInt(id), "kind", kind, "login_name", a.phone,
                "user_id", Integer.parseInt(str(a.user.get("user_id"))), "detail_id", Integer.parseInt(recordId),
                "record_id", Integer.parseInt(recordId), "rules_name", record.get(nameField), "remark", record.get(nameField),
                "content", r.p("content").trim(), "audit_state", "0", "audit_content", "", "create_date", UserApi.now());
        String[] photos = {"photo_one", "photo_two", "photo_three"};
        for (int i = 0; i < photos.length; i++) {
            row.put(photos[i], r.p(photos[i]).isEmpty() ? "" : s.baseUrl() + "img/appeal_" + id + "_" + (i + 1) + ".png");
        }
        st.table("appeals").add(row);
        return StandInServer.ok(r, "msg", "申诉已提交，请耐心等待审核");
    }

    /** The member's appeals of one kind, newest first, by audit_state and month (time "2026-12") when given. */
    static Object appeals(State st, Req r, String kind) {
        Object who = st.signedIn(r);
        if (!(who instanceof State.Account)) return who;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : st.table("appeals")) {
            if (kind.equals(row.get("kind")) && ((State.Account) who).phone.equals(row.get("login_name"))
                    && (r.p("audit_state").isEmpty() || r.p("audit_state").equals(row.get("audit_state")))
                    && str(row.get("create_date")).startsWith(r.p("time"))) {
                rows.add(0, row);
            }
        }
        return StandInServer.page(r, rows);
    }

    static List<Map<String, Object>> badgesOf(State st, State.Account a) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : st.table("badge_log")) {
            if (a.phone.equals(row.get("login_name"))) out.add(row);
        }
        return out;
    }

    static int remainBadges(State st, State.Account a) {
        int n = 0;
        for (Map<String, Object> row : badgesOf(st, a)) {
            n += ("1".equals(row.get("increaseDecrease")) ? 1 : -1) * AccountApi.intOf(row.get("changeOfNum"));
        }
        return n;
    }

    static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }
}
