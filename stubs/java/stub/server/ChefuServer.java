/*
 * Stand-in for the app's backend (the real server cannot be had), written from the app's calls
 * (see the README and the guide's "The server stand-in"). Plain Java 8: the JDK's HTTP server and
 * Gson only.
 */
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One HTTP server that answers every path of the app's four hosts (OkHttpUtils Urls, Retrofit
 * ServiceApi, Retrofit data.remote.Api, the payment host): their paths don't clash.
 * <p>
 * Areas register their paths in the constructor below; a route is "[METHOD ]path" where the path
 * has no leading slash and may hold {name} segments ("appuser/{id}", "DELETE peccancy/cars/{id}").
 * {@link #route} paths need a login (ret 3 when the token is missing or unknown), {@link #routePublic}
 * paths don't. Requests are handled one at a time under this object's lock, so routes and tests
 * that synchronise on the server see consistent state.
 */
public final class ChefuServer {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final HttpServer http;
    private final ExecutorService pool;
    private final String baseUrl;
    private final Catalogue catalogue;

    private final Map<String, List<Entry>> exactRoutes = new HashMap<>();
    private final List<Entry> patternRoutes = new ArrayList<>();

    private final Map<String, UserState> usersByPhone = new LinkedHashMap<>();
    private final Map<String, UserState> usersByToken = new HashMap<>();
    private final SmsCodes sms = new SmsCodes();
    private final List<Runnable> resetHooks = new ArrayList<>();
    private final AtomicLong ids = new AtomicLong(1000);
    private Clock clock = Clock.systemDefaultZone();
    private volatile boolean logRequests = true;

    private ChefuServer(String host, int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        String shownHost = "0.0.0.0".equals(host) ? "127.0.0.1" : host;
        baseUrl = "http://" + shownHost + ":" + http.getAddress().getPort();
        catalogue = new Catalogue(baseUrl);
        pool = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "chefu-server");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);

        // The areas; each registers its own paths. Add new areas here.
        AccountArea.register(this);
        HomeArea.register(this);
        StaticArea.register(this);
        SettingsArea.register(this);
        EnterpriseArea.register(this);
        PointsArea.register(this);
        AddressArea.register(this);
        PeccancyArea.register(this);
        CarArea.register(this);
        OilArea.register(this);
        StoreArea.register(this);
        GameArea.register(this);
        InsuranceArea.register(this);
        OrderArea.register(this);
    }

    /** Starts a server on host:port (port 0 = a free port). */
    public static ChefuServer start(String host, int port) {
        try {
            ChefuServer server = new ChefuServer(host, port);
            server.http.start();
            server.log("listening on " + server.baseUrl);
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the server on " + host + ":" + port, e);
        }
    }

    /** Args: host port [phone:password ...] (seeded users). Prints the base URL. */
    public static void main(String[] args) throws InterruptedException {
        String host = args.length > 0 ? args[0] : "127.0.0.1";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        final ChefuServer server = start(host, port);
        for (int i = 2; i < args.length; i++) {
            String[] pp = args[i].split(":", 2);
            if (pp.length == 2) {
                server.createUser(pp[0], pp[1]);
                server.log("seeded user " + pp[0]);
            }
        }
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println(server.baseUrl());
        System.out.flush();
        Thread.currentThread().join();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT", without a trailing slash. */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Forgets all users, tokens and SMS codes, runs the areas' reset hooks, restores the clock. */
    public synchronized void reset() {
        usersByPhone.clear();
        usersByToken.clear();
        sms.clear();
        clock = Clock.systemDefaultZone();
        for (Runnable hook : resetHooks) hook.run();
    }

    // ------------------------------------------------------------------ registration (areas)

    /** A path that needs a login: the route runs only with a known token, req.user() is set. */
    public void route(String spec, Route route) {
        add(spec, true, route);
    }

    /** A path that works without a login; req.user() is the user when a known token is sent. */
    public void routePublic(String spec, Route route) {
        add(spec, false, route);
    }

    /** Run on reset(), for areas that keep state outside UserState. */
    public synchronized void onReset(Runnable hook) {
        resetHooks.add(hook);
    }

    public Catalogue catalogue() {
        return catalogue;
    }

    // ------------------------------------------------------------------ state (areas and tests)

    /** Seeds an account (tests, the start command). Throws if the phone is taken. */
    public synchronized UserState createUser(String phone, String password) {
        if (usersByPhone.containsKey(phone)) {
            throw new IllegalArgumentException("phone already registered: " + phone);
        }
        UserState user = new UserState(nextId(), phone, password);
        user.butlerPhone = catalogue.setting("butlerPhone", "4000000000");
        usersByPhone.put(phone, user);
        return user;
    }

    /** The account of a phone, or null. */
    public synchronized UserState user(String phone) {
        return phone == null ? null : usersByPhone.get(phone);
    }

    /** The account logged in with a token, or null. */
    public synchronized UserState userByToken(String token) {
        return token == null ? null : usersByToken.get(token);
    }

    public synchronized Collection<UserState> users() {
        return new ArrayList<>(usersByPhone.values());
    }

    /** Logs the user in: a new token replaces the old one (the old device gets ret 3). */
    public synchronized String issueToken(UserState user) {
        dropToken(user);
        user.token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(user.token, user);
        return user.token;
    }

    /** Logs the user out. */
    public synchronized void dropToken(UserState user) {
        if (user.token != null) usersByToken.remove(user.token);
        user.token = null;
    }

    /** Moves an account to another phone (the caller checks the new phone is free). */
    public synchronized void changePhone(UserState user, String newPhone) {
        usersByPhone.remove(user.phone);
        user.phone = newPhone;
        usersByPhone.put(newPhone, user);
    }

    /** Makes and "sends" a code: it goes to the log. */
    public synchronized String makeSmsCode(String phone, String smsBizType) {
        String code = sms.make(phone, smsBizType);
        log("SMS to " + phone + " (" + smsBizType + "): " + code);
        return code;
    }

    /** True, and the code is used up, when code is the valid code for phone + type. */
    public synchronized boolean takeSmsCode(String phone, String smsBizType, String code) {
        return sms.take(phone, smsBizType, code);
    }

    /** For tests: the last code made for phone + type (used or not), or null. */
    public synchronized String smsCode(String phone, String smsBizType) {
        return sms.last(phone, smsBizType);
    }

    /** A fresh id, as text. */
    public String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    public synchronized Clock clock() {
        return clock;
    }

    /** For tests: e.g. Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(1)) for "tomorrow". */
    public synchronized void setClock(Clock clock) {
        this.clock = clock;
    }

    public synchronized LocalDate today() {
        return LocalDate.now(clock);
    }

    /** "yyyy-MM-dd HH:mm:ss" */
    public synchronized String now() {
        return LocalDateTime.now(clock).format(TIME);
    }

    public void setLogRequests(boolean on) {
        logRequests = on;
    }

    public void log(String line) {
        System.out.println("[chefu-server] " + line);
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod().toUpperCase();
        String target = requestTarget(ex.getRequestURI());
        int q = target.indexOf('?');
        String path = normalise(percentDecode(q < 0 ? target : target.substring(0, q)));
        String query = q < 0 ? null : target.substring(q + 1);
        Reply reply;
        try {
            byte[] body = readAll(ex.getRequestBody());
            Map<String, List<String>> params = Forms.newParams();
            Map<String, Upload> files = new LinkedHashMap<>();
            Forms.parseUrlEncoded(query, params);
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null) {
                String ct = contentType.toLowerCase();
                if (ct.startsWith("multipart/form-data")) {
                    Forms.parseMultipart(contentType, body, params, files);
                } else if (ct.startsWith("application/x-www-form-urlencoded")) {
                    Forms.parseUrlEncoded(new String(body, StandardCharsets.UTF_8), params);
                }
            }
            String token = ex.getRequestHeaders().getFirst("token");
            if (token != null && token.trim().isEmpty()) token = null;
            reply = dispatch(method, path, params, files, token);
        } catch (Exception e) {
            e.printStackTrace(System.out);
            reply = Reply.fail("服务器内部错误: " + e);
        }
        byte[] bytes = reply.bytes();
        ex.getResponseHeaders().set("Content-Type", reply.contentType());
        ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        if (logRequests) {
            log(method + " /" + path + " -> " + (reply.isRaw() ? reply.contentType()
                    : "ret " + reply.ret() + " " + reply.message()));
        }
    }

    private synchronized Reply dispatch(String method, String path, Map<String, List<String>> params,
                                        Map<String, Upload> files, String token) throws Exception {
        Map<String, String> pathParams = new HashMap<>();
        Entry entry = find(method, path, pathParams);
        if (entry == null) return Reply.fail("未找到接口: /" + path);
        UserState user = token == null ? null : usersByToken.get(token);
        if (entry.needsLogin && user == null) {
            return Reply.tokenFail(token == null ? "请先登录" : "您的账号在其他设备登录，请重新登录");
        }
        return entry.route.handle(new Req(this, method, path, params, files, pathParams, token, user));
    }

    /**
     * The request target as sent. Not URI.getPath(): a target such as "//index/detail" would parse
     * as host "index" and path "/detail".
     */
    private static String requestTarget(URI uri) {
        String s = uri.toString();
        if (uri.isAbsolute()) {
            s = uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
        }
        int hash = s.indexOf('#');
        return hash < 0 ? s : s.substring(0, hash);
    }

    /** %XX decoding of a path (UTF-8); '+' stays '+'. */
    static String percentDecode(String s) {
        if (s.indexOf('%') < 0) return s;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length()
                    && Character.digit(s.charAt(i + 1), 16) >= 0 && Character.digit(s.charAt(i + 2), 16) >= 0) {
                out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 3;
            } else {
                int cp = s.codePointAt(i);
                byte[] b = new String(Character.toChars(cp)).getBytes(StandardCharsets.UTF_8);
                out.write(b, 0, b.length);
                i += Character.charCount(cp);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** "//index/detail" → "index/detail"; "/pictureControl/upload " → "pictureControl/upload". */
    static String normalise(String path) {
        if (path == null) return "";
        String p = path.replaceAll("/{2,}", "/");
        int end = p.length();
        while (end > 0 && (Character.isWhitespace(p.charAt(end - 1)) || p.charAt(end - 1) == '/')) end--;
        int start = 0;
        while (start < end && p.charAt(start) == '/') start++;
        return p.substring(start, end);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ routing table

    private static final class Entry {
        final String method; // null = any
        final String path;
        final String[] segments;
        final boolean needsLogin;
        final Route route;

        Entry(String method, String path, boolean needsLogin, Route route) {
            this.method = method;
            this.path = path;
            this.segments = path.split("/");
            this.needsLogin = needsLogin;
            this.route = route;
        }

        boolean isPattern() {
            return path.contains("{");
        }

        boolean matches(String[] parts, Map<String, String> pathParams) {
            if (parts.length != segments.length) return false;
            Map<String, String> found = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                String s = segments[i];
                if (s.startsWith("{") && s.endsWith("}")) {
                    found.put(s.substring(1, s.length() - 1), parts[i]);
                } else if (!s.equals(parts[i])) {
                    return false;
                }
            }
            pathParams.putAll(found);
            return true;
        }
    }

    private synchronized void add(String spec, boolean needsLogin, Route route) {
        String s = spec.trim();
        String method = null;
        int space = s.indexOf(' ');
        if (space > 0) {
            method = s.substring(0, space).toUpperCase();
            s = s.substring(space + 1).trim();
        }
        Entry entry = new Entry(method, normalise(s), needsLogin, route);
        for (Entry e : allEntries()) {
            if (e.path.equals(entry.path) && (e.method == null ? entry.method == null : e.method.equals(entry.method))) {
                throw new IllegalStateException("route registered twice: " + spec);
            }
        }
        if (entry.isPattern()) {
            patternRoutes.add(entry);
        } else {
            List<Entry> list = exactRoutes.get(entry.path);
            if (list == null) {
                list = new ArrayList<>();
                exactRoutes.put(entry.path, list);
            }
            list.add(entry);
        }
    }

    private List<Entry> allEntries() {
        List<Entry> all = new ArrayList<>(patternRoutes);
        for (List<Entry> l : exactRoutes.values()) all.addAll(l);
        return all;
    }

    /** Exact paths before {name} patterns; a route for this method before one for any method. */
    private Entry find(String method, String path, Map<String, String> pathParams) {
        List<Entry> exact = exactRoutes.get(path);
        if (exact != null) {
            for (Entry e : exact) if (method.equals(e.method)) return e;
            for (Entry e : exact) if (e.method == null) return e;
        }
        String[] parts = path.split("/");
        for (Entry e : patternRoutes) if (method.equals(e.method) && e.matches(parts, pathParams)) return e;
        for (Entry e : patternRoutes) if (e.method == null && e.matches(parts, pathParams)) return e;
        return null;
    }
}
