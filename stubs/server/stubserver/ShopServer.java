/* Stand-in of the shop's REST server (the paths of the app's net/ApiService that its presenters
   call) and of the goods web socket (GoodsDetailsActivity: AppConstants.testWebSocketURL + goods
   id), for the tests and the README's start. Built on OkHttp's MockWebServer with its own
   Dispatcher, serving on 127.0.0.1; all state in memory, seeded from seed.json. WeChat and Alipay
   payments are a billing stand-in that answers unpaid until markPaid; WeChat and one-click sign-in
   accept only the codes registered through registerWxCode and registerJgToken. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import stubserver.Model.Addr;
import stubserver.Model.Card;
import stubserver.Model.Coupon;
import stubserver.Model.Group;
import stubserver.Model.Msg;
import stubserver.Model.Order;
import stubserver.Model.Rec;
import stubserver.Model.User;

/**
 * Every public method is synchronized and handle locks the same monitor, so all the maps below are
 * touched by one thread at a time. A request runs handle, then Req parsing, tick, the api switch
 * and envelope. Socket callbacks lock the same object.
 */
public class ShopServer {
    /**
     * These codes go into the envelope's "code" field. me() gives LOGIN for a missing or unknown
     * token, sendSms gives NEED_IMAGE after three sends, and TIMEOUT marks a WeChat or one-click
     * step whose earlier step is gone.
     */
    private static final int OK = 20000, FAIL = 50000, CODE_ERROR = 50003, LOGIN = 50006, NEED_IMAGE = 50008,
            ZONE = 50014, PHONE_BOUND = 50015, TIMEOUT = 50501;
    /**
     * DAY is 86,400,000 ms.
     */
    private static final long MINUTE = 60000L, DAY = 24 * 60 * MINUTE;
    /**
     * Indexed by the type argument of ptg/inner/pay, which is the record kind plus one; for
     * example, type 2 gives the label of kind 1 (balance).
     */
    private static final String[] KIND_PAY = {"", "", "账户余额", "补贴余额", "推广余额", "参团券金"};

