package standin;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in server (test side): the services part. The holiday service of the overtime calculator
 * (api/holiday.php), the server date and time (HZ/HZ01, OP/OP22), article readings (OP/OP19,
 * OP/OP23), the welfare applications of the legacy json/JSONServlet (accident benefit ywsh*, medical
 * mutual aid bzsq*, serious-illness care zdjbwwj*, legal aid flyzaj, ylhznd, getYlhzProject,
 * getRecognizeInfo), union activities (AC/AC01 filter options, AC/AC02 latest sign-ups, AC/AC03 to AC/AC07; comments, likes, collecting and read
 * counts are HomeScreensApi's AC/AC08, AC/AC15, AC/AC16, shared with the posts; hot law cases and
 * lawyers are its OP/OP13 read_news of types 5 and 6), joining a union by its code (U/U040, U/U041),
 * the step challenge (AC/AC23 to AC/AC26), the bill-payment pages and their orders
 * (/sdmjf/NAME.html, /sdmjf/order) and the uploaded pictures (/upload/NAME).
 */
final class ServicesApi {
    private ServicesApi() {
    }

    /** Pictures sent as base64 in the applications, served back at /upload/NAME. */
    static final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    static void install(StandInServer s) {
        State st = s.state;

        // Day type: 0 work day, 1 weekend, 2 statutory holiday (New Year, Labour Day 1-3 May, National Day 1-7 Oct).
        s.handle("/api/holiday.php", r -> {
            String d = r.p("d");
            Map<String, Object> m = new LinkedHashMap<>();
            try {
                Calendar c = Calendar.getInstance();
                c.setTime(new SimpleDateFormat("yyyyMMdd").parse(d));
                int month = c.get(Calendar.MONTH) + 1, day = c.get(Calendar.DAY_OF_MONTH), wd = c.get(Calendar.DAY_OF_WEEK);
                boolean holiday = (month == 1 && day == 1) || (month == 5 && day <= 3) || (month == 10 && day <= 7);
                m.put(d, holiday ? "2" : (wd == Calendar.SATURDAY || wd == Calendar.SUNDAY) ? "1" : "0");
            } catch (Exception e) {
                m.put(d, "0");
            }
            return m;
        });
        s.handle("/HZ/HZ01", r -> StandInServer.ok(r, "date", now("yyyyMMddHHmmss")));
        s.handle("/OP/OP22", r -> StandInServer.ok(r, "time", now("yyyy-MM-dd HH:mm:ss")));

        // Opening an article counts a reading (OP/OP19 answers the new count); OP/OP23 records that the
        // member read it, with points the first time.
        s.handle("/OP/OP19", r -> {
            for (String table : new String[]{"read_news", "news", "notices", "big_list"}) {
                Map<String, Object> a = st.find(table, "id", r.p("id"));
                if (a != null) {
                    synchronized (a) {
                        a.put("reading_quantity", String.valueOf(StandInServer.intOf(String.valueOf(a.get("reading_quantity")), 0) + 1));
                    }
                    return StandInServer.ok(r, "reading_quantity", a.get("reading_quantity"));
                }
            }
            return StandInServer.fail(r, "1", "文章不存在");
        });
        Map<String, Boolean> reads = new ConcurrentHashMap<>();
        s.handle("/OP/OP23", r -> {
            boolean first = reads.putIfAbsent(r.p("user_id") + ":" + r.p("id"), Boolean.TRUE) == null;
            return StandInServer.ok(r, "integral", first ? "1" : "0");
        });

        installApplications(s, st);
        installActivities(s, st);
        installUnionJoin(s, st);
        installSteps(s, st);

        // Bill payment (water, electricity, gas, phone, data): the pages, and an order for a bill.
        s.handle("/sdmjf/order", r -> {
            if (r.p("account").isEmpty() || !r.p("amount").matches("\\d+(\\.\\d{1,2})?")) return StandInServer.fail(r, "1", "请填写户号和金额");
            String id = "SDM" + st.newId();
            st.table("bill_orders").add(Json.obj("order_id", id, "type", r.p("type"), "account", r.p("account"), "amount", r.p("amount"), "state", "0"));
            return StandInServer.ok(r, "order_id", id, "orderinfo", "out_trade_no=" + id + "&total_amount=" + r.p("amount"),
                    "wx", Json.obj("partner_id", "1900000109", "prepay_id", "wx" + id, "nonce_str", id, "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", Integer.toHexString(id.hashCode())));
        });
        s.handlePrefix("/sdmjf/", r -> {
            String name = r.path.substring(7).replace(".html", "");
            String page = "<html><head><meta charset='utf-8'><title>" + name + "</title></head><body>"
                    + "<p>户号 <input id='account'></p><p>金额 <input id='amount'></p>"
                    + "<button onclick=\"pay('ali')\">支付宝支付</button> <button onclick=\"pay('wx')\">微信支付</button>"
                    + "<script>function pay(way){var x=new XMLHttpRequest();x.open('GET','order?type=" + name + "&account='+account.value+'&amount='+amount.value,false);x.send();"
                    + "var o=JSON.parse(x.responseText);if(o.result!='0'){alert(o.msg);return;}"
                    + "forJs.requestsendOrderInfo(JSON.stringify({parms:{order_id:o.order_id,amount:amount.value,account:account.value}}));"
                    + "if(way=='ali'){forJs.requestaliPay(JSON.stringify({parms:{orderinfo:o.orderinfo}}));}else{forJs.requestwechatPay(JSON.stringify({parms:JSON.stringify(o.wx)}));}}"
                    + "function getTradeResult(r){document.body.insertAdjacentHTML('beforeend','<p>'+(r.traderState=='1'?'已支付':'未支付')+'</p>');}</script></body></html>";
            return new StandInServer.Raw(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        });

        s.handlePrefix("/upload/", r -> {
            byte[] b = uploads.get(r.path.substring(8));
            return b == null ? new StandInServer.Raw(404, "text/plain", new byte[0]) : new StandInServer.Raw(200, "image/jpeg", b);
        });
    }

    /** Keeps base64 pictures of list fields (names starting with "p" or "zp") as uploads, leaving their paths. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> application(Req r, State st, String id) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : r.json.entrySet()) {
            Object v = e.getValue();
            if (v instanceof String && ((String) v).startsWith("[")) {
                try {
                    v = Json.parse((String) v);
                } catch (IllegalArgumentException notJson) {
                    // kept as text
                }
            }
            if (v instanceof List) {
                List<Object> paths = new ArrayList<>();
                int n = 0;
                for (Object o : (List<Object>) v) {
                    String text = String.valueOf(o);
                    if (text.length() > 100) {
                        String name = id + "_" + e.getKey() + "_" + (n++) + ".jpg";
                        try {
                            uploads.put(name, Base64.getMimeDecoder().decode(text.replaceFirst("^data:[^,]*,", "")));
                        } catch (IllegalArgumentException notBase64) {
                            uploads.put(name, text.getBytes(StandardCharsets.UTF_8));
                        }
                        paths.add("upload/" + name);
                    } else {
                        paths.add(text);
                    }
                }
                v = paths;
            }
            row.put(e.getKey(), v);
        }
        row.remove("trcode");
        row.put("id", id);
        row.put("zt", "1");
        row.put("sqsj", now("yyyy-MM-dd HH:mm:ss"));
        return row;
    }

    /** The rows of a table whose fields equal every field the request names (paging fields aside). */
    static List<Map<String, Object>> matching(Req r, List<Map<String, Object>> table) {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (table) {
            for (Map<String, Object> row : table) {
                boolean ok = true;
                for (Map.Entry<String, String> p : r.params.entrySet()) {
                    if (row.containsKey(p.getKey()) && !p.getKey().equals("trcode") && !p.getValue().equals(String.valueOf(row.get(p.getKey())))) ok = false;
                }
                if (ok) out.add(row);
            }
        }
        return out;
    }

    static boolean validIdCard(String id) {
        return id.matches("\\d{17}[\\dXx]|\\d{15}");
    }

    /** Submit (checked), list by owner, delete by id, for one kind of welfare application. */
    static void applicationKind(StandInServer s, State st, String table, String submit, String query, String delete, String idField) {
        s.trcode(submit, r -> {
            String name = r.any("xm", "syrxm"), cert = r.p("sfzh"), phone = r.any("sjhm", "syrlxdh");
            if (name.isEmpty() || cert.isEmpty() || phone.isEmpty()) return StandInServer.fail(r, "1", "请填写姓名、身份证号和手机号");
            if (!validIdCard(cert)) return StandInServer.fail(r, "1", "身份证号码格式不正确");
            if (!phone.matches("1\\d{10}")) return StandInServer.fail(r, "1", "手机号码格式不正确");
            List<Map<String, Object>> t = st.table(table);
            String again = idField == null ? "" : r.p(idField);
            if (!again.isEmpty()) t.removeIf(row -> again.equals(row.get("id")));
            Map<String, Object> row = application(r, st, again.isEmpty() ? st.newId() : again);
            t.add(row);
            return StandInServer.ok(r, "id", row.get("id"));
        });
        if (query != null) s.trcode(query, r -> StandInServer.page(r, matching(r, st.table(table))));
        if (delete != null) s.trcode(delete, r -> {
            boolean gone = st.table(table).removeIf(row -> r.p("id").equals(row.get("id")) && !"4".equals(row.get("zt")));
            return gone ? StandInServer.ok(r) : StandInServer.fail(r, "1", "记录不存在或已审核通过，不能删除");
        });
    }

    static void installApplications(StandInServer s, State st) {
        applicationKind(s, st, "accident_apps", "ywsh", "ywshcx", "ywshsc", "ywshId");
        applicationKind(s, st, "medical_apps", "bzsq", "bzsqcx", "bzsqsc", "bzsqId");
        applicationKind(s, st, "illness_apps", "zdjbwwj", "zdjbwwjcx", "zdjbwwjsc", "zdjbwwjId");
        applicationKind(s, st, "law_apps", "flyzaj", null, null, null);
        // Before the serious-illness form opens: a member with an application still under review can't send another.
        s.trcode("wwjerror", r -> {
            for (Map<String, Object> row : st.table("illness_apps")) {
                if (r.p("cert_no").equals(row.get("sfzh")) && !"0".equals(row.get("zt")) && !"4".equals(row.get("zt"))) {
                    return StandInServer.fail(r, "1", "您已有一份在审核中的申请");
                }
            }
            return StandInServer.ok(r);
        });
        // Medical aid: the application years of a project (1 in-service hospital stay, 2 retired, 3 outpatient of listed illnesses).
        s.trcode("ylhznd", r -> {
            int year = Calendar.getInstance().get(Calendar.YEAR);
            int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
            String name = "3".equals(r.p("hzhd")) && month > 3 ? "非指定时间，规定病种门诊每年1月1日至3月31日申请" : "申请时间：" + year + "年全年";
            return StandInServer.ok(r, "name", name, "ndArray", Json.list(String.valueOf(year), String.valueOf(year - 1)));
        });
        s.trcode("getYlhzProject", r -> {
            int n = 0;
            for (Map<String, Object> row : st.table("medical_apps")) {
                if (r.p("id_num").equals(row.get("sfzh")) && r.p("nd").equals(row.get("nd"))) n++;
            }
            return StandInServer.ok(r, "msg", r.p("nd") + "年度已申请" + n + "次医疗互助");
        });
        // Picture recognition (no OCR here): the ID number or bank card number of the member signed in on
        // the phone, from the member's record.
        s.trcode("getRecognizeInfo", r -> {
            State.Account a = st.accountOf(r);
            for (State.Account signedIn : st.accounts.values()) {
                if (a == null && !signedIn.sesId.isEmpty()) a = signedIn;
            }
            if (a == null || r.p("pimge").isEmpty()) return StandInServer.fail(r, "1", "识别失败，请重新拍摄");
            return StandInServer.ok(r, "idNumber", String.valueOf(a.user.getOrDefault("cert_no", "")),
                    "name", String.valueOf(a.user.getOrDefault("name", "")), "cardNumber", String.valueOf(a.user.getOrDefault("bank_card", "")));
        });
    }

    static Map<String, Object> activity(State st, String id) {
        return st.find("union_acts", "act_id", id);
    }

    static String loginName(Req r) {
        return r.any("login_name", "user_id");
    }

    /** An activity's filter values, as AC/AC01 offers them: its kinds, place, price (0 free, 1 paid) and month. */
    static List<String> filterIds(Map<String, Object> a, String filter) {
        List<String> ids = new ArrayList<>();
        if (filter.equals("type_id")) {
            for (Object t : Json.asList(a.get("list_type"))) ids.add(String.valueOf(Json.asObj(t).get("type_name")));
        } else if (filter.equals("add_id")) {
            ids.add(String.valueOf(a.get("address")));
        } else if (filter.equals("price_id")) {
            ids.add(Double.parseDouble(String.valueOf(a.get("price"))) > 0 ? "1" : "0");
        } else {
            ids.add(new SimpleDateFormat("yyyy-MM").format(new Date(Long.parseLong(String.valueOf(a.get("start_date"))))));
        }
        return ids;
    }

    static void installActivities(StandInServer s, State st) {
        // Search by name and the filters given (type_id, add_id, price_id, date_id of AC/AC01), paged.
        s.handle("/AC/AC03", r -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> a : st.table("union_acts")) {
                boolean passes = String.valueOf(a.get("name")).contains(r.p("name"));
                for (String filter : new String[]{"type_id", "add_id", "price_id", "date_id"}) {
                    passes &= r.p(filter).isEmpty() || filterIds(a, filter).contains(r.p(filter));
                }
                if (passes) found.add(a);
            }
            return StandInServer.page(r, found);
        });
        // The filter options of the activities page, each value some activity has.
        s.handle("/AC/AC01", r -> {
            String[][] lists = {{"list_type", "type"}, {"list_add", "add"}, {"list_price", "price"}, {"list_date", "date"}};
            Map<String, Object> m = StandInServer.ok(r);
            for (String[] list : lists) {
                Map<String, Object> options = new LinkedHashMap<>();
                for (Map<String, Object> a : st.table("union_acts")) {
                    for (String id : filterIds(a, list[1] + "_id")) {
                        String name = list[1].equals("price") ? (id.equals("0") ? "免费" : "收费") : id;
                        options.put(id, Json.obj(list[1] + "_id", id, list[1] + "_name", name));
                    }
                }
                m.put(list[0], new ArrayList<>(options.values()));
            }
            return m;
        });
        // The latest sign-ups, newest first: the member's name (or login name) and the activity's.
        s.handle("/AC/AC02", r -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> j : st.table("act_joins")) {
                Map<String, Object> a = activity(st, String.valueOf(j.get("act_id")));
                State.Account who = st.accounts.get(String.valueOf(j.get("login_name")));
                Object name = who == null ? null : who.user.get("name");
                if (a != null) rows.add(0, Json.obj("user_name", HomeScreensApi.blank(name) ? j.get("login_name") : name, "act_name", a.get("name")));
            }
            return StandInServer.page(r, rows);
        });
        s.handle("/AC/AC04", r -> {
            Map<String, Object> a = activity(st, r.p("act_id"));
            if (a == null) return StandInServer.fail(r, "1", "活动不存在");
            Map<String, Object> m = StandInServer.ok(r);
            m.putAll(a);
            List<Map<String, Object>> joins = st.table("act_joins");
            int joined = 0;
            String state = "2";
            for (Map<String, Object> j : joins) {
                if (a.get("act_id").equals(j.get("act_id"))) {
                    joined++;
                    if (loginName(r).equals(j.get("login_name"))) state = "0";
                }
            }
            m.put("remain_num", String.valueOf(Integer.parseInt(String.valueOf(a.get("sum_num"))) - joined));
            m.put("state", state);
            boolean collected = HomeScreensApi.setOf(HomeScreensApi.COLLECTED, loginName(r)).contains(String.valueOf(a.get("act_id")));
            m.put("collect_state", collected ? "0" : "1");
            return m;
        });
        // type 0 join, 1 cancel (with a remark).
        s.handle("/AC/AC05", r -> {
            String who = loginName(r), act = r.p("act_id");
            if (who.isEmpty()) return StandInServer.fail(r, "999990", "请先登录");
            Map<String, Object> a = activity(st, act);
            if (a == null) return StandInServer.fail(r, "1", "活动不存在");
            List<Map<String, Object>> joins = st.table("act_joins");
            boolean mine = joins.removeIf(j -> act.equals(j.get("act_id")) && who.equals(j.get("login_name")));
            if (!"0".equals(r.p("type"))) return mine ? StandInServer.ok(r, "msg", "已取消报名") : StandInServer.fail(r, "1", "您未报名该活动");
            int taken = 0;
            for (Map<String, Object> j : joins) if (act.equals(j.get("act_id"))) taken++;
            if (taken >= Integer.parseInt(String.valueOf(a.get("sum_num")))) return StandInServer.fail(r, "1", "报名人数已满");
            joins.add(Json.obj("act_id", act, "login_name", who));
            return StandInServer.ok(r, "msg", "报名成功");
        });
        // Sign in with the activity's number (its code on the poster): only members who joined it.
        s.handle("/AC/AC06", r -> {
            for (Map<String, Object> j : st.table("act_joins")) {
                if (loginName(r).equals(j.get("login_name")) && r.p("code").equals(String.valueOf(j.get("act_id")))) {
                    j.put("signed", "1");
                    return StandInServer.ok(r, "msg", "签到成功", "act_id", j.get("act_id"));
                }
            }
            return StandInServer.fail(r, "1", "签到码无效");
        });
        // Comments of an activity (type 0) or post, newest first, paged; each with its likes.
        s.handle("/AC/AC07", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : HomeScreensApi.where(st.table("post_comments"), "related_id", r.p("related_id"))) {
                Map<String, Object> item = Json.asObj(Json.copy(c));
                java.util.Set<String> likers = HomeScreensApi.setOf(HomeScreensApi.LIKES, String.valueOf(c.get("guestbook_id")));
                item.put("num", String.valueOf(likers.size()));
                item.put("like_state", likers.contains(loginName(r)) ? "1" : "0");
                list.add(0, item);
            }
            Map<String, Object> m = StandInServer.page(r, list);
            m.put("top_list", new ArrayList<>());
            return m;
        });
    }

    static void installUnionJoin(StandInServer s, State st) {
        // The union behind a QR code.
        s.handle("/U/U040", r -> {
            Map<String, Object> u = st.find("qr_unions", "code_login_name", r.p("code_login_name"));
            if (u == null) return StandInServer.fail(r, "1", "该工会不存在");
            Map<String, Object> m = StandInServer.ok(r);
            m.putAll(u);
            return m;
        });
        // Join that union (the app asks first when the member belongs to another): name and ID number
        // must be given; the member's record names the union afterwards.
        s.handle("/U/U041", r -> {
            Object who = st.signedIn(r);
            if (!(who instanceof State.Account)) return who;
            Map<String, Object> u = st.find("qr_unions", "code_login_name", r.p("code_login_name"));
            if (u == null) return StandInServer.fail(r, "1", "该工会不存在");
            if (r.p("name").isEmpty() || !validIdCard(r.p("cert_no"))) return StandInServer.fail(r, "1", "请填写正确的姓名和身份证号");
            State.Account a = (State.Account) who;
            a.user.put("name", r.p("name"));
            a.user.put("cert_no", r.p("cert_no"));
            a.user.put("union_state", "1");
            a.user.put("customer_type", "2");
            a.user.put("union_name", u.get("union_name"));
            a.user.put("company_name", u.get("company_name"));
            return StandInServer.ok(r, "msg", "入会成功", "level_id", 1, "level_name", "会员", "total_integral", "10",
                    "remain_integral", "10", "totle_exper", "10", "interal_list", new ArrayList<>());
        });
    }

    static void installSteps(StandInServer s, State st) {
        // The walking challenge and the member's entry.
        s.handle("/AC/AC23", r -> {
            Map<String, Object> act = st.seedList("walk_activity").isEmpty() ? null : st.seedList("walk_activity").get(0);
            if (act == null) return StandInServer.fail(r, "1", "暂无活动");
            Map<String, Object> entry = st.find("walk_entries", "key", loginName(r) + ":" + act.get("id"));
            return StandInServer.ok(r, "walkActivityInfo", act, "walkUserInfo", entry == null ? Json.obj("checkin_time", "", "checkout_time", "",
                    "steps", "", "act_type", "1", "consuming_time", "") : entry);
        });
        // Check in at the start.
        s.handle("/AC/AC24", r -> {
            String key = loginName(r) + ":" + r.p("related_id");
            if (loginName(r).isEmpty()) return StandInServer.fail(r, "999990", "请先登录");
            if (st.find("walk_entries", "key", key) != null) return StandInServer.fail(r, "1", "您已签到");
            st.table("walk_entries").add(Json.obj("key", key, "login_name", loginName(r), "related_id", r.p("related_id"),
                    "checkin_time", now("yyyy-MM-dd HH:mm:ss"), "checkout_time", "", "steps", "0", "act_type", r.any("act_type").isEmpty() ? "1" : r.p("act_type"),
                    "consuming_time", "", "start", System.currentTimeMillis()));
            return StandInServer.ok(r, "msg", "签到成功");
        });
        // Steps so far (is_finish 1, the step service's uploads) or check out at the end (is_finish 0, the screen's 提交).
        s.handle("/AC/AC25", r -> {
            Map<String, Object> e = st.find("walk_entries", "key", loginName(r) + ":" + r.p("related_id"));
            if (e == null) return StandInServer.fail(r, "1", "请先签到");
            if (!String.valueOf(e.get("checkout_time")).isEmpty()) return StandInServer.fail(r, "1", "您已完成本次活动");
            e.put("steps", r.p("steps"));
            e.put("kilometre", r.p("kilometre"));
            if ("0".equals(r.p("is_finish"))) {
                e.put("checkout_time", now("yyyy-MM-dd HH:mm:ss"));
                e.put("consuming_time", String.valueOf(System.currentTimeMillis() - ((Number) e.get("start")).longValue())); // milliseconds, as the screen reads it
            }
            return StandInServer.ok(r);
        });
        // Ranking: members by steps; teams (act_type 2) likewise.
        s.handle("/AC/AC26", r -> {
            List<Map<String, Object>> users = new ArrayList<>(), teams = new ArrayList<>();
            for (Map<String, Object> e : st.table("walk_entries")) {
                if (!r.p("activity_id").equals(e.get("related_id"))) continue;
                State.Account a = st.accounts.get(String.valueOf(e.get("login_name")));
                Map<String, Object> row = Json.obj("name", a == null ? e.get("login_name") : a.user.get("name"), "user_name", e.get("login_name"),
                        "steps", Integer.parseInt(String.valueOf(e.get("steps"))), "time", e.get("checkout_time"), "award", "");
                ("2".equals(e.get("act_type")) ? teams : users).add(row);
            }
            users.sort((x, y) -> (Integer) y.get("steps") - (Integer) x.get("steps"));
            teams.sort((x, y) -> (Integer) y.get("steps") - (Integer) x.get("steps"));
            return StandInServer.ok(r, "userlist", users, "homelist", teams);
        });
    }
}
