package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the union's server (test side, not the real back end): the JDK's HTTP server on 127.0.0.1
 * (port: system property gh.port, default 8090). Area files (XxxApi.install) register handlers by path
 * ("/U/U004") or, for the legacy json/JSONServlet, by trcode. Answers are computed from the request and
 * the kept {@link State}; seed content is data/standin/seed.json; files under data/standin/files/ are served
 * as they are. See stubs/server/README.md.
 */
public class StandInServer {

    /** Answers one request: a Map/List (sent as JSON), a String (sent as is, JSON), or a {@link Raw}. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A non-JSON answer (an image, a page, a download). */
    public static class Raw {
        public final int status;
        public final String type;
        public final byte[] bytes;

        public Raw(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static StandInServer instance;

    public final int port;
    public final State state = new State();
    private final Map<String, Handler> paths = new ConcurrentHashMap<>();
    private final Map<String, Handler> prefixes = new ConcurrentHashMap<>();
    private final Map<String, Handler> trcodes = new ConcurrentHashMap<>();
    private HttpServer http;

    private StandInServer(int port) {
        this.port = port;
        state.loadSeed(this);
        // One line per area.
        CoreApi.install(this);
        AccountApi.install(this);
        HomeApi.install(this);
        UserApi.install(this);
        AmapApi.install(this);
        ServicesApi.install(this);
        HomeScreensApi.install(this);
        MainApi.install(this);
        OutsideApi.install(this);
        MineApi.install(this);
    }

    /** Starts the stand-in once per process (idempotent); if the port is taken, reuses that server for the codes. */
    public static synchronized StandInServer ensureStarted() {
        if (instance == null) {
            StandInServer s = new StandInServer(Integer.getInteger("gh.port", 8090));
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "standin-http");
                t.setDaemon(true);
                return t;
            });
            try {
                s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 64);
                s.http.createContext("/", s::serve);
                s.http.setExecutor(pool);
                Front.open(s.port, s.http.getAddress().getPort(), pool);
                s.http.start();
            } catch (IOException taken) {
                System.err.println("stand-in: port " + s.port + " in use; another stand-in answers there");
                if (s.http != null) s.http.stop(0);
                s.http = null;
            }
            instance = s;
        }
        return instance;
    }

    public static void main(String[] args) throws Exception {
        StandInServer s = ensureStarted();
        if (s.http == null) System.exit(1);
        System.out.println("stand-in server on " + s.baseUrl());
        Thread.currentThread().join();
    }

    /** Forgets what the tests did: the state goes back to the seed (also when another process serves the port). */
    public static void reset() {
        StandInServer s = ensureStarted();
        if (s.http != null) {
            s.state.reset();
            AccountApi.seedAccounts(s.state);
            return;
        }
        try (InputStream in = new URL(s.baseUrl() + "__standin/reset").openStream()) {
            Req.readAll(in);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in reset failed", e);
        }
    }

    /** The last SMS code "sent" to a phone (any type), as the user reads it; "" if none. */
    public static String lastSmsCode(String phone) {
        return code("sms", phone, "");
    }

    /** The last SMS code of one type (01 register, 10 login, 02 reset, 09/07 phone change). */
    public static String lastSmsCode(String phone, String type) {
        return code("sms", phone, type);
    }

    /** The code in the last captcha picture made (U/U067), as the user reads it. */
    public static String lastCaptcha() {
        return code("captcha", "", "");
    }

    private static String code(String kind, String phone, String type) {
        StandInServer s = ensureStarted();
        if (s.http != null) {
            String c = "captcha".equals(kind) ? s.state.lastCaptcha : s.state.smsCodes.get(type.isEmpty() ? phone : phone + "|" + type);
            return c == null ? "" : c;
        }
        try (InputStream in = new URL(s.baseUrl() + "__standin/code?kind=" + kind + "&phone=" + phone + "&type=" + type).openStream()) {
            return Json.asObj(Json.parse(new String(Req.readAll(in), StandardCharsets.UTF_8))).get("code").toString();
        } catch (IOException e) {
            return "";
        }
    }

    /** http://127.0.0.1:PORT/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    /** Registers a handler for a request path, e.g. "/U/U004" (also reached under a longer path ending so). */
    public void handle(String path, Handler h) {
        paths.put(path.startsWith("/") ? path : "/" + path, h);
    }

    /** The handler registered for a path, so that a test can put it back after answering otherwise. */
    public Handler handler(String path) {
        return paths.get(path);
    }

    /** Registers a handler for every path under a prefix, e.g. "/img/". */
    public void handlePrefix(String prefix, Handler h) {
        prefixes.put(prefix.startsWith("/") ? prefix : "/" + prefix, h);
    }

    /** Registers a handler for a legacy json/JSONServlet trcode, e.g. "bzsq". */
    public void trcode(String code, Handler h) {
        trcodes.put(code, h);
    }

    // ---- answers in the app's envelope -------------------------------------------------------------

    /** {result:"0", msg:"成功", trcode, ...kv}. */
    public static Map<String, Object> ok(Req r, Object... kv) {
        Map<String, Object> m = Json.obj("result", "0", "msg", "成功", "trcode", r.trcode());
        m.putAll(Json.obj(kv));
        return m;
    }

    /** {result:code, msg, trcode}. */
    public static Map<String, Object> fail(Req r, String code, String msg) {
        return Json.obj("result", code, "msg", msg, "trcode", r.trcode());
    }

    /**
     * One page of a list: {result, msg, trcode, curr_page, total_count, total_page, list}. The page number and
     * size are read from the names the app sends (page_num/pageNum/pageNumber/curr_page/..., page_size/pageSize/rows/size).
     */
    public static Map<String, Object> page(Req r, List<?> all, Object... kv) {
        int page = Math.max(1, intOf(r.any("page_num", "pageNum", "pageNumber", "curr_page", "page_no", "pageNo", "page"), 1));
        int size = Math.max(1, intOf(r.any("page_size", "pageSize", "rows", "size"), 10));
        int total = all.size();
        int from = Math.min(total, (page - 1) * size), to = Math.min(total, from + size);
        Map<String, Object> m = ok(r, "curr_page", String.valueOf(page), "total_count", String.valueOf(total),
                "total_page", String.valueOf((total + size - 1) / size));
        m.put("list", new ArrayList<Object>(all.subList(from, to)));
        m.putAll(Json.obj(kv));
        return m;
    }

    static int intOf(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    // ---- data folder --------------------------------------------------------------------------------

    /** Opens data/standin/NAME: from the class path (tests), else the folder gh.data or stubs/server/data/standin. */
    public static InputStream data(String name) throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream("/standin/" + name);
        if (in != null) return in;
        File f = new File(dataDir(), name);
        if (!f.isFile()) throw new IOException("no data file " + f);
        return new FileInputStream(f);
    }

    static File dataDir() {
        String d = System.getProperty("gh.data");
        if (d != null) return new File(d);
        URL u = StandInServer.class.getResource("/standin/seed.json");
        if (u != null && "file".equals(u.getProtocol())) return new File(u.getPath()).getParentFile();
        return new File("stubs/server/data/standin");
    }

    // ---- dispatch -------------------------------------------------------------------------------------

    private void serve(HttpExchange ex) throws IOException {
        Object answer;
        Req r = null;
        try {
            r = new Req(ex);
            Handler h = find(r);
            answer = h == null ? new Raw(404, "text/plain; charset=utf-8", ("no stand-in for " + r.path).getBytes(StandardCharsets.UTF_8)) : h.handle(r);
        } catch (Throwable t) {
            t.printStackTrace();
            answer = r == null ? new Raw(500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8))
                    : fail(r, "999999", "stand-in error: " + t);
        }
        if (Boolean.getBoolean("gh.log")) System.err.println("stand-in: " + r + " -> " + (answer instanceof Raw ? ((Raw) answer).status : answer));
        Raw out = answer instanceof Raw ? (Raw) answer
                : new Raw(200, "application/json; charset=utf-8",
                (answer instanceof String ? (String) answer : Json.write(answer)).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", out.type);
        ex.sendResponseHeaders(out.status, out.bytes.length == 0 ? -1 : out.bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(out.bytes);
        os.close();
    }

    /** Exact path, then the path without its leading segments, then trcode (JSONServlet), prefixes, files. */
    private Handler find(Req r) {
        String p = r.path;
        while (true) {
            Handler h = paths.get(p);
            if (h != null) {
                r.route = p;
                return h;
            }
            int s = p.indexOf('/', 1);
            if (s < 0) break;
            p = p.substring(s);
        }
        if (r.path.endsWith("/JSONServlet") || r.has("trcode")) {
            Handler h = trcodes.get(r.p("trcode"));
            if (h != null) {
                r.route = "trcode:" + r.p("trcode");
                return h;
            }
        }
        String best = null;
        for (String pre : prefixes.keySet()) {
            if (r.path.startsWith(pre) && (best == null || pre.length() > best.length())) best = pre;
        }
        if (best != null) {
            r.route = best;
            return prefixes.get(best);
        }
        File f = new File(new File(dataDir(), "files"), r.path);
        if (f.isFile() && !r.path.contains("..")) {
            return req -> new Raw(200, CoreApi.typeOf(f.getName()), java.nio.file.Files.readAllBytes(f.toPath()));
        }
        return null;
    }
}
