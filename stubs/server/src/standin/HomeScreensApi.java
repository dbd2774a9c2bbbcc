package standin;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in server (test side): the home/ screens' requests. Posts (AC/AC10 list, AC/AC11 detail, AC/AC22 comments,
 * AC/AC15 like, AC/AC08 comment and collect, AC/AC16 views), reading club news (OP/OP13), policy documents
 * (OP/OP20; the documents are data files under files/docs/), love-station and mom-house areas and stations (OP/OP25, OP/OP26),
 * activity sign-in (AC/AC20, AC/AC21), this week's discounts (AC/AC30), the return-home travel reimbursement (JSONServlet applyRight,
 * areabysfzh, safeHome, selectHomeInfo), the web container's tokens (api/token, api/qrcode, api/machine,
 * api/bindType), page addresses (api/unionUrl, api/activityUrl), the face check report (api/faceResult), the
 * server time (api/time), and plain pages for the web screens (/h5/, /mall/, /unionApp/).
 */
final class HomeScreensApi {
    private HomeScreensApi() {
    }

    /** Collected posts per login name. */
    static final Map<String, Set<String>> COLLECTED = new ConcurrentHashMap<>();
    /** Login names that like each comment. */
    static final Map<String, Set<String>> LIKES = new ConcurrentHashMap<>();
    /** Tokens given by api/token, to the user id they were given to. */
    static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    static final String TOKEN_KEY = "X-Token";

