package standin;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in server (test side): everything the stand-in keeps in memory. Accounts, sessions, the SMS and
 * captcha codes it "sent", the seed content, and named tables that area files fill (posts, sign-ups, ...).
 */
public class State {

    /** One member account; {@link #user} holds the fields U/U005 answers with. */
    public static class Account {
        public final String phone;
        public String pwd;
        /** The current session; an older ses_id of this account answers 999996. */
        public String sesId = "";
        public final Map<String, Object> user = new LinkedHashMap<>();

        Account(String phone) {
            this.phone = phone;
        }
    }

    /** data/standin/seed.json as read at start (copy items before changing them). */
    public Map<String, Object> seed = new LinkedHashMap<>();
    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** Every ses_id ever given, to the phone it was given to. */
    public final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** Last SMS code per phone, and per phone + "|" + type. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Captcha codes by the key the image was made for (its uni code, else the phone). */
    public final Map<String, String> captchas = new ConcurrentHashMap<>();
    public volatile String lastCaptcha = "";
    private final Map<String, List<Map<String, Object>>> tables = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    void loadSeed(StandInServer s) {
        try {
            InputStream in = StandInServer.data("seed.json");
            String text = new String(Req.readAll(in), StandardCharsets.UTF_8);
            in.close();
            seed = Json.asObj(Json.parse(text.replace("{base}", s.baseUrl())
                    .replace("{month}", new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date()))));
        } catch (Exception e) {
            System.err.println("stand-in: no seed: " + e);
        }
    }

    /** Back to the start: no accounts but the seed's, no sessions, codes or table changes. */
    void reset() {
        accounts.clear();
        sessions.clear();
        smsCodes.clear();
        captchas.clear();
        lastCaptcha = "";
        tables.clear();
    }

    /** A fresh id (numbers as text, as the app's beans take them). */
    public String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** Seed list NAME, deep-copied (an empty list when the seed has none). */
    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> seedList(String name) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Object o : Json.asList(seed.get(name))) l.add((Map<String, Object>) Json.copy(o));
        return l;
    }

    /** A kept table (synchronized list), started from the seed list of the same name. */
    public List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, n -> Collections.synchronizedList(seedList(n)));
    }

    /** The row of a table whose field equals value, or null. */
    public Map<String, Object> find(String table, String field, String value) {
        List<Map<String, Object>> t = table(table);
        synchronized (t) {
            for (Map<String, Object> row : t) {
                if (value.equals(String.valueOf(row.get(field)))) return row;
            }
        }
        return null;
    }

    /** The account the request's ses_id belongs to, or null. */
    public Account accountOf(Req r) {
        String ses = r.any("ses_id", "sesId", "token");
        String phone = ses.isEmpty() ? null : sessions.get(ses);
        return phone == null ? null : accounts.get(phone);
    }

    /**
     * The request's account when its session is the current one; else the answer to send instead:
     * 999996 (logged in elsewhere: a newer login replaced this ses_id) or 999990 (not logged in).
     */
    public Object signedIn(Req r) {
        Account a = accountOf(r);
        if (a == null) return StandInServer.fail(r, "999990", "请先登录");
        if (!a.sesId.equals(r.any("ses_id", "sesId", "token"))) return StandInServer.fail(r, "999996", "该用户在其他地方登录，请重新登录");
        return a;
    }

    /** Starts a new session for the account (older ones become stale). */
    public String login(Account a) {
        String ses = java.util.UUID.randomUUID().toString().replace("-", "");
        a.sesId = ses;
        sessions.put(ses, a.phone);
        return ses;
    }
}
