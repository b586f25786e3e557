/*
 * Stand-in for the SDK's platform server, which can't be had here: a small HTTP server on 127.0.0.1 that does
 * the work behind every RequestManager call (accounts, guest accounts, tokens, SMS codes, phone binding, real
 * names, gifts, customer service, orders, reports) and serves the agreement, BBS, holiday, QQ-vip and pay pages.
 * Its data (game settings, gifts, customer-service entries, the RSA private key) is platform-data.json beside it.
 * SMS codes are printed, and a test reads them with lastCode. Orders stay unpaid.
 */
package com.lanvadex.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;

public class PlatformServer {
    public static final String DATA = "stubs/com/lanvadex/server/platform-data.json";
    private static PlatformServer running;

    private final HttpServer http;
    private final String base;
    /** The data file as read; a test may change its gifts and customer-service entries. */
    public final JSONObject data;
    private final PrivateKey privateKey;
    private final SecureRandom random = new SecureRandom();

    /** The game's settings as init answers them; a test may change them. */
    public final JSONObject settings;
    /** Every statistics call and game report, one line each. */
    public final List<String> reports = new CopyOnWriteArrayList<>();

    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> sentTo = new HashMap<>();
    private final Set<String> verifiedPhones = new HashSet<>();
    private final Set<String> takenGifts = new HashSet<>();
    private final Map<String, Order> orders = new HashMap<>();
    private int nextUid = 100001;
    private int nextOrder = 1;

    static class Account {
        String uid, name, password, phone = "", realName = "", idCard = "";
        boolean temp;
    }

    static class Order {
        String id, uid, money, goods;
    }

    /** Starts the server at the address the app is configured with, once per process. */
    public static synchronized PlatformServer startAt(String serverUrl) throws Exception {
        if (running == null) {
            running = new PlatformServer(serverUrl);
        }
        return running;
    }

