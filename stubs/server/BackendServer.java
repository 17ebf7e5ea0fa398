/*
 * Stand-in for the app's HTTP backend (the server behind data/ApiManager and LoginActivity's own
 * Retrofit client), which cannot be had. Written from the callers: every endpoint ApiManager
 * declares answers in the envelope the app reads ({"success":"true"|"false","msg","code","items":[…]}),
 * doing the work on what the app sends, kept in memory. What only the cameras and outside systems
 * produce (equipments, visits with capture images, blacklists, companies) comes from
 * /server/seed.json, with the demo account's customers and shops and another user's posts. Billing stays unpaid: no endpoint marks an order paid.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class BackendServer {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final List<String> PERSON_KEYS = Arrays.asList("fpersonName", "fimageUrl", "fphone",
            "fmainBusiness", "fcompany", "ftype", "fgender", "fnotice", "fnationality", "fcardType", "fcardNumber",
            "faddress", "femail", "fwechat", "fwhatsapp", "fwhitelistType", "fblackReason");
    private static final List<String> USER_KEYS = Arrays.asList("fnickName", "fuserSex", "ftelephone", "fremark",
            "fheadImg", "faddress", "femail");
    private static final List<String> TALLY_KEYS = Arrays.asList("ftallyPrice", "fremark", "ftallyTime",
            "faccountType", "ftallyType", "finOutPriceType", "fpersonId", "ftallyImg");
    private static final List<String> TRADE_KEYS = Arrays.asList("fmoney", "fpayWay", "fcommentType",
            "ftradeDetail", "fcomment", "fdeliveryAddress", "fdeliveryDate");
    private static final List<String> PUSH_KEYS = Arrays.asList("fvipCustomer", "fcommonCustomer", "fnewCustomer",
            "fsuspectCustomer", "fpostDynamic", "ffocusDynamic", "fpotentialCustomer", "fsalesman");
    /** Visit-page group letters counted by the charts: A normal, B VIP, D new, E black, F salesman, G intent. */
    private static final List<String> CHART_TYPES = Arrays.asList("A", "B", "D", "E", "F", "G");

    /** A business error: answered with HTTP 200 and success "false". */
    static class Fail extends RuntimeException {
        final int code;
        Fail(String msg, int code) { super(msg); this.code = code; }
    }

    /** One request as the handlers see it. */
    static class Req {
        String method;
        Map<String, String> path = new HashMap<>(), query = new HashMap<>();
        JsonObject body = new JsonObject();
        byte[] raw;
        String contentType;
        JsonObject user;

        String p(String k) { return path.get(k); }
        String q(String k) { String v = query.get(k); return v == null || v.isEmpty() ? null : v; }
        String b(String k) { return str(body, k); }
        int page() { return num(q("page"), 1); }
        int limit() { return num(q("limit"), 20); }
        String uid() { return str(user, "fuserId"); }
    }

    interface Handler { Object on(Req r) throws Exception; }

    static class Route {
        final String method; final String[] parts; final boolean open; final Handler h;
        Route(String method, String pattern, boolean open, Handler h) {
            this.method = method; this.parts = pattern.split("/"); this.open = open; this.h = h;
        }
    }

    /** Rows of one kind keyed by an int id field; ids continue after the highest seen. */
    static class Table {
        static long seq;
        final String key; final List<JsonObject> rows = new ArrayList<>(); int next = 1;
        Table(String key) { this.key = key; }
        JsonObject add(JsonObject o) {
            if (!o.has(key)) o.addProperty(key, next);
            o.addProperty("_seq", ++seq);
            next = Math.max(next, o.get(key).getAsInt() + 1);
            rows.add(o);
            return o;
        }
        JsonObject get(String id) {
            for (JsonObject o : rows) if (o.get(key).getAsString().equals(id)) return o;
            return null;
        }
        List<JsonObject> where(Predicate<JsonObject> f) { return rows.stream().filter(f).collect(Collectors.toList()); }
    }

    private final List<Route> routes = new ArrayList<>();
    final Table users = new Table("fuserId"), areas = new Table("fshopAreaId"), shops = new Table("fshopId"),
            equipments = new Table("fequipmentId"), persons = new Table("fpersonId"), visits = new Table("fvisitId"),
            attachments = new Table("fattachmentId"), trades = new Table("ftradeId"), tallies = new Table("ftallyBookId"),
            moments = new Table("fmomentId"), comments = new Table("fcommentId"), follows = new Table("ffocusId"),
            messages = new Table("fmessageId"), tasks = new Table("ftaskId"), claims = new Table("fclaimId"),
            events = new Table("feventId"), jzPersons = new Table("fjzId"), tjPersons = new Table("ftjId"),
            companies = new Table("fcompanyId"), feeds = new Table("ffeedId"), huiYun = new Table("fhuiYunUserId"),
            recommends = new Table("frecommendId"), versions = new Table("fversionId"), codes = new Table("fcodeId"),
            orders = new Table("forderNo");
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Integer> hotWords = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private JsonObject price = new JsonObject();
    private HttpServer http;
    private ExecutorService pool;

    // ---------------------------------------------------------------- lifecycle

    /** Starts a server on 127.0.0.1:port (0 = any free port), loaded with /server/seed.json. */
    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer();
        try (InputStream in = BackendServer.class.getResourceAsStream("/server/seed.json")) {
            if (in != null) s.load(new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend-stand-in"); t.setDaemon(true); return t; });
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    /** Runs the server alone: java -cp … server.BackendServer [port] (default 8880). */
    public static void main(String[] args) throws Exception {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8880);
        System.out.println("backend stand-in listening on http://127.0.0.1:" + s.port() + "/");
        new CountDownLatch(1).await();
    }

    /** Adds seed records (same shape as seed.json); used at start, and by runs/tests that need more. */
    public synchronized void load(JsonObject seed) {
        Object[][] kinds = {{"users", users}, {"shopAreas", areas}, {"shops", shops}, {"equipments", equipments},
                {"persons", persons}, {"jzBlackDetails", jzPersons}, {"tjBlackDetails", tjPersons},
                {"jzCompany", companies}, {"tasks", tasks}, {"version", versions}, {"moments", moments},
                {"comments", comments}, {"recommends", recommends}};
        for (Object[] k : kinds) {
            if (!seed.has((String) k[0])) continue;
            for (JsonElement e : seed.getAsJsonArray((String) k[0])) ((Table) k[1]).add(e.getAsJsonObject().deepCopy());
        }
        if (seed.has("price")) price = seed.getAsJsonObject("price").deepCopy();
        if (seed.has("visits")) {
            for (JsonElement e : seed.getAsJsonArray("visits")) {
                JsonObject v = e.getAsJsonObject().deepCopy();
                // Seed times are relative: fdaysAgo + ftime, or fminutesAgo (kept within today).
                if (v.has("fdaysAgo")) {
                    String t = LocalDate.now().minusDays(v.remove("fdaysAgo").getAsInt()) + " "
                            + (v.has("ftime") ? v.remove("ftime").getAsString() : "10:00:00");
                    v.addProperty("fvisitTime", t.compareTo(now()) > 0 ? now() : t);
                }
                if (v.has("fminutesAgo")) {
                    LocalDateTime t = LocalDateTime.now().minusMinutes(v.remove("fminutesAgo").getAsInt());
                    v.addProperty("fvisitTime", (t.isBefore(LocalDate.now().atStartOfDay()) ? LocalDate.now().atStartOfDay() : t).format(TIME));
                }
                addVisit(v);
            }
        }
        placeholders(seed);
    }

    /** A capture from a camera: stored, and announced to the shop owner as a store-activity message. */
    private void addVisit(JsonObject v) {
        if (!v.has("fvisitTime")) v.addProperty("fvisitTime", now());
        if (!v.has("fcreateTime")) v.addProperty("fcreateTime", str(v, "fvisitTime"));
        visits.add(v);
        JsonObject shop = shops.get(str(v, "fshopId"));
        if (shop == null) return;
        JsonObject p = personOf(v);
        String group = p == null ? "D" : str(p, "ftype");
        String[] msg = sysMessageFor(group);
        if (msg == null) return;
        JsonObject m = new JsonObject();
        m.addProperty("fuserId", str(shop, "fuserId"));
        m.addProperty("fkind", "S");
        m.addProperty("ftype", msg[0]);
        m.addProperty("ftitle", msg[1]);
        // the list shows a new visitor's text whole, others split as "group name,when and where，what to do"
        String name = p == null ? "新访客" : str(p, "fpersonName"), time = str(v, "fvisitTime").substring(11, 16);
        m.addProperty("fpushContent", "G".equals(msg[0]) ? name + " 于 " + time + " 到访 " + str(shop, "fshopName")
                : msg[1].replace("到店", "") + " " + name + ",于" + time + "到访" + str(shop, "fshopName") + "，请点击查看");
        m.addProperty("fvisitId", str(v, "fvisitId"));
        m.addProperty("fcreateTime", str(v, "fvisitTime"));
        m.addProperty("fread", str(v, "fvisitTime").startsWith(LocalDate.now().toString()) ? "N" : "Y");
        messages.add(m);
    }

    /** Person ftype (or D for an unknown face) → store-activity message type and title. */
    private static String[] sysMessageFor(String t) {
        switch (t) {
            case "A": return new String[]{"H", "普通客户到店"};
            case "B": return new String[]{"A", "VIP客户到店"};
            case "D": return new String[]{"G", "新客户到店"};
            case "E": return new String[]{"B", "黑名单到店"};
            case "F": return new String[]{"D", "业务员到店"};
            case "G": return new String[]{"E", "意向客户到店"};
            default: return null;
        }
    }

    // ---------------------------------------------------------------- test-only hooks

    /** TEST ONLY: the feedback a user has sent, oldest first. */
    public synchronized List<JsonObject> feedbackOf(String userId) {
        return feeds.where(f -> userId.equals(str(f, "fuserId"))).stream().map(JsonObject::deepCopy).collect(Collectors.toList());
    }

    /** TEST ONLY: the last SMS code made for a phone (the server's log shows it too). */
    public synchronized String lastSmsCode(String phone) {
        String code = null;
        for (JsonObject c : codes.rows) if (phone.equals(str(c, "fphone"))) code = str(c, "code");
        return code;
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange x) throws IOException {
        try {
            byte[] raw = readAll(x.getRequestBody());
            String path = x.getRequestURI().getPath();
            if (x.getRequestMethod().equals("GET") && path.startsWith("/upload/")) {
                byte[] data;
                synchronized (this) { data = files.get(path.substring(1)); }
                if (data == null) { reply(x, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)); return; }
                reply(x, 200, path.endsWith(".png") ? "image/png" : path.endsWith(".apk")
                        ? "application/vnd.android.package-archive" : "image/jpeg", data);
                return;
            }
            Req r = new Req();
            r.method = x.getRequestMethod();
            r.raw = raw;
            r.contentType = x.getRequestHeaders().getFirst("Content-Type");
            r.query = parseQuery(x.getRequestURI().getRawQuery());
            if (r.contentType == null || !r.contentType.startsWith("multipart/")) r.body = parseBody(raw);
            String[] parts = path.replaceAll("^/+|/+$", "").split("/");
            JsonObject env;
            int status = 200;
            synchronized (this) {
                String auth = x.getRequestHeaders().getFirst("Authorization");
                if (auth != null && auth.startsWith("Bearer ")) {
                    String uid = tokens.get(auth.substring(7).trim());
                    r.user = uid == null ? null : users.get(uid);
                }
                Route route = match(r, parts);
                if (route == null) {
                    status = 404;
                    env = envelope(false, "no such endpoint: " + r.method + " " + path, 404, new JsonArray());
                } else {
                    env = run(route, r);
                }
            }
            reply(x, status, "application/json;charset=UTF-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            reply(x, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            x.close();
        }
    }

    private Route match(Req r, String[] parts) {
        for (Route rt : routes) {
            if (!rt.method.equals(r.method) || rt.parts.length != parts.length) continue;
            Map<String, String> vars = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < parts.length && ok; i++) {
                if (rt.parts[i].startsWith("{")) vars.put(rt.parts[i].substring(1, rt.parts[i].length() - 1), parts[i]);
                else ok = rt.parts[i].equals(parts[i]);
            }
            if (ok) { r.path = vars; return rt; }
        }
        return null;
    }

    private JsonObject run(Route route, Req r) {
        try {
            if (!route.open && r.user == null) throw fail("请先登录", 401);
            Object out = route.h.on(r);
            JsonArray items = new JsonArray();
            if (out instanceof JsonArray) items = (JsonArray) out;
            else if (out instanceof JsonObject) items.add((JsonObject) out);
            else if (out instanceof List) for (Object o : (List<?>) out) items.add((JsonElement) o);
            return envelope(true, "成功", 0, items);
        } catch (Fail f) {
            return envelope(false, f.getMessage(), f.code, new JsonArray());
        } catch (Exception e) {
            e.printStackTrace();
            return envelope(false, "服务器错误：" + e, 500, new JsonArray());
        }
    }

    private static JsonObject envelope(boolean ok, String msg, int code, JsonArray items) {
        JsonObject env = new JsonObject();
        env.addProperty("success", ok ? "true" : "false");
        env.addProperty("msg", msg);
        env.addProperty("code", code);
        env.add("items", items);
        return env;
    }

    private static void reply(HttpExchange x, int status, String type, byte[] data) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, data.length);
        try (OutputStream out = x.getResponseBody()) { out.write(data); }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i < 0) q.put(URLDecoder.decode(kv, "UTF-8"), "");
            else q.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return q;
    }

    /** A JSON object body, flat or wrapped as {"params":{…}}; anything else reads as {}. */
    private static JsonObject parseBody(byte[] raw) {
        try {
            JsonElement e = new JsonParser().parse(new String(raw, StandardCharsets.UTF_8));
            if (!e.isJsonObject()) return new JsonObject();
            JsonObject o = e.getAsJsonObject();
            if (o.size() == 1 && o.has("params") && o.get("params").isJsonObject()) return o.getAsJsonObject("params");
            return o;
        } catch (RuntimeException ex) {
            return new JsonObject();
        }
    }

    /** The file parts of a multipart/form-data body, in order: {filename, data}. */
    private static List<Object[]> fileParts(byte[] body, String contentType) {
        List<Object[]> out = new ArrayList<>();
        int bi = contentType.indexOf("boundary=");
        if (bi < 0) return out;
        byte[] delim = ("--" + contentType.substring(bi + 9).replace("\"", "").split(";")[0].trim())
                .getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int fi = head.indexOf("filename=\"");
            if (fi >= 0) {
                String name = head.substring(fi + 10, head.indexOf('"', fi + 10));
                out.add(new Object[]{name, Arrays.copyOfRange(body, headEnd + 4, next - 2)});
            }
            pos = next;
        }
        return out;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- small helpers

    static Fail fail(String msg) { return new Fail(msg, 1); }
    static Fail fail(String msg, int code) { return new Fail(msg, code); }

    static String str(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return null;
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

    static int num(String s, int dflt) {
        try { return s == null ? dflt : Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return dflt; }
    }

    static BigDecimal money(String s) {
        try { return blank(s) ? BigDecimal.ZERO : new BigDecimal(s.trim()); } catch (NumberFormatException e) { return null; }
    }

    static String now() { return LocalDateTime.now().format(TIME); }

    static String today() { return LocalDate.now().toString(); }

    /** True when the "yyyy-MM-dd…" time lies in [begin, end] by day; null bounds are open. */
    static boolean inRange(String time, String begin, String end) {
        if (time == null) return false;
        String day = time.length() >= 10 ? time.substring(0, 10) : time;
        return (begin == null || day.compareTo(begin.substring(0, Math.min(10, begin.length()))) >= 0)
                && (end == null || day.compareTo(end.substring(0, Math.min(10, end.length()))) <= 0);
    }

    /** Copy without the server's own "_" keys. */
    static JsonObject view(JsonObject o) {
        JsonObject v = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) if (!e.getKey().startsWith("_")) v.add(e.getKey(), e.getValue().deepCopy());
        return v;
    }

    static void copy(JsonObject from, JsonObject to, List<String> keys) {
        for (String k : keys) if (from.has(k)) to.add(k, from.get(k).deepCopy());
    }

    static List<JsonObject> page(List<JsonObject> all, Req r) {
        int limit = Math.max(1, r.limit()), from = Math.max(0, (r.page() - 1) * limit);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    /** Newest first by a time field; rows of the same second, latest added first. */
    static Comparator<JsonObject> newestFirst(String key) {
        return Comparator.comparing((JsonObject o) -> String.valueOf(str(o, key)))
                .thenComparing(o -> o.get("_seq").getAsLong()).reversed();
    }

    private void event(Req r, String type) {
        JsonObject e = new JsonObject();
        e.addProperty("fuserId", r.uid());
        e.addProperty("ftype", type);
        e.addProperty("fcreateTime", now());
        events.add(e);
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else o.addProperty((String) kv[i], v == null ? null : v.toString());
        }
        return o;
    }

    // ---------------------------------------------------------------- views of stored rows

    private JsonObject userView(JsonObject u) {
        JsonObject v = view(u);
        v.addProperty("ftaskValue", claims.where(c -> u.get("fuserId").getAsString().equals(str(c, "fuserId"))).stream()
                .mapToInt(c -> c.get("taskValue").getAsInt()).sum());
        return v;
    }

    private JsonObject userView(String id) { JsonObject u = users.get(id); return u == null ? null : userView(u); }

    private JsonObject shopView(JsonObject s) {
        JsonObject v = view(s);
        JsonObject area = areas.get(String.valueOf(str(s, "fshopAreaId")));
        v.add("fshopArea", area == null ? null : view(area));
        JsonObject u = users.get(str(s, "fuserId"));
        v.add("fuser", u == null ? null : obj("fuserId", str(u, "fuserId"), "fheadImg", str(u, "fheadImg"), "fnickName", str(u, "fnickName")));
        return v;
    }

    private List<String> shopIdsOf(Req r) {
        return shops.where(s -> r.uid().equals(str(s, "fuserId"))).stream().map(s -> str(s, "fshopId")).collect(Collectors.toList());
    }

    private JsonObject personOf(JsonObject visit) { return visit.has("fpersonId") ? persons.get(str(visit, "fpersonId")) : null; }

    private JsonObject myPerson(Req r, String id) {
        JsonObject p = id == null ? null : persons.get(id);
        if (p == null || !r.uid().equals(str(p, "_owner"))) throw fail("客户不存在");
        return p;
    }

    private List<JsonObject> visitsOfPerson(String personId) {
        return visits.where(v -> personId.equals(str(v, "fpersonId")));
    }

    private JsonObject personView(JsonObject p) {
        JsonObject v = view(p);
        List<JsonObject> vs = visitsOfPerson(str(p, "fpersonId"));
        v.addProperty("fvisitCount", String.valueOf(vs.size()));
        v.addProperty("fvisitTime", vs.stream().map(x -> str(x, "fvisitTime")).max(String::compareTo).orElse(null));
        v.add("fuser", userView(str(p, "_owner")));
        return v;
    }

    /** The visit-page group of a visit: the person's type, D for an unknown face, E for 失信 (D) persons. */
    private String groupOf(JsonObject visit) {
        JsonObject p = personOf(visit);
        if (p == null) return "D";
        String t = str(p, "ftype");
        return "D".equals(t) ? "E" : t;
    }

    /** Same visitor: the linked person, else the camera's face id, else the visit itself. */
    private static String visitorKey(JsonObject v) {
        return v.has("fpersonId") ? "p" + str(v, "fpersonId") : v.has("fface") ? "f" + str(v, "fface") : "v" + str(v, "fvisitId");
    }

    private List<JsonObject> myVisits(Req r) {
        List<String> mine = shopIdsOf(r);
        return visits.where(v -> mine.contains(str(v, "fshopId")));
    }

    private JsonObject momentView(JsonObject m, Req r) {
        JsonObject v = view(m);
        String id = str(m, "fmomentId");
        v.add("fuser", userView(str(m, "fuserId")));
        v.addProperty("focusNum", follows.where(f -> id.equals(str(f, "fmomentId"))).size());
        v.addProperty("fcommentNum", comments.where(c -> id.equals(str(c, "fmomentId"))).size());
        v.addProperty("focus", !follows.where(f -> id.equals(str(f, "fmomentId")) && r.uid().equals(str(f, "fuserId"))).isEmpty());
        return v;
    }

    private JsonObject commentView(JsonObject c, boolean withParent) {
        JsonObject v = view(c);
        v.add("fuser", userView(str(c, "fuserId")));
        JsonObject m = moments.get(str(c, "fmomentId"));
        if (m != null) { JsonObject mv = view(m); mv.add("fuser", userView(str(m, "fuserId"))); v.add("fmoment", mv); }
        JsonObject parent = c.has("fparentCommentId") ? comments.get(str(c, "fparentCommentId")) : null;
        v.add("fparentComment", parent == null || !withParent ? null : commentView(parent, false));
        v.addProperty("fupdateTime", str(c, "fcreateTime"));
        return v;
    }

    private JsonObject tallyView(JsonObject t) {
        JsonObject v = view(t);
        JsonObject p = blank(str(t, "fpersonId")) ? null : persons.get(str(t, "fpersonId"));
        v.add("fcustomer", p == null ? null : obj("fpersonId", p.get("fpersonId"), "fpersonName", str(p, "fpersonName")));
        return v;
    }

    // ---------------------------------------------------------------- routes

    private void get(String p, Handler h) { routes.add(new Route("GET", p, false, h)); }
    private void post(String p, Handler h) { routes.add(new Route("POST", p, false, h)); }
    private void put(String p, Handler h) { routes.add(new Route("PUT", p, false, h)); }
    private void delete(String p, Handler h) { routes.add(new Route("DELETE", p, false, h)); }
    private void open(String method, String p, Handler h) { routes.add(new Route(method, p, true, h)); }

    BackendServer() {
        // accounts
        open("POST", "verificationCode", r -> smsCode(r, true));
        open("POST", "retrievePasswordCode", r -> smsCode(r, false));
        open("POST", "registerApp", r -> register(r, true));
        open("POST", "retrievePassword", r -> register(r, false));
        open("POST", "loginApp", this::login);
        delete("applogout", r -> { tokens.values().removeIf(r.uid()::equals); r.user.remove("_pushId"); return null; });
        get("index/users", r -> userView(r.user));
        put("index/users", this::updateUser);
        post("index/users/check", r -> {
            if (!String.valueOf(r.b("fpassword")).equals(str(r.user, "_password"))) throw fail("原密码错误");
            return null;
        });
        get("judgeVip", r -> vip(r.user));
        post("certification", this::certify);
        post("feed", r -> {
            if (blank(r.b("fcontent"))) throw fail("反馈内容不能为空");
            JsonObject f = r.body.deepCopy();
            f.addProperty("fuserId", r.uid());
            f.addProperty("fcreateTime", now());
            feeds.add(f);
            return null;
        });
        open("GET", "version", r -> versions.where(v -> r.q("ftype") == null || r.q("ftype").equals(str(v, "ftype"))).stream()
                .sorted(Comparator.comparing((JsonObject v) -> num(str(v, "fnewVersions"), 0)).reversed()).collect(Collectors.toList()));
        get("push/notifications", r -> push(r.user));
        put("push/notifications", r -> { copy(r.body, push(r.user), PUSH_KEYS); return null; });
        get("huiYunUsers", r -> huiYun.where(h -> r.uid().equals(str(h, "fuserId"))).stream().map(BackendServer::view).collect(Collectors.toList()));
        post("huiYunUsers", this::huiYunRegister);

        // customers
        get("persons", r -> persons.where(p -> r.uid().equals(str(p, "_owner"))).stream().map(this::personView).collect(Collectors.toList()));
        post("person", r -> addPerson(r, r.b("ftype")));
        get("person/trade", r -> page(trades.where(t -> String.valueOf(r.q("fpersonId")).equals(str(t, "fpersonId"))
                && r.uid().equals(str(t, "fuserId"))).stream().sorted(newestFirst("fcreateTime")).map(BackendServer::view).collect(Collectors.toList()), r));
        get("person/trade/detail/{id}", r -> view(myTrade(r, r.p("id"))));
        get("person/trade/goodRate/{id}", this::goodRate);
        post("person/trade/{id}", r -> { myPerson(r, r.p("id")); return saveTrade(r, obj("fpersonId", r.p("id"), "fuserId", r.uid(), "fcreateTime", now())); });
        put("person/trade/{id}", r -> saveTrade(r, myTrade(r, r.p("id"))));
        get("person/tags/{id}", this::tags);
        get("person/{id}", r -> personView(myPerson(r, r.p("id"))));
        put("person/{id}", r -> { updatePerson(myPerson(r, r.p("id")), r.body); event(r, "person"); return null; });
        delete("person/{id}", r -> { deletePerson(myPerson(r, r.p("id"))); return null; });
        put("person/changeType/{id}", this::changeType);
        get("customer/attachment", r -> attachments.where(a -> String.valueOf(r.q("fpersonId")).equals(str(a, "fpersonId"))
                && r.uid().equals(str(a, "_owner"))).stream().map(BackendServer::view).collect(Collectors.toList()));
        post("customer/attachment", r -> { attach(myPerson(r, r.b("fpersonId")), r.body); return null; });
        delete("customer/attachment", r -> {
            for (JsonElement id : r.body.has("fattachmentIds") ? r.body.getAsJsonArray("fattachmentIds") : new JsonArray())
                attachments.rows.removeIf(a -> a.get("fattachmentId").getAsString().equals(id.getAsString()) && r.uid().equals(str(a, "_owner")));
            return null;
        });
        post("customer/blackList", r -> {
            if (r.b("fpersonId") == null) return addPerson(r, "E");
            JsonObject p = myPerson(r, r.b("fpersonId"));
            updatePerson(p, obj("ftype", "E", "fblackReason", r.b("fblackReason")));
            return null;
        });
        put("customer/blackList/{id}", r -> {
            JsonObject b = r.body.deepCopy();
            b.addProperty("ftype", "E");
            updatePerson(myPerson(r, r.p("id")), b);
            return null;
        });
        delete("customer/blackList/{id}", r -> { updatePerson(myPerson(r, r.p("id")), obj("ftype", "A")); return null; });
        get("customer/whiteList", r -> page(persons.where(p -> r.uid().equals(str(p, "_owner")) && "C".equals(str(p, "ftype")))
                .stream().map(this::personView).collect(Collectors.toList()), r));
        post("customer/whiteList", r -> addPerson(r, "C"));
        get("customer/whiteList/{id}", r -> personView(myPerson(r, r.p("id"))));
        put("customer/whiteList/{id}", r -> {
            JsonObject b = r.body.deepCopy();
            b.addProperty("ftype", "C");
            updatePerson(myPerson(r, r.p("id")), b);
            return null;
        });
        delete("customer/whiteList/{id}", r -> { deletePerson(myPerson(r, r.p("id"))); return null; });

        // visits and statistics
        get("index", this::visitPage);
        get("index/phonechart", this::phoneChart);
        get("visit/person/solo", r -> {
            myPerson(r, r.q("fpersonId"));
            return solo(r, v -> r.q("fpersonId").equals(str(v, "fpersonId")));
        });
        get("visit/solo", r -> {
            JsonObject v0 = visits.get(String.valueOf(r.q("fvisitId")));
            if (v0 == null || !shopIdsOf(r).contains(str(v0, "fshopId"))) throw fail("来访记录不存在");
            String key = visitorKey(v0);
            return solo(r, v -> key.equals(visitorKey(v)));
        });
        get("content", r -> {
            JsonObject v = myVisit(r, r.q("fvisitId"));
            JsonObject p = personOf(v);
            JsonObject out = p == null ? new JsonObject() : personView(p);
            out.addProperty("fvisitId", str(v, "fvisitId"));
            out.addProperty("fcontent", str(v, "fcontent"));
            return out;
        });
        put("content", r -> {
            JsonObject v = myVisit(r, r.q("fvisitId") != null ? r.q("fvisitId") : r.b("fvisitId"));
            v.addProperty("fcontent", r.b("fcontent"));
            return null;
        });
        get("dataAnalysis/visit/typeContrast", r -> { // groups without visits are left out
            List<JsonObject> vs = myVisits(r).stream().filter(v -> inRange(str(v, "fvisitTime"), r.q("fbeginTime"), r.q("fendTime")))
                    .collect(Collectors.toList());
            return CHART_TYPES.stream().map(t -> obj("ftype", t, "fcnt", String.valueOf(vs.stream().filter(v -> t.equals(groupOf(v))).count())))
                    .filter(c -> !"0".equals(str(c, "fcnt"))).collect(Collectors.toList());
        });
        get("dataAnalysis/month/customers", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (int i = 11; i >= 0; i--) {
                String month = YearMonth.now().minusMonths(i).toString();
                out.add(obj("fvisitMonth", month, "flist", monthCounts(r, month)));
            }
            return out;
        });
        get("dataAnalysis/visit/linkRelative", r -> {
            JsonArray now = monthCounts(r, YearMonth.now().toString()), before = monthCounts(r, YearMonth.now().minusMonths(1).toString());
            JsonArray list = new JsonArray();
            for (int i = 0; i < now.size(); i++) {
                list.add(obj("ftype", str(now.get(i).getAsJsonObject(), "ftype"),
                        "fcnt", now.get(i).getAsJsonObject().get("fcnt").getAsInt() - before.get(i).getAsJsonObject().get("fcnt").getAsInt()));
            }
            return obj("fvisitMonth", YearMonth.now().toString(), "linkRelativeInfoList", list);
        });

        // shops and equipments
        get("index/shops", r -> shops.where(s -> r.uid().equals(str(s, "fuserId"))).stream().map(this::shopView).collect(Collectors.toList()));
        get("shops/{id}", r -> shopView(myShop(r, r.p("id"))));
        post("shops", r -> {
            String name = r.q("fshopName");
            checkShopName(r, name, null);
            shops.add(obj("fshopName", name.trim(), "fuserId", r.uid(), "fshopAreaId", r.q("fshopAreaId"), "fcreateTime", now(), "fupdateTime", now()));
            return null;
        });
        put("shops", r -> {
            for (JsonObject s : shopList(r)) {
                checkShopName(r, r.b("fshopName"), str(s, "fshopId"));
                s.addProperty("fshopName", r.b("fshopName").trim());
                if (r.b("fshopAreaId") != null) s.addProperty("fshopAreaId", r.b("fshopAreaId"));
                s.addProperty("fupdateTime", now());
            }
            return null;
        });
        delete("shops", r -> { shops.rows.removeAll(shopList(r)); return null; });
        get("user/equipment", r -> {
            List<String> mine = shopIdsOf(r);
            return page(equipments.where(e -> mine.contains(str(e, "fshopId"))).stream().map(e -> {
                JsonObject v = view(e);
                v.add("fshop", shopView(shops.get(str(e, "fshopId"))));
                return v;
            }).collect(Collectors.toList()), r);
        });
        put("equipments", r -> {
            if (blank(r.b("fequipmentName"))) throw fail("设备名称不能为空");
            List<String> mine = shopIdsOf(r);
            for (JsonElement id : r.body.has("fequipmentIdList") ? r.body.getAsJsonArray("fequipmentIdList") : new JsonArray()) {
                JsonObject e = equipments.get(id.getAsString());
                if (e == null || !mine.contains(str(e, "fshopId"))) throw fail("设备不存在");
                e.addProperty("fequipmentName", r.b("fequipmentName").trim());
            }
            return null;
        });

        // system messages
        msgRoutes("sysMessage", "S");
        msgRoutes("sysMessageComment", "C");
        msgRoutes("sysMessageFocus", "F");
        get("sysMessage/count", r -> obj("pushCount", messages.where(m -> r.uid().equals(str(m, "fuserId")) && "N".equals(str(m, "fread"))).size()));

        // moments, comments, follows
        get("moment/page", r -> momentPage(r, moments.where(m -> r.q("fmomentType") == null || r.q("fmomentType").equals(str(m, "fmomentType")))));
        get("moment/mine/page", r -> momentPage(r, moments.where(m -> r.uid().equals(str(m, "fuserId")))));
        get("moment/focus/page", r -> momentPage(r, followed(r)));
        get("moment/myfocus/page", r -> {
            List<JsonObject> all = followed(r).stream().sorted(newestFirst("fupdateTime"))
                    .filter(m -> r.q("ftimeLine") == null || str(m, "fupdateTime").compareTo(r.q("ftimeLine")) < 0)
                    .map(m -> momentView(m, r)).collect(Collectors.toList());
            return all.subList(0, Math.min(all.size(), r.limit()));
        });
        get("moment/{id}", r -> momentView(moment(r.p("id")), r));
        post("moment", r -> {
            JsonObject m = obj("fuserId", r.uid(), "fstick", "N", "fallow", "Y", "fdel", "N", "fcreateTime", now());
            saveMoment(r, m);
            moments.add(m);
            event(r, "moment");
            return null;
        });
        put("moment/{id}", r -> { saveMoment(r, myMoment(r, r.p("id"))); return null; });
        delete("moment/{id}", r -> {
            JsonObject m = myMoment(r, r.p("id"));
            moments.rows.remove(m);
            comments.rows.removeIf(c -> r.p("id").equals(str(c, "fmomentId")));
            follows.rows.removeIf(f -> r.p("id").equals(str(f, "fmomentId")));
            return null;
        });
        put("moment/focus/{id}", r -> {
            moment(r.p("id"));
            if (follows.where(f -> r.p("id").equals(str(f, "fmomentId")) && r.uid().equals(str(f, "fuserId"))).isEmpty()) {
                follows.add(obj("fuserId", r.uid(), "fmomentId", r.p("id"), "fcreateTime", now()));
                event(r, "focus");
            }
            return null;
        });
        put("moment/unfocus/{id}", r -> {
            follows.rows.removeIf(f -> r.p("id").equals(str(f, "fmomentId")) && r.uid().equals(str(f, "fuserId")));
            return null;
        });
        get("readMoment", r -> { event(r, "read"); return null; });
        get("comments/page", r -> page(comments.where(c -> (r.q("fmomentId") == null || r.q("fmomentId").equals(str(c, "fmomentId")))
                && (r.q("fuserId") == null || r.q("fuserId").equals(str(c, "fuserId")))).stream()
                .sorted(newestFirst("fcreateTime")).map(c -> commentView(c, true)).collect(Collectors.toList()), r));
        post("comments", this::comment);
        delete("comments", r -> {
            JsonObject c = comments.get(String.valueOf(r.b("fcommentId")));
            JsonObject m = c == null ? null : moments.get(str(c, "fmomentId"));
            if (c == null || !(r.uid().equals(str(c, "fuserId")) || m != null && r.uid().equals(str(m, "fuserId")))) throw fail("评论不存在");
            comments.rows.remove(c);
            return null;
        });
        put("recommend/{id}", r -> {
            List<JsonObject> rs = recommends.where(x -> r.uid().equals(str(x, "frecommendUserId")) && r.p("id").equals(str(x, "fuserId")));
            if (rs.isEmpty()) throw fail("推荐记录不存在");
            for (JsonObject x : rs) { copy(r.body, x, Arrays.asList("freceive")); x.addProperty("fupdateTime", now()); }
            return null;
        });
        get("recommend", r -> page(recommends.where(x -> r.uid().equals(str(x, "frecommendUserId"))).stream()
                .map(BackendServer::view).collect(Collectors.toList()), r));
        get("recommend/status", r -> {
            List<JsonObject> rs = recommends.where(x -> r.uid().equals(str(x, "frecommendUserId")));
            return obj("frecommendCount", rs.size(), "freceiveCount", rs.stream().filter(x -> "Y".equals(str(x, "freceive"))).count());
        });
        get("recommend/qrcode", r -> {
            String path = "upload/qrcode/recommend-" + r.uid() + ".png";
            // The recommend QR code is a 48x48 image of one colour taken from the path's hash, not
            // a QR code that encodes anything, so a scanner reads nothing from it. putIfAbsent
            // keeps the same bytes for every later request by this user.
            files.putIfAbsent(path, png(path.hashCode()));
            JsonObject v = userView(r.user);
            v.addProperty("frecommendQrcode", path);
            return v;
        });

        // search
        get("search", this::search);
        post("search", r -> {
            String w = r.b("fkeyWord");
            if (blank(w)) throw fail("搜索内容不能为空");
            hotWords.merge(w.trim(), 1, Integer::sum);
            event(r, "search");
            return null;
        });
        get("search/hotSearch", r -> page(hotWords.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                .map(e -> obj("fword", e.getKey(), "fcount", e.getValue())).collect(Collectors.toList()), r));
        get("jzBlackDetails/{id}", r -> view(found(jzPersons.get(r.p("id")))));
        get("tjBlackDetails/{id}", r -> view(found(tjPersons.get(r.p("id")))));
        get("jzCompany/{id}", r -> view(found(companies.get(r.p("id")))));

        // tally books
        get("tallyBooks", this::tallyDays);
        get("tallyBooks/page", r -> page(myTallies(r).stream().filter(t -> String.valueOf(r.q("fpersonId")).equals(str(t, "fpersonId")))
                .map(this::tallyView).collect(Collectors.toList()), r));
        get("tallyBooks/stat", this::tallyStat);
        get("tallyBooks/collectedCustomers", r -> persons.where(p -> r.uid().equals(str(p, "_owner"))
                && waitIn(r, str(p, "fpersonId"), null).signum() > 0).stream().map(this::personView).collect(Collectors.toList()));
        post("tallyBooks", r -> {
            JsonObject t = obj("fuserId", r.uid(), "fcreateTime", now());
            saveTally(r, t);
            tallies.add(t);
            event(r, "tally");
            return null;
        });
        put("tallyBooks/{id}", r -> { saveTally(r, myTally(r, r.p("id"))); return null; });
        delete("tallyBooks/{id}", r -> { tallies.rows.remove(myTally(r, r.p("id"))); return null; });

        // tasks and points
        get("dailyTask", r -> page(tasks.where(t -> r.q("taskType") == null || r.q("taskType").equals(str(t, "taskType"))).stream()
                .map(t -> obj("myTaskId", t.get("ftaskId"), "taskContent", str(t, "taskContent"), "taskVlue", t.get("taskVlue"),
                        "taskType", str(t, "taskType"), "taskStatus", taskStatus(r, t)))
                .collect(Collectors.toList()), r));
        get("modifyTaskStatus", r -> {
            JsonObject t = tasks.get(String.valueOf(r.q("myTaskId")));
            if (t == null) throw fail("任务不存在");
            String status = taskStatus(r, t);
            if (!"A".equals(r.q("taskStatus"))) throw fail("不支持的任务状态");
            if (status.equals("A")) throw fail("积分已领取");
            if (status.equals("C")) throw fail("任务未完成");
            claims.add(obj("fuserId", r.uid(), "ftaskId", str(t, "ftaskId"), "taskName", str(t, "taskContent"),
                    "taskValue", t.get("taskVlue"), "completeTime", now()));
            return null;
        });
        get("taskTotalVlue", r -> obj("taskTotalVlue", userView(r.user).get("ftaskValue"),
                "taskCount", tasks.rows.stream().filter(t -> !taskStatus(r, t).equals("A")).count()));
        get("taskValueDetails", r -> page(claims.where(c -> r.uid().equals(str(c, "fuserId"))).stream()
                .sorted(newestFirst("completeTime")).map(BackendServer::view).collect(Collectors.toList()), r));

        // VIP purchase (billing stays unpaid)
        open("GET", "price", r -> view(price));
        post("apppay/alipay/pay", r -> {
            JsonObject o = order(r, "A");
            // The order string carries a fixed text in sign instead of an RSA2 signature over its
            // parameters. Alipay's app payment expects the merchant server to sign this string
            // with its private key, so the payment sheet is not expected to accept what this
            // endpoint returns.
            String p = "app_id=stand-in&method=alipay.trade.app.pay&charset=utf-8&timestamp=" + enc(now())
                    + "&biz_content=" + enc(obj("out_trade_no", str(o, "fordId"), "total_amount", str(price, "fproductPrice"),
                    "subject", str(price, "fproductName")).toString()) + "&sign_type=RSA2&sign=unsigned-stand-in";
            return obj("fordId", str(o, "fordId"), "fparams", p);
        });
        post("apppay/wechat/pay", r -> {
            JsonObject o = order(r, "W");
            // appid is fixed placeholder text, and prepayid is built from the local order id
            // rather than obtained from WeChat Pay's unified-order call. sign is fixed text as
            // well. A backend working with WeChat Pay returns a prepay id issued by WeChat and a
            // real signature over these fields.
            return obj("fordId", str(o, "fordId"), "fparams", obj("appid", "YOUR_WX_APP_ID", "partnerid", "stand-in",
                    "prepayid", "wx" + str(o, "fordId"), "package", "Sign=WXPay", "noncestr", UUID.randomUUID().toString().replace("-", ""),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "unsigned-stand-in"));
        });
        post("apppay/alipay/pay/callback", this::payResult);
        post("apppay/wechat/pay/callback", this::payResult);

        // uploads
        post("file/upload", r -> {
            if (r.contentType == null || !r.contentType.startsWith("multipart/")) throw fail("需要 multipart/form-data");
            List<JsonObject> out = new ArrayList<>();
            for (Object[] part : fileParts(r.raw, r.contentType)) {
                String name = (String) part[0];
                String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')).toLowerCase() : ".jpg";
                String path = "upload/" + today().replace("-", "") + "/" + UUID.randomUUID().toString().replace("-", "") + ext;
                files.put(path, (byte[]) part[1]);
                out.add(obj("fileUrl", path));
            }
            return out;
        });
    }

    // ---------------------------------------------------------------- accounts

    private Object smsCode(Req r, boolean register) {
        String phone = r.b("fphone");
        if (phone == null || !phone.matches("1[3-9]\\d{9}")) throw fail("手机号不正确", 100);
        boolean known = userByPhone(phone) != null;
        if (register && known) throw fail("该手机号已注册", 100);
        if (!register && !known) throw fail("该手机号未注册", 100);
        for (JsonObject c : codes.where(c -> phone.equals(str(c, "fphone")))) {
            if (c.get("_at").getAsLong() > System.currentTimeMillis() - 60_000) throw fail("验证码已发送，请稍后再试");
        }
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        String outId = UUID.randomUUID().toString();
        codes.add(obj("fphone", phone, "code", code, "outId", outId, "purpose", register ? "register" : "retrieve",
                "_at", System.currentTimeMillis()));
        // No SMS is sent. The code only goes to standard output and stays in the codes table,
        // where lastSmsCode reads it back for tests; the real flow delivers it to the phone by
        // text message.
        System.out.println("[backend stand-in] SMS code for " + phone + ": " + code + " (outId " + outId + ")");
        return obj("outId", outId);
    }

    private Object register(Req r, boolean register) {
        String phone = r.b("fphone"), password = r.b("fpassword");
        JsonObject c = codes.rows.stream().filter(x -> String.valueOf(r.b("outId")).equals(str(x, "outId"))).findFirst().orElse(null);
        if (c == null || !str(c, "fphone").equals(phone) || !str(c, "purpose").equals(register ? "register" : "retrieve"))
            throw fail("请先获取验证码");
        if (c.get("_at").getAsLong() < System.currentTimeMillis() - 5 * 60_000) throw fail("验证码已过期");
        if (!str(c, "code").equals(r.b("code"))) throw fail("验证码错误");
        checkPassword(password);
        JsonObject u = userByPhone(phone);
        if (register) {
            if (u != null) throw fail("该手机号已注册");
            users.add(obj("fuserName", phone, "fnickName", phone, "fphone", phone, "_password", password,
                    "fuserStatus", "A", "fcreateTime", now(), "fupdateTime", now()));
        } else {
            if (u == null) throw fail("该手机号未注册");
            u.addProperty("_password", password);
            tokens.values().removeIf(u.get("fuserId").getAsString()::equals);
        }
        codes.rows.remove(c);
        return null;
    }

    private static void checkPassword(String password) {
        if (password == null || password.length() < 6 || password.length() > 16) throw fail("密码长度必须在6-16位");
    }

    private JsonObject userByPhone(String phone) {
        return users.rows.stream().filter(u -> phone.equals(str(u, "fphone"))).findFirst().orElse(null);
    }

    private Object login(Req r) {
        String key = r.b("keyWord");
        JsonObject u = users.rows.stream().filter(x -> key != null && (key.equals(str(x, "fphone")) || key.equals(str(x, "fuserName"))))
                .findFirst().orElse(null);
        if (u == null || !String.valueOf(r.b("fpassword")).equals(str(u, "_password"))) throw fail("账号或密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(u, "fuserId"));
        if (r.b("fpushId") != null) u.addProperty("_pushId", r.b("fpushId"));
        return obj("token", token, "fuserId", str(u, "fuserId"));
    }

    private Object updateUser(Req r) {
        if (r.body.has("fpassword")) {
            checkPassword(r.b("fpassword"));
            r.user.addProperty("_password", r.b("fpassword"));
        }
        if (r.body.has("fnickName") && blank(r.b("fnickName"))) throw fail("昵称不能为空");
        copy(r.body, r.user, USER_KEYS);
        r.user.addProperty("fupdateTime", now());
        return null;
    }

    private JsonObject vip(JsonObject u) {
        String end = str(u, "_vipEnd");
        boolean vip = !blank(end) && end.compareTo(today()) >= 0;
        return obj("isVip", vip ? "Y" : "N", "fendDate", vip ? end : "");
    }

    private Object certify(Req r) {
        String name = r.b("realName"), id = r.b("idCard");
        if (blank(name)) throw fail("姓名不能为空");
        if (id == null || !id.matches("\\d{17}[\\dXx]|\\d{15}")) throw fail("身份证号码不正确");
        r.user.addProperty("frealName", name.trim());
        r.user.addProperty("fidCard", id.toUpperCase());
        event(r, "certification");
        return null;
    }

    private JsonObject push(JsonObject u) {
        if (!u.has("_push")) {
            JsonObject p = obj("fuserId", u.get("fuserId"));
            for (String k : PUSH_KEYS) p.addProperty(k, "Y");
            u.add("_push", p);
        }
        return u.getAsJsonObject("_push");
    }

    private Object huiYunRegister(Req r) {
        if (blank(r.b("fhuiYunUserName")) || blank(r.b("fhuiYunPassword"))) throw fail("账号和密码不能为空");
        huiYun.rows.removeIf(h -> r.uid().equals(str(h, "fuserId")));
        JsonObject h = obj("fuserId", r.uid(), "fcreateTime", now(), "fupdateTime", now(), "fdel", "N");
        copy(r.body, h, Arrays.asList("fhuiYunUserName", "fhuiYunPassword", "fareaCode"));
        huiYun.add(h);
        return null;
    }

    // ---------------------------------------------------------------- customers

    private Object addPerson(Req r, String type) {
        JsonObject b = r.body.deepCopy();
        if (type != null) b.addProperty("ftype", type);
        if (blank(str(b, "fpersonName"))) throw fail("姓名不能为空");
        if (blank(str(b, "ftype"))) throw fail("请选择客户类型");
        JsonObject p = obj("_owner", r.uid(), "ftype", "A", "fcreateTime", now(), "faddTime", now(), "fdel", "N");
        updatePerson(p, b);
        persons.add(p);
        attach(p, b);
        // A customer made from a capture takes over the visits of that face.
        String img = str(b, "fimageUrl");
        if (!blank(img)) {
            for (JsonObject v : myVisits(r)) {
                if (!img.equals(str(v, "fimageUrl")) || personOf(v) != null) continue;
                String key = visitorKey(v);
                for (JsonObject w : myVisits(r)) if (key.equals(visitorKey(w))) w.add("fpersonId", p.get("fpersonId"));
            }
        }
        event(r, "person");
        return null;
    }

    /** Checks first, then applies; leaving the blacklist drops its reason, entering it marks a personal one (A). */
    private void updatePerson(JsonObject p, JsonObject b) {
        if (b.has("fpersonName") && blank(str(b, "fpersonName"))) throw fail("姓名不能为空");
        String old = str(p, "ftype"), type = b.has("ftype") ? str(b, "ftype") : old;
        if (type == null || !type.matches("[A-G]")) throw fail("客户类型不正确");
        if (type.equals("E") && blank(b.has("fblackReason") ? str(b, "fblackReason") : str(p, "fblackReason")))
            throw fail("请输入拉黑原因");
        boolean wasBlack = "E".equals(old) && p.has("fpersonId");
        copy(b, p, PERSON_KEYS);
        p.addProperty("ftype", type);
        if (type.equals("E") && (!wasBlack || !p.has("fblacklistType"))) { p.addProperty("fblacklistType", "A"); p.addProperty("fblackOrigin", "A"); }
        if (!type.equals("E")) { p.remove("fblacklistType"); p.remove("fblackReason"); p.remove("fblackOrigin"); }
        if (!type.equals("C")) p.remove("fwhitelistType");
        p.addProperty("fupdateTime", now());
    }

    private void deletePerson(JsonObject p) {
        String id = str(p, "fpersonId");
        persons.rows.remove(p);
        attachments.rows.removeIf(a -> id.equals(str(a, "fpersonId")));
        trades.rows.removeIf(t -> id.equals(str(t, "fpersonId")));
        for (JsonObject v : visitsOfPerson(id)) v.remove("fpersonId");
    }

    private Object changeType(Req r) {
        JsonObject p = myPerson(r, r.p("id"));
        String type = r.b("ftype");
        if (blank(type)) throw fail("客户类型不能为空");
        JsonObject b = obj("ftype", type);
        if (type.equals("E")) b.addProperty("fblackReason", r.b("fblackReason"));
        if (type.equals("C")) b.addProperty("fwhitelistType", r.b("fwhitelistType"));
        updatePerson(p, b);
        return null;
    }

    private void attach(JsonObject p, JsonObject b) {
        if (!b.has("files") || !b.get("files").isJsonArray()) return;
        for (JsonElement f : b.getAsJsonArray("files")) {
            if (f.isJsonNull() || blank(f.getAsString())) continue;
            attachments.add(obj("fpersonId", str(p, "fpersonId"), "fileUrl", f.getAsString(), "_owner", str(p, "_owner"),
                    "fcreateTime", now()));
        }
    }

    private JsonObject myTrade(Req r, String id) {
        JsonObject t = trades.get(id);
        if (t == null || !r.uid().equals(str(t, "fuserId"))) throw fail("交易不存在");
        return t;
    }

    private Object saveTrade(Req r, JsonObject t) {
        BigDecimal m = money(r.b("fmoney"));
        if (m == null || m.signum() < 0) throw fail("金额不正确");
        copy(r.body, t, TRADE_KEYS);
        JsonArray tags = new JsonArray();
        if (r.body.has("ftags") && r.body.get("ftags").isJsonArray()) {
            for (JsonElement e : r.body.getAsJsonArray("ftags"))
                tags.add(obj("ftag", e.isJsonObject() ? str(e.getAsJsonObject(), "ftag") : e.getAsString()));
        }
        t.add("ftags", tags);
        t.addProperty("fupdateTime", now());
        if (!trades.rows.contains(t)) trades.add(t);
        return null;
    }

    private Object goodRate(Req r) {
        myPerson(r, r.p("id"));
        List<JsonObject> rated = trades.where(t -> r.p("id").equals(str(t, "fpersonId")) && !blank(str(t, "fcommentType")));
        long good = rated.stream().filter(t -> "A".equals(str(t, "fcommentType"))).count();
        return obj("rate", rated.isEmpty() ? "0%" : Math.round(good * 100.0 / rated.size()) + "%");
    }

    private Object tags(Req r) {
        myPerson(r, r.p("id"));
        Map<String, Integer> count = new HashMap<>();
        for (JsonObject t : trades.where(t -> r.p("id").equals(str(t, "fpersonId"))))
            for (JsonElement e : t.getAsJsonArray("ftags")) count.merge(str(e.getAsJsonObject(), "ftag"), 1, Integer::sum);
        JsonArray tags = new JsonArray();
        count.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()))
                .forEach(e -> tags.add(e.getKey()));
        return obj("tags", tags);
    }

    // ---------------------------------------------------------------- visits

    private JsonObject myVisit(Req r, String id) {
        JsonObject v = id == null ? null : visits.get(id);
        if (v == null || !shopIdsOf(r).contains(str(v, "fshopId"))) throw fail("来访记录不存在");
        return v;
    }

    /** GET index: one row per visitor of the group, latest visit first, fcount = visits in the range. */
    private Object visitPage(Req r) {
        String shop = r.q("fshopid"), type = r.q("type");
        List<JsonObject> vs = myVisits(r).stream()
                .filter(v -> (shop == null || shop.equals(str(v, "fshopId"))) && inRange(str(v, "fvisitTime"), r.q("begintime"), r.q("endtime"))
                        && (type == null || type.equals(groupOf(v))))
                .sorted(newestFirst("fvisitTime")).collect(Collectors.toList());
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject v : vs) {
            JsonObject row = rows.get(visitorKey(v));
            if (row != null) { row.addProperty("fcount", String.valueOf(num(str(row, "fcount"), 0) + 1)); continue; }
            JsonObject p = personOf(v);
            String t = str(v, "fvisitTime");
            row = obj("fvisitId", str(v, "fvisitId"), "fimageUrl", str(v, "fimageUrl"), "fshop", str(v, "fshopId"),
                    "fserialNumber", str(v, "fserialNumber"), "fsimilarDegree", str(v, "fsimilarDegree"), "ftype", groupOf(v),
                    "fvisitTime", t, "fcreateTime", str(v, "fcreateTime"), "fupdateTime", t, "fcontent", str(v, "fcontent"),
                    "fvisitYear", t.substring(0, 4), "fvisitMonth", t.substring(5, 7), "fvisitDay", t.substring(8, 10),
                    "fcount", "1", "fdel", "N");
            if (p != null) {
                row.addProperty("fpersonId", str(p, "fpersonId"));
                row.addProperty("fperson", str(p, "fpersonId"));
                row.addProperty("fvisitName", str(p, "fpersonName"));
                row.addProperty("fphone", str(p, "fphone"));
                row.addProperty("fgender", str(p, "fgender"));
                row.addProperty("fbaseImageUrl", str(p, "fimageUrl"));
                row.addProperty("fpersonType", str(p, "ftype"));
                row.addProperty("fblackType", str(p, "fblacklistType"));
                row.addProperty("fwhiteType", str(p, "fwhitelistType"));
            }
            rows.put(visitorKey(v), row);
        }
        return page(new ArrayList<>(rows.values()), r);
    }

    private Object phoneChart(Req r) {
        int[] n = new int[8];
        for (JsonObject v : myVisits(r)) {
            if (!inRange(str(v, "fvisitTime"), today(), today())) continue;
            JsonObject p = personOf(v);
            String t = p == null ? "N" : str(p, "ftype");
            switch (t) {
                case "G": n[0]++; break;
                case "F": n[1]++; break;
                case "B": n[3]++; break;
                case "N": n[4]++; break;
                case "A": n[5]++; break;
                case "D": n[6]++; break;
                case "E": if ("A".equals(str(p, "fblacklistType")) || str(p, "fblacklistType") == null) n[7]++; else n[2]++; break;
                default: break;
            }
        }
        return obj("visitPotentialCount", "" + n[0], "visitSalesmanCount", "" + n[1], "visitSocietyCount", "" + n[2],
                "visitVipCount", "" + n[3], "visitNewCount", "" + n[4], "visitCustomerCount", "" + n[5],
                "visitDishonestCount", "" + n[6], "visitMyblackCount", "" + n[7]);
    }

    private JsonArray monthCounts(Req r, String month) {
        List<JsonObject> vs = myVisits(r).stream().filter(v -> str(v, "fvisitTime").startsWith(month)).collect(Collectors.toList());
        JsonArray list = new JsonArray();
        for (String t : CHART_TYPES) list.add(obj("ftype", t, "fcnt", vs.stream().filter(v -> t.equals(groupOf(v))).count()));
        return list;
    }

    private Object solo(Req r, Predicate<JsonObject> which) {
        return page(myVisits(r).stream().filter(which).filter(v -> inRange(str(v, "fvisitTime"), r.q("fbeginTime"), r.q("fendTime")))
                .sorted(newestFirst("fvisitTime"))
                .map(v -> obj("fvisitId", str(v, "fvisitId"), "fimageUrl", str(v, "fimageUrl"), "fcontent", str(v, "fcontent"),
                        "fcreateTime", str(v, "fvisitTime"), "fsimilarDegree", str(v, "fsimilarDegree")))
                .collect(Collectors.toList()), r);
    }

    // ---------------------------------------------------------------- shops

    private JsonObject myShop(Req r, String id) {
        JsonObject s = id == null ? null : shops.get(id);
        if (s == null || !r.uid().equals(str(s, "fuserId"))) throw fail("店铺不存在");
        return s;
    }

    private List<JsonObject> shopList(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : r.body.has("fshopIdList") ? r.body.getAsJsonArray("fshopIdList") : new JsonArray()) out.add(myShop(r, id.getAsString()));
        if (out.isEmpty()) throw fail("请选择店铺");
        return out;
    }

    private void checkShopName(Req r, String name, String self) {
        if (blank(name)) throw fail("店铺名不能为空");
        for (JsonObject s : shops.where(s -> r.uid().equals(str(s, "fuserId")) && name.trim().equals(str(s, "fshopName"))))
            if (!str(s, "fshopId").equals(self)) throw fail("店铺名已存在");
    }

    // ---------------------------------------------------------------- messages

    private void msgRoutes(String base, String kind) {
        get(base, r -> page(messages.where(m -> r.uid().equals(str(m, "fuserId")) && kind.equals(str(m, "fkind"))
                && (r.q("fread") == null || r.q("fread").equals(str(m, "fread")))).stream()
                .sorted(newestFirst("fcreateTime")).map(BackendServer::view).collect(Collectors.toList()), r));
        put(base + "/read", r -> {
            for (JsonObject m : messages.where(m -> r.uid().equals(str(m, "fuserId")) && kind.equals(str(m, "fkind")))) m.addProperty("fread", "Y");
            return null;
        });
    }

    private void notify(String to, String kind, String type, JsonObject by, JsonObject moment, String content) {
        messages.add(obj("fuserId", to, "fkind", kind, "ftype", type, "content", content, "title", str(moment, "ftitle"),
                "fmomentId", str(moment, "fmomentId"), "freplierName", str(by, "fnickName"), "fheadImg", str(by, "fheadImg"),
                "fread", "N", "fcreateTime", now()));
    }

    // ---------------------------------------------------------------- moments

    private JsonObject moment(String id) {
        JsonObject m = id == null ? null : moments.get(id);
        if (m == null) throw fail("帖子不存在");
        return m;
    }

    private JsonObject myMoment(Req r, String id) {
        JsonObject m = moment(id);
        if (!r.uid().equals(str(m, "fuserId"))) throw fail("只能修改自己的帖子");
        return m;
    }

    private void saveMoment(Req r, JsonObject m) {
        if (blank(r.b("ftitle"))) throw fail("标题不能为空");
        if (blank(r.b("fcontent"))) throw fail("内容不能为空");
        String type = r.b("fmomentType");
        if (type != null && !type.matches("[AB]")) throw fail("帖子类型不正确");
        copy(r.body, m, Arrays.asList("ftitle", "fcontent", "fimages", "fmomentType"));
        if (!m.has("fmomentType")) m.addProperty("fmomentType", "A");
        if (!m.has("fimages") || m.get("fimages").isJsonNull()) m.addProperty("fimages", "");
        m.addProperty("fupdateTime", now());
    }

    private List<JsonObject> followed(Req r) {
        List<String> ids = follows.where(f -> r.uid().equals(str(f, "fuserId"))).stream().map(f -> str(f, "fmomentId")).collect(Collectors.toList());
        return moments.where(m -> ids.contains(str(m, "fmomentId")));
    }

    /** Pinned first, then newest; ftimeLine keeps later pages against the same head of the list. */
    private Object momentPage(Req r, List<JsonObject> ms) {
        String line = r.q("ftimeLine");
        return page(ms.stream().filter(m -> line == null || str(m, "fupdateTime").compareTo(line) <= 0)
                .sorted(Comparator.comparing((JsonObject m) -> !"Y".equals(str(m, "fstick"))).thenComparing(newestFirst("fupdateTime")))
                .map(m -> momentView(m, r)).collect(Collectors.toList()), r);
    }

    private Object comment(Req r) {
        JsonObject m = moment(r.b("fmomentId"));
        if (blank(r.b("fcommentContent"))) throw fail("评论内容不能为空");
        JsonObject parent = blank(r.b("fparentCommentId")) ? null : comments.get(r.b("fparentCommentId"));
        if (!blank(r.b("fparentCommentId")) && parent == null) throw fail("评论不存在");
        JsonObject c = obj("fmomentId", m.get("fmomentId"), "fuserId", r.uid(), "fcommentContent", r.b("fcommentContent"),
                "fcreateTime", now(), "fdel", "N");
        if (parent != null) c.add("fparentCommentId", parent.get("fcommentId"));
        comments.add(c);
        c.addProperty("fpath", parent == null ? str(c, "fcommentId") : (str(parent, "fpath") + "," + str(c, "fcommentId")));
        event(r, "comment");
        String me = r.uid(), owner = str(m, "fuserId"), text = r.b("fcommentContent");
        if (!me.equals(owner)) notify(owner, "C", "I", r.user, m, text);
        String replied = parent == null ? owner : str(parent, "fuserId");
        if (!me.equals(replied) && !replied.equals(owner)) notify(replied, "C", "J", r.user, m, text);
        for (JsonObject f : follows.where(f -> str(m, "fmomentId").equals(str(f, "fmomentId")))) {
            String to = str(f, "fuserId");
            if (!to.equals(me) && !to.equals(owner) && !to.equals(replied)) notify(to, "F", parent == null ? "K" : "L", r.user, m, text);
        }
        return null;
    }

    // ---------------------------------------------------------------- search

    private Object search(Req r) {
        String w = r.q("fkeyWord");
        Predicate<String> hit = s -> w != null && s != null && s.contains(w.trim());
        List<JsonObject> ms = moments.where(m -> hit.test(str(m, "ftitle"))).stream().map(m -> momentView(m, r)).collect(Collectors.toList());
        List<JsonObject> cs = companies.where(c -> hit.test(str(c, "fcompany"))).stream().map(BackendServer::view).collect(Collectors.toList());
        List<JsonObject> tjs = tjPersons.where(t -> hit.test(str(t, "fname"))).stream().map(BackendServer::view).collect(Collectors.toList());
        List<JsonObject> jzs = jzPersons.where(j -> hit.test(str(j, "fpersonName"))).stream().map(BackendServer::view).collect(Collectors.toList());
        return obj("moments", group(ms), "jzCompanys", group(cs), "tjPersons", group(tjs), "jzPersons", group(jzs));
    }

    private static JsonObject group(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return obj("total", items.size(), "items", a);
    }

    private static JsonObject found(JsonObject o) {
        if (o == null) throw fail("记录不存在");
        return o;
    }

    // ---------------------------------------------------------------- tally books

    private List<JsonObject> myTallies(Req r) {
        return tallies.where(t -> r.uid().equals(str(t, "fuserId"))).stream()
                .sorted(newestFirst("ftallyTime").thenComparing(newestFirst("fcreateTime"))).collect(Collectors.toList());
    }

    private JsonObject myTally(Req r, String id) {
        JsonObject t = tallies.get(id);
        if (t == null || !r.uid().equals(str(t, "fuserId"))) throw fail("账目不存在");
        return t;
    }

    private void saveTally(Req r, JsonObject t) {
        BigDecimal m = money(r.b("ftallyPrice"));
        if (m == null || m.signum() <= 0) throw fail("请输入正确的金额");
        String type = r.b("ftallyType"), kind = r.b("finOutPriceType"), day = r.b("ftallyTime");
        if (type == null || !type.matches("[ABC]")) throw fail("记账类型不正确");
        if (kind == null || !(type.equals("A") ? kind.matches("[ABC]") : type.equals("B") ? kind.matches("[DEFG]") : kind.equals("H")))
            throw fail("收支类型不正确");
        if (day == null || !day.matches("\\d{4}-\\d{2}-\\d{2}.*")) throw fail("日期不正确");
        String person = r.b("fpersonId");
        if (!blank(person)) myPerson(r, person);
        if ((kind.equals("G") || kind.equals("H")) && blank(person)) throw fail("请选择客户");
        if (kind.equals("H")) {
            // An edited collection no longer counts against what is still owed.
            BigDecimal owed = waitIn(r, person, null);
            if ("H".equals(str(t, "finOutPriceType")) && person.equals(str(t, "fpersonId"))) owed = owed.add(money(str(t, "ftallyPrice")));
            if (m.compareTo(owed) > 0) throw fail("转入金额超过待收金额");
        }
        copy(r.body, t, TALLY_KEYS);
        t.addProperty("ftallyPrice", m.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        t.addProperty("ftallyTime", day.substring(0, 10));
        t.addProperty("fupdateTime", now());
    }

    private BigDecimal sum(List<JsonObject> ts, Predicate<JsonObject> which) {
        return ts.stream().filter(which).map(t -> money(str(t, "ftallyPrice"))).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /** Receivables still open: G (待收账款) less H (待收转入), for one customer or all, up to a day. */
    private BigDecimal waitIn(Req r, String person, String upTo) {
        List<JsonObject> ts = myTallies(r).stream().filter(t -> (person == null || person.equals(str(t, "fpersonId")))
                && (upTo == null || str(t, "ftallyTime").compareTo(upTo) <= 0)).collect(Collectors.toList());
        return sum(ts, t -> "G".equals(str(t, "finOutPriceType"))).subtract(sum(ts, t -> "H".equals(str(t, "finOutPriceType"))));
    }

    private static boolean isIn(JsonObject t) {
        String k = str(t, "finOutPriceType");
        return "D".equals(k) || "E".equals(k) || "F".equals(k) || "H".equals(k);
    }

    private static String fmt(BigDecimal b) { return b.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString(); }

    /** Income (received), expense and surplus for the range or the month; waiting receivables up to its end. */
    private Object tallyStat(Req r) {
        String begin = r.q("fbeginTime"), end = r.q("fendTime");
        if (r.q("fyear") != null && r.q("fmonth") != null) {
            YearMonth ym = YearMonth.of(num(r.q("fyear"), LocalDate.now().getYear()), num(r.q("fmonth"), 1));
            begin = ym.atDay(1).toString();
            end = ym.atEndOfMonth().toString();
        }
        String b = begin, e = end;
        List<JsonObject> ts = myTallies(r).stream().filter(t -> inRange(str(t, "ftallyTime"), b, e)).collect(Collectors.toList());
        BigDecimal in = sum(ts, BackendServer::isIn), out = sum(ts, t -> "A".equals(str(t, "ftallyType")));
        return obj("ftotalIn", fmt(in), "ftotalOut", fmt(out), "ftotalSurplus", fmt(in.subtract(out)),
                "ftotalWaitIn", fmt(waitIn(r, null, e)));
    }

    /** The account flow of a range, one entry per day (newest first) with the day's sums. */
    private Object tallyDays(Req r) {
        Map<String, List<JsonObject>> days = new LinkedHashMap<>();
        for (JsonObject t : myTallies(r)) {
            if (inRange(str(t, "ftallyTime"), r.q("fbeginTime"), r.q("fendTime")))
                days.computeIfAbsent(str(t, "ftallyTime"), k -> new ArrayList<>()).add(t);
        }
        List<JsonObject> out = new ArrayList<>();
        days.forEach((day, ts) -> {
            JsonArray bos = new JsonArray();
            ts.forEach(t -> bos.add(tallyView(t)));
            out.add(obj("ftallyTime", day, "ftotalIn", fmt(sum(ts, BackendServer::isIn)),
                    "ftotalOut", fmt(sum(ts, t -> "A".equals(str(t, "ftallyType")))), "tallyInfoBos", bos));
        });
        return out;
    }

    // ---------------------------------------------------------------- tasks

    /** A claimed (for daily tasks: today), B done but unclaimed, C to do. */
    private String taskStatus(Req r, JsonObject t) {
        boolean daily = "B".equals(str(t, "taskType"));
        String id = str(t, "ftaskId"), ev = str(t, "fevent");
        Predicate<String> when = time -> !daily || time.startsWith(today());
        if (!claims.where(c -> r.uid().equals(str(c, "fuserId")) && id.equals(str(c, "ftaskId")) && when.test(str(c, "completeTime"))).isEmpty())
            return "A";
        long done = events.where(e -> r.uid().equals(str(e, "fuserId")) && String.valueOf(ev).equals(str(e, "ftype")) && when.test(str(e, "fcreateTime"))).size();
        return done >= num(str(t, "fneed"), 1) ? "B" : "C";
    }

    // ---------------------------------------------------------------- payment

    private JsonObject order(Req r, String channel) {
        String id = channel + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", RANDOM.nextInt(10000));
        return orders.add(obj("fordId", id, "fuserId", r.uid(), "fchannel", channel, "fprice", str(price, "fproductPrice"),
                "fpaid", "N", "fcreateTime", now()));
    }

    /** Reports the order unpaid: no endpoint makes a user VIP (only test code, outside this stand-in, can). */
    private Object payResult(Req r) {
        JsonObject o = orders.rows.stream().filter(x -> String.valueOf(r.b("fordId")).equals(str(x, "fordId"))
                && r.uid().equals(str(x, "fuserId"))).findFirst().orElse(null);
        if (o == null) throw fail("订单不存在");
        // Payment never marks the order paid or extends the user's VIP end. isPay is therefore Y
        // only when _vipEnd already reaches today, either from seed users passed to load or from
        // test code that holds the server.
        return obj("isPay", vip(r.user).get("isVip").getAsString());
    }

    private static String enc(String s) {
        try { return URLEncoder.encode(s, "UTF-8"); } catch (IOException e) { throw new IllegalStateException(e); }
    }

    // ---------------------------------------------------------------- placeholder images

    /** Every "upload/….png" path named in the seed gets a small solid-colour PNG so image loads answer 200. */
    private void placeholders(JsonElement e) {
        if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(x -> placeholders(x.getValue()));
        else if (e.isJsonArray()) e.getAsJsonArray().forEach(this::placeholders);
        else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            // Image paths named in the seed are answered with these one-colour squares rather than
            // real capture or profile photos. Only .png paths get one; other seed paths stay
            // unanswered with 404 until something is uploaded under that exact path.
            if (s.startsWith("upload/") && s.endsWith(".png")) files.putIfAbsent(s, png(s.hashCode()));
        }
    }

    /** A 48×48 PNG of one colour. */
    static byte[] png(int rgb) {
        try {
            int w = 48;
            byte[] raw = new byte[w * (1 + 3 * w)];
            for (int y = 0; y < w; y++) {
                for (int x = 0; x < w; x++) {
                    int i = y * (1 + 3 * w) + 1 + 3 * x;
                    raw[i] = (byte) (rgb >> 16); raw[i + 1] = (byte) (rgb >> 8); raw[i + 2] = (byte) rgb;
                }
            }
            Deflater d = new Deflater();
            d.setInput(raw);
            d.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            while (!d.finished()) z.write(buf, 0, d.deflate(buf));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(new byte[]{(byte) (data.length >> 24), (byte) (data.length >> 16), (byte) (data.length >> 8), (byte) data.length});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }
}