    /** Held so that its level stays set: the per-request log would hide the printed codes. */
    private static final Logger SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());

    private final MockWebServer server = new MockWebServer();
    private final Random random = new Random();
    private final JsonObject seed, config;
    private final SimpleDateFormat dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * base is set by start and prefixed by url() to every link the endpoints return.
     */
    private String base;
    /**
     * clockOffset is added to the real time by now(), and advanceTime increases it.
     */
    private long clockOffset;
    /**
     * One counter supplies the ids of coupons, messages, addresses, cards, groups and upload
     * paths, the order-number suffix and the courier choice, so ids are unique across all of them
     * but not contiguous.
     */
    private int seq;

    /**
     * Deep copies of the seed goods keyed by id, in seed order; paid() changes their sales count.
     */
    private final Map<Integer, JsonObject> goods = new LinkedHashMap<>();
    /**
     * Users are keyed by id, and newUser gives size + 1, so ids run 1..n because users are never
     * removed.
     */
    private final Map<Integer, User> users = new LinkedHashMap<>();
    /**
     * A token maps to a user id. A user may hold many tokens at once, and only logout removes one.
     */
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Long> smsExpiry = new HashMap<>();
    /**
     * The number of SMS sends since the last successful checkSms or image verification; at 3,
     * sendSms asks for the image code.
     */
    private final Map<String, Integer> smsSends = new HashMap<>();
    private final Map<String, String> imageCodes = new HashMap<>();
    /**
     * Tokens from transaction-code/validate, each mapped to its user; reset consumes one.
     */
    private final Map<String, Integer> resetTokens = new HashMap<>();
    private final Map<String, String> wxCodes = new HashMap<>();
    /**
     * Union ids that passed ptg/wx/login and may be bound once through ptg/wx/bind.
     */
    private final Set<String> wxUnions = new HashSet<>();
    private final Map<String, String> jgTokens = new HashMap<>();
    /**
     * A deviceId mapped to the phone of a one-click login of an unknown number, kept until
     * ptg/jg/register succeeds.
     */
    private final Map<String, String> jgPending = new HashMap<>();
    /**
     * The money ledger: every balance is the sum of a user's records of one kind, and no balance
     * is stored anywhere else.
     */
    private final List<Rec> recs = new ArrayList<>();
    private final List<Coupon> coupons = new ArrayList<>();
    private final List<Msg> msgs = new ArrayList<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    /**
     * Orders in creation order; ordersOf reverses them to newest first.
     */
    private final Map<String, Order> orders = new LinkedHashMap<>();
    /**
     * A goods has at most one open group (state 0) at a time, because paid joins openGroup before
     * creating one.
     */
    private final Map<Integer, Group> groups = new LinkedHashMap<>();
    /**
     * Uploaded avatars and feedback images, served at their path ahead of the generated images.
     */
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<Integer, Set<WebSocket>> sockets = new HashMap<>();
    /**
     * One-shot answers per path, consumed by the first matching request.
     */
    private final Map<String, MockResponse> nextAnswers = new HashMap<>();
    private final Map<String, RecordedRequest> lastRequests = new HashMap<>();

    public ShopServer() {
        // Goods are copied so that sales changes never touch seed. Users are built in seed order,
        // so an inviter must appear earlier in the list, or byPhone finds nothing and the user has
        // no inviter.
        seed = loadSeed();
        config = seed.getAsJsonObject("config");
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            goods.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject s = e.getAsJsonObject();
            User inviter = s.has("inviter") ? byPhone(s.get("inviter").getAsString()) : null;
            User u = newUser(s.get("phone").getAsString(), s.get("name").getAsString(), inviter,
                    s.has("zeroYuanCoupons") ? s.get("zeroYuanCoupons").getAsInt() : 0);
            // The seeded invite code replaces the random one from newUser without any uniqueness
            // check.
            if (s.has("inviteCode")) u.inviteCode = s.get("inviteCode").getAsString();
            if (s.has("wxId")) u.wxId = s.get("wxId").getAsString();
            if (s.has("unionId")) u.unionId = s.get("unionId").getAsString();
            if (s.has("payPassword")) u.payPassword = s.get("payPassword").getAsString();
            if (s.has("openInfo")) u.openInfo = s.get("openInfo").getAsInt();
            // The index in this array is the record kind: balance 1, commission 2,
            // promotionCommission 3, coupons 4. Seeded amounts are recorded as "topup", which
            // money()'s subsidy and getVipInfo skip.
            String[] kinds = {"", "balance", "commission", "promotionCommission", "coupons"};
            for (int k = 1; k < kinds.length; k++) {
                if (s.has(kinds[k])) rec(u, k, s.get(kinds[k]).getAsInt(), "topup", "账户充值", 0);
            }
            if (s.has("addresses")) {
                // Seed addresses and cards pass the same checks as the API, so an invalid entry
                // throws Fail out of the constructor.
                for (JsonElement a : s.getAsJsonArray("addresses")) saveAddress(u, a.getAsJsonObject());
            }
            if (s.has("cards")) {
                for (JsonElement c : s.getAsJsonArray("cards")) saveCard(u, c.getAsJsonObject());
            }
        }
    }

    // ---- public API for the README's start and the tests ----

    /** Serves on 127.0.0.1 at port (0 = any free port); returns the base URL "http://127.0.0.1:PORT/". */
    public String start(int port) throws IOException {
        // The dispatcher must be set before start, and every request then reaches handle on
        // MockWebServer's threads.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
        SERVER_LOG.setLevel(Level.WARNING);
        // The server listens only on loopback; port 0 lets the system choose a free port.
        server.start(InetAddress.getByName("127.0.0.1"), port);
        // base ends with a slash, so url("img/x.png") joins without one.
        base = "http://127.0.0.1:" + server.getPort() + "/";
        return base;
    }

    /** The goods socket's prefix; the app appends the goods id. */
    public String webSocketUrl() {
        return "ws://127.0.0.1:" + server.getPort() + "/ws/goods/";
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /**
     * args[0] is the port. Each further argument "wx:code:unionId" or "jg:loginToken:phone"
     * registers a one-time code, and other forms are ignored. Splitting with a limit of 3 lets the
     * last part contain colons; for example, "wx:abc:u:1" registers code abc for union "u:1".
     */
    public static void main(String[] args) throws IOException {
        ShopServer s = new ShopServer();
        for (int i = 1; i < args.length; i++) {
            String[] a = args[i].split(":", 3);
            if (a.length == 3 && a[0].equals("wx")) s.registerWxCode(a[1], a[2]);
            if (a.length == 3 && a[0].equals("jg")) s.registerJgToken(a[1], a[2]);
        }
        // With no arguments, port 0 is used.
        String url = s.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("[shop-server] serving " + url + " , goods web socket " + s.webSocketUrl());
    }

    public synchronized String lastSmsCode(String phone) {
        // The code stays here until checkSms accepts it, and is null after that.
        return smsCodes.get(phone);
    }

    public synchronized String lastImageCode(String phone) {
        return imageCodes.get(phone);
    }

    /** Registers a user (inviterCode may be null) and returns the new user's invite code. */
    public synchronized String createUser(String phone, String inviterCode) {
        // The name ends with the phone's last four digits, and the user gets signupZeroCoupons
        // coupons, as ptg/register gives.
        User inviter = inviterCode == null ? null : byInviteCode(inviterCode);
        if (byPhone(phone) != null || (inviterCode != null && inviter == null)) {
            throw new IllegalArgumentException("phone taken or inviter unknown");
        }
        return newUser(phone, "用户" + phone.substring(phone.length() - 4), inviter,
                config.get("signupZeroCoupons").getAsInt()).inviteCode;
    }

    /** Signs the user in as the login endpoint does and returns the token for the "token" header. */
    public synchronized String tokenFor(String phone) {
        User u = byPhone(phone);
        if (u == null) throw new IllegalArgumentException("unknown phone " + phone);
        // Each call issues a fresh token, and earlier tokens stay valid.
        return issueToken(u);
    }

    /** A WeChat authorisation code that ptg/wx/login will accept once, for the given unionId. */
    public synchronized void registerWxCode(String code, String unionId) {
        wxCodes.put(code, unionId);
    }

    /** A one-click login token that ptg/jg/login will accept once, for the given phone. */
    public synchronized void registerJgToken(String loginToken, String phone) {
        jgTokens.put(loginToken, phone);
    }

    /** Whether one-click sign-up of a new number must give an invitation code (seed: config.inviteRequired). */
    public synchronized void setInviteRequired(boolean required) {
        // This writes into config, which jg/login and jg/register read on their next request.
        config.addProperty("inviteRequired", required);
    }

    /** The billing service's side: the WeChat/Alipay payment of this order went through. */
    public synchronized boolean markPaid(String orderNo) {
        // tick runs first, so an order past its payment window is already cancelled and markPaid
        // returns false.
        tick();
        Order o = orders.get(orderNo);
        if (o == null || o.status != -1) return false;
        // payChannel is set by the Alipay and WeChat endpoints. Any other value, including null
        // after ptg/order/unlock, is paid as WeChat. Kind 0 sends later refunds to the balance.
        paid(o, "alipay".equals(o.payChannel) ? "支付宝支付" : "微信支付", 0);
        return true;
    }

    /** Hands a paid order to a logistics company; returns the courier number or null. */
    public synchronized String ship(String orderNo) {
        tick();
        Order o = orders.get(orderNo);
        // A group order ships only after it won the draw (groupStatus 2).
        if (o == null || o.status != 0 || (o.orderType == 2 && o.groupStatus != 2)) return null;
        JsonArray cs = seed.getAsJsonArray("logisticsCompanies");
        // The shared counter picks the company, cycling through the seed list as seq grows.
        JsonObject c = cs.get(++seq % cs.size()).getAsJsonObject();
        o.status = 1;
        o.deliveryTime = now();
        o.logisticsCompany = c.get("name").getAsString();
        // The courier number is the company code followed by 12 zero-padded digits.
        o.courierNo = c.get("code").getAsString() + String.format("%012d", Math.abs(random.nextLong()) % 1000000000000L);
        o.traces.add(new String[]{time(now()), "已揽收", "【" + o.logisticsCompany + "】快件已揽收"});
        // The trace uses the city of the order's address snapshot, which createOrder always sets.
        o.traces.add(new String[]{time(now()), "运输中", "快件发往" + o.address.get("city").getAsString()});
        msg(o.userId, "订单已发货", "订单" + o.orderNo + "已由" + o.logisticsCompany + "发出，运单号" + o.courierNo);
        return o.courierNo;
    }

    /** Moves the server's clock on (payment windows, group deadlines, SMS expiry). */
    public synchronized void advanceTime(long millis) {
        clockOffset += millis;
        // tick runs at once, so expired orders and groups are settled and socket listeners are
        // pushed before this returns.
        tick();
    }

    public synchronized void setEdition(int num, String editionCode, int isUpdate) {
        // This changes seed itself, so sys/getEditionInfo and every "apk/" download carry the new
        // edition code.
        JsonObject e = seed.getAsJsonObject("edition");
        e.addProperty("num", num);
        e.addProperty("editionCode", editionCode);
        e.addProperty("isUpdate", isUpdate);
    }

    /** The back office credits the user: kind 1 balance, 2 subsidy, 3 promotion money, 4 coupon money. */
    public synchronized void credit(String phone, int kind, int cents) {
        // Recorded as "topup", so it raises the balance but not money()'s subsidy or getVipInfo's
        // commission total.
        rec(byPhone(phone), kind, cents, "topup", "账户充值", 0);
    }

    /** The user as ptg/user/getUserInfo answers it, or null. */
    public synchronized JsonObject userInfo(String phone) {
        User u = byPhone(phone);
        return u == null ? null : userJson(u);
    }

    /** Order numbers of the user, newest first. */
    public synchronized List<String> orderNos(String phone) {
        tick();
        List<String> l = new ArrayList<>();
        // Newest first, because ordersOf prepends.
        for (Order o : ordersOf(byPhone(phone))) l.add(o.orderNo);
        return l;
    }

    /** The order as ptg/order/wtl/detail answers it, or null. */
    public synchronized JsonObject order(String orderNo) {
        tick();
        Order o = orders.get(orderNo);
        return o == null ? null : wtlDetail(o);
    }

    /** The goods as the goods lists answer it (sales, part, ...). */
    public synchronized JsonObject goods(int id) {
        // An unknown id throws Fail straight to the caller, since no handle is around it.
        return goodsJson(goodsOf(id));
    }

    public synchronized List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    /** The next request to path (e.g. "ptg/user/getUserInfo") gets this answer instead: codes and failures no endpoint here gives. */
    public synchronized void answerNext(String path, MockResponse answer) {
        // One answer per path: a second call replaces the first, and the path has no leading slash
        // and no query. It is checked after lastRequests records the request but ahead of files
        // and endpoints.
        nextAnswers.put(path, answer);
    }

    /** The last request to path as the server received it (headers, query), or null. */
    public synchronized RecordedRequest lastRequest(String path) {
        return lastRequests.get(path);
    }

    public synchronized int goodsListeners(int goodsId) {
        Set<WebSocket> s = sockets.get(goodsId);
        return s == null ? 0 : s.size();
    }

    // ---- HTTP ----

    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final class Req {
        final RecordedRequest r;
        JsonObject body = new JsonObject();
        final List<String[]> partNames = new ArrayList<>();
        final List<byte[]> parts = new ArrayList<>();
        final JsonObject extra = new JsonObject();

        Req(RecordedRequest r) {
            this.r = r;
            // Reading drains the recorded body, so it is parsed once, here.
            byte[] bytes = r.getBody().readByteArray();
            String type = r.getHeader("Content-Type");
            if (type != null && type.contains("multipart/")) {
                // Everything after "boundary=" is taken as the boundary; quotes are stripped in
                // multipart.
                multipart(bytes, type.substring(type.indexOf("boundary=") + 9));
            } else {
                String text = new String(bytes, StandardCharsets.UTF_8).trim();
                // Only JSON objects become body. Other bodies leave it empty, so p() then sees
                // only query parameters.
                if (text.startsWith("{")) body = JsonParser.parseString(text).getAsJsonObject();
            }
        }

        /**
         * ISO-8859-1 maps each byte to one char and back, so binary file bytes survive the string
         * search unchanged. The loop ends at the closing delimiter, which is followed by "--".
         */
        private void multipart(byte[] bytes, String boundary) {
            String s = new String(bytes, StandardCharsets.ISO_8859_1), delim = "--" + boundary.replace("\"", "");
            int pos = s.indexOf(delim);
            while (pos >= 0 && !s.startsWith("--", pos + delim.length())) {
                // head skips the delimiter and its CRLF, content is the blank line ending the part
                // headers, and end is the CRLF that belongs to the next delimiter rather than to
                // the data.
                int head = pos + delim.length() + 2, content = s.indexOf("\r\n\r\n", head), end = s.indexOf("\r\n" + delim, content);
                if (content < 0 || end < 0) break;
                String headers = s.substring(head, content);
                // Each entry holds the part's name and filename, either of them null when absent.
                partNames.add(new String[]{attr(headers, "name"), attr(headers, "filename")});
                parts.add(s.substring(content + 4, end).getBytes(StandardCharsets.ISO_8859_1));
                // end + 2 is the start of the next delimiter.
                pos = end + 2;
            }
        }

        private static String attr(String headers, String name) {
            // The name must follow ';' or a space, so looking for name does not match inside
            // filename="...".
            Matcher m = Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
            return m.find() ? m.group(1) : null;
        }

        /**
         * Query parameters win over the body. A JSON null counts as absent, and arrays or objects
         * come back as their JSON text, for example the array ["a"] as the string ["a"].
         */
        String p(String k) {
            String v = r.getRequestUrl().queryParameter(k);
            if (v == null && body.has(k) && !body.get(k).isJsonNull()) {
                JsonElement e = body.get(k);
                v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return v;
        }

        /**
         * s() never returns null and always trims.
         */
        String s(String k) {
            String v = p(k);
            return v == null ? "" : v.trim();
        }

        /**
         * Values are parsed as double and truncated, so "3.0" gives 3 and "2.9" gives 2. A blank
         * value gives def, and text that is not a number gives FAIL naming the parameter.
         */
        int i(String k, int def) {
            String v = p(k);
            if (v == null || v.trim().isEmpty()) return def;
            try {
                return (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                throw new Fail(FAIL, "参数错误: " + k);
            }
        }
    }

    /**
     * Order of checks: web socket, record, one-shot answer, uploaded file, generated image, APK,
     * tutorial page, then the API. The socket branch runs outside the lock because its callbacks
     * take it themselves.
     */
    private MockResponse handle(RecordedRequest r) {
        // The path is encoded, without the leading slash and without the query.
        String path = r.getRequestUrl().encodedPath().substring(1);
        if (path.startsWith("ws/goods/")) return socket(path.substring(9));
        synchronized (this) {
            lastRequests.put(path, r);
            if (nextAnswers.containsKey(path)) return nextAnswers.remove(path);
            if (files.containsKey(path)) return file(files.get(path), "image/png");
            // Any other "img/" path gets a generated plain-colour image, so seed image paths need
            // no files.
            if (path.startsWith("img/")) return file(Png.solid(path), "image/png");
            if (path.startsWith("apk/")) {
                // Every "apk/" path returns a zip carrying the current edition code, whatever the
                // file name.
                return file(Png.apk(seed.getAsJsonObject("edition").get("editionCode").getAsString()),
                        "application/vnd.android.package-archive");
            }
            if (path.startsWith("pages/tutorial-")) {
                // Skips "pages/tutorial-"; for example, "pages/tutorial-3.html" gives id "3". An
                // unknown id falls through to api and gets a 404.
                String id = path.substring(15).replace(".html", "");
                JsonObject t = seed.getAsJsonObject("tutorials");
                if (t.has(id)) {
                    return new MockResponse().setHeader("Content-Type", "text/html;charset=utf-8").setBody(
                            "<html><head><meta charset=\"utf-8\"></head><body><p>" + t.get(id).getAsString() + "</p></body></html>");
                }
            }
            Req q = null;
            try {
                q = new Req(r);
                // Expiries happen lazily, on the next request, rather than on a timer.
                tick();
                JsonElement data = api(path, q);
                // An unknown path gets a plain 404 instead of an envelope.
                if (data == NOT_FOUND) return new MockResponse().setResponseCode(404).setBody("not found: " + path);
                return envelope(OK, "成功", data, q.extra);
            } catch (Fail f) {
                // The envelope keeps any extra fields set before the failure.
                return envelope(f.code, f.getMessage(), null, q == null ? new JsonObject() : q.extra);
            } catch (RuntimeException e) {
                // Other runtime errors still get HTTP 200, with FAIL and the exception text in the
                // envelope.
                return envelope(FAIL, "请求错误: " + e, null, new JsonObject());
            }
        }
    }

    /**
     * Fields in extra go at the top level beside data, for example selfBuyingNumber or a friends
     * list's amount. The timestamp comes from the shifted server clock.
     */
    private MockResponse envelope(int code, String message, JsonElement data, JsonObject extra) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("timestamp", String.valueOf(now()));
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        for (Map.Entry<String, JsonElement> e : extra.entrySet()) o.add(e.getKey(), e.getValue());
        return new MockResponse().setHeader("Content-Type", "application/json;charset=utf-8").setBody(o.toString());
    }

    private static MockResponse file(byte[] bytes, String type) {
        return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(bytes));
    }

    /**
     * The socket is registered under its goods id when it opens and is dropped on close or
     * failure; onClosing answers the close with code 1000.
     */
    private MockResponse socket(String id) {
        final int goodsId = Integer.parseInt(id);
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                synchronized (ShopServer.this) {
                    Set<WebSocket> set = sockets.get(goodsId);
                    if (set == null) sockets.put(goodsId, set = new HashSet<>());
                    set.add(ws);
                }
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                ws.close(1000, null);
                drop(ws);
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                drop(ws);
            }

            private void drop(WebSocket ws) {
                synchronized (ShopServer.this) {
                    Set<WebSocket> set = sockets.get(goodsId);
                    if (set != null) set.remove(ws);
                }
            }
        });
    }

    /** Tells the goods' socket listeners that its buying group changed. */
    private void push(int goodsId) {
        // Called under the lock from tick and paid. part is the goods' open group size, 0 when
        // none is open, so a group that has just been drawn is pushed as 0.
        Set<WebSocket> set = sockets.get(goodsId);
        if (set == null) return;
        Group g = openGroup(goodsId);
        JsonObject m = new JsonObject();
        m.addProperty("goodsId", goodsId);
        m.addProperty("part", g == null ? 0 : g.orderNos.size());
        m.addProperty("total", goods.get(goodsId).get("total").getAsInt());
        // The loop iterates over a copy, so the set can change while messages go out.
        for (WebSocket ws : new ArrayList<>(set)) ws.send(m.toString());
    }

    /** Compared by reference: the path is none of the API's. */
    private static final JsonElement NOT_FOUND = new JsonPrimitive("not found");

    // ---- endpoints ----

    private JsonElement api(String path, Req q) {
        // Most cases call me(q) first, so a missing or unknown token fails with LOGIN before any
        // other check. A null result becomes data null in the envelope.
        switch (path) {
            // sign-in
            case "ptg/sms/code": return sendSms(q.s("phone"));
            case "ptg/image/code": {
                // A new request replaces the phone's earlier code. The code is printed so that a
                // tester can read it, and data is the Base64 of the PNG alone, without a data URL
                // prefix.
                String code = digits(4);
                imageCodes.put(q.s("phone"), code);
                System.out.println("[shop-server] image code for " + q.s("phone") + ": " + code);
                return str(Base64.getEncoder().encodeToString(Png.digits(code)));
            }
            case "ptg/verify/image": {
                String code = imageCodes.get(q.s("phone"));
                // The comparison ignores case and the code works once. Success resets the SMS send
                // count, which allows three more sends.
                if (code == null || !code.equalsIgnoreCase(q.s("imageCode"))) throw new Fail(CODE_ERROR, "图形验证码错误");
                imageCodes.remove(q.s("phone"));
                smsSends.put(q.s("phone"), 0);
                return null;
            }
            case "ptg/phone/exists": return bool(byPhone(q.s("phone")) != null);
            case "ptg/login": {
                // An unknown phone fails before the code is checked, and a correct SMS code is
                // consumed.
                User u = byPhone(q.s("phone"));
                if (u == null) throw new Fail(FAIL, "该手机号未注册");
                // TokenInterceptor's silent re-login of the stored user sends this fixed code
                if (!q.s("code").equals("PTV7")) checkSms(u.phone, q.s("code"));
                return str(issueToken(u));
            }
            case "ptg/register": {
                // Checks run in this order: phone taken, invitation code (empty means no inviter),
                // then the SMS code. A bad invitation code therefore leaves the SMS code usable.
                if (byPhone(q.s("phone")) != null) throw new Fail(FAIL, "该手机号已注册");
                User inviter = inviter(q.s("invitationCode"));
                checkSms(q.s("phone"), q.s("code"));
                return str(issueToken(signUp(q.s("phone"), inviter)));
            }
            case "ptg/logout": {
                me(q);
                // Only this token is removed; the user's other tokens stay valid.
                tokens.remove(q.r.getHeader("token"));
                return null;
            }
            case "ptg/wx/login": {
                // The code is used up even when no user has this union. With found false, no token
                // is issued and the app must bind a phone through ptg/wx/bind.
                String union = wxCodes.remove(q.s("code"));
                if (union == null) throw new Fail(CODE_ERROR, "微信授权失败，请重试");
                wxUnions.add(union);
                User u = byUnion(union);
                JsonObject o = new JsonObject();
                o.addProperty("found", u != null);
                o.addProperty("unionId", union);
                if (u != null) o.addProperty("token", issueToken(u));
                return o;
            }
            case "ptg/wx/bind": {
                String union = q.s("unionId");
                // The union must come from an earlier ptg/wx/login, and it is removed on success,
                // so a second bind gets TIMEOUT.
                if (!wxUnions.contains(union)) throw new Fail(TIMEOUT, "微信授权已过期，请重新登录");
                User u = byPhone(q.s("phone"));
                // An existing phone without a union takes this one; a phone bound to another union
                // fails with PHONE_BOUND.
                if (u != null && u.unionId != null && !u.unionId.equals(union)) throw new Fail(PHONE_BOUND, "该手机号已绑定其他微信");
                // The invitation code is read only when the phone is new, and it is checked before
                // the SMS code.
                User inviter = u == null ? inviter(q.s("invitationCode")) : null;
                checkSms(q.s("phone"), q.s("code"));
                if (u == null) u = signUp(q.s("phone"), inviter);
                u.unionId = union;
                wxUnions.remove(union);
                JsonObject o = new JsonObject();
                o.addProperty("found", true);
                o.addProperty("unionId", union);
                o.addProperty("token", issueToken(u));
                return o;
            }
            case "ptg/jg/login": {
                // The token works once. For an unknown number, the phone waits under deviceId, and
                // "required" tells the app whether ptg/jg/register needs an invitation code.
                String phone = jgTokens.remove(q.s("loginToken"));
                if (phone == null) throw new Fail(CODE_ERROR, "一键登录失败，请使用其他方式登录");
                User u = byPhone(phone);
                JsonObject o = new JsonObject();
                o.addProperty("register", u == null);
                o.addProperty("required", config.get("inviteRequired").getAsBoolean());
                if (u != null) o.addProperty("token", issueToken(u));
                else jgPending.put(q.s("deviceId"), phone);
                return o;
            }
            case "ptg/jg/register": {
                String phone = jgPending.get(q.s("deviceId"));
                if (phone == null) throw new Fail(TIMEOUT, "页面超时，请重新登录");
                if (q.s("code").isEmpty() && config.get("inviteRequired").getAsBoolean()) throw new Fail(FAIL, "请输入邀请码");
                // An unknown code throws here, before the pending entry is removed, so the user
                // can retry with another code.
                User inviter = inviter(q.s("code"));
                jgPending.remove(q.s("deviceId"));
                return str(issueToken(signUp(phone, inviter)));
            }
            // user
            case "ptg/user/getUserInfo": return userJson(me(q));
            case "ptg/user/myInfo": {
                JsonObject o = new JsonObject();
                o.addProperty("inviteCode", me(q).inviteCode);
                return o;
            }
            case "invite/getInviteInfo": {
                User u = me(q);
                JsonObject o = new JsonObject();
                o.addProperty("inviteCode", u.inviteCode);
                o.addProperty("inviteCount", invitees(u).size());
                User inviter = users.get(u.inviterId);
                // inviterId 0 finds no user, so the inviter name is empty.
                o.addProperty("inviterName", inviter == null ? "" : inviter.name);
                return o;
            }
            case "ptg/user/update/username": {
                User u = me(q);
                if (q.s("username").isEmpty()) throw new Fail(FAIL, "请输入修改昵称");
                u.name = q.s("username");
                return null;
            }
            case "ptg/user/update/wechatNumber": {
                User u = me(q);
                // The id must start with a letter and have 6 to 20 characters of letters, digits,
                // '-' or '_'; "a12345" passes and "12345a" fails.
                if (!q.s("wxId").matches("[A-Za-z][-_A-Za-z0-9]{5,19}")) throw new Fail(FAIL, "微信号格式错误");
                u.wxId = q.s("wxId");
                return null;
            }
            case "ptg/obs/avatar": {
                User u = me(q);
                if (q.parts.isEmpty()) throw new Fail(FAIL, "请选择图片");
                // The first multipart part is stored whatever its name, under a path that changes
                // with each upload, and is served as PNG whatever its bytes are.
                String p = "avatar/" + u.id + "-" + (++seq) + ".png";
                files.put(p, q.parts.get(0));
                u.imgUrl = p;
                return str(url(p));
            }
            case "ptg/obs/feedback-image": {
                me(q);
                JsonArray a = new JsonArray();
                // Every part is stored, and the URLs come back in part order; no parts give an
                // empty array.
                for (byte[] b : q.parts) {
                    String p = "feedback/" + (++seq) + ".png";
                    files.put(p, b);
                    JsonObject o = new JsonObject();
                    o.addProperty("url", url(p));
                    a.add(o);
                }
                return a;
            }
            case "ptg/user/balance": return money(me(q), 1, q);
            case "ptg/user/personal/commission": return money(me(q), 2, q);
            case "ptg/user/promotion/commission": return money(me(q), 3, q);
            case "ptg/user/coupons": return money(me(q), 4, q);
            case "ptg/user/getVipInfo": {
                User u = me(q);
                JsonObject o = new JsonObject();
                int total = 0;
                // Counts positive subsidy and promotion records other than topups, refunds to
                // those kinds included. orderCount counts every order ever paid, whatever its
                // later status.
                for (Rec r : recs) if (r.userId == u.id && (r.kind == 2 || r.kind == 3) && r.amount > 0 && !"topup".equals(r.source)) total += r.amount;
                o.addProperty("commissionTotal", total);
                int n = 0;
                for (Order or : ordersOf(u)) if (or.payTime > 0) n++;
                o.addProperty("orderCount", n);
                return o;
            }
            case "ptg/user/getCountByZero": {
                User u = me(q);
                // Once any zero order has been paid, the answer is 0, whatever coupons remain.
                for (Order o : ordersOf(u)) if (o.zero && o.payTime > 0) return num(0);
                return num(zeroCoupons(u));
            }
            case "ptg/coupon/type/1/unuse": return coupons(me(q), 0, q);
            case "ptg/coupon/type/1/used": return coupons(me(q), 1, q);
            case "ptg/coupon/type/1/overdue": return coupons(me(q), 2, q);
            case "ptg/msg/getMsgInfo": {
                User u = me(q);
                List<Msg> mine = new ArrayList<>();
                // Prepending gives newest first. Only the returned page is marked read, so
                // ptg/msg/unread drops as pages are fetched.
                for (Msg m : msgs) if (m.userId == u.id) mine.add(0, m);
                JsonArray a = new JsonArray();
                for (Msg m : page(mine, q)) {
                    m.read = true;
                    JsonObject o = new JsonObject();
                    o.addProperty("id", m.id);
                    o.addProperty("title", m.title);
                    o.addProperty("content", m.content);
                    o.addProperty("createTime", time(m.time));
                    a.add(o);
                }
                return a;
            }
            case "ptg/msg/unread": {
                User u = me(q);
                int n = 0;
                for (Msg m : msgs) if (m.userId == u.id && !m.read) n++;
                return num(n);
            }
            // shop information
            case "sys/getEditionInfo": {
                // The deep copy keeps editionUrl out of seed.
                JsonObject o = seed.getAsJsonObject("edition").deepCopy();
                o.addProperty("editionUrl", url("apk/shop-" + o.get("editionCode").getAsString() + ".apk"));
                return o;
            }
            case "ptg/noviceTutorial/getUrl": {
                // The tutorial id must exist in seed, and handle serves the page it points to.
                if (!seed.getAsJsonObject("tutorials").has(q.s("id"))) throw new Fail(FAIL, "暂无内容");
                return str(url("pages/tutorial-" + q.s("id") + ".html"));
            }
            case "ptg/admin/customer/info": {
                // The deep copy keeps the seed's paths relative while the answer gets absolute
                // URLs.
                JsonArray a = seed.getAsJsonArray("customerService").deepCopy();
                for (JsonElement e : a) {
                    for (String k : new String[]{"wechat1", "wechat2"}) e.getAsJsonObject().addProperty(k, url(e.getAsJsonObject().get(k).getAsString()));
                }
                return a;
            }
            case "ptg/admin/balance/alipay": return config.get("alipayAccount");
            case "ptg/problem/getProblemState": return seed.getAsJsonArray("feedbackTypes");
            case "ptg/problem/submit":
            case "ptg/problem/add": return addFeedback(me(q), q);
            // goods
            case "ptg/balance/img/getBalanceImgInfo": {
                JsonArray a = seed.getAsJsonArray("banners").deepCopy();
                for (JsonElement e : a) {
                    JsonObject o = e.getAsJsonObject();
                    o.addProperty("imgUrl", url(o.get("imgUrl").getAsString()));
                    // An empty jumpUrl stays empty instead of becoming base.
                    if (!o.get("jumpUrl").getAsString().isEmpty()) o.addProperty("jumpUrl", url(o.get("jumpUrl").getAsString()));
                }
                return a;
            }
            case "ptg/category/v1/c1":
            case "ptg/category/v1/c2": {
                // Both paths list the categories whose pid matches; pid defaults to 0.
                int pid = q.i("pid", 0);
                JsonArray a = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("categories")) {
                    JsonObject o = e.getAsJsonObject().deepCopy();
                    if (o.get("pid").getAsInt() != pid) continue;
                    o.addProperty("icon", url(o.get("icon").getAsString()));
                    a.add(o);
                }
                return a;
            }
            case "ptg/category/v1/goods": {
                // cid may be a comma-separated path, and only its last id counts.
                String[] cid = q.s("cid").split(",");
                Set<Integer> cats = new HashSet<>();
                cats.add(Integer.parseInt(cid[cid.length - 1].trim()));
                // A single pass over the seed order adds children whose parent is already in the
                // set. For categories 1 (pid 0), 5 (pid 1) and 9 (pid 5) with cid 1, the set
                // becomes {1, 5, 9}; if 9 came before 5 in the array, 9 would be left out.
                for (JsonElement e : seed.getAsJsonArray("categories")) {
                    if (cats.contains(e.getAsJsonObject().get("pid").getAsInt())) cats.add(e.getAsJsonObject().get("id").getAsInt());
                }
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject g : goods.values()) if (onSale(g) && cats.contains(g.get("cid").getAsInt())) l.add(g);
                return goodsList(l, q);
            }
            case "ptg/index/v1/top/goods": return goodsList(zone(1), q);
            case "ptg/index/v2/group/goods": return goodsList(zone(2), q);
            case "ptg/index/v2/search": {
                String k = q.s("keyword").toLowerCase();
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject g : goods.values()) {
                    // The search matches gname joined to title, ignoring case, and checks no
                    // onSale flag. An empty keyword matches every goods.
                    if ((g.get("gname").getAsString() + g.get("title").getAsString()).toLowerCase().contains(k)) l.add(g);
                }
                return goodsList(l, q);
            }
            case "ptg/index/v2/goods/queryActivityGoodsSort": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonElement e : seed.getAsJsonArray("activities")) {
                    // Goods ids come from the activity with this id; an unknown activity gives an
                    // empty list.
                    if (e.getAsJsonObject().get("id").getAsInt() != q.i("activityId", 0)) continue;
                    for (JsonElement id : e.getAsJsonObject().getAsJsonArray("goodsIds")) {
                        JsonObject g = goods.get(id.getAsInt());
                        if (onSale(g)) l.add(g);
                    }
                }
                return goodsList(l, q);
            }
            case "ptg/index/v2/goods/queryZeroGoodsByActivityId": {
                List<JsonObject> l = new ArrayList<>();
                // articleCategory defaults to 3, the category that checkBuy ties to zero-yuan
                // coupons.
                int category = q.i("articleCategory", 3);
                for (JsonObject g : goods.values()) if (onSale(g) && g.get("articleCategory").getAsInt() == category) l.add(g);
                return goodsList(l, q);
            }
            case "ptg/index/v2/goods/detail":
            case "ptg/index/goods/detail": return goodsDetail(goodsOf(q.i("id", 0)));
            case "ptg/index/goods/members": {
                // Sign-in is optional here and only sets the "self" flags. Members come from the
                // goods' open group, in joining order.
                User u = optionalMe(q);
                Group g = openGroup(goodsOf(q.i("goodsId", 0)).get("id").getAsInt());
                JsonArray a = new JsonArray();
                if (g != null) {
                    for (String no : g.orderNos) {
                        User m = users.get(orders.get(no).userId);
                        JsonObject o = new JsonObject();
                        o.addProperty("avatar", avatar(m));
                        o.addProperty("name", m.name);
                        o.addProperty("self", u != null && u.id == m.id);
                        a.add(o);
                    }
                }
                return a;
            }
            // addresses
            case "ptg/user/address/list": {
                JsonArray a = new JsonArray();
                // The default address comes first, because saving or setting a default moves it to
                // index 0.
                for (Addr x : me(q).addresses) a.add(x.json());
                return a;
            }
            case "ptg/user/address/save": {
                // Only the JSON body is read: an id edits that address, and no id adds one.
                saveAddress(me(q), q.body);
                return null;
            }
            case "ptg/user/address/set/default": {
                User u = me(q);
                // An unknown id fails before any flag changes.
                Addr a = address(u, q.i("id", 0));
                for (Addr x : u.addresses) x.addressType = 1;
                a.addressType = 0;
                u.addresses.remove(a);
                u.addresses.add(0, a);
                return null;
            }
            case "ptg/user/address/delete": {
                User u = me(q);
                u.addresses.remove(address(u, q.i("id", 0)));
                // When the deleted address was the default, the first remaining one becomes the
                // default.
                if (!u.addresses.isEmpty() && defaultAddress(u) == null) u.addresses.get(0).addressType = 0;
                return null;
            }
            // payment password
            case "ptg/transaction-code/set": {
                User u = me(q);
                // The password can be set only once; later changes go through validate and reset.
                if (u.payPassword != null) throw new Fail(FAIL, "已设置支付密码");
                u.payPassword = sixDigits(q.s("code"));
                return null;
            }
            case "ptg/transaction-code/verify": {
                checkPassword(me(q), q.s("payPassword"));
                return null;
            }
            case "ptg/transaction-code/validate": {
                User u = me(q);
                checkSms(u.phone, q.s("smsVerify"));
                // The random hex token works once, and several can exist at a time.
                String t = Long.toHexString(random.nextLong());
                resetTokens.put(t, u.id);
                JsonObject o = new JsonObject();
                o.addProperty("token", t);
                return o;
            }
            case "ptg/transaction-code/reset": {
                User u = me(q);
                Integer id = resetTokens.get(q.s("token"));
                // The token must belong to the caller. The new code is checked before the token is
                // removed, so a malformed password leaves the token for a retry.
                if (id == null || id != u.id) throw new Fail(FAIL, "验证已失效，请重新获取验证码");
                u.payPassword = sixDigits(q.s("code"));
                resetTokens.remove(q.s("token"));
                return null;
            }
            // bank cards and withdrawals
            case "ptg/bank/card/query": return bank(q.s("bankno")).get("bankName");
            case "ptg/bank/card/save": {
                saveCard(me(q), q.body);
                return null;
            }
            case "ptg/bank/card/list": {
                JsonArray a = new JsonArray();
                for (Card c : me(q).cards) a.add(cardJson(c));
                return a;
            }
            case "ptg/bank/card/detail": return cardJson(card(me(q), q.s("id")));
            case "ptg/bank/card/no": {
                User u = me(q);
                Card c = card(u, q.s("id"));
                checkPassword(u, q.s("payPassword"));
                // The full card number is given only after the payment password, while the list
                // and detail show it masked.
                return str(c.cardNo);
            }
            case "ptg/bank/card/branch": {
                Card c = card(me(q), q.s("id"));
                if (q.s("branch").isEmpty()) throw new Fail(FAIL, "请输入银行支行");
                c.branch = q.s("branch");
                return null;
            }
            case "ptg/bank/card/unbind": {
                User u = me(q);
                Card c = card(u, q.s("id"));
                checkPassword(u, q.s("payPassword"));
                u.cards.remove(c);
                return null;
            }
            case "ptg/cash-application/check-cashing-fee": {
                me(q);
                // Type defaults to 1 (balance), which has no fee.
                return num(fee(q.i("type", 1), q.i("amount", 0)));
            }
            case "ptg/cash-application/bankcard": return withdraw(me(q), q);
            // orders and payment
            case "ptg/v2/buy/goods": {
                User u = me(q);
                JsonObject g = goodsOf(q.i("goodsId", 0));
                int type = q.i("orderType", 1);
                checkBuy(u, g, type);
                // A preview only, and nothing is stored. The address is the default one, or
                // absent.
                return preview(u, g, type, sku(g, q.s("skuCode")), defaultAddress(u) == null ? null : defaultAddress(u).json());
            }
            case "ptg/order/v2/find": {
                User u = me(q);
                Order o = order(u, q.s("orderNo"));
                // Prices are recomputed from the current goods, not taken from the stored order.
                return preview(u, goods.get(o.goodsId), o.orderType, sku(goods.get(o.goodsId), o.skuCode), o.address);
            }
            case "ptg/order/v2/create": return str(createOrder(me(q), q));
            case "ptg/protocol/confirm": {
                // Marked on any order of the user, whatever its status.
                order(me(q), q.s("orderNo")).protocolConfirmed = true;
                return null;
            }
            case "ptg/inner/pay": {
                User u = me(q);
                Order o = unpaid(order(u, q.s("orderNo")));
                // Type 2 to 5 maps to record kind 1 to 4; for example, type 3 pays from the
                // subsidy (kind 2). Passing kind to paid() makes refunds return to the same kind.
                int type = q.i("type", 2), kind = type - 1;
                if (kind < 1 || kind > 4) throw new Fail(FAIL, "不支持的支付方式");
                checkPassword(u, q.s("password"));
                // Checks run in this order: order unpaid, supported type, password, then funds.
                // Nothing is written until all of them pass.
                if (sum(u, kind) < o.payment) throw new Fail(FAIL, KIND_PAY[type] + "不足");
                rec(u, kind, -o.payment, "pay", "支付订单" + o.orderNo, 0);
                paid(o, KIND_PAY[type] + "支付", kind);
                return null;
            }
            case "ptg/wechat/unifiedorder": {
                // The order stays unpaid until markPaid. The sign is the hex hash of order number
                // and payment.
                Order o = unpaid(order(me(q), q.s("outTradeNo")));
                o.payChannel = "wechat";
                JsonObject w = new JsonObject();
                w.addProperty("appId", q.s("appid"));
                w.addProperty("partnerId", "1000000001");
                w.addProperty("prepayId", "wx" + Long.toHexString(random.nextLong()));
                w.addProperty("packageInfo", "Sign=WXPay");
                w.addProperty("nonceStr", Long.toHexString(random.nextLong()));
                w.addProperty("timeStamp", String.valueOf(now() / 1000));
                w.addProperty("paySign", Integer.toHexString((o.orderNo + o.payment).hashCode()));
                return w;
            }
            case "ptg/wechat/wxMicroOrder": {
                Order o = unpaid(order(me(q), q.s("outTradeNo")));
                o.payChannel = "wechat";
                JsonObject mp = config.getAsJsonObject("wxMiniProgram"), w = new JsonObject();
                w.addProperty("miniProgramAppid", mp.get("appid").getAsString());
                // The amount in the path is in cents.
                w.addProperty("miniProgramPath", mp.get("path").getAsString() + "?orderNo=" + o.orderNo + "&amount=" + o.payment);
                return w;
            }
            case "ptg/alipay/app-pay":
            case "ptg/alipay/native-pay": {
                Order o = unpaid(order(me(q), q.s("outTradeNo")));
                o.payChannel = "alipay";
                JsonObject a = new JsonObject();
                // app-pay gives an order string with the total in yuan; native-pay gives a QR code
                // URL.
                if (path.endsWith("app-pay")) {
                    a.addProperty("body", "app_id=2021000000000000&method=alipay.trade.app.pay&biz_content={\"out_trade_no\":\""
                            + o.orderNo + "\",\"total_amount\":\"" + yuan(o.payment) + "\",\"subject\":\"" + q.s("subject") + "\"}");
                } else {
                    a.addProperty("qrCode", url("pay/alipay/" + o.orderNo));
                }
                return a;
            }
            case "ptg/order/unlock": {
                // Clears the channel that the pay endpoints set; the order must still be unpaid.
                unpaid(order(me(q), q.s("orderNo"))).payChannel = null;
                return null;
            }
            case "ptg/order/v2/group-order": return groupOrders(me(q), q);
            case "ptg/order/v2/group-order/detail": return orderDetail(me(q), order(me(q), q.s("orderNo")));
            case "ptg/order/detail": {
                Order o = order(me(q), q.s("orderNo"));
                // Unpaid and cancelled orders are rejected with different messages.
                if (o.status == -1 || o.status == 3) throw new Fail(FAIL, o.status == 3 ? "订单已取消" : "订单未支付");
                return orderDetail(me(q), o);
            }
            case "ptg/order/wtl/list": {
                User u = me(q);
                // orderType 0 means all types, and orderStatus 10 means all statuses.
                int type = q.i("orderType", 0), status = q.i("orderStatus", 10);
                List<Order> l = new ArrayList<>();
                for (Order o : ordersOf(u)) {
                    if ((type == 0 || o.orderType == type) && (status == 10 || o.status == status)) l.add(o);
                }
                JsonArray a = new JsonArray();
                for (Order o : page(l, q)) {
                    JsonObject j = item(o);
                    j.addProperty("status", o.status);
                    j.addProperty("statusDesc", statusDesc(o));
                    j.addProperty("groupName", o.orderType == 2 ? groupStatusName(o) : "自购");
                    a.add(j);
                }
                return a;
            }
            case "ptg/order/wtl/detail": return wtlDetail(order(me(q), q.s("orderNo")));
            case "ptg/order/cancel": {
                Order o = order(me(q), q.s("orderNo"));
                // Only unpaid orders can be cancelled, to the same status 3 that a timeout gives.
                if (o.status != -1) throw new Fail(FAIL, "该订单无法取消");
                o.status = 3;
                o.cancelTime = now();
                return null;
            }
            case "ptg/order/receive": {
                Order o = order(me(q), q.s("orderNo"));
                if (o.status != 1) throw new Fail(FAIL, "该订单未发货");
                o.status = 2;
                o.receivedTime = now();
                // Only a shipped order can be received; the final trace names the consignee of the
                // snapshot.
                o.traces.add(new String[]{time(now()), "已签收", "快件已签收，签收人：" + o.address.get("consignee").getAsString()});
                return null;
            }
            case "ptg/ol/edit": {
                Order o = order(me(q), q.s("orderNo"));
                if (o.address == null) throw new Fail(FAIL, "订单无收货地址");
                return o.address;
            }
            case "ptg/ol/save-edit": {
                Order o = order(me(q), q.s("orderNo"));
                // The address can change while unpaid or paid, but not after shipping. It is
                // validated like an address-book entry, with id and addressType dropped, so it
                // stays a snapshot apart from the user's list.
                if (o.status != -1 && o.status != 0) throw new Fail(FAIL, "订单已发货，无法修改地址");
                Addr a = addressFrom(q.body);
                JsonObject j = a.json();
                j.remove("id");
                j.remove("addressType");
                o.address = j;
                return null;
            }
            case "ptg/ol/track": {
                Order o = order(me(q), q.s("orderNo"));
                if (o.traces.isEmpty()) throw new Fail(FAIL, "暂无物流信息");
                JsonObject t = new JsonObject();
                t.addProperty("orderNo", o.orderNo);
                t.addProperty("logisticsCompany", o.logisticsCompany);
                t.addProperty("courierNo", o.courierNo);
                // status is the latest trace's status, and the traces follow newest first.
                t.addProperty("status", o.traces.get(o.traces.size() - 1)[1]);
                JsonArray a = new JsonArray();
                for (int i = o.traces.size() - 1; i >= 0; i--) {
                    JsonObject x = new JsonObject();
                    x.addProperty("time", o.traces.get(i)[0]);
                    x.addProperty("status", o.traces.get(i)[1]);
                    x.addProperty("context", o.traces.get(i)[2]);
                    a.add(x);
                }
                t.add("traces", a);
                return t;
            }
            // distribution
            case "ptg/level3Distribution/getUserMessage": {
                User u = me(q);
                JsonObject o = friendJson(u, u);
                User up = users.get(u.inviterId);
                o.addProperty("promotionName", up == null ? "" : up.name);
                o.addProperty("promotionImgUrl", up == null ? "" : avatar(up));
                // The inviter's phone and WeChat id are hidden only when their openInfo is 0,
                // whereas friendJson shows another user's contact only at 2.
                o.addProperty("promotionPhone", up == null || up.openInfo == 0 ? "" : up.phone);
                o.addProperty("promotionWxId", up == null || up.openInfo == 0 ? "" : up.wxId);
                return o;
            }
            case "ptg/level3Distribution/whetherOpen": {
                User u = me(q);
                // Users can change only their own setting, to 0, 1 or 2.
                if (q.i("id", 0) != u.id) throw new Fail(FAIL, "无权修改");
                int open = q.i("openInfo", -1);
                if (open < 0 || open > 2) throw new Fail(FAIL, "参数错误");
                u.openInfo = open;
                return bool(true);
            }
            case "ptg/level3Distribution/countRevenueAndNumber": {
                User u = team(me(q), q.i("id", 0));
                JsonObject o = earnings(u);
                int[] n = new int[5];
                // Counts every generation of invitees under the chosen member, by each one's level
                // number, from 1 to 4.
                for (User t : descendants(u)) n[level(t)]++;
                o.addProperty("cookingStarchNumber", n[1]);
                o.addProperty("theManagerNumber", n[2]);
                o.addProperty("serviceProviderNumber", n[3]);
                o.addProperty("operationsCenterNumber", n[4]);
                return o;
            }
            case "ptg/level3Distribution/countSubordinateRevenueAndNumber": {
                User u = team(me(q), q.i("id", 0));
                JsonObject o = earnings(u);
                List<User> l = invitees(u);
                o.addProperty("toPromoteNumber", l.size());
                String[] keys = {"dayPromoteNumber", "weekPromoteNumber", "monthPromoteNumber"};
                int[] days = {1, 7, 30};
                for (int i = 0; i < 3; i++) {
                    int n = 0;
                    // Only direct invitees are counted, against the server clock; a user created
                    // two days ago counts for the week and the month but not the day.
                    for (User t : l) if (now() - t.createTime < days[i] * DAY) n++;
                    o.addProperty(keys[i], n);
                }
                return o;
            }
            case "ptg/level3Distribution/queryGroupNumber": {
                User u = team(me(q), q.i("id", 0));
                int group = 0, self = 0;
                for (Order o : ordersOf(u)) {
                    if (o.payTime == 0) continue;
                    if (o.orderType == 2) group++;
                    else self++;
                }
                // Paid orders only, refunded ones included; the group count goes in data and the
                // self-buy count in an extra field.
                q.extra.addProperty("selfBuyingNumber", self);
                return num(group);
            }
            case "ptg/level3Distribution/querySpreadGrade": {
                User me = me(q), u = team(me, q.i("id", 0));
                int level = q.i("level", 1), valid = q.i("isValid", 0);
                List<User> l = new ArrayList<>();
                for (User t : descendants(u)) {
                    int paid = 0;
                    for (Order o : ordersOf(t)) if (o.payTime > 0) paid++;
                    // isValid 0 takes everyone at the level, 2 takes those with at least one paid
                    // order, and any other value requires qualifiedOrders paid orders.
                    if (level(t) == level && (valid == 0 || (valid == 2 ? paid > 0 : paid >= config.get("qualifiedOrders").getAsInt()))) l.add(t);
                }
                return friends(me, l, q);
            }
            case "ptg/level3Distribution/queryPromotionCuser": {
                User me = me(q);
                return friends(me, invitees(team(me, q.i("id", 0))), q);
            }
            case "ptg/level3Distribution/queryCuserByPhone": {
                User me = me(q);
                for (User t : descendants(team(me, q.i("id", 0)))) {
                    // Only the caller's team is searched; no match gives data null.
                    if (t.phone.equals(q.s("phone"))) return friendJson(me, t);
                }
                return null;
            }
            default:
                return NOT_FOUND;
        }
    }

    // ---- users and sign-in ----

    private User me(Req q) {
        // The token comes from the "token" header only.
        String t = q.r.getHeader("token");
        Integer id = t == null ? null : tokens.get(t);
        if (id == null) throw new Fail(LOGIN, "登录已过期，请重新登录");
        return users.get(id);
    }

    private User optionalMe(Req q) {
        String t = q.r.getHeader("token");
        Integer id = t == null ? null : tokens.get(t);
        return id == null ? null : users.get(id);
    }

    private User newUser(String phone, String name, User inviter, int zeroCoupons) {
        User u = new User();
        // Ids are size + 1, so they stay contiguous as long as no user is removed.
        u.id = users.size() + 1;
        u.phone = phone;
        u.name = name;
        u.inviterId = inviter == null ? 0 : inviter.id;
        u.createTime = now();
        do {
            // Any value below 36^6 (2176782336) gives at most six base-36 digits. The loop keeps
            // only codes of exactly six that no user has, for example 60466176 (36^5) gives
            // "100000".
            u.inviteCode = Long.toString(Math.abs(random.nextLong()) % 2176782336L, 36).toUpperCase();
        } while (u.inviteCode.length() < 6 || byInviteCode(u.inviteCode) != null);
        users.put(u.id, u);
        for (int i = 0; i < zeroCoupons; i++) {
            Coupon c = new Coupon();
            c.id = ++seq;
            c.userId = u.id;
            c.name = "1分参团券";
            // Coupons expire couponDays after creation on the server clock.
            c.overdued = now() + config.get("couponDays").getAsInt() * DAY;
            coupons.add(c);
        }
        msg(u.id, "欢迎加入", "注册成功，已为您发放" + zeroCoupons + "张1分参团券");
        return u;
    }

    private User signUp(String phone, User inviter) {
        return newUser(phone, "用户" + phone.substring(phone.length() - 4), inviter, config.get("signupZeroCoupons").getAsInt());
    }

    /**
     * An empty code means no inviter. Matching ignores case, through byInviteCode.
     */
    private User inviter(String code) {
        if (code.isEmpty()) return null;
        User u = byInviteCode(code);
        if (u == null) throw new Fail(FAIL, "邀请码不存在");
        return u;
    }

    private String issueToken(User u) {
        // Two hex longs, without padding, so the length varies up to 32.
        String t = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(t, u.id);
        return t;
    }

    private User byPhone(String phone) {
        // These lookups scan every user; byUnion gives null for users without a union because
        // union.equals(null) is false.
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    private User byInviteCode(String code) {
        for (User u : users.values()) if (u.inviteCode.equalsIgnoreCase(code)) return u;
        return null;
    }

    private User byUnion(String union) {
        for (User u : users.values()) if (union.equals(u.unionId)) return u;
        return null;
    }

    private JsonElement sendSms(String phone) {
        // The phone must be 11 digits starting with 1. A new code replaces the old one and lasts
        // five minutes, and it is printed for testers.
        if (!phone.matches("1\\d{10}")) throw new Fail(FAIL, "请输入正确手机号码");
        int sends = smsSends.containsKey(phone) ? smsSends.get(phone) : 0;
        // The fourth send without a successful check or image verification gets NEED_IMAGE.
        if (sends >= 3) throw new Fail(NEED_IMAGE, "请输入图形验证码");
        String code = digits(4);
        smsCodes.put(phone, code);
        smsExpiry.put(phone, now() + 5 * MINUTE);
        smsSends.put(phone, sends + 1);
        System.out.println("[shop-server] SMS sent to " + phone + ": " + code);
        return null;
    }

    private void checkSms(String phone, String code) {
        String c = smsCodes.get(phone);
        // A wrong code does not consume the stored one; success removes it and resets the send
        // count.
        if (c == null || smsExpiry.get(phone) < now() || !c.equals(code)) throw new Fail(CODE_ERROR, "验证码错误或已过期");
        smsCodes.remove(phone);
        smsSends.put(phone, 0);
    }

    private void checkPassword(User u, String pw) {
        if (u.payPassword == null) throw new Fail(FAIL, "您还没设置支付密码");
        if (!u.payPassword.equals(pw)) throw new Fail(FAIL, "支付密码错误");
    }

    private static String sixDigits(String code) {
        if (!code.matches("\\d{6}")) throw new Fail(FAIL, "支付密码须为6位数字");
        return code;
    }

    /**
     * Balances are summed from the ledger on every call, and coupons and cashCoupon both report
     * kind 4.
     */
    private JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("name", u.name);
        o.addProperty("phone", u.phone);
        o.addProperty("imgUrl", avatar(u));
        o.addProperty("inviteCode", u.inviteCode);
        o.addProperty("wxId", u.wxId);
        o.addProperty("balance", sum(u, 1));
        o.addProperty("commission", sum(u, 2));
        o.addProperty("promotionCommission", sum(u, 3));
        o.addProperty("coupons", sum(u, 4));
        o.addProperty("cashCoupon", sum(u, 4));
        o.addProperty("zeroYuanCoupon", zeroCoupons(u));
        o.addProperty("levelNo", level(u));
        o.addProperty("levelName", levelName(level(u)));
        int[] n = new int[3];
        for (Order x : ordersOf(u)) {
            if (x.status == -1) n[0]++;
            // Waiting group orders don't count as unshipped: only self-buys and won group orders
            // do.
            if (x.status == 0 && (x.orderType == 1 || x.groupStatus == 2)) n[1]++;
            if (x.status == 1) n[2]++;
        }
        o.addProperty("unpaidOrderCount", n[0]);
        o.addProperty("notShippedOrderCount", n[1]);
        o.addProperty("notReceivedOrderCount", n[2]);
        o.addProperty("haveTransactionCode", u.payPassword != null);
        o.addProperty("haveBankCard", !u.cards.isEmpty());
        o.addProperty("commissionCashFeeRate", config.get("cashFeeRate").getAsString());
        return o;
    }

    private String avatar(User u) {
        // With no upload, the path gives a plain-colour image generated from it.
        return url(u.imgUrl.isEmpty() ? "img/avatar-" + u.id + ".png" : u.imgUrl);
    }

    private int level(User u) {
        // The last seed level whose invites threshold is reached wins, and 1 is the default. With
        // levels (1, 0), (2, 3), (3, 10), four invitees give level 2.
        int n = invitees(u).size(), level = 1;
        for (JsonElement e : seed.getAsJsonArray("levels")) {
            if (n >= e.getAsJsonObject().get("invites").getAsInt()) level = e.getAsJsonObject().get("no").getAsInt();
        }
        return level;
    }

    private String levelName(int level) {
        for (JsonElement e : seed.getAsJsonArray("levels")) {
            if (e.getAsJsonObject().get("no").getAsInt() == level) return e.getAsJsonObject().get("name").getAsString();
        }
        return "";
    }

    private List<User> invitees(User u) {
        List<User> l = new ArrayList<>();
        for (User t : users.values()) if (t.inviterId == u.id) l.add(t);
        return l;
    }

    private List<User> descendants(User u) {
        List<User> l = invitees(u);
        // The list grows while it is walked, so it collects every generation breadth-first. An
        // inviter always exists before the invitee is created, so the chain has no cycles and the
        // loop ends.
        for (int i = 0; i < l.size(); i++) l.addAll(invitees(l.get(i)));
        return l;
    }

    /** The user with this id, when it is me or someone of my team. */
    private User team(User me, int id) {
        User u = users.get(id);
        if (u == null || (u != me && !descendants(me).contains(u))) throw new Fail(FAIL, "无权查看该用户");
        return u;
    }

    private JsonObject friendJson(User viewer, User u) {
        // Viewers see phone and WeChat id for themselves or for users with openInfo 2.
        boolean open = viewer == u || u.openInfo == 2;
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("name", u.name);
        o.addProperty("phone", open ? u.phone : "");
        o.addProperty("imgUrl", avatar(u));
        o.addProperty("wxId", open ? u.wxId : "");
        o.addProperty("level", level(u));
        o.addProperty("levelName", levelName(level(u)));
        o.addProperty("openInfo", u.openInfo);
        int commission = 0;
        // commission sums the viewer's rewards that came from u's purchases.
        for (Rec r : recs) if (r.userId == viewer.id && r.fromUserId == u.id) commission += r.amount;
        o.addProperty("commission", commission);
        o.addProperty("createTime", time(u.createTime));
        o.addProperty("formatTime", time(u.createTime).substring(0, 10));
        return o;
    }

    private JsonArray friends(User viewer, List<User> l, Req q) {
        // amount is the count before paging.
        q.extra.addProperty("amount", l.size());
        JsonArray a = new JsonArray();
        for (User t : page(l, q)) a.add(friendJson(viewer, t));
        return a;
    }

    private JsonObject earnings(User u) {
        int promote = 0, team = 0, individual = 0, peers = 0;
        for (Rec r : recs) {
            if (r.userId != u.id || r.amount <= 0) continue;
            if ("promote".equals(r.source)) promote += r.amount;
            if ("team".equals(r.source)) team += r.amount;
            if ("individual".equals(r.source)) individual += r.amount;
            // peers counts income from users whose current level equals u's current level, and
            // levels are recomputed on each call.
            if (r.fromUserId != 0 && level(users.get(r.fromUserId)) == level(u)) peers += r.amount;
        }
        JsonObject o = new JsonObject();
        o.addProperty("toPromoteEarnings", promote);
        o.addProperty("peersEarnings", peers);
        o.addProperty("individualEarnings", individual);
        o.addProperty("teamEarnings", team);
        return o;
    }

    // ---- money, coupons, messages, feedback ----

    private void rec(User u, int kind, int amount, String source, String title, int from) {
        Rec r = new Rec();
        r.userId = u.id;
        r.kind = kind;
        r.amount = amount;
        r.source = source;
        r.title = title;
        r.fromUserId = from;
        r.time = now();
        recs.add(r);
    }

    private int sum(User u, int kind) {
        int s = 0;
        for (Rec r : recs) if (r.userId == u.id && r.kind == kind) s += r.amount;
        return s;
    }

    /**
     * Records come newest first. withdraw and used are positive totals of negative records, and
     * subsidy is income other than topups and refunds. Records +1000 topup, -300 pay and +200
     * individual give a total of 900, used 300 and subsidy 200.
     */
    private JsonObject money(User u, int kind, Req q) {
        int withdraw = 0, used = 0, subsidy = 0;
        List<Rec> l = new ArrayList<>();
        for (Rec r : recs) {
            if (r.userId != u.id || r.kind != kind) continue;
            l.add(0, r);
            if ("withdraw".equals(r.source)) withdraw -= r.amount;
            if ("pay".equals(r.source)) used -= r.amount;
            if (r.amount > 0 && !"topup".equals(r.source) && !"refund".equals(r.source)) subsidy += r.amount;
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalBalance", sum(u, kind));
        o.addProperty("available", sum(u, kind));
        o.addProperty("withdraw", withdraw);
        o.addProperty("used", used);
        o.addProperty("subsidy", subsidy);
        JsonArray a = new JsonArray();
        for (Rec r : page(l, q)) {
            JsonObject i = new JsonObject();
            i.addProperty("month", time(r.time).substring(0, 7));
            i.addProperty("title", r.title);
            i.addProperty("amount", r.amount);
            i.addProperty("createTime", time(r.time));
            // A type of 1 marks income and 2 marks expense.
            i.addProperty("type", r.amount >= 0 ? 1 : 2);
            a.add(i);
        }
        o.add("item", a);
        return o;
    }

    private int zeroCoupons(User u) {
        int n = 0;
        for (Coupon c : coupons) if (c.userId == u.id && !c.used && c.overdued > now()) n++;
        return n;
    }

    /** status 0 unused, 1 used, 2 overdue. */
    private JsonObject coupons(User u, int status, Req q) {
        List<Coupon> l = new ArrayList<>();
        for (Coupon c : coupons) {
            // A used coupon counts as used even after its expiry date.
            int s = c.used ? 1 : c.overdued <= now() ? 2 : 0;
            if (c.userId == u.id && s == status) l.add(c);
        }
        JsonArray a = new JsonArray();
        for (Coupon c : page(l, q)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", c.id);
            o.addProperty("name", c.name);
            o.addProperty("status", status);
            o.addProperty("overduedTime", time(c.overdued));
            o.addProperty("usedTime", time(c.usedTime));
            a.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("records", a);
        o.addProperty("total", l.size());
        o.addProperty("current", q.i("page", 1));
        o.addProperty("size", q.i("size", 10));
        return o;
    }

    private void msg(int userId, String title, String content) {
        Msg m = new Msg();
        m.id = ++seq;
        m.userId = userId;
        m.title = title;
        m.content = content;
        m.time = now();
        msgs.add(m);
    }

    private JsonElement addFeedback(User u, Req q) {
        boolean known = false;
        // The type id is compared as text, and stateId is stored through i(), so it must be
        // numeric.
        for (JsonElement e : seed.getAsJsonArray("feedbackTypes")) known |= e.getAsJsonObject().get("id").getAsString().equals(q.s("stateId"));
        if (!known) throw new Fail(FAIL, "请选择问题类型");
        if (q.s("describe").isEmpty()) throw new Fail(FAIL, "请输入反馈意见");
        JsonArray images = new JsonArray();
        // Images arrive in three forms: a files array of Base64 content, stored here; imgUrl
        // holding a JSON array; or imgUrl holding one URL. The MIME decoder accepts line breaks in
        // the Base64.
        if (q.body.has("files")) {
            for (JsonElement e : q.body.getAsJsonArray("files")) {
                String p = "feedback/" + (++seq) + ".png";
                files.put(p, Base64.getMimeDecoder().decode(e.getAsJsonObject().get("base64Content").getAsString()));
                images.add(url(p));
            }
        } else if (q.s("imgUrl").startsWith("[")) {
            images = JsonParser.parseString(q.s("imgUrl")).getAsJsonArray();
        } else if (!q.s("imgUrl").isEmpty()) {
            images.add(q.s("imgUrl"));
        }
        JsonObject f = new JsonObject();
        f.addProperty("userId", u.id);
        f.addProperty("stateId", q.i("stateId", 0));
        f.addProperty("describe", q.s("describe"));
        f.add("images", images);
        f.addProperty("createTime", time(now()));
        feedback.add(f);
        msg(u.id, "反馈已收到", "感谢您的反馈，我们会尽快处理");
        return null;
    }

    // ---- addresses, cards, withdrawals ----

    private Addr addressFrom(JsonObject b) {
        // Missing fields become empty strings; city and district may stay empty.
        Addr a = new Addr();
        a.consignee = text(b, "consignee");
        a.consigneePhone = text(b, "consigneePhone");
        a.province = text(b, "province");
        a.city = text(b, "city");
        a.district = text(b, "district");
        a.address = text(b, "address");
        if (a.consignee.isEmpty()) throw new Fail(FAIL, "请输入收货人名字");
        if (!a.consigneePhone.matches("1\\d{10}")) throw new Fail(FAIL, "请输入正确手机号码");
        if (a.province.isEmpty() || a.address.isEmpty()) throw new Fail(FAIL, "请输入地址");
        return a;
    }

    private void saveAddress(User u, JsonObject b) {
        Addr a = addressFrom(b);
        // Gson gives JSON numbers as text such as "3.0", hence the double parse.
        int id = text(b, "id").isEmpty() ? 0 : (int) Double.parseDouble(text(b, "id"));
        if (id != 0) {
            Addr old = address(u, id);
            // An edit keeps the address's position in the list.
            u.addresses.set(u.addresses.indexOf(old), a);
            a.id = id;
        } else {
            a.id = ++seq;
            u.addresses.add(a);
        }
        // An address becomes the default when marked "0" or when it is the only one, and moves to
        // the front. Editing the default at index 0 without the flag drops it, but the branch
        // below marks index 0 again.
        if (text(b, "addressType").equals("0") || u.addresses.size() == 1) {
            for (Addr x : u.addresses) x.addressType = 1;
            a.addressType = 0;
            u.addresses.remove(a);
            u.addresses.add(0, a);
        } else if (defaultAddress(u) == null) {
            u.addresses.get(0).addressType = 0;
        }
    }

    private static String text(JsonObject b, String k) {
        // A JSON null and a missing key both give an empty string.
        return b.has(k) && !b.get(k).isJsonNull() ? b.get(k).getAsString().trim() : "";
    }

    private Addr address(User u, int id) {
        for (Addr a : u.addresses) if (a.id == id) return a;
        throw new Fail(FAIL, "地址不存在");
    }

    private Addr defaultAddress(User u) {
        for (Addr a : u.addresses) if (a.addressType == 0) return a;
        return null;
    }

    private JsonObject bank(String number) {
        String n = number.replace(" ", "");
        for (JsonElement e : seed.getAsJsonArray("banks")) {
            for (JsonElement p : e.getAsJsonObject().getAsJsonArray("prefixes")) {
                if (n.startsWith(p.getAsString())) return e.getAsJsonObject();
            }
        }
        throw new Fail(FAIL, "暂不支持该银行卡");
    }

    private void saveCard(User u, JsonObject b) {
        Card c = new Card();
        c.accountName = text(b, "accountName");
        c.idNo = text(b, "idNo");
        c.cardNo = text(b, "cardNo").replace(" ", "");
        c.phoneNo = text(b, "phoneNo");
        c.branch = text(b, "branch");
        // Checks, in order: a name of 2 to 10 chars, an 18-character ID ending in a digit or X, 12
        // to 19 card digits after removing spaces, then the phone. A duplicate for the same user
        // or an unknown bank also fails.
        if (c.accountName.length() < 2 || c.accountName.length() > 10) throw new Fail(FAIL, "请输入正确的持卡人姓名");
        if (!c.idNo.matches("\\d{17}[\\dXx]")) throw new Fail(FAIL, "身份证号码有误");
        if (!c.cardNo.matches("\\d{12,19}")) throw new Fail(FAIL, "请输入正确银行卡号");
        if (!c.phoneNo.matches("1\\d{10}")) throw new Fail(FAIL, "请输入正确手机号码");
        for (Card x : u.cards) if (x.cardNo.equals(c.cardNo)) throw new Fail(FAIL, "该银行卡已绑定");
        JsonObject bank = bank(c.cardNo);
        c.bankId = bank.get("bankId").getAsString();
        c.bankName = bank.get("bankName").getAsString();
        c.id = String.valueOf(++seq);
        u.cards.add(c);
    }

    private Card card(User u, String id) {
        for (Card c : u.cards) if (c.id.equals(id)) return c;
        throw new Fail(FAIL, "银行卡不存在");
    }

    private static JsonObject cardJson(Card c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("bankId", c.bankId);
        o.addProperty("bankName", c.bankName);
        // These substrings rely on the lengths that saveCard checked: the card shows its first and
        // last four digits, and the ID its first three and last four.
        o.addProperty("cardNo", c.cardNo.substring(0, 4) + " **** **** " + c.cardNo.substring(c.cardNo.length() - 4));
        o.addProperty("branch", c.branch);
        o.addProperty("accountName", c.accountName);
        o.addProperty("idNo", c.idNo.substring(0, 3) + "***********" + c.idNo.substring(14));
        o.addProperty("phoneNo", c.phoneNo);
        return o;
    }

    /** type 1 balance (no fee), 2 subsidy, 3 promotion: the cashing fee in cents. */
    private int fee(int type, int amount) {
        // The rate is a percentage; a rate of 0.6 on 10000 cents gives 60 cents.
        return type == 1 ? 0 : (int) Math.round(amount * config.get("cashFeeRate").getAsDouble() / 100);
    }

    private JsonElement withdraw(User u, Req q) {
        String account = q.s("bankAccount");
        // With a bankAccount, the older form withdraws the whole balance of the type to that
        // account; otherwise the amount goes to the given card.
        Card c = account.isEmpty() ? card(u, q.s("bankCardId")) : null;
        int type = q.i("type", 1), amount = q.i("amount", 0);
        if (type < 1 || type > 3) throw new Fail(FAIL, "参数错误");
        if (c == null) amount = sum(u, type); // the older form: all of it, to the account given
        if (amount <= 0) throw new Fail(FAIL, "请输入可提现金额");
        // The minimum applies to commission types only, not to the balance.
        if (type != 1 && amount < config.get("minCommissionCash").getAsInt()) throw new Fail(FAIL, "提现金额必须>=10元");
        if (sum(u, type) < amount) throw new Fail(FAIL, "余额不足，无法提现");
        int fee = fee(type, amount);
        String to = c == null ? q.s("realName") + "(" + account.substring(Math.max(0, account.length() - 4)) + ")"
                : c.bankName + "(" + c.cardNo.substring(c.cardNo.length() - 4) + ")";
        // The full amount is debited; the fee shows only in the title and message.
        rec(u, type, -amount, "withdraw", "提现到" + to + (fee > 0 ? "，手续费" + yuan(fee) + "元" : ""), 0);
        msg(u.id, "提现申请已提交", "提现" + yuan(amount) + "元到" + to + "，到账" + yuan(amount - fee) + "元");
        return null;
    }

    // ---- goods and groups ----

    private JsonObject goodsOf(int id) {
        JsonObject g = goods.get(id);
        if (g == null) throw new Fail(FAIL, "商品不存在");
        return g;
    }

    private static boolean onSale(JsonObject g) {
        return g.get("onSale").getAsInt() == 1;
    }

    private List<JsonObject> zone(int zone) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : goods.values()) {
            // On-sale goods whose zones include this number, in seed order.
            for (JsonElement z : g.getAsJsonArray("zones")) if (z.getAsInt() == zone && onSale(g)) l.add(g);
        }
        return l;
    }

    private JsonArray goodsList(List<JsonObject> l, Req q) {
        // sort 0 keeps the given order, 1 sorts by open-group size descending, 3 by sales
        // descending and 5 by group price descending; any other non-zero value sorts by group
        // price ascending. The list is sorted in place.
        final int sort = q.i("sort", 0);
        if (sort != 0) {
            Collections.sort(l, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    if (sort == 1) return part(b) - part(a);
                    if (sort == 3) return b.get("sales").getAsInt() - a.get("sales").getAsInt();
                    int d = a.get("ggprice").getAsInt() - b.get("ggprice").getAsInt();
                    return sort == 5 ? -d : d;
                }
            });
        }
        JsonArray a = new JsonArray();
        for (JsonObject g : page(l, q)) a.add(goodsJson(g));
        return a;
    }

    private int part(JsonObject g) {
        Group gr = openGroup(g.get("id").getAsInt());
        return gr == null ? 0 : gr.orderNos.size();
    }

    private JsonObject goodsJson(JsonObject g) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "gname", "title", "goprice", "gsprice", "ggprice", "maxSubsidy", "groupSubsidy",
                "total", "hit", "onSale", "articleCategory", "sales"}) {
            // The listed fields are copied as they are.
            o.add(k, g.get(k));
        }
        o.addProperty("gpicture", url(g.getAsJsonArray("images").get(0).getAsString()));
        Group gr = openGroup(g.get("id").getAsInt());
        JsonArray avatars = new JsonArray();
        // part and avatars come from the open group only, one avatar per joined order.
        if (gr != null) for (String no : gr.orderNos) avatars.add(avatar(users.get(orders.get(no).userId)));
        o.addProperty("part", avatars.size());
        o.add("avatars", avatars);
        return o;
    }

    private JsonObject goodsDetail(JsonObject g) {
        JsonObject o = goodsJson(g);
        o.add("productImages", urls(g.getAsJsonArray("images")));
        o.add("detailImages", urls(g.getAsJsonArray("detailImages")));
        Group gr = openGroup(g.get("id").getAsInt());
        // timeLeft is the milliseconds to the open group's deadline, or 0.
        o.addProperty("timeLeft", gr == null ? 0 : Math.max(0, gr.deadline - now()));
        // Specifications appear only for goods with SKUs; each SKU gets the goods id and the first
        // picture.
        if (g.getAsJsonArray("skus").size() > 0) {
            JsonObject spec = new JsonObject();
            JsonArray skus = new JsonArray();
            for (JsonElement e : g.getAsJsonArray("skus")) {
                JsonObject s = e.getAsJsonObject().deepCopy();
                s.addProperty("goodsId", g.get("id").getAsInt());
                s.addProperty("pic", o.get("gpicture").getAsString());
                skus.add(s);
            }
            spec.add("skuList", skus);
            spec.add("attributeValueList", g.getAsJsonArray("attributes"));
            o.add("goodsSpecifications", spec);
        }
        return o;
    }

    private JsonArray urls(JsonArray paths) {
        JsonArray a = new JsonArray();
        for (JsonElement e : paths) a.add(url(e.getAsString()));
        return a;
    }

    private JsonObject sku(JsonObject g, String skuCode) {
        // An empty code means the goods' own price; an unknown code fails.
        if (skuCode == null || skuCode.isEmpty()) return null;
        for (JsonElement e : g.getAsJsonArray("skus")) {
            if (e.getAsJsonObject().get("skuCode").getAsString().equals(skuCode)) return e.getAsJsonObject();
        }
        throw new Fail(FAIL, "商品规格不存在");
    }

    private Group openGroup(int goodsId) {
        // The first open group wins, and paid keeps it the only one.
        for (Group g : groups.values()) if (g.goodsId == goodsId && g.state == 0) return g;
        return null;
    }

    /** Expires unpaid orders past their payment window and open groups past their deadline. */
    private void tick() {
        long payWindow = config.get("payMinutes").getAsInt() * MINUTE;
        for (Order o : orders.values()) {
            // With payMinutes 30, an order created at 10:00 is cancelled by the first request or
            // tick at or after 10:30.
            if (o.status == -1 && o.createTime + payWindow <= now()) {
                o.status = 3;
                o.cancelTime = now();
            }
        }
        for (Group g : new ArrayList<>(groups.values())) {
            // A failed group cancels and refunds every member, marks the group 2, sends messages
            // and pushes.
            if (g.state != 0 || g.deadline > now()) continue;
            g.state = 2;
            for (String no : g.orderNos) {
                Order o = orders.get(no);
                o.groupStatus = 3;
                o.status = 3;
                o.groupTime = now();
                refund(o);
                msg(o.userId, "未成团", "订单" + no + "未能成团，已退回" + yuan(o.payment) + "元");
            }
            push(g.goodsId);
        }
    }

    /**
     * Shuffles with the server's Random. The first hit orders win and stay status 0, waiting to
     * ship. The rest get status 2, a refund and their subsidy as kind 2, plus firstZeroBonus on
     * the user's first paid zero order. With total 5 and hit 1, one wins and four are refunded.
     */
    private void draw(Group g) {
        List<String> l = new ArrayList<>(g.orderNos);
        Collections.shuffle(l, random);
        g.state = 1;
        for (int i = 0; i < l.size(); i++) {
            Order o = orders.get(l.get(i));
            User u = users.get(o.userId);
            o.groupTime = now();
            if (i < g.hit) {
                o.groupStatus = 2;
                msg(o.userId, "恭喜拍中", "订单" + o.orderNo + "已拍中，我们将尽快发货");
            } else {
                o.groupStatus = 1;
                o.status = 2;
                refund(o);
                int bonus = 0;
                if (o.zero && firstZero(u, o)) bonus = config.get("firstZeroBonus").getAsInt();
                rec(u, 2, o.subsidy + bonus, "individual", "未中补贴", 0);
                msg(o.userId, "未拍中", "订单" + o.orderNo + "未拍中，已退回本金并发放补贴" + yuan(o.subsidy + bonus) + "元");
            }
        }
    }

    private boolean firstZero(User u, Order o) {
        // True when no other paid zero order of the user was paid at the same time or earlier.
        for (Order x : ordersOf(u)) if (x != o && x.zero && x.payTime > 0 && x.payTime <= o.payTime) return false;
        return true;
    }

    private void refund(Order o) {
        o.backPayment = o.payment;
        // Refunds go back to the kind paid from, while WeChat and Alipay payments (kind 0) go to
        // the balance.
        rec(users.get(o.userId), o.paidKind == 0 ? 1 : o.paidKind, o.payment, "refund", "退回本金" + o.orderNo, 0);
    }

    // ---- orders ----

    private void checkBuy(User u, JsonObject g, int type) {
        if (!onSale(g)) throw new Fail(FAIL, "商品已下架");
        if (type != 1 && type != 2) throw new Fail(FAIL, "订单类型错误");
        // A group order in category 3 needs at least one valid zero-yuan coupon.
        if (type == 2 && g.get("articleCategory").getAsInt() == 3 && zeroCoupons(u) == 0) {
            throw new Fail(ZONE, "您的1分参团券已用完，去拼团专区看看吧");
        }
    }

    private JsonObject preview(User u, JsonObject g, int type, JsonObject sku, JsonObject address) {
        JsonObject src = sku == null ? g : sku;
        // Self-buys (type 1) use gsprice and group orders use ggprice, taken from the SKU when one
        // is given. amount and payment equal price, with no discount.
        int price = src.get(type == 1 ? "gsprice" : "ggprice").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("goodsId", g.get("id").getAsInt());
        o.addProperty("orderType", type);
        o.addProperty("orderTypeName", type == 1 ? "自购订单" : "参团订单");
        o.addProperty("goodsImg", url(g.getAsJsonArray("images").get(0).getAsString()));
        o.addProperty("goodsName", g.get("gname").getAsString());
        o.addProperty("shoppingnum", 1);
        o.addProperty("price", price);
        o.addProperty("amount", price);
        o.addProperty("sku", sku == null ? "" : sku.get("dataStr").getAsString());
        o.addProperty("discount", 0);
        o.addProperty("payment", price);
        o.addProperty("selfPurchaseSubsidy", g.get("maxSubsidy").getAsInt());
        o.addProperty("subsidy", g.get("groupSubsidy").getAsInt());
        o.addProperty("part", part(g));
        o.addProperty("total", g.get("total").getAsInt());
        boolean first = g.get("articleCategory").getAsInt() == 3;
        // first stays true only in category 3 while the user has no paid zero order.
        for (Order x : ordersOf(u)) if (x.zero && x.payTime > 0) first = false;
        o.addProperty("first", first);
        o.addProperty("htc", u.payPassword != null);
        o.addProperty("balance", sum(u, 1));
        o.addProperty("personalSubsidy", sum(u, 2));
        o.addProperty("promotionSubsidy", sum(u, 3));
        o.addProperty("coupons", sum(u, 4));
        if (address != null) o.add("address", address);
        return o;
    }

    private String createOrder(User u, Req q) {
        int addressId = q.i("addressId", 0);
        // Given an orderNo, the unpaid order is reused, with its address changed when an addressId
        // is given.
        if (!q.s("orderNo").isEmpty()) {
            Order o = unpaid(order(u, q.s("orderNo")));
            if (addressId != 0) o.address = address(u, addressId).json();
            return o.orderNo;
        }
        JsonObject g = goodsOf(q.i("goodsId", 0));
        int type = q.i("orderType", 1);
        checkBuy(u, g, type);
        Addr a = addressId != 0 ? address(u, addressId) : defaultAddress(u);
        if (a == null) throw new Fail(FAIL, "请添加地址！");
        JsonObject sku = sku(g, q.s("skuCode"));
        JsonObject p = preview(u, g, type, sku, a.json());
        Order o = new Order();
        // "PT" plus the server time to the second, plus the counter's last four digits; seq 12345
        // gives the suffix "2345", so orders in the same second differ.
        o.orderNo = "PT" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now())) + String.format("%04d", ++seq % 10000);
        o.userId = u.id;
        o.goodsId = g.get("id").getAsInt();
        o.skuCode = q.s("skuCode");
        o.sku = p.get("sku").getAsString();
        o.orderType = type;
        o.price = p.get("price").getAsInt();
        o.amount = p.get("amount").getAsInt();
        o.payment = p.get("payment").getAsInt();
        // The discount is always 0, because preview makes payment equal to amount.
        o.discount = o.amount - o.payment;
        o.subsidy = type == 1 ? g.get("maxSubsidy").getAsInt() : g.get("groupSubsidy").getAsInt();
        o.zero = type == 2 && g.get("articleCategory").getAsInt() == 3;
        o.address = a.json();
        o.createTime = now();
        orders.put(o.orderNo, o);
        return o.orderNo;
    }

    private Order order(User u, String orderNo) {
        Order o = orders.get(orderNo);
        // Another user's order is reported as missing.
        if (o == null || o.userId != u.id) throw new Fail(FAIL, "订单不存在");
        return o;
    }

    private static Order unpaid(Order o) {
        if (o.status != -1) throw new Fail(FAIL, o.status == 3 ? "订单已取消" : "订单已支付");
        return o;
    }

    private List<Order> ordersOf(User u) {
        List<Order> l = new ArrayList<>();
        // Newest first; a null user gives an empty list.
        if (u != null) for (Order o : orders.values()) if (o.userId == u.id) l.add(0, o);
        return l;
    }

    /**
     * Marks the order paid, adds a sale, uses a zero coupon, rewards two inviter levels, then
     * either credits a self-buy subsidy or joins a group, drawing it when full.
     */
    private void paid(Order o, String payType, int kind) {
        User u = users.get(o.userId);
        JsonObject g = goods.get(o.goodsId);
        o.status = 0;
        o.payTime = now();
        o.payType = payType;
        o.paidKind = kind;
        g.addProperty("sales", g.get("sales").getAsInt() + 1);
        if (o.zero) {
            for (Coupon c : coupons) {
                if (c.userId == u.id && !c.used && c.overdued > now()) {
                    c.used = true;
                    c.usedTime = now();
                    // Only the first valid coupon in list order is used.
                    break;
                }
            }
        }
        User up = users.get(u.inviterId);
        String[] source = {"promote", "team"};
        String[] rate = {"promoteRate", "teamRate"};
        for (int i = 0; i < 2 && up != null; i++, up = users.get(up.inviterId)) {
            // Integer division: a payment of 999 at a rate of 10 gives 99. The direct inviter
            // earns as "promote" and that user's inviter as "team", both kind 3.
            int c = o.payment * config.get(rate[i]).getAsInt() / 100;
            if (c > 0) rec(up, 3, c, source[i], (i == 0 ? "推广奖励：" : "团队奖励：") + u.name, u.id);
        }
        msg(u.id, "支付成功", "订单" + o.orderNo + "已支付" + yuan(o.payment) + "元");
        if (o.orderType == 1) {
            rec(u, 2, o.subsidy, "individual", "自购补贴", 0);
            return;
        }
        Group gr = openGroup(o.goodsId);
        if (gr == null) {
            gr = new Group();
            gr.id = ++seq;
            gr.goodsId = o.goodsId;
            gr.total = g.get("total").getAsInt();
            gr.hit = g.get("hit").getAsInt();
            gr.deadline = now() + config.get("groupHours").getAsInt() * 60 * MINUTE;
            groups.put(gr.id, gr);
        }
        gr.orderNos.add(o.orderNo);
        o.groupId = gr.id;
        o.groupStatus = 0;
        // The draw happens as soon as the group fills, so an open group is never full; the push
        // then reports 0.
        if (gr.orderNos.size() >= gr.total) draw(gr);
        push(o.goodsId);
    }

    private String statusDesc(Order o) {
        switch (o.status) {
            case -1: return "待支付";
            case 0: return o.orderType == 2 && o.groupStatus == 0 ? "待成团" : "待发货";
            case 1: return "待收货";
            case 2: return o.groupStatus == 1 ? "未拍中，已退款" : "交易成功";
            default: return o.groupStatus == 3 ? "未成团，已退款" : "订单取消";
        }
    }

    private static String groupStatusName(Order o) {
        if (o.orderType == 1) return "自购";
        String[] n = {"已参团", "未中签", "已中签", "未成团"};
        // groupStatus 0 to 3 indexes the names, and -1 means not yet paid.
        return o.groupStatus < 0 ? "待支付" : n[o.groupStatus];
    }

    private int part(Order o) {
        // Uses the order's own group whatever its state, while part of a goods counts only the
        // open group.
        Group g = groups.get(o.groupId);
        return g == null ? 0 : g.orderNos.size();
    }

    /** Fields that the order lists and details share. */
    private JsonObject item(Order o) {
        JsonObject g = goods.get(o.goodsId), j = new JsonObject();
        j.addProperty("orderNo", o.orderNo);
        j.addProperty("orderType", o.orderType);
        j.addProperty("goodsId", o.goodsId);
        j.addProperty("goodsImg", url(g.getAsJsonArray("images").get(0).getAsString()));
        j.addProperty("goodsName", g.get("gname").getAsString());
        j.addProperty("shoppingnum", o.shoppingnum);
        j.addProperty("price", o.price);
        j.addProperty("sku", o.sku);
        j.addProperty("payment", o.payment);
        j.addProperty("subsidy", o.subsidy);
        return j;
    }

    private JsonArray groupOrders(User u, Req q) {
        int type = q.i("orderType", 0), status = q.i("groupStatus", -1);
        List<Order> l = new ArrayList<>();
        for (Order o : ordersOf(u)) {
            if (o.payTime == 0 || (type != 0 && o.orderType != type)) continue;
            // The groupStatus filter is skipped when self-buys are asked for, and -1 means any
            // status.
            if (status >= 0 && type != 1 && o.groupStatus != status) continue;
            l.add(o);
        }
        JsonArray a = new JsonArray();
        for (Order o : page(l, q)) {
            JsonObject j = item(o);
            JsonObject g = goods.get(o.goodsId);
            j.addProperty("title", g.get("title").getAsString());
            j.addProperty("groupStatus", o.groupStatus);
            j.addProperty("groupStatusName", groupStatusName(o));
            j.addProperty("part", part(o));
            j.addProperty("total", g.get("total").getAsInt());
            j.addProperty("win", g.get("hit").getAsInt());
            j.addProperty("backPayment", o.backPayment);
            a.add(j);
        }
        return a;
    }

    private JsonObject orderDetail(User me, Order o) {
        JsonObject g = goods.get(o.goodsId), item = item(o);
        item.addProperty("orderTypeName", o.orderType == 1 ? "自购订单" : "参团订单");
        item.addProperty("groupStatus", o.groupStatus);
        item.addProperty("groupStatusName", groupStatusName(o));
        item.addProperty("total", g.get("total").getAsInt());
        item.addProperty("win", g.get("hit").getAsInt());
        item.addProperty("part", part(o));
        item.addProperty("discount", o.discount);
        // commission shows the subsidy for self-buys and missed group orders, else 0.
        item.addProperty("commission", o.orderType == 1 || o.groupStatus == 1 ? o.subsidy : 0);
        item.addProperty("backPayment", o.backPayment);
        JsonObject d = new JsonObject();
        d.add("orderItem", item);
        d.add("address", o.address);
        JsonArray members = new JsonArray();
        Group gr = groups.get(o.groupId);
        // Outside a group, the member list is just this order.
        for (String no : gr == null ? Collections.singletonList(o.orderNo) : gr.orderNos) {
            Order x = orders.get(no);
            User m = users.get(x.userId);
            JsonObject j = new JsonObject();
            j.addProperty("name", m.name);
            // The phone shows its first three and last four digits, for example 138****5678.
            j.addProperty("phone", m.phone.substring(0, 3) + "****" + m.phone.substring(7));
            j.addProperty("status", groupStatusName(x));
            j.addProperty("date", time(x.payTime));
            j.addProperty("avatar", avatar(m));
            j.addProperty("back", x.backPayment);
            j.addProperty("subsidy", x.groupStatus == 1 ? x.subsidy : 0);
            j.addProperty("self", m == me);
            members.add(j);
        }
        d.add("members", members);
        d.addProperty("groupTime", time(o.groupTime));
        d.addProperty("orderNo", o.orderNo);
        d.addProperty("createTime", time(o.createTime));
        d.addProperty("payType", o.payType);
        d.addProperty("payTime", time(o.payTime));
        return d;
    }

    private JsonObject wtlDetail(Order o) {
        JsonObject g = goods.get(o.goodsId), d = new JsonObject(), s = new JsonObject();
        s.addProperty("status", o.status);
        s.addProperty("statusDesc", statusDesc(o));
        // timeLeft is the milliseconds left in the payment window, for unpaid orders only.
        s.addProperty("timeLeft", o.status == -1 ? Math.max(0, o.createTime + config.get("payMinutes").getAsInt() * MINUTE - now()) : 0);
        d.add("status", s);
        JsonObject goodsPart = item(o);
        goodsPart.addProperty("orderTypeDesc", o.orderType == 1 ? "自购订单" : "参团订单");
        goodsPart.addProperty("total", g.get("total").getAsInt());
        goodsPart.addProperty("win", g.get("hit").getAsInt());
        goodsPart.addProperty("discount", o.discount);
        d.add("goods", goodsPart);
        d.add("address", o.address);
        JsonObject l = new JsonObject();
        // Blank fields stand in until the order ships.
        String[] last = o.traces.isEmpty() ? new String[]{"", "", ""} : o.traces.get(o.traces.size() - 1);
        l.addProperty("status", last[1]);
        l.addProperty("context", last[2]);
        d.add("logistics", l);
        JsonObject other = new JsonObject();
        other.addProperty("orderNo", o.orderNo);
        other.addProperty("orderTime", time(o.createTime));
        other.addProperty("payType", o.payType);
        other.addProperty("payTime", time(o.payTime));
        other.addProperty("logisticsCompany", o.logisticsCompany);
        other.addProperty("courierNo", o.courierNo);
        other.addProperty("deliveryTime", time(o.deliveryTime));
        other.addProperty("receivedTime", time(o.receivedTime));
        other.addProperty("orderCancelTime", time(o.cancelTime));
        other.addProperty("groupTime", time(o.groupTime));
        d.add("other", other);
        return d;
    }

    // ---- small helpers ----

    private long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    private String time(long t) {
        // 0 marks an unset timestamp and gives an empty string. The shared formatter is used only
        // under the object lock.
        return t == 0 ? "" : dateTime.format(new Date(t));
    }

    private String url(String path) {
        // Absolute http and https URLs are kept as they are.
        return path.startsWith("http") ? path : base + path;
    }

    private String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    private static String yuan(int cents) {
        // 12345 cents gives "123.45".
        return String.format("%d.%02d", cents / 100, Math.abs(cents % 100));
    }

    private static <T> List<T> page(List<T> l, Req q) {
        // Pages are 1-based and the size is at least 1; for 15 items and size 10, page 2 gives
        // items 10 to 14 and page 3 gives none. The result is a view of l.
        int size = Math.max(1, q.i("size", 10)), from = (Math.max(1, q.i("page", 1)) - 1) * size;
        return from >= l.size() ? Collections.<T>emptyList() : l.subList(from, Math.min(l.size(), from + size));
    }

    private static JsonElement str(String s) {
        return new JsonPrimitive(s);
    }

    private static JsonElement num(int n) {
        return new JsonPrimitive(n);
    }

    private static JsonElement bool(boolean b) {
        return new JsonPrimitive(b);
    }

    private static JsonObject loadSeed() {
        try {
            InputStream in = ShopServer.class.getResourceAsStream("seed.json");
            // Falls back to a path relative to the working directory, which works when run from
            // the project root.
            if (in == null) in = Files.newInputStream(new File("stubs/server/stubserver/seed.json").toPath());
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(r).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException("seed.json not found", e);
        }
    }
}
