package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server (test side): the start's requests. Home page (OP/OP81: banners, icons, notices, news pages),
 * the other tabs' first loads (news of a type OP/OP100, service icons OP/OP84, inclusive activities OP/OP96),
 * the "more" icon groups (OP/OP82), splash and pop-up ads (OP/OP83), unread messages (U/U056), the update
 * check and device report (U/U001), use records (OP/OP80, OP/OP31), and simple article pages
 * (/pages/NAME.html) for the seed's links.
 */
final class HomeApi {
    private HomeApi() {
    }

    static void install(StandInServer s) {
        State st = s.state;

        s.handle("/OP/OP81", r -> {
            Map<String, Object> home = Json.asObj(Json.copy(st.seed.get("home")));
            Map<String, Object> m = StandInServer.page(r, st.table("news"));
            m.putAll(home);
            m.put("banner_list", st.seedList("banners"));
            m.put("icon_list", st.seedList("icons"));
            m.put("icon_centre_list", st.seedList("centre_icons"));
            m.put("icon_recommend_list", st.seedList("recommend_icons"));
            m.put("news_list", st.seedList("notices"));
            m.put("big_list", st.seedList("big_list"));
            m.put("area_List", st.seedList("areas"));
            return m;
        });

        // News tab: the news of one type (8 headlines, 10 districts, 11 industries, 9 policies; 1 the notices), paged;
        // the headlines (top_type 8) also carry the big pictures.
        s.handle("/OP/OP100", r -> {
            List<Map<String, Object>> news = new ArrayList<>();
            for (Map<String, Object> a : "1".equals(r.p("type")) ? st.seedList("notices") : st.table("news")) {
                if ((!r.has("type") || r.p("type").equals(String.valueOf(a.get("type")))) && String.valueOf(a.get("title")).contains(r.p("title"))) news.add(a);
            }
            Map<String, Object> m = StandInServer.page(r, news);
            if (r.has("top_type")) m.put("big_list", st.seedList("big_list"));
            return m;
        });

        // Services tab: the icons of one icon_type (the seed's icon_groups).
        s.handle("/OP/OP84", r -> {
            List<Object> icons = new ArrayList<>();
            for (Map<String, Object> g : st.seedList("icon_groups")) {
                if (r.p("icon_type").equals(String.valueOf(g.get("icon_type")))) icons.addAll(Json.asList(g.get("typeList")));
            }
            return StandInServer.ok(r, "list", icons);
        });

        // Inclusive activities tab: its eight icons, banners and the activities.
        s.handle("/OP/OP96", r -> StandInServer.ok(r, "iconlist", st.seedList("activity_icons"),
                "lbtList", st.seedList("activity_banners"), "postList", new ArrayList<Object>(st.table("activities")),
                "refresh_time_interval", Json.asObj(st.seed.get("home")).get("refresh_time_interval")));

        s.handle("/OP/OP82", r -> StandInServer.page(r, st.seedList("icon_groups")));

        s.handle("/OP/OP83", r -> {
            List<Map<String, Object>> ads = new ArrayList<>();
            for (Map<String, Object> ad : st.seedList("promotions")) {
                if (!r.has("type") || r.p("type").equals(String.valueOf(ad.get("type")))) ads.add(ad);
            }
            return StandInServer.ok(r, "list", ads);
        });

        // Unread messages of the user: rows of table "messages" addressed to all ("to" empty) or to the user,
        // with the user neither in their "read_by" nor in their "deleted_by" list.
        s.handle("/U/U056", r -> {
            Object who = st.signedIn(r);
            if (!(who instanceof State.Account)) return who;
            String phone = ((State.Account) who).phone;
            int n = 0;
            List<Map<String, Object>> msgs = st.table("messages");
            synchronized (msgs) {
                for (Map<String, Object> m : msgs) {
                    String to = m.get("to") == null ? "" : String.valueOf(m.get("to"));
                    if ((to.isEmpty() || to.equals(phone)) && !Json.asList(m.get("read_by")).contains(phone)
                            && !Json.asList(m.get("deleted_by")).contains(phone)) n++;
                }
            }
            return StandInServer.ok(r, "num", String.valueOf(n));
        });

        // Update check: the latest version kept in the seed ("version"); the device report is kept.
        s.handle("/U/U001", r -> {
            st.table("devices").add(Json.obj("term_id", r.p("term_id"), "model", r.p("model"), "app_ver_no", r.p("app_ver_no"),
                    "term_sys", r.p("term_sys"), "term_sys_ver", r.p("term_sys_ver"), "root", r.p("root")));
            Map<String, Object> m = StandInServer.ok(r);
            m.putAll(Json.asObj(Json.copy(st.seed.get("version"))));
            return m;
        });

        // Use records (icon taps OP/OP80, operations OP/OP31): kept in table "operations".
        StandInServer.Handler record = r -> {
            st.table("operations").add(Json.obj("route", r.route, "user_id", r.p("user_id"), "id", r.any("icon_id", "id"), "type", r.p("type")));
            return StandInServer.ok(r);
        };
        s.handle("/OP/OP80", record);
        s.handle("/OP/OP31", record);

        s.handlePrefix("/pages/", r -> {
            String name = r.path.substring(7).replace(".html", "");
            String title = name, body = "";
            for (String list : new String[]{"news", "notices", "big_list"}) {
                for (Map<String, Object> a : st.seedList(list)) {
                    if (name.endsWith("_" + a.get("id"))) {
                        title = String.valueOf(a.get("title"));
                        body = String.valueOf(a.get("contents"));
                    }
                }
            }
            String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>" + title
                    + "</h2><p>" + body + "</p></body></html>";
            return new StandInServer.Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
    }
}