    static Set<String> setOf(Map<String, Set<String>> m, String key) {
        return m.computeIfAbsent(key, k -> Collections.newSetFromMap(new ConcurrentHashMap<>()));
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static List<Map<String, Object>> where(List<Map<String, Object>> table, String field, String value) {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (table) {
            for (Map<String, Object> row : table) {
                if (value.equals(String.valueOf(row.get(field)))) out.add(row);
            }
        }
        return out;
    }

    static boolean blank(Object o) {
        return o == null || String.valueOf(o).trim().isEmpty();
    }

    /** The server time, as api/time and JumpUtils' page session check give it. */
    static Map<String, Object> time(Req r) {
        return StandInServer.ok(r, "date", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
    }

    static void install(StandInServer s) {
        State st = s.state;

        // ---- posts ----
        // The posts, paged (type 1: only the member's own, by login_name), with their read and comment counts.
        s.handle("/AC/AC10", r -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> post : st.table("activities")) {
                if ("1".equals(r.p("type")) && !r.p("login_name").equals(post.get("login_name"))) continue;
                Map<String, Object> row = Json.asObj(Json.copy(post));
                row.put("num", post.get("read_count"));
                row.put("pub_date", UserApi.millisOf(post.get("pub_date") + " 00:00")); // this list reads epoch milliseconds
                row.put("gues_num", String.valueOf(where(st.table("post_comments"), "related_id", String.valueOf(post.get("post_id"))).size()));
                rows.add(row);
            }
            return StandInServer.page(r, rows);
        });
        s.handle("/AC/AC11", r -> {
            Map<String, Object> post = st.find("activities", "post_id", r.p("post_id"));
            if (post == null) return StandInServer.fail(r, "1", "帖子不存在");
            Map<String, Object> m = StandInServer.ok(r);
            m.putAll(Json.asObj(Json.copy(post)));
            m.put("collect_state", setOf(COLLECTED, r.p("login_name")).contains(r.p("post_id")) ? "0" : "1");
            return m;
        });
        s.handle("/AC/AC22", r -> {
            String who = r.p("login_name");
            List<Object> top = new ArrayList<>();
            List<Map<String, Object>> rest = new ArrayList<>();
            for (Map<String, Object> c : where(st.table("post_comments"), "related_id", r.p("related_id"))) {
                Map<String, Object> item = Json.asObj(Json.copy(c));
                Set<String> likers = setOf(LIKES, String.valueOf(c.get("guestbook_id")));
                item.put("num", String.valueOf(likers.size()));
                item.put("like_state", likers.contains(who) ? "1" : "0");
                if ("1".equals(c.get("top"))) top.add(item);
                else rest.add(item);
            }
            // order_type 1: oldest first (the app's default), 2: newest first, 3: most liked first
            if ("2".equals(r.p("order_type"))) Collections.reverse(rest);
            if ("3".equals(r.p("order_type"))) rest.sort((x, y) -> Integer.parseInt((String) y.get("num")) - Integer.parseInt((String) x.get("num")));
            Map<String, Object> m = StandInServer.page(r, rest);
            m.put("top_list", StandInServer.intOf(r.p("page_num"), 1) <= 1 ? top : new ArrayList<>());
            return m;
        });
        s.handle("/AC/AC15", r -> {
            if (!st.accounts.containsKey(r.p("login_name"))) return StandInServer.fail(r, "999990", "请先登录");
            if (st.find("post_comments", "guestbook_id", r.p("guestbook_id")) == null) return StandInServer.fail(r, "1", "留言不存在");
            Set<String> likers = setOf(LIKES, r.p("guestbook_id"));
            // type 0 likes, 1 takes the like back
            if ("1".equals(r.p("type"))) {
                likers.remove(r.p("login_name"));
                return StandInServer.ok(r, "msg", "已取消点赞");
            }
            likers.add(r.p("login_name"));
            return StandInServer.ok(r, "msg", "点赞成功");
        });
        s.handle("/AC/AC08", r -> {
            State.Account a = st.accounts.get(r.p("login_name"));
            if (a == null) return StandInServer.fail(r, "999990", "请先登录");
            String id = r.p("related_id");
            switch (r.p("oper_type")) {
                case "0": {
                    if (blank(r.p("content")) && blank(r.p("photo_one"))) return StandInServer.fail(r, "1", "评论内容不能为空");
                    List<Map<String, Object>> comments = st.table("post_comments");
                    int floor = where(comments, "related_id", id).size() + 1;
                    Object name = a.user.get("nick_name");
                    Map<String, Object> comment = Json.obj("guestbook_id", st.newId(), "related_id", id, "content", r.p("content"),
                            "user_name", blank(name) ? a.phone : name, "photo_url", s.baseUrl() + "img/user_" + a.phone + ".png",
                            "level_name", "普通会员", "floor", String.valueOf(floor), "top", "0");
                    // the pictures (Base64) are kept as uploads, the comment gives their addresses
                    for (String photo : new String[]{"photo_one", "photo_two", "photo_three"}) {
                        if (blank(r.p(photo))) continue;
                        String file = comment.get("guestbook_id") + "_" + photo + "." + r.p("suffix").replaceAll("[^A-Za-z0-9]", "");
                        ServicesApi.uploads.put(file, Base64.getMimeDecoder().decode(r.p(photo)));
                        comment.put(photo, s.baseUrl() + "upload/" + file);
                    }
                    comments.add(comment);
                    return StandInServer.ok(r, "msg", "评论成功");
                }
                case "1":
                    setOf(COLLECTED, a.phone).add(id);
                    return StandInServer.ok(r, "msg", "收藏成功");
                case "2":
                    setOf(COLLECTED, a.phone).remove(id);
                    return StandInServer.ok(r, "msg", "已取消收藏");
                default:
                    return StandInServer.fail(r, "1", "未知操作");
            }
        });
        s.handle("/AC/AC16", r -> {
            Map<String, Object> post = st.find("activities", "post_id", r.p("post_id"));
            if (post == null) return StandInServer.fail(r, "1", "帖子不存在");
            synchronized (post) {
                post.put("read_count", String.valueOf(StandInServer.intOf(String.valueOf(post.get("read_count")), 0) + 1));
            }
            return StandInServer.ok(r);
        });

        // ---- reading club, policy documents ----
        s.handle("/OP/OP13", r -> StandInServer.page(r, where(st.table("read_news"), "type", r.p("type"))));
        s.handle("/OP/OP20", r -> {
            String program = r.p("program"), name = r.p("fileName");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> d : st.table("policy_docs")) {
                if ((program.isEmpty() || program.equals(d.get("categoryname")))
                        && (name.isEmpty() || String.valueOf(d.get("filename")).contains(name))) out.add(d);
            }
            return StandInServer.page(r, out);
        });

