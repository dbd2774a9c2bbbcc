package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Stand-in server (test side): accounts. Image captchas (U/U067), SMS codes (SMS/SMS1, checked by SMS/SMS2),
 * registration (U/U003), password login (U/U004), SMS-code login (U/U065), user info (U/U005), password reset
 * (U/U024), password change (U/U012), daily points (U/U042), account cancellation (U/U071), the one-tap
 * login key (U/U096, none) and token login (U/U097, refused). Sessions: each login gives a new ses_id and
 * makes the account's older ones stale (999996).
 */
final class AccountApi {
    static final String NOT_REGISTERED = "100002";
    static final String WRONG_PASSWORD = "100001";
    static final String LOCKED = "100003";
    static final String WRONG_CODE = "100004";
    static final String WRONG_CAPTCHA = "100005";
    static final String ALREADY_REGISTERED = "100010";
    static final String ALREADY_AWARDED = "110086";
    /** Wrong passwords in a row before U/U004 answers LOCKED (until a reset). */
    static final int MAX_WRONG = 5;

    private static final Random RANDOM = new Random();

    private AccountApi() {
    }

    static void install(StandInServer s) {
        State st = s.state;
        seedAccounts(st);

        s.handle("/U/U067", r -> {
            String code = String.format("%04d", RANDOM.nextInt(10000));
            String uni = UUID.randomUUID().toString().replace("-", "");
            st.captchas.put(uni, code);
            String phone = r.any("login_name", "mobile");
            if (!phone.isEmpty()) st.captchas.put(phone, code);
            st.lastCaptcha = code;
            return StandInServer.ok(r, "img", Base64.getEncoder().encodeToString(CoreApi.captchaPng(code)), "imgUniCode", uni);
        });

        s.handle("/SMS/SMS1", r -> {
            String phone = r.any("mobile", "login_name");
            String type = r.p("sms_type");
            if (!phone.matches("1\\d{10}")) return StandInServer.fail(r, "100006", "请输入正确的手机号");
            Object captcha = checkCaptcha(st, r);
            if (captcha != null) return captcha;
            State.Account known = st.accounts.get(phone);
            if ("01".equals(type) || "07".equals(type)) {
                if (known != null) return StandInServer.fail(r, ALREADY_REGISTERED, "该手机号已注册");
            } else if ("10".equals(type) || "02".equals(type)) {
                if (known == null) return StandInServer.fail(r, NOT_REGISTERED, "该手机号未注册");
            }
            if ("07".equals(type) || "09".equals(type)) {
                Object who = st.signedIn(r);
                if (!(who instanceof State.Account)) return who;
                if ("09".equals(type) && !phone.equals(((State.Account) who).phone)) return StandInServer.fail(r, "100007", "手机号与当前账号不符");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            st.smsCodes.put(phone, code);
            st.smsCodes.put(phone + "|" + type, code);
            return StandInServer.ok(r, "skip_authcode", 0, "random_num", String.valueOf(RANDOM.nextInt(1000000)));
        });

        s.handle("/SMS/SMS2", r -> {
            String phone = r.any("mobile", "login_name");
            if (!takeSmsCode(st, phone, r.p("sms_type"), r.p("auth_code"))) return StandInServer.fail(r, WRONG_CODE, "验证码错误");
            return StandInServer.ok(r);
        });

        s.handle("/U/U003", r -> {
            String phone = r.any("mobile", "login_name");
            if (!phone.matches("1\\d{10}")) return StandInServer.fail(r, "100006", "请输入正确的手机号");
            if (st.accounts.containsKey(phone)) return StandInServer.fail(r, ALREADY_REGISTERED, "该手机号已注册");
            if (r.p("pwd").isEmpty()) return StandInServer.fail(r, "100008", "请输入密码");
            if (!takeSmsCode(st, phone, "01", r.p("auth_code"))) return StandInServer.fail(r, WRONG_CODE, "验证码错误");
            State.Account a = newAccount(st, phone);
            a.pwd = r.p("pwd");
            a.user.put("invite_code", r.p("invite_code"));
            List<Object> rewards = new ArrayList<>();
            Map<String, Object> reward = award(st, a, "register");
            if (reward != null) rewards.add(reward);
            return loginAnswer(st, r, a, rewards);
        });

        s.handle("/U/U004", r -> {
            String phone = r.p("login_name");
            State.Account a = st.accounts.get(phone);
            if (a == null) return StandInServer.fail(r, NOT_REGISTERED, "该用户未注册");
            Object captcha = checkCaptcha(st, r);
            if (captcha != null) return captcha;
            int wrong = intOf(a.user.get("wrong_pwd"));
            if (wrong >= MAX_WRONG) return StandInServer.fail(r, LOCKED, "密码错误次数过多,请稍后再试");
            if (!a.pwd.equals(r.p("pwd"))) {
                a.user.put("wrong_pwd", wrong + 1);
                return StandInServer.fail(r, wrong + 1 >= MAX_WRONG ? LOCKED : WRONG_PASSWORD,
                        wrong + 1 >= MAX_WRONG ? "密码错误次数过多,请稍后再试" : "用户名或密码错误");
            }
            a.user.remove("wrong_pwd");
            return loginAnswer(st, r, a, new ArrayList<Object>());
        });

        s.handle("/U/U065", r -> {
            String phone = r.p("login_name");
            State.Account a = st.accounts.get(phone);
            if (a == null) return StandInServer.fail(r, NOT_REGISTERED, "该用户未注册");
            if (!takeSmsCode(st, phone, "10", r.p("auth_code"))) return StandInServer.fail(r, WRONG_CODE, "验证码错误");
            return loginAnswer(st, r, a, new ArrayList<Object>());
        });

        s.handle("/U/U005", r -> {
            Object who = st.signedIn(r);
            if (!(who instanceof State.Account)) return who;
            return userInfo(st, r, (State.Account) who);
        });

        s.handle("/U/U024", r -> {
            String phone = r.any("login_name", "mobile");
            State.Account a = st.accounts.get(phone);
            if (a == null) return StandInServer.fail(r, NOT_REGISTERED, "该用户未注册");
            if (r.p("newpwd").isEmpty()) return StandInServer.fail(r, "100008", "请输入密码");
            if (!takeSmsCode(st, phone, "02", r.p("auth_code"))) return StandInServer.fail(r, WRONG_CODE, "验证码错误");
            a.pwd = r.p("newpwd");
            a.user.remove("wrong_pwd");
            return StandInServer.ok(r);
        });

        s.handle("/U/U012", r -> {
            Object who = st.signedIn(r);
            if (!(who instanceof State.Account)) return who;
            State.Account a = (State.Account) who;
            if (!a.pwd.equals(r.p("pwd"))) return StandInServer.fail(r, WRONG_PASSWORD, "原密码错误");
            if (r.p("newpwd").isEmpty()) return StandInServer.fail(r, "100008", "请输入新密码");
            a.pwd = r.p("newpwd");
            return StandInServer.ok(r);
        });

        // Account cancellation: the account and its sessions go.
        s.handle("/U/U071", r -> {
            Object who = st.signedIn(r);
            if (!(who instanceof State.Account)) return who;
            State.Account a = (State.Account) who;
            st.accounts.remove(a.phone);
            st.sessions.values().removeIf(a.phone::equals);
            return StandInServer.ok(r);
        });

        // Carrier one-tap login: the stand-in has no carrier key, so the app keeps its own login forms,
        // and a carrier token cannot be turned into a phone number here.
        s.handle("/U/U096", r -> StandInServer.ok(r, "keyStr", ""));
        s.handle("/U/U097", r -> StandInServer.fail(r, "100009", "一键登录暂不可用，请使用验证码登录"));

        s.handle("/U/U042", r -> {
            Object who = st.signedIn(r);
            if (!(who instanceof State.Account)) return who;
            State.Account a = (State.Account) who;
            Map<String, Object> reward = award(st, a, r.p("type"));
            if (reward == null) return StandInServer.fail(r, ALREADY_AWARDED, "今日已获得该项积分");
            Map<String, Object> m = StandInServer.ok(r, "interal_list", Json.list(reward), "event_upload_state", "0");
            putPoints(st, a, m);
            return m;
        });
    }

    static void seedAccounts(State st) {
        for (Map<String, Object> a : st.seedList("accounts")) {
            State.Account acc = newAccount(st, String.valueOf(a.get("phone")));
            acc.pwd = String.valueOf(a.get("pwd"));
            acc.user.putAll(Json.asObj(a.get("user")));
        }
    }

    static State.Account newAccount(State st, String phone) {
        State.Account a = new State.Account(phone);
        a.pwd = "";
        a.user.put("user_id", st.newId());
        a.user.put("name", "");
        a.user.put("sex", "");
        a.user.put("cert_no", "");
        a.user.put("mobile", phone);
        a.user.put("login_name", phone);
        a.user.put("pic_url", "");
        a.user.put("user_type", "0");
        a.user.put("customer_type", "0");
        a.user.put("verify", "0");
        a.user.put("union_state", "0");
        a.user.put("total_integral", "0");
        a.user.put("totle_exper", "0");
        a.user.put("remain_integral", "0");
        st.accounts.put(phone, a);
        return a;
    }

    /** Logs the account in: {result 0, ses_id, login_name, points, interal_list}. */
    static Map<String, Object> loginAnswer(State st, Req r, State.Account a, List<Object> rewards) {
        String ses = st.login(a);
        Map<String, Object> m = StandInServer.ok(r, "ses_id", ses, "login_name", a.phone, "interal_list", rewards);
        putPoints(st, a, m);
        return m;
    }

    /** U/U005's answer: the user's fields with the points and level. */
    static Map<String, Object> userInfo(State st, Req r, State.Account a) {
        Map<String, Object> m = StandInServer.ok(r);
        for (Map.Entry<String, Object> e : a.user.entrySet()) {
            if (!"wrong_pwd".equals(e.getKey())) m.put(e.getKey(), e.getValue());
        }
        putPoints(st, a, m);
        // the name as the app shows it: masked, or the masked phone while no name is given
        String name = String.valueOf(a.user.get("name"));
        m.put("sensitive_name", name.isEmpty() ? a.phone.replaceAll("(\\d{3})\\d{4}(\\d*)", "$1****$2") : name.charAt(0) + name.substring(1).replaceAll(".", "*"));
        return m;
    }

    static void putPoints(State st, State.Account a, Map<String, Object> m) {
        int exper = intOf(a.user.get("totle_exper"));
        Map<String, Object> level = Json.obj("level_id", 1L, "level_name", "");
        for (Map<String, Object> l : st.seedList("levels")) {
            if (exper >= intOf(l.get("min_exper"))) level = l;
        }
        m.put("level_id", intOf(level.get("level_id")));
        m.put("level_name", level.get("level_name"));
        m.put("total_integral", String.valueOf(a.user.get("total_integral")));
        m.put("totle_exper", String.valueOf(exper));
        m.put("remain_integral", String.valueOf(a.user.get("remain_integral")));
    }

    /**
     * Gives the points of rule TYPE (seed integral_rules) unless its daily limit is reached; keeps a line
     * in table "integral_log". Returns the IntegratedDetail given, or null.
     */
    static Map<String, Object> award(State st, State.Account a, String type) {
        Map<String, Object> rule = null;
        for (Map<String, Object> x : st.seedList("integral_rules")) {
            if (type.equals(String.valueOf(x.get("type")))) rule = x;
        }
        if (rule == null) return null;
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<Map<String, Object>> log = st.table("integral_log");
        synchronized (log) {
            int done = 0;
            for (Map<String, Object> row : log) {
                if (a.phone.equals(row.get("login_name")) && type.equals(row.get("type"))
                        && String.valueOf(row.get("create_date")).startsWith(today)) done++;
            }
            if (done >= intOf(rule.get("daily_limit"))) return null;
            int points = intOf(rule.get("reward_integral")), exper = intOf(rule.get("reward_exper"));
            a.user.put("total_integral", String.valueOf(intOf(a.user.get("total_integral")) + points));
            a.user.put("remain_integral", String.valueOf(intOf(a.user.get("remain_integral")) + points));
            a.user.put("totle_exper", String.valueOf(intOf(a.user.get("totle_exper")) + exper));
            log.add(Json.obj("id", st.newId(), "login_name", a.phone, "type", type, "rules_name", rule.get("rules_name"),
                    "reward_integral", String.valueOf(points), "reward_exper", String.valueOf(exper),
                    "create_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        }
        return Json.obj("type", type, "rules_name", rule.get("rules_name"),
                "reward_integral", String.valueOf(rule.get("reward_integral")), "reward_exper", String.valueOf(rule.get("reward_exper")));
    }

    /** When the request names a captcha (imgUniCode), its code must match: else the answer to send. A wrong try spends it. */
    static Object checkCaptcha(State st, Req r) {
        String uni = r.p("imgUniCode");
        if (uni.isEmpty()) return null;
        String code = st.captchas.get(uni);
        if (code == null || !code.equalsIgnoreCase(r.p("imgAuthCode").trim())) {
            st.captchas.remove(uni);
            return StandInServer.fail(r, WRONG_CAPTCHA, "图形验证码错误");
        }
        return null;
    }

    /** True when CODE is the last SMS code of TYPE sent to PHONE (any type when TYPE is empty); it is used up. */
    static boolean takeSmsCode(State st, String phone, String type, String code) {
        String key = type.isEmpty() ? phone : phone + "|" + type;
        String sent = st.smsCodes.get(key);
        if (sent == null || code.isEmpty() || !sent.equals(code.trim())) return false;
        st.smsCodes.remove(key);
        return true;
    }

    static int intOf(Object o) {
        if (o instanceof Number) return ((Number) o).intValue();
        try {
            return Integer.parseInt(String.valueOf(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
