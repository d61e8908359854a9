/*
 * Stand-in for the app's backend server, written for this project's tests and local runs.
 * A JDK HttpServer on localhost:18365; its state is a Gson tree loaded from stubs/server/seed.json
 * (or the file named by the system property "stub.seed") and changed in memory by the calls.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StubServer {
    static final int PORT = 18365;
    static final String FILES = "http://localhost:" + PORT + "/files/";
    static final String[] COUPON = {"id", "money", "name", "endDate"};
    static final Gson GSON = new Gson();
    static JsonObject data;

    static final HttpHandler HANDLER = new HttpHandler() {
        @Override
        public void handle(HttpExchange ex) throws IOException {
            serve(ex);
        }
    };

    /**
     * One server per JVM, kept in the system properties: each class loader (e.g. another
     * Robolectric sandbox) that calls start() points it at its own state.
     */
    public static synchronized void start() {
        if (data == null) reset();
        Properties props = System.getProperties();
        if (props.get("stubserver.handler") == HANDLER) return;
        try {
            HttpServer server = (HttpServer) props.get("stubserver.server");
            boolean fresh = server == null;
            if (fresh) server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
            else server.removeContext("/");
            server.createContext("/", HANDLER);
            props.put("stubserver.server", server);
            props.put("stubserver.handler", HANDLER);
            if (fresh) {
                // started from a daemon thread so that its dispatcher thread is a daemon too
                final HttpServer s = server;
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        s.start();
                    }
                });
                t.setDaemon(true);
                t.start();
                t.join();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized void reset() {
        try {
            byte[] seed = Files.readAllBytes(Paths.get(System.getProperty("stub.seed", "stubs/server/seed.json")));
            data = GSON.fromJson(new String(seed, StandardCharsets.UTF_8), JsonObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // every order gets all the detail fields: the defaults, then its own values
        JsonArray orders = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("orders")) {
            JsonObject o = data.getAsJsonObject("orderDefaults").deepCopy();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) o.add(f.getKey(), f.getValue());
            orders.add(o);
        }
        data.add("orders", orders);
    }

    public static JsonObject data() {
        return data;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("stub server on http://localhost:" + PORT + "/");
        Thread.sleep(Long.MAX_VALUE);
    }

    static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] out = null;
        String type = "application/json; charset=utf-8";
        synchronized (StubServer.class) {
            if (path.startsWith("files/")) {
                JsonElement f = data.getAsJsonObject("files").get(path.substring(6));
                if (f != null) {
                    out = Base64.getDecoder().decode(f.getAsString());
                    type = URLConnection.guessContentTypeFromName(path);
                    if (type == null) type = "application/octet-stream";
                }
            } else {
                JsonObject r;
                try {
                    r = answer(path, query(ex.getRequestURI().getRawQuery()), ex);
                } catch (RuntimeException e) {
                    r = err("9999", "参数错误: " + e);
                }
                if (r != null) out = r.toString().getBytes(StandardCharsets.UTF_8);
            }
        }
        if (out == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
        }
        ex.close();
    }

    static JsonObject answer(String path, Map<String, String> q, HttpExchange ex) throws IOException {
        JsonObject r = ok();
        JsonObject d = new JsonObject();
        JsonObject u = user(p(q, "userId"));
        JsonObject o = find("orders", "orderId", p(q, "orderId"));
        switch (path) {
            case "insertMacCode":
                data.getAsJsonArray("devices").add(GSON.toJsonTree(q));
                return r;
            case "autoLogin":
                return login(p(q, "login"));
            case "logout":
                String sid = ex.getRequestHeaders().getFirst("sessionId");
                if (sid != null) data.getAsJsonObject("sessions").remove(sid);
                return r;
            case "getUserInfo":
                if (u == null) return noUser();
                d.addProperty("ableUseFee", s(u, "balance"));
                r.add("user", d);
                return r;
            case "getCoupons": {
                JsonArray all = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("vouchers")) {
                    JsonObject v = e.getAsJsonObject();
                    if (s(v, "userId").equals(p(q, "userId")) && s(v, "status").equals("0")) all.add(pick(v, COUPON));
                }
                int size = num(p(q, "pageSize"), all.size());
                d.addProperty("count", String.valueOf(all.size()));
                d.add("list", slice(all, (num(p(q, "page"), 1) - 1) * size, size));
                r.add("data", d);
                return r;
            }
            case "payOrder": {
                if (o == null) return noOrder();
                if (!s(o, "payStatus").equals("-1")) return err("0503", "该预约已支付");
                if (u == null) return noUser();
                BigDecimal charge = new BigDecimal(p(q, "money"));
                if (!pay(u, charge)) return err("0502", "余额不足，请先充值");
                JsonObject v = find("vouchers", "id", p(q, "voucherId"));
                if (v != null && s(v, "userId").equals(s(u, "userId")) && s(v, "status").equals("0")) v.addProperty("status", "1");
                o.addProperty("payStatus", "1");
                o.addProperty("paidMoney", money(charge));
                return r;
            }
            case "getChargeOrder": {
                JsonObject c = find("recharges", "resultCode", p(q, "resultCode"));
                if (c == null) return err("0901", "充值记录不存在");
                String st = s(c, "transferStatus");
                r.addProperty("message", st.equals("1") ? "支付成功" : st.equals("0") ? "处理中" : "充值失败");
                d.addProperty("transferStatus", st);
                r.add("data", d);
                return r;
            }
            case "getOrderDetail":
                if (o == null) return noOrder();
                r.add("data", o);
                return r;
            case "getServiceRecords":
                if (o == null) return noOrder();
                r.add("list", o.get("records"));
                return r;
            case "cancelOrder": {
                if (o == null) return noOrder();
                String st = s(o, "orderStatus"), ps = s(o, "payStatus");
                if (!st.equals("0") && !st.equals("1")) return err("0601", "该预约当前状态不能取消");
                o.addProperty("orderStatus", "3");
                if (ps.equals("0") || ps.equals("1")) {
                    // a paid nurse order keeps 25% as the cancellation fee
                    BigDecimal refund = new BigDecimal(s(o, "paidMoney"));
                    if (s(o, "roleType").equals("002")) refund = refund.multiply(new BigDecimal("0.75"));
                    JsonObject owner = user(s(o, "userId"));
                    owner.addProperty("balance", money(new BigDecimal(s(owner, "balance")).add(refund)));
                    o.addProperty("payStatus", "2");
                    o.addProperty("refundMoney", money(refund));
                }
                return r;
            }
            case "confirmDoor":
                if (o == null) return noOrder();
                if (!s(o, "orderStatus").equals("1")) return err("0701", "该预约当前状态不能确认上门");
                o.addProperty("orderStatus", "2");
                return r;
            case "rewardServer":
                if (u == null) return noUser();
                if (p(q, "payType").equals("1") && !pay(u, new BigDecimal(p(q, "amount")))) return err("0805", "余额不足，请先充值");
                data.getAsJsonArray("rewards").add(GSON.toJsonTree(q));
                return r;
            case "getShareVoucher":
                if (o == null) return noOrder();
                d.addProperty("id", s(o, "shareVoucherId"));
                r.add("data", d);
                return r;
            case "createVoucher":
                return createVoucher(q, u);
            case "uploadSharePic":
                return upload(ex);
            case "getServiceItems": {
                JsonArray items = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("serviceItems")) {
                    JsonObject it = e.getAsJsonObject();
                    boolean match = true;
                    for (String k : new String[]{"roleType", "cityCode", "serviceCode"}) {
                        if (!p(q, k).isEmpty() && !p(q, k).equals(s(it, k))) match = false;
                    }
                    if (match) items.add(pick(it, "code", "name", "price"));
                }
                r.add("data", items);
                return r;
            }
            case "getOrderSuccessList": {
                JsonArray rows = data.getAsJsonArray("successList");
                d.addProperty("number", String.valueOf(rows.size()));
                d.add("succ_list", slice(rows, num(p(q, "offset"), 0), num(p(q, "size"), rows.size())));
                r.add("data", d);
                return r;
            }
            case "getBannerList":
                r.add("data", data.get("banners"));
                return r;
            case "getHomePageList":
                for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("homePage").entrySet()) r.add(e.getKey(), e.getValue());
                return r;
            case "getOnlineNumbers":
                r.add("data", data.get("onlineNumbers"));
                return r;
            case "getShoppingCart":
                if (u == null) return noUser();
                JsonElement cart = data.getAsJsonObject("carts").get(p(q, "userId"));
                r.add("data", cart != null ? cart : new JsonArray());
                return r;
            default:
                return null;
        }
    }

    /** login: Base64 of AES/ECB/PKCS5Padding of {"mobile","password"} with the app's key */
    static JsonObject login(String login) {
        String mobile, password;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("PLACEHOLDER_KEY_".getBytes(StandardCharsets.UTF_8), "AES"));
            JsonObject l = GSON.fromJson(new String(cipher.doFinal(Base64.getDecoder().decode(login)), StandardCharsets.UTF_8), JsonObject.class);
            mobile = l.get("mobile").getAsString();
            password = l.get("password").getAsString();
        } catch (Exception e) {
            return err("0102", "登录信息无法解密");
        }
        JsonObject u = find("users", "userMobile", mobile);
        if (u == null || !s(u, "password").equals(password)) return err("0101", "手机号或密码错误");
        JsonObject info = u.deepCopy();
        info.remove("password");
        info.remove("balance");
        info.remove("isNewAnswer");
        info.addProperty("userId", Long.parseLong(s(u, "userId")));
        String sid = UUID.randomUUID().toString().replace("-", "");
        data.getAsJsonObject("sessions").addProperty(sid, s(u, "userId"));
        JsonObject r = ok();
        r.add("user", info);
        r.addProperty("sessionId", sid);
        r.addProperty("isNewAnswer", s(u, "isNewAnswer"));
        return r;
    }

    /** grants one voucher per (shareId, userId) */
    static JsonObject createVoucher(Map<String, String> q, JsonObject u) {
        if (u == null) return noUser();
        JsonArray vouchers = data.getAsJsonArray("vouchers");
        JsonArray granted = new JsonArray();
        JsonObject r = ok();
        r.addProperty("voucher_flag", "1");
        for (JsonElement e : vouchers) {
            JsonObject v = e.getAsJsonObject();
            if (s(v, "shareId").equals(p(q, "shareId")) && s(v, "userId").equals(p(q, "userId"))) r.addProperty("voucher_flag", "0");
        }
        if (s(r, "voucher_flag").equals("1")) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, 30);
            String end = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
            JsonObject v = new JsonObject();
            v.addProperty("id", String.valueOf(vouchers.size() + 1));
            v.addProperty("userId", p(q, "userId"));
            v.addProperty("money", p(q, "money"));
            v.addProperty("name", "分享红包");
            v.addProperty("endDate", end);
            v.addProperty("status", "0");
            v.addProperty("shareId", p(q, "shareId"));
            v.addProperty("orderId", p(q, "orderId"));
            vouchers.add(v);
            granted.add(pick(v, COUPON));
            r.addProperty("voucher_end_date", end);
        }
        r.add("data", granted);
        return r;
    }

    /** multipart/form-data with the parts "userId" and "file" */
    static JsonObject upload(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + ct.substring(ct.indexOf("boundary=") + 9);
        // ISO-8859-1 keeps every byte as one char
        String all = new String(body.toByteArray(), StandardCharsets.ISO_8859_1);
        Map<String, String> parts = new HashMap<String, String>();
        String fileName = "upload.png";
        for (String part : all.split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("; name=\"([^\"]*)\"").matcher(part);
            if (h < 0 || !name.find() || name.start() > h) continue;
            parts.put(name.group(1), part.substring(h + 4, part.length() - 2));
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, h));
            if (file.find()) fileName = file.group(1).replaceAll("[^A-Za-z0-9._-]", "_");
        }
        JsonArray uploads = data.getAsJsonArray("uploads");
        String stored = (uploads.size() + 1) + "_" + fileName;
        byte[] bytes = parts.get("file").getBytes(StandardCharsets.ISO_8859_1);
        data.getAsJsonObject("files").addProperty(stored, Base64.getEncoder().encodeToString(bytes));
        JsonObject rec = new JsonObject();
        rec.addProperty("userId", new String(parts.get("userId").getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        rec.addProperty("name", stored);
        rec.addProperty("size", bytes.length);
        uploads.add(rec);
        JsonObject r = ok();
        r.addProperty("url", FILES + stored);
        return r;
    }

    static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<String, String>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return q;
    }

    /** takes amount from the balance; false when the balance is short */
    static boolean pay(JsonObject u, BigDecimal amount) {
        BigDecimal balance = new BigDecimal(s(u, "balance"));
        if (balance.compareTo(amount) < 0) return false;
        u.addProperty("balance", money(balance.subtract(amount)));
        return true;
    }

    static String money(BigDecimal m) {
        return m.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static JsonObject user(String id) {
        return find("users", "userId", id);
    }

    static JsonObject find(String array, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(array)) {
            if (s(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) r.add(k, o.get(k));
        return r;
    }

    static JsonArray slice(JsonArray a, int from, int n) {
        JsonArray r = new JsonArray();
        for (int i = from; i < Math.min(a.size(), from + n); i++) r.add(a.get(i));
        return r;
    }

    static int num(String v, int def) {
        return v.isEmpty() ? def : Integer.parseInt(v);
    }

    static String p(Map<String, String> q, String k) {
        String v = q.get(k);
        return v == null ? "" : v;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonObject ok() {
        return err("0000", "成功");
    }

    static JsonObject err(String code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("message", message);
        return r;
    }

    static JsonObject noUser() {
        return err("0201", "用户不存在");
    }

    static JsonObject noOrder() {
        return err("0501", "预约不存在");
    }
}