        // ---- love stations (type absent) and mom houses (type 1) ----
        s.handle("/OP/OP25", r -> StandInServer.page(r, st.seedList("station_areas")));
        s.handle("/OP/OP26", r -> StandInServer.page(r, where(st.table("1".equals(r.p("type")) ? "mom_houses" : "love_stations"),
                "area_num", r.p("area_num"))));

        // ---- this week's discounts: state from the dates (1 not started, 3 running, 4 ended) ----
        s.handle("/AC/AC30", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            String day = today();
            for (Map<String, Object> d : st.seedList("discount_week")) {
                String start = String.valueOf(d.get("start_date")).substring(0, 10), end = String.valueOf(d.get("end_date")).substring(0, 10);
                d.put("state", end.compareTo(day) < 0 ? "4" : start.compareTo(day) > 0 ? "1" : "3");
                out.add(d);
            }
            return StandInServer.page(r, out);
        });

        // ---- activity sign-in: one sign-in per member, activity and day ----
        s.handle("/AC/AC20", r -> {
            if (!st.accounts.containsKey(r.p("user_id"))) return StandInServer.fail(r, "999990", "请先登录");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> act : st.table("signin_acts")) {
                Map<String, Object> item = Json.asObj(Json.copy(act));
                String actId = String.valueOf(act.get("act_id"));
                item.put("num", String.valueOf(where(st.table("signins"), "act_id", actId).size()));
                item.put("is_sign", signedToday(st, r.p("user_id"), actId) ? "0" : "1");
                list.add(item);
            }
            return StandInServer.ok(r, "list", list);
        });
        s.handle("/AC/AC21", r -> {
            String user = r.p("user_id"), actId = r.p("act_id");
            if (!st.accounts.containsKey(user)) return StandInServer.fail(r, "999990", "请先登录");
            if (st.find("signin_acts", "act_id", actId) == null) return StandInServer.fail(r, "1", "活动不存在");
            if (signedToday(st, user, actId)) return StandInServer.fail(r, "1", "该时段已完成签到，请稍后再试");
            st.table("signins").add(Json.obj("user_id", user, "act_id", actId, "date", today()));
            return StandInServer.ok(r, "msg", "签到成功");
        });

        // ---- return-home travel reimbursement (json/JSONServlet) ----
        s.trcode("applyRight", r -> {
            State.Account a = st.accounts.get(r.p("mobile_no"));
            if (a == null) return StandInServer.fail(r, "1", "该手机号未注册");
            if (blank(a.user.get("cert_no"))) return StandInServer.fail(r, "1", "请先完成实名认证");
            if (st.find("return_home", "cert_no", String.valueOf(a.user.get("cert_no"))) != null) {
                return StandInServer.fail(r, "1", "您已提交过申请，请勿重复申请");
            }
            return StandInServer.ok(r);
        });
        s.trcode("areabysfzh", r -> {
            String sfzh = r.p("sfzh");
            if (sfzh.length() < 6) return StandInServer.fail(r, "1", "身份证号有误");
            Map<String, Object> union = st.find("unions", "area_code", sfzh.substring(0, 6));
            if (union == null) union = st.find("unions", "area_code", "default");
            return StandInServer.ok(r, "id", union.get("id"), "ghmc", union.get("ghmc"), "ghbm", union.get("ghbm"));
        });
        s.trcode("safeHome", r -> {
            for (String f : new String[]{"name", "cert_no", "mobile_no", "bank", "subbank", "bank_no"}) {
                if (blank(r.json.get(f))) return StandInServer.fail(r, "1", "申请信息不完整：" + f);
            }
            for (String f : new String[]{"cert_photo", "car_photo", "bank_photo"}) {
                if (Json.asList(r.json.get(f)).isEmpty()) return StandInServer.fail(r, "1", "请上传附件照片");
            }
            if (st.find("return_home", "cert_no", String.valueOf(r.json.get("cert_no"))) != null) {
                return StandInServer.fail(r, "1", "您已提交过申请，请勿重复申请");
            }
            st.table("return_home").add(Json.obj("cert_no", r.json.get("cert_no"), "name", r.json.get("name"),
                    "bank", r.json.get("bank"), "unionid", r.json.get("unionid"), "apply_time", today(),
                    "photos", String.valueOf(Json.asList(r.json.get("cert_photo")).size() + Json.asList(r.json.get("car_photo")).size()
                            + Json.asList(r.json.get("bank_photo")).size()), "state", "待审核"));
            return StandInServer.ok(r, "msg", "申请成功");
        });
        s.trcode("selectHomeInfo", r -> {
            Map<String, Object> app = st.find("return_home", "cert_no", r.p("cert_no"));
            if (app == null) return StandInServer.fail(r, "1", "暂无申请记录");
            return StandInServer.ok(r, "msg", app.get("state"), "apply_time", app.get("apply_time"));
        });

        // ---- web container ----
        s.handle("/api/time", HomeScreensApi::time);
        s.handle("/api/token", r -> {
            String user = r.p("userId");
            if (!st.accounts.containsKey(user) || r.p("timestamp").isEmpty() || r.p("sign").isEmpty()) {
                return Json.obj("success", false, "data", null);
            }
            String token = java.util.UUID.randomUUID().toString().replace("-", "");
            TOKENS.put(token, user);
            return Json.obj("success", true, "data", Json.obj("tokenKey", TOKEN_KEY, "token", token, "username", user,
                    "mobilephone", user, "userId", 0, "storeId", 0));
        });
        s.handle("/api/bindType", r -> {
            if (!TOKENS.containsKey(r.header(TOKEN_KEY))) return Json.obj("success", false, "data", Json.obj("mType", ""));
            return Json.obj("success", true, "data", Json.obj("mType", "1", "qrcode", r.p("no")));
        });
        s.handle("/api/qrcode", r -> {
            if (!TOKENS.containsKey(r.header(TOKEN_KEY))) return Json.obj("success", false, "data", Json.obj("ret", "2", "msg", "未登录"));
            String ret = r.p("qrcode").isEmpty() ? "3" : "1";
            return Json.obj("success", true, "data", Json.obj("ret", ret, "msg", "1".equals(ret) ? "校验通过" : "二维码无效"));
        });
        s.handle("/api/machine", r -> {
            if (!TOKENS.containsKey(r.header(TOKEN_KEY))) return Json.obj("success", false, "data", Json.obj("code", 1));
            st.table("machine_bindings").add(Json.obj("user", TOKENS.get(r.header(TOKEN_KEY)), "machine", r.p("machine")));
            return Json.obj("success", true, "data", Json.obj("code", r.p("machine").isEmpty() ? 1 : 0));
        });
        s.handle("/api/unionUrl", r -> {
            if (!st.accounts.containsKey(r.p("user_id"))) return StandInServer.fail(r, "999990", "请先登录");
            return StandInServer.ok(r, "url", "?user_id=" + r.p("user_id") + "&type=" + r.p("type"));
        });
        s.handle("/api/activityUrl", r -> {
            if (!st.accounts.containsKey(r.p("user_id"))) return StandInServer.fail(r, "999990", "请先登录");
            return StandInServer.ok(r, "url", s.baseUrl() + "h5/activity?type=" + r.p("type") + "&user_id=" + r.p("user_id"));
        });
        s.handle("/api/faceResult", r -> {
            State.Account a = st.accounts.get(r.p("login_name"));
            if (a == null) return StandInServer.fail(r, "999990", "请先登录");
            if (r.p("orderNo").isEmpty()) return StandInServer.fail(r, "1", "人脸核身未完成");
            return StandInServer.ok(r, "name", a.user.get("name"), "cert_no", a.user.get("cert_no"));
        });
        StandInServer.Handler page = r -> {
            String title = r.path.substring(r.path.lastIndexOf('/') + 1);
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                    + title + "</h3><p>" + r.path + (r.params.isEmpty() ? "" : " " + r.params) + "</p></body></html>";
            return new StandInServer.Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        };
        s.handlePrefix("/h5/", page);
        s.handlePrefix("/mall/", page);
        s.handlePrefix("/unionApp/", page);
    }

    static boolean signedToday(State st, String user, String actId) {
        for (Map<String, Object> row : where(st.table("signins"), "act_id", actId)) {
            if (user.equals(row.get("user_id")) && today().equals(row.get("date"))) return true;
        }
        return false;
    }
}
