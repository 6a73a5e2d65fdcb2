// Stand-in for the app's REST backend, its Aliyun OSS upload target and the WeChat OAuth web API:
// keeps state in memory and answers from it; /admin/ and the public methods play the doctor/clinic side.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StubBackend {
    static long delayMs = 2000;
    /**
     * ossPolicy hands out OSS_ID, but ossUpload never checks it and checks only the signature made
     * with OSS_SECRET, whereas OSS also matches the posted access key id against its secret.
     */
    static final String OSS_ID = "stub-access-id", OSS_SECRET = "stub-access-secret";
    static final Pattern VIEW = Pattern.compile("/app/report/view/(\\d+)(/state)?"), REPORT = Pattern.compile("/app/report/(\\d+)");

    /** A patient account. */
    public static class User {
        public String id, phone, unionId = "", nickname = "", avatarUrl = "", age = "", doctor = "", hospital = "";
        public int gender, operateStage = 1, scanType;
        public boolean activated, deleted;
        public long creatAtTime = System.currentTimeMillis();
    }

    /** A clinic account with its quota and registered devices. */
    public static class Clinic {
        public String account, password, clinicName, avatarUrl = "";
        public int totalQuota, remainingQuota, deviceLimit;
        public long expiry;
        public final Set<String> devices = new LinkedHashSet<>();
    }

    /** One image of a record, as the app's PicEntity/ImageEntity. */
    public static class Pic {
        public String imgUrl, position;
    }

    /** A scan record of a patient or a clinic, with its review or AI report. */
    public static class Record {
        public int id, box, dose, scanType, beforeColorScale, colorScale;
        public long time = System.currentTimeMillis();
        public String owner, userTellMsg = "", patientName = "", pdfUrl = "", doctorCommit = "", summary = "", aiLink;
        public List<Pic> imageUrls = new ArrayList<>();
        public boolean onlySaveImg, analyzed, waitRebuild, viewed, doctorReview;
        public final List<String> removedLogIds = new ArrayList<>();
        transient User user;
        transient Clinic clinic;
    }

    static class Session {
        User user;
        Clinic clinic;
        String device, deviceName;
        boolean kicked;
    }

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final HttpServer server;
    final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stub-analyse");
        t.setDaemon(true);
        return t;
    });
    final List<User> users = new ArrayList<>();
    final Map<String, Clinic> clinics = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final List<Record> records = new ArrayList<>();
    final Map<String, String> sms = new HashMap<>(), wxTokens = new HashMap<>();
    final Map<String, byte[]> uploads = new LinkedHashMap<>(), files = new HashMap<>();
    final List<String> log = Collections.synchronizedList(new ArrayList<>());
    final Random random = new Random();
    String androidVersion = "1.0.0";
    int nextUserId = 10001, nextRecordId = 1;

    StubBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static StubBackend start(int port) throws IOException {
        return new StubBackend(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        timer.shutdownNow();
    }

    public static void setAnalyseDelayMs(long ms) {
        delayMs = ms;
    }

    /** Report quota and service period are paid for: only the tests grant them, so a clinic made here has a period that has ended. */
    static final long ENDED = 0;

    public static void main(String[] args) throws IOException {
        StubBackend s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        s.createClinic("clinic01", "123456", "示例口腔诊所", 0, ENDED, 2);
        System.out.println("Stub backend at " + s.url() + " (app base URL " + s.url() + "/api/)");
    }

    // ---------------------------------------------------------------- HTTP plumbing

    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> q = Bytes.params(ex.getRequestURI().getRawQuery());
            if (ct.startsWith("application/x-www-form-urlencoded")) q.putAll(Bytes.params(new String(body, UTF_8)));
            if (!path.startsWith("/admin/"))
                log.add(method + " " + ex.getRequestURI() + " " + (ct.startsWith("multipart") ? "[multipart " + body.length + " bytes]" : new String(body, UTF_8))
                        + (ex.getRequestHeaders().containsKey("LoggingModel") ? " LoggingModel=" + ex.getRequestHeaders().getFirst("LoggingModel") : ""));
            Object json;
            synchronized (this) {
                if (path.startsWith("/api/")) json = api(method, path.substring(4), q, body, ex.getRequestHeaders().getFirst("authorization"));
                else if (path.startsWith("/admin/")) json = admin(path.substring(7), q);
                else if (path.equals("/sns/oauth2/access_token")) json = wxToken(q);
                else if (path.equals("/sns/userinfo")) json = wxUser(q);
                else if (path.equals("/oss") && method.equals("POST")) {
                    ossUpload(ex, Bytes.multipart(body, ct));
                    return;
                } else {
                    byte[] data = path.startsWith("/oss/") ? uploads.get(path.substring(5)) : path.startsWith("/files/") ? file(path.substring(7))
                            : path.matches("/(protocol|private)\\.html") ? ("<html><body><h3>" + (path.contains("protocol") ? "用户协议" : "隐私政策") + "</h3></body></html>").getBytes(UTF_8) : null;
                    send(ex, data == null ? 404 : 200, data == null ? "text/plain" : type(path), data == null ? "not found".getBytes(UTF_8) : data);
                    return;
                }
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(json).getBytes(UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) ex.getResponseBody().write(data);
        ex.close();
    }

    static String type(String path) {
        return path.endsWith(".pdf") ? "application/pdf" : path.endsWith(".html") ? "text/html; charset=utf-8" : path.endsWith(".png") ? "image/png"
                : path.matches(".*\\.jpe?g") ? "image/jpeg" : path.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
    }

    byte[] file(String name) throws IOException {
        return name.matches("app-.+\\.apk") ? Bytes.apk(name.substring(4, name.length() - 4)) : files.get(name);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Object ok(Object data) {
        return m("code", 0, "msg", "操作成功", "data", data);
    }

    static Object err(int code, String msg) {
        return m("code", code, "msg", msg);
    }

    static String str(JsonObject b, String k) {
        JsonElement e = b.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(JsonObject b, String k) {
        String s = str(b, k);
        return s.isEmpty() ? 0 : (int) Double.parseDouble(s);
    }

    static int num(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return def;
        }
    }

    static String date(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }

    String newToken(User u, Clinic c) {
        Session s = new Session();
        s.user = u;
        s.clinic = c;
        String t = UUID.randomUUID().toString().replace("-", "");
        sessions.put(t, s);
        return t;
    }

    User findUser(String phoneOrId) {
        for (User u : users) if (!u.deleted && (phoneOrId.equals(u.phone) || phoneOrId.equals(u.id))) return u;
        return null;
    }

    // ---------------------------------------------------------------- /api/

    Object api(String method, String p, Map<String, String> q, byte[] raw, String token) {
        JsonObject b;
        try {
            b = JsonParser.parseString(new String(raw, UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            b = new JsonObject();
        }
        switch (method + " " + p) {
            case "POST /app/user/phone/authCode": {
                String code = String.format("%06d", random.nextInt(1000000));
                sms.put(str(b, "phone"), code);
                System.out.println("SMS to " + str(b, "phone") + ": " + code);
                return ok(null);
            }
            case "POST /app/user/phone/login": return phoneLogin(b);
            case "POST /app/user/wechat/login": {
                for (User u : users)
                    if (!u.deleted && !u.unionId.isEmpty() && u.unionId.equals(str(b, "unionId")))
                        return ok(m("status", "1", "token", newToken(u, null), "operateStage", u.operateStage));
                return ok(m("status", "3"));
            }
            case "POST /app/clinic/login": return clinicLogin(b);
            case "GET /app/system/version/info":
                return ok(m("android_version", androidVersion, "downloadUrl", url() + "/files/app-" + androidVersion + ".apk", "updateMsg", "版本 " + androidVersion + " 已发布"));
            case "GET /app/system/app/info": return ok(m("androidVersion", androidVersion));
        }
        Session s = token == null ? null : sessions.get(token);
        if (s == null) return err(403, "token expired");
        if (s.kicked) return err(1036, "账号已在其他设备登录");
        if (s.user != null && s.user.deleted) return err(405, "账号已注销");
        if (p.equals("/aliyun/oss/policy")) return ossPolicy(s);
        Matcher v = VIEW.matcher(p);
        if (method.equals("PATCH") && v.matches()) {
            Record r = own(s, v.group(1));
            if (r == null) return err(1, "报告不存在");
            r.viewed = true;
            return ok(null);
        }
        Matcher d = REPORT.matcher(p);
        if (s.clinic != null && method.equals("GET") && d.matches()) {
            Record r = own(s, d.group(1));
            return r == null ? err(1, "报告不存在") : ok(entity(r));
        }
        if (p.startsWith("/app/clinic/")) return s.clinic == null ? err(403, "token expired") : clinicApi(method, p, q, b, s.clinic);
        return s.user == null ? err(403, "token expired") : userApi(method, p, b, s.user);
    }

    Record own(Session s, String id) {
        for (Record r : records)
            if (String.valueOf(r.id).equals(id) && (s.user != null ? r.user == s.user : r.clinic == s.clinic)) return r;
        return null;
    }

    Object phoneLogin(JsonObject b) {
        String phone = str(b, "phone"), code = str(b, "authCode");
        if (code.isEmpty() || !code.equals(sms.get(phone))) return ok(m("status", "3"));
        User u = findUser(phone);
        boolean isNew = u == null;
        if (isNew) {
            u = new User();
            u.id = String.valueOf(nextUserId++);
            u.phone = phone;
            users.add(u);
        }
        if (!str(b, "unionId").isEmpty()) u.unionId = str(b, "unionId");
        return ok(m("status", isNew ? "2" : "1", "token", newToken(u, null), "operateStage", u.operateStage, "activated", u.activated));
    }

    Object userApi(String method, String p, JsonObject b, User u) {
        switch (method + " " + p) {
            case "GET /app/user/":
            case "GET /app/user":
            case "GET /app/user/staging":
                return ok(m("id", u.id, "nickname", u.nickname, "avatarUrl", u.avatarUrl, "age", u.age, "gender", u.gender, "phone", u.phone,
                        "doctor", u.doctor, "hospital", u.hospital, "creatAtTime", u.creatAtTime, "operateStage", u.operateStage, "activated", u.activated));
            case "PATCH /app/user/staging":
                if (b.has("avatarUrl") && !b.get("avatarUrl").isJsonNull()) u.avatarUrl = str(b, "avatarUrl");
                if (b.has("nickname") && !b.get("nickname").isJsonNull()) u.nickname = str(b, "nickname");
                if (b.has("age") && !b.get("age").isJsonNull()) u.age = str(b, "age");
                if (b.has("gender") && !b.get("gender").isJsonNull()) u.gender = num(b, "gender");
                if (u.operateStage == 1) u.operateStage = 2;
                return ok(m("operateStage", u.operateStage));
            case "GET /app/user/period": return ok(m("operateStage", u.operateStage, "activated", u.activated));
            case "GET /app/user/staging/switch/token":
                return u.operateStage < 3 ? err(1, "账号暂未激活") : ok(m("token", newToken(u, null), "activated", true));
            case "PATCH /app/user/bind/phone": {
                String phone = str(b, "phone");
                if (!str(b, "authCode").equals(sms.get(phone))) return ok(m("tips", "验证码错误"));
                User other = findUser(phone);
                if (other != null && other != u) return ok(m("tips", "该手机号已绑定其他账号"));
                u.phone = phone;
                return ok(m("tips", "绑定成功"));
            }
            case "POST /app/user/deleted":
                u.deleted = true;
                return ok(null);
            case "GET /app/user/scan/condition": {
                long before = 0;
                for (Record r : records) if (r.user == u) before = Math.max(before, r.time);
                long after = before == 0 ? System.currentTimeMillis() : before + 5 * 86400000L;
                return ok(m("before", before, "after", after, "scanType", u.scanType, "activated", u.activated,
                        "delayTips", before != 0 && System.currentTimeMillis() > after ? "已超过计划扫描时间" : ""));
            }
            case "GET /app/user/archival": {
                List<Record> rs = reviewed(u, -1);
                Record f = rs.isEmpty() ? new Record() : rs.get(0), l = rs.isEmpty() ? f : rs.get(rs.size() - 1);
                int times = 0;
                for (Record r : records) if (r.user == u) times++;
                return ok(m("hospital", u.hospital, "doctor", u.doctor, "times", times, "beforeColorScale", f.beforeColorScale, "beforeImg", mainImg(f),
                        "beforeTime", rs.isEmpty() ? 0 : f.time, "afterColorScale", l.colorScale, "reduceScale", f.beforeColorScale - l.colorScale,
                        "afterImg", mainImg(l), "afterTime", rs.isEmpty() ? 0 : l.time));
            }
            case "GET /app/report/whites": {
                List<Record> rs = reviewed(u, 0);
                List<Object> list = new ArrayList<>();
                for (int i = rs.size() - 1; i >= 0; i--) {
                    Record r = rs.get(i);
                    list.add(m("stage", i == 0 ? "美白前" : "第" + (i + 1) + "次", "imgUrl", mainImg(r), "title", "美白记录 " + date(r.time), "createAtTime", r.time,
                            "colorScale", r.colorScale, "colorRank", r.colorScale, "recordId", r.id, "view", r.viewed, "redPoint", !r.viewed));
                }
                return ok(m("whiteReports", list, "showCompare", rs.size() >= 2));
            }
            case "GET /app/report/healths": {
                List<Record> rs = reviewed(u, 1);
                List<Object> list = new ArrayList<>();
                boolean unView = false;
                for (int i = rs.size() - 1; i >= 0; i--) {
                    list.add(entity(rs.get(i)));
                    unView |= !rs.get(i).viewed;
                }
                return ok(m("hasUnView", unView, "healthReports", list));
            }
            case "POST /app/record": {
                Record r = newRecord(b, u.phone);
                r.user = u;
                if (u.operateStage == 3 || u.operateStage == 4) u.operateStage = r.scanType == 1 ? 5 : 4;
                return ok(m("id", r.id));
            }
        }
        Matcher d = REPORT.matcher(p);
        if (method.equals("GET") && d.matches()) {
            for (Record r : records) if (r.user == u && String.valueOf(r.id).equals(d.group(1))) return ok(entity(r));
            return err(1, "报告不存在");
        }
        return err(404, "no such endpoint: " + method + " " + p);
    }

    List<Record> reviewed(User u, int scanType) {
        List<Record> rs = new ArrayList<>();
        for (Record r : records) if (r.user == u && r.doctorReview && (scanType < 0 || r.scanType == scanType)) rs.add(r);
        return rs;
    }

    static String mainImg(Record r) {
        for (Pic p : r.imageUrls) if ("main".equals(p.position)) return p.imgUrl;
        return r.imageUrls.isEmpty() ? "" : r.imageUrls.get(0).imgUrl;
    }

    Map<String, Object> entity(Record r) {
        return m("recordId", r.id, "title", r.clinic != null ? title(r) : "口腔健康报告 " + date(r.time), "colorScale", r.colorScale,
                "beforeColorScale", r.beforeColorScale, "userView", r.viewed, "view", r.viewed, "redPoint", !r.viewed, "imageUrls", r.imageUrls,
                "doctorReview", r.doctorReview, "doctorCommit", r.doctorCommit, "healthTips", r.summary, "summary", r.summary, "userTellMsg", r.userTellMsg);
    }

    Record newRecord(JsonObject b, String owner) {
        Record r = new Record();
        r.id = nextRecordId++;
        r.owner = owner;
        r.box = num(b, "box");
        r.dose = num(b, "dose");
        r.scanType = num(b, "scanType");
        r.userTellMsg = str(b, "userTellMsg");
        if (b.has("imageUrls") && b.get("imageUrls").isJsonArray())
            for (JsonElement e : b.getAsJsonArray("imageUrls")) {
                Pic p = gson.fromJson(e, Pic.class);
                if (p.imgUrl == null) p.imgUrl = "";
                r.imageUrls.add(p);
            }
        records.add(r);
        return r;
    }

    // ---------------------------------------------------------------- clinic side

    Object clinicLogin(JsonObject b) {
        Clinic c = clinics.get(str(b, "phone"));
        String dev = str(b, "deviceUniqueId");
        boolean forced = "true".equals(str(b, "forcedLogout"));
        if (c == null || !c.password.equals(str(b, "password"))) return err(1, "账号或密码错误");
        if (c.expiry < System.currentTimeMillis()) return err(1033, "机构服务已到期");
        if (!c.devices.contains(dev) && c.devices.size() >= c.deviceLimit) return err(1034, "登录设备数已达上限");
        List<Session> others = new ArrayList<>();
        for (Iterator<Session> it = sessions.values().iterator(); it.hasNext(); ) {
            Session s = it.next();
            if (s.clinic != c || s.kicked) continue;
            if (dev.equals(s.device)) it.remove();
            else others.add(s);
        }
        if (!others.isEmpty() && !forced) return err(1035, "该账号已在设备 " + others.get(0).deviceName + " 上登录，继续登录将使其下线");
        for (Session s : others) s.kicked = true;
        c.devices.add(dev);
        String t = newToken(null, c);
        sessions.get(t).device = dev;
        sessions.get(t).deviceName = str(b, "deviceName");
        return ok(m("token", t));
    }

    Object clinicApi(String method, String p, Map<String, String> q, JsonObject b, Clinic c) {
        switch (method + " " + p) {
            case "GET /app/clinic/info":
                return ok(m("clinicName", c.clinicName, "avatarUrl", c.avatarUrl, "phone", c.account,
                        "clinicQuotaVo", m("totalQuota", "" + c.totalQuota, "remainingQuota", "" + c.remainingQuota,
                                "activeDeviceLogins", "" + c.devices.size(), "quotaExpirationTime", c.expiry)));
            case "PATCH /app/clinic/info":
                if (!str(b, "avatarUrl").isEmpty()) c.avatarUrl = str(b, "avatarUrl");
                return ok(null);
            case "PATCH /app/clinic/password":
                if (!c.password.equals(str(b, "originalPassword"))) return err(1, "原密码错误");
                c.password = str(b, "password");
                return ok(null);
            case "GET /app/clinic/reports": {
                List<Record> rs = new ArrayList<>();
                boolean unView = false;
                for (Record r : records)
                    if (r.clinic == c && !r.onlySaveImg) {
                        rs.add(0, r);
                        unView |= !r.viewed;
                    }
                int page = Math.max(1, num(q.get("page"), 1)), n = rs.size();
                List<Object> list = new ArrayList<>();
                for (Record r : rs.subList(Math.min(n, (page - 1) * 10), Math.min(n, page * 10))) {
                    Map<String, Object> e = entity(r);
                    int found = findings(r).size();
                    e.putAll(m("id", r.id, "aiReport", !r.doctorReview, "analyzed", r.analyzed, "pdfUrl", r.pdfUrl, "dentalTips", found == 0 ? "无健康问题" : "发现" + found + "处问题"));
                    list.add(e);
                }
                return ok(m("reportVoList", list, "pageRsInfo", m("totalPage", Math.max(1, (n + 9) / 10)), "hasUnView", unView));
            }
            case "POST /app/clinic/record": {
                boolean only = "true".equals(str(b, "onlySaveImg"));
                if (!only && c.remainingQuota <= 0) return err(1024, "剩余次数不足");
                Record r = newRecord(b, c.account);
                r.clinic = c;
                r.patientName = str(b, "patientName");
                r.onlySaveImg = only;
                if (!only) {
                    c.remainingQuota--;
                    later(() -> {
                        writePdf(r);
                        r.analyzed = true;
                        System.out.println("[clinic] analysed record " + r.id + " -> " + r.pdfUrl);
                    });
                }
                return ok(m("id", r.id));
            }
        }
        if (!Set.of("GET /app/clinic/report/analyzed", "GET /app/clinic/feedback", "POST /app/clinic/feedback", "POST /app/clinic/aiReport").contains(method + " " + p))
            return err(404, "no such endpoint: " + method + " " + p);
        Session s = new Session();
        s.clinic = c;
        Record r = own(s, method.equals("GET") ? q.get("relationId") : str(b, "relationId"));
        if (r == null) return err(1, "记录不存在");
        switch (method + " " + p) {
            case "GET /app/clinic/report/analyzed":
                return ok(m("id", r.id, "analyzed", r.analyzed, "waitRebuild", r.waitRebuild, "pdfUrl", r.pdfUrl, "title", title(r)));
            case "GET /app/clinic/feedback": {
                Map<String, List<Object>> rows = new LinkedHashMap<>();
                List<Object> cls = new ArrayList<>(), dental = new ArrayList<>();
                for (String[] f : findings(r)) {
                    if (f[1].equals("calculus"))
                        cls.add(m("dentalName", f[2], "dentalType", f[1], "imgUrl", f[5], "dentalLogId", f[0]));
                    else rows.computeIfAbsent(f[2], k -> new ArrayList<>())
                            .add(m("quadrant", f[3], "index", f[4], "dentalLogId", List.of(f[0]), "imgList", List.of(f[5])));
                }
                rows.forEach((name, list) -> dental.add(m("dentalName", name, "dentalType", "caries", "quadrantDetailVoList", list)));
                return ok(m("dentalDetailVoList", dental, "classDentalDetailVoList", cls));
            }
            case "POST /app/clinic/feedback":
                if (b.has("dentalLogIds")) for (JsonElement e : b.getAsJsonArray("dentalLogIds")) r.removedLogIds.add(e.getAsString());
                r.waitRebuild = true;
                later(() -> {
                    writePdf(r);
                    r.waitRebuild = false;
                    System.out.println("[clinic] rebuilt report " + r.id + " without " + r.removedLogIds);
                });
                return ok(null);
        }
        r.aiLink = str(b, "encrypt");
        return m("code", 0, "msg", "关联成功");
    }

    void later(Runnable task) {
        timer.schedule(() -> {
            synchronized (this) {
                task.run();
            }
        }, delayMs, TimeUnit.MILLISECONDS);
    }

    static String title(Record r) {
        return (r.patientName.isEmpty() ? "" : r.patientName + "的") + "口腔监测报告";
    }

    /** The stub's "AI" findings: a caries and a calculus per non-empty image, minus those reported wrong. */
    static List<String[]> findings(Record r) {
        List<String[]> out = new ArrayList<>();
        int i = 0;
        for (Pic p : r.imageUrls) {
            if (p.imgUrl.isEmpty()) continue;
            i++;
            String[][] two = {{r.id + "-" + i + "-1", "caries", "龋齿", "" + (i % 4 + 1), "" + (i % 7 + 1), p.imgUrl, p.position},
                    {r.id + "-" + i + "-2", "calculus", "牙结石", null, null, p.imgUrl, p.position}};
            for (String[] f : two) if (!r.removedLogIds.contains(f[0])) out.add(f);
        }
        return out;
    }

    void writePdf(Record r) {
        List<String> lines = new ArrayList<>(List.of("Oral check report #" + r.id, "Patient: " + r.patientName,
                "Date: " + date(r.time), "", "Images:"));
        for (Pic p : r.imageUrls) if (!p.imgUrl.isEmpty()) lines.add("  " + p.position + ": " + p.imgUrl);
        lines.add("Findings:");
        for (String[] f : findings(r)) lines.add("  " + f[1] + (f[3] == null ? "" : " Q" + f[3] + "-" + f[4]) + " (" + f[6] + ")");
        lines.add("Removed by feedback: " + r.removedLogIds.size());
        files.put("report_" + r.id + ".pdf", Bytes.pdf(title(r), lines));
        r.pdfUrl = url() + "/files/report_" + r.id + ".pdf";
    }

    // ---------------------------------------------------------------- OSS and WeChat

    Object ossPolicy(Session s) {
        String dir = "iwhite/" + (s.user != null ? "u" + s.user.id : "c_" + s.clinic.account) + "/";
        // The expiry is 1800 s, i.e. 30 minutes, ahead, and is written into the policy as an
        // ISO-8601 instant, but ossUpload does not read it, so a late upload still succeeds here;
        // OSS rejects a policy past its expiration.
        long expire = System.currentTimeMillis() / 1000 + 1800;
        // The starts-with condition limits keys to dir only on paper, because ossUpload stores any
        // non-empty key, whereas OSS rejects a key outside the prefix.
        String policy = Base64.getEncoder().encodeToString(("{\"expiration\":\"" + Instant.ofEpochSecond(expire)
                + "\",\"conditions\":[[\"starts-with\",\"$key\",\"" + dir + "\"]]}").getBytes(UTF_8));
        return ok(m("accessId", OSS_ID, "policy", policy, "signature", sign(policy), "dir", dir, "host", url() + "/oss", "expire", "" + expire));
    }

    static String sign(String policy) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(OSS_SECRET.getBytes(UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(policy.getBytes(UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    void ossUpload(HttpExchange ex, Map<String, byte[]> f) throws IOException {
        String key = new String(f.getOrDefault("key", new byte[0]), UTF_8), policy = new String(f.getOrDefault("policy", new byte[0]), UTF_8);
        if (key.isEmpty() || !f.containsKey("file") || !sign(policy).equals(new String(f.getOrDefault("signature", new byte[0]), UTF_8))) {
            send(ex, 403, "application/xml", "<Error><Code>SignatureDoesNotMatch</Code></Error>".getBytes(UTF_8));
            return;
        }
        uploads.put(key, f.get("file"));
        // A missing or unparsable status gives 204. Any other value, 200 or 999 alike, is sent
        // back as the status with the PostResponse body; OSS sends that body only for 201, gives
        // an empty body for 200 and 204, and treats other values as 204.
        int status = num(new String(f.getOrDefault("success_action_status", new byte[0]), UTF_8), 204);
        send(ex, status, "application/xml", status == 204 ? new byte[0]
                : ("<PostResponse><Location>" + url() + "/oss/" + key + "</Location><Key>" + key + "</Key></PostResponse>").getBytes(UTF_8));
    }

    Object wxToken(Map<String, String> q) {
        // Any non-empty code is accepted, appid, secret and grant_type are ignored, and the same
        // code works again and again; a WeChat code can be used once and lapses after five
        // minutes.
        String code = q.getOrDefault("code", "");
        if (code.isEmpty()) return m("errcode", 40029, "errmsg", "invalid code");
        String t = "at_" + UUID.randomUUID().toString().replace("-", "");
        // The token never expires here, even though expires_in says 7200 seconds, where a WeChat
        // access token stops working after two hours.
        wxTokens.put(t, code);
        // The identity comes from the code text itself, e.g. code "abc" gives openid "wx_abc" and
        // unionid "wxu_abc", so replaying a code always logs in the same user, whereas in WeChat a
        // code stands for whichever user authorised it.
        return m("access_token", t, "expires_in", 7200, "refresh_token", "rt_" + t.substring(3), "openid", "wx_" + code,
                "scope", "snsapi_userinfo", "unionid", "wxu_" + code);
    }

    Object wxUser(Map<String, String> q) {
        String code = wxTokens.get(q.getOrDefault("access_token", ""));
        if (code == null || !("wx_" + code).equals(q.get("openid"))) return m("errcode", 40001, "errmsg", "invalid credential");
        uploads.put("wx/wx_" + code + ".png", Bytes.PNG);
        return m("openid", "wx_" + code, "nickname", "微信用户" + code, "sex", 1, "province", "", "city", "", "country", "CN",
                "headimgurl", url() + "/oss/wx/wx_" + code + ".png", "privilege", List.of(), "unionid", "wxu_" + code);
    }

    // ---------------------------------------------------------------- admin (the side the app lacks)

    Object admin(String cmd, Map<String, String> q) {
        try {
            switch (cmd) {
                case "activate": return ok(activate(q.get("user"), q.getOrDefault("doctor", ""), q.getOrDefault("hospital", "")));
                case "review": return ok(review(num(q.get("recordId"), 0), q.getOrDefault("comment", ""), q.getOrDefault("summary", ""),
                        num(q.get("before"), 0), num(q.get("after"), 0)));
                case "clinic": return ok(createClinic(q.get("account"), q.get("password"), q.get("name"), 0, ENDED, num(q.get("devices"), 2)));
                case "sms": return ok(lastSmsCode(q.get("phone")));
                case "scanType": setScanType(q.get("user"), num(q.get("type"), 0)); return ok(null);
                case "version": setAndroidVersion(q.get("v")); return ok(null);
                case "log": return ok(requestLog());
                case "uploads": return ok(uploads().keySet());
                case "records": return ok(records());
            }
            return err(404, "no such admin command: " + cmd);
        } catch (RuntimeException e) {
            return err(1, e.getMessage());
        }
    }

    User need(String phoneOrId) {
        User u = findUser(String.valueOf(phoneOrId));
        if (u == null) throw new IllegalArgumentException("no such user: " + phoneOrId);
        return u;
    }

    /** Doctor activates a patient: stage 2 -> 3. */
    public synchronized User activate(String phoneOrId, String doctor, String hospital) {
        User u = need(phoneOrId);
        u.activated = true;
        u.doctor = doctor;
        u.hospital = hospital;
        if (u.operateStage <= 2) u.operateStage = 3;
        System.out.println("[admin] activated user " + u.id + " (" + u.phone + "), doctor " + doctor + ", hospital " + hospital);
        return u;
    }

    /** Doctor reviews a record, which then shows in whites (scanType 0) or healths (scanType 1), or in a clinic's list as a doctor's report. */
    public synchronized Record review(int recordId, String doctorCommit, String summary, int beforeColorScale, int colorScale) {
        for (Record r : records)
            if (r.id == recordId) {
                r.doctorReview = true;
                r.doctorCommit = doctorCommit;
                r.summary = summary;
                r.beforeColorScale = beforeColorScale;
                r.colorScale = colorScale;
                r.viewed = false;
                System.out.println("[admin] reviewed record " + recordId + ": " + beforeColorScale + " -> " + colorScale + ", " + summary);
                return r;
            }
        throw new IllegalArgumentException("no such record: " + recordId);
    }

    public synchronized Clinic createClinic(String account, String password, String name, int quota, long expiryMs, int deviceLimit) {
        Clinic c = new Clinic();
        c.account = account;
        c.password = password;
        c.clinicName = name;
        c.totalQuota = c.remainingQuota = quota;
        c.expiry = expiryMs;
        c.deviceLimit = deviceLimit;
        clinics.put(account, c);
        System.out.println("[admin] clinic " + account + " / " + password + " (" + name + "), quota " + quota + ", until " + date(expiryMs) + ", devices " + deviceLimit);
        return c;
    }

    public synchronized String lastSmsCode(String phone) {
        System.out.println("[admin] read SMS code of " + phone);
        return sms.get(phone);
    }

    public synchronized void setScanType(String phoneOrId, int scanType) {
        need(phoneOrId).scanType = scanType;
        System.out.println("[admin] next scan of " + phoneOrId + " is " + (scanType == 0 ? "colour" : "health"));
    }

    public synchronized void setAndroidVersion(String v) {
        androidVersion = v;
        System.out.println("[admin] latest Android version " + v);
    }

    public synchronized User user(String phoneOrId) {
        return findUser(phoneOrId);
    }

    public synchronized Clinic clinic(String account) {
        return clinics.get(account);
    }

    public List<String> requestLog() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    public synchronized Map<String, byte[]> uploads() {
        return new LinkedHashMap<>(uploads);
    }

    public synchronized List<Record> records() {
        return new ArrayList<>(records);
    }
}