    private PlatformServer(String serverUrl) throws Exception {
        base = serverUrl;
        URI uri = URI.create(serverUrl);
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8));
        settings = data.getJSONObject("settings");
        privateKey = KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.getDecoder().decode(data.getString("privateKey"))));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", uri.getPort()), 0);
        http.createContext("/api/", this::api);
        http.createContext("/page/", this::page);
        http.start();
    }

    /** Stops it; the next startAt starts a new one with no accounts. */
    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    /** The last SMS code sent to this phone, or null. */
    public synchronized String lastCode(String phone) {
        return sentTo.get(phone);
    }

    private void api(HttpExchange ex) {
        String reply;
        try {
            Map<String, String> p = form(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8));
            synchronized (this) {
                reply = handle(ex.getRequestURI().getPath().substring("/api/".length()), p).toString();
            }
        } catch (Exception e) {
            reply = fail("服务器错误：" + e).toString();
        }
        send(ex, "application/json", reply);
    }

    private JSONObject handle(String api, Map<String, String> p) throws Exception {
        Account me = tokens.get(p.getOrDefault("token", ""));
        switch (api) {
            case "init": {
                if (!data.getString("gameId").equals(p.get("gameId"))) {
                    return fail("游戏不存在");
                }
                JSONObject info = new JSONObject(settings.toString());
                for (String key : new String[] {"bbs", "holi_url"}) {
                    if (!info.optString(key).isEmpty()) {
                        info.put(key, base + info.getString(key));
                    }
                }
                return ok(info);
            }
            case "loginAuto": {
                Account a = new Account();
                do {
                    a.name = "tg" + (10000000 + random.nextInt(90000000));
                } while (accounts.containsKey(a.name));
                a.password = String.valueOf(100000 + random.nextInt(900000));
                a.temp = true;
                add(a);
                JSONObject reply = login(a);
                reply.getJSONObject("info").put("password", a.password);
                return reply;
            }
            case "loginRegist": {
                String name = p.get("userName");
                if (name.length() < 6 || name.length() > 16 || name.matches("[0-9]+")) {
                    return fail("账号需为6-16位，且不能全是数字");
                }
                if (accounts.containsKey(name)) {
                    return fail("该账号已被注册");
                }
                Account a = new Account();
                a.name = name;
                a.password = decrypt(p.get("pwWord"));
                add(a);
                return login(a);
            }
            case "loginRequst": {
                Account a = byNameOrPhone(p.get("userName"));
                if (a == null) {
                    return fail("账号不存在");
                }
                return a.password.equals(decrypt(p.get("pwWord"))) ? login(a) : fail("密码错误");
            }
            case "findTempAccount": {
                Account a = accounts.get(p.get("userName"));
                if (a == null || !a.temp) {
                    return fail("游客账号不存在");
                }
                return a.password.equals(decrypt(p.get("pwWord"))) ? login(a) : fail("游客密码错误");
            }
            case "loginPlatformRequst": {
                if (p.getOrDefault("channelUid", "").isEmpty() || p.getOrDefault("channelToken", "").isEmpty()) {
                    return fail("渠道登录信息无效");
                }
                String name = "quick_" + p.get("channelUid");
                Account a = accounts.get(name);
                if (a == null) {
                    a = new Account();
                    a.name = name;
                    a.password = p.get("channelToken");
                    add(a);
                }
                return login(a);
            }
            case "logout":
                tokens.remove(p.get("token"));
                return ok("已注销");
            case "statisticsLoginInfo":
            case "statisticsLoginPower":
            case "statisticsOnline":
            case "sendInfoAboutGame":
                reports.add(api + " " + new JSONObject(p));
                System.out.println("[平台] " + api + " " + p.getOrDefault("scene", p.getOrDefault("online", "")));
                return ok("ok");
            case "Smcode":
                return smsCode(me, p.get("phone"), p.get("type"));
            case "checkYzm":
                if (!codeMatches(p.get("phone"), "update_password", p.get("code"))) {
                    return fail("验证码错误");
                }
                verifiedPhones.add(p.get("phone"));
                return ok("验证成功");
            case "Smxiugai": {
                Account a = byNameOrPhone(p.get("phone"));
                if (a == null || !verifiedPhones.remove(p.get("phone"))) {
                    return fail("请先验证手机号");
                }
                if (p.get("password").length() < 6 || p.get("password").length() > 16) {
                    return fail("密码需为6-16位");
                }
                a.password = p.get("password");
                return ok("密码修改成功");
            }
            case "Smbangding":
                if (me == null || !me.name.equals(p.get("account"))) {
                    return fail("登录已失效");
                }
                if (!codeMatches(p.get("phone"), "update_phone", p.get("code"))) {
                    return fail("验证码错误");
                }
                me.phone = p.get("phone");
                return ok("绑定成功");
            case "deletebangding":
                if (me == null || !me.name.equals(p.get("account"))) {
                    return fail("登录已失效");
                }
                if (me.phone.isEmpty() || !codeMatches(me.phone, "clear_phone", p.get("code"))) {
                    return fail("验证码错误");
                }
                me.phone = "";
                return ok("解绑成功");
            case "getOneUserInfo":
                if (me == null || !me.uid.equals(p.get("uid"))) {
                    return fail("登录已失效，请重新登录");
                }
                return ok(new JSONObject().put("account", me.name).put("uid", me.uid).put("phone", me.phone)
                        .put("realname", me.realName).put("cardnum", me.idCard)
                        .put("safelevel", me.phone.isEmpty() ? "1" : "2").put("state", me.temp ? "2" : "1"));
            case "tempAccountToFormal": {
                if (me == null || !me.temp || !me.name.equals(p.get("tempAccount"))) {
                    return fail("不是游客账号");
                }
                String name = p.get("account");
                if (accounts.containsKey(name)) {
                    return fail("该账号已被注册");
                }
                String password = decrypt(p.get("password"));
                if (!password.equals(decrypt(p.get("confirm")))) {
                    return fail("两次密码不一致");
                }
                accounts.remove(me.name);
                me.name = name;
                me.password = password;
                me.temp = false;
                accounts.put(name, me);
                return ok("升级成功");
            }
            case "UpdatePws":
                if (me == null || !me.uid.equals(p.get("uid"))) {
                    return fail("登录已失效，请重新登录");
                }
                if (!me.password.equals(p.get("oldPassword"))) {
                    return fail("原密码错误");
                }
                me.password = p.get("newPassword");
                return ok("修改成功");
            case "getrealname": {
                if (me == null || !me.uid.equals(p.get("uid"))) {
                    return fail("登录已失效，请重新登录");
                }
                JSONObject extend = new JSONObject(p.get("extend"));
                String idCard = extend.getString("id_card");
                if (extend.getString("real_name").isEmpty() || !idCard.matches("\\d{15}|\\d{17}[0-9Xx]")) {
                    return fail("实名信息无效");
                }
                me.realName = extend.getString("real_name");
                me.idCard = idCard;
                LocalDate birth = LocalDate.parse(idCard.length() == 15 ? "19" + idCard.substring(6, 12)
                        : idCard.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
                return ok(new JSONObject().put("is_adult", birth.plusYears(18).isAfter(LocalDate.now()) ? "1" : "0"));
            }
            case "getFloatGiftInfo":
                return ok(data.getJSONArray("gifts"));
            case "getFloatGiftCode": {
                if (me == null) {
                    return fail("请先登录");
                }
                JSONObject gift = gift(Integer.parseInt(p.get("giftId")));
                if (gift == null) {
                    return fail("礼包不存在");
                }
                if (!takenGifts.add(me.uid + "/" + gift.getInt("id"))) {
                    return fail("您已领取过该礼包");
                }
                String code = Long.toString(Math.abs(random.nextLong()), 36).toUpperCase();
                return ok(new JSONObject().put("code", code).put("used_time", System.currentTimeMillis() / 1000));
            }
            case "getFloatKefuInfo": {
                JSONArray list = new JSONArray();
                JSONArray kefu = data.getJSONArray("kefu");
                for (int i = 0; i < kefu.length(); i++) {
                    list.put(new JSONObject().put("number", kefu.getString(i)));
                }
                return ok(new JSONObject().put("count", list.length()).put("data", list));
            }
            case "createOrder": {
                if (me == null) {
                    return fail("请先登录");
                }
                if (!p.getOrDefault("money", "").matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(p.get("money")) <= 0) {
                    return fail("金额无效");
                }
                Order o = new Order();
                o.id = "ZS" + System.currentTimeMillis() + (nextOrder++);
                o.uid = me.uid;
                o.money = p.get("money");
                o.goods = p.get("goodName");
                orders.put(o.id, o);
                return ok(new JSONObject().put("order", o.id));
            }
            case "payPage": {
                Order o = orders.get(p.get("order"));
                if (o == null || me == null || !o.uid.equals(me.uid)) {
                    return fail("订单不存在");
                }
                return ok(new JSONObject().put("url", base + "/page/pay?order=" + o.id + "&payType=" + p.get("payType"))
                        .put("pinfo", ""));
            }
            case "qqVipPage":
                if (me == null) {
                    return fail("请先登录");
                }
                if (p.getOrDefault("roleid", "").isEmpty()) {
                    return fail("缺少角色信息");
                }
                return ok(new JSONObject().put("url", base + "/page/qqvip?uid=" + me.uid + "&roleid=" + p.get("roleid")));
            default:
                return fail("未知接口 " + api);
        }
    }

    private JSONObject smsCode(Account me, String phone, String type) throws JSONException {
        if ("clear_phone".equals(type)) {
            if (me == null || me.phone.isEmpty()) {
                return fail("该账号未绑定手机");
            }
            phone = me.phone;
        } else if (phone == null || !phone.matches("1[3-9]\\d{9}")) {
            return fail("手机号格式不正确");
        } else if ("update_password".equals(type)) {
            if (byNameOrPhone(phone) == null || !phone.equals(byNameOrPhone(phone).phone)) {
                return fail("该手机号未绑定账号");
            }
        } else if ("update_phone".equals(type)) {
            if (me == null) {
                return fail("登录已失效，请重新登录");
            }
            Account owner = byNameOrPhone(phone);
            if (owner != null && owner != me) {
                return fail("该手机号已绑定其他账号");
            }
        } else {
            return fail("未知的验证码类型");
        }
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(phone + "/" + type, code);
        sentTo.put(phone, code);
        System.out.println("【平台短信】发往 " + phone + " 的验证码：" + code + "（" + type + "）");
        return ok("验证码已发送");
    }

    private boolean codeMatches(String phone, String type, String code) {
        return code != null && code.equals(codes.get(phone + "/" + type)) && codes.remove(phone + "/" + type) != null;
    }

    private Account byNameOrPhone(String name) {
        if (accounts.containsKey(name)) {
            return accounts.get(name);
        }
        for (Account a : accounts.values()) {
            if (!a.phone.isEmpty() && a.phone.equals(name)) {
                return a;
            }
        }
        return null;
    }

    private JSONObject gift(int id) throws JSONException {
        JSONArray gifts = data.getJSONArray("gifts");
        for (int i = 0; i < gifts.length(); i++) {
            if (gifts.getJSONObject(i).getInt("id") == id) {
                return gifts.getJSONObject(i);
            }
        }
        return null;
    }

    private void add(Account a) {
        a.uid = String.valueOf(nextUid++);
        accounts.put(a.name, a);
    }

    private JSONObject login(Account a) throws JSONException {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, a);
        return ok(new JSONObject().put("uid", a.uid).put("account", a.name).put("token", token))
                .put("flag", 0).put("url", "");
    }

    private String decrypt(String encrypted) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(encrypted)), StandardCharsets.UTF_8);
    }

    private static JSONObject ok(Object info) throws JSONException {
        return new JSONObject().put("status", true).put("info", info);
    }

    private static JSONObject fail(String msg) {
        try {
            return new JSONObject().put("status", false).put("info", msg);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void page(HttpExchange ex) {
        String path = ex.getRequestURI().getPath().substring("/page/".length());
        Map<String, String> q = form(ex.getRequestURI().getRawQuery());
        String title;
        String body;
        synchronized (this) {
            switch (path) {
                case "agreement":
                case "agreement_test":
                    title = "用户注册协议" + (path.endsWith("test") ? "（测试）" : "");
                    body = "<p>游戏 " + q.get("gid") + "，渠道 " + q.get("cid") + "，协议类型 " + q.get("agreement_type")
                            + "。</p><p>注册即表示您同意本协议。</p>";
                    break;
                case "bbs":
                    title = "游戏论坛";
                    body = "<p>欢迎来到游戏论坛。</p>";
                    break;
                case "holiday":
                    title = "节日活动";
                    body = "<p>活动 " + settings.optString("holid") + " 进行中。</p>";
                    break;
                case "qqvip":
                    title = "QQ会员";
                    body = "<p>角色 " + q.get("roleid") + " 开通QQ会员。</p>";
                    break;
                case "pay": {
                    Order o = orders.get(q.get("order"));
                    title = "收银台";
                    body = o == null ? "<p>订单不存在</p>" : "<p>订单 " + o.id + "，" + o.goods + "，" + o.money + " 元，未支付。</p><button id=\"cancel\">取消</button>";
                    break;
                }
                default:
                    title = "404";
                    body = "";
            }
        }
        send(ex, "text/html; charset=utf-8", "<html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>");
    }

    private static Map<String, String> form(String text) {
        Map<String, String> map = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static byte[] read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, String type, String text) {
        try {
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
    }
}
