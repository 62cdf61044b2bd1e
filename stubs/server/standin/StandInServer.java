// Stands in for the app's backend (the server of `api/v2/...`, of its web pages and icons), which can't be
// had here. It keeps everything in memory, takes its fixed lists from data.json beside it, and
// writes the verification codes it would send as text messages to its log instead.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class StandInServer {
    private static final String API = "/api/v2/";
    private static final String OK = "10000";
    private static final int PAGE_SIZE = 5;
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    /** Calls that need a logged-in token. */
    private static final Set<String> USER_CALLS = new HashSet<>(Arrays.asList(
            "my", "bankcard/cardList", "bankcard/bindCard", "bankcard/checkCard", "bankcard/creditBanklist",
            "bankcard/removeCard", "messageList", "messageCategory", "setPushConfig", "messageUnreadCount",
            "listBookkeeper", "bookkeeperOption", "createBookkeeper", "updateBookkeeper", "deleteBookkeeper",
            "detailsBookkeeper"));

    private final HttpServer http;
    private final JSONObject data;
    private final Path log;
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;

    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, String> deviceTokens = new HashMap<>();

    /** What the server keeps for one logged-in user (one token). */
    private static class User {
        String id;
        String phone;
        String token;
        final Map<String, JSONObject> cards = new LinkedHashMap<>();
        final Map<String, JSONObject> checkedCards = new HashMap<>();
        final Map<String, JSONObject> bills = new LinkedHashMap<>();
        final Set<String> readMessages = new HashSet<>();
        JSONObject pushConfig;
    }

    /** A request the server refuses: a head error (bad envelope, login) or a body error. */
    private static class Refusal extends Exception {
        final boolean head;
        final String code;
        final Object data;

        Refusal(boolean head, String code, String msg, Object data) {
            super(msg);
            this.head = head;
            this.code = code;
            this.data = data;
        }
    }

    private StandInServer(HttpServer http, JSONObject data, Path log) {
        this.http = http;
        this.data = data;
        this.log = log;
    }

    /** Starts the server on host:port (port 0: any free one), with data.json from stubs/server/standin. */
    public static StandInServer start(String host, int port) throws IOException {
        Path dataFile = Paths.get(System.getProperty("user.dir"), "stubs", "server", "standin", "data.json");
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
        HttpServer http = HttpServer.create(new InetSocketAddress(host, port), 0);
        StandInServer server = new StandInServer(http, data, Files.createTempFile("standin-server", ".log"));
        http.createContext("/", server::handle);
        http.start();
        server.log("started at " + server.baseUrl());
        return server;
    }

    /** The server's address, ending in "/": the app's native host. */
    public String baseUrl() {
        InetSocketAddress address = http.getAddress();
        return "http://" + address.getHostString() + ":" + address.getPort() + "/";
    }

    public Path logFile() {
        return log;
    }

    /** The last verification code the log shows sent to this phone, or null. */
    public String lastCode(String phone) throws IOException {
        Pattern sent = Pattern.compile("code (\\d{4}) sent to " + Pattern.quote(phone) + "$");
        String code = null;
        for (String line : Files.readAllLines(log, StandardCharsets.UTF_8)) {
            Matcher m = sent.matcher(line);
            if (m.find()) {
                code = m.group(1);
            }
        }
        return code;
    }

    /** Whether the log shows the user's push config reported for the platform with this device token. */
    public boolean pushConfigLogged(String userId, int platform, String deviceToken) throws IOException {
        for (String line : Files.readAllLines(log, StandardCharsets.UTF_8)) {
            if (line.contains("push config of user " + userId + ":") && line.contains("\"platform\":" + platform)
                    && line.contains("\"device_tokens\":\"" + deviceToken + "\"")) {
                return true;
            }
        }
        return false;
    }

    private void log(String line) {
        try {
            Files.write(log, (new Date() + " " + line + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.APPEND);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    // ---- HTTP ----

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            JSONObject pages = data.getJSONObject("pages");
            if (path.startsWith(API)) {
                String call = path.substring(API.length());
                if (!"POST".equals(exchange.getRequestMethod())) {
                    send(exchange, 405, "text/plain", "POST only");
                } else if (!call.equals("getToken") && !call.equals("cities") && !call.equals("firstTabShow")
                        && !call.equals("getCode") && !call.equals("login") && !USER_CALLS.contains(call)) {
                    send(exchange, 404, "text/plain", "no such call: " + call);
                } else {
                    send(exchange, 200, "application/json", answer(call, read(exchange.getRequestBody())));
                }
            } else if ("GET".equals(exchange.getRequestMethod()) && pages.containsKey(path)) {
                send(exchange, 200, "text/html", page(pages.getJSONObject(path)));
            } else if ("GET".equals(exchange.getRequestMethod()) && path.matches("/images/\\w+\\.png")) {
                send(exchange, 200, "image/png", image());
            } else {
                send(exchange, 404, "text/plain", "not found: " + path);
            }
        } catch (RuntimeException e) {
            log("error: " + e);
            send(exchange, 500, "text/plain", "server error");
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** An icon: a 24 x 16 PNG drawn here, the same for every name under /images/. */
    private static byte[] image() throws IOException {
        BufferedImage icon = new BufferedImage(24, 16, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(icon, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        send(exchange, status, type + ";charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Reads the envelope {head:{version,utm_source,token}, para:{...}} and answers the call. */
    private String answer(String call, String request) {
        JSONObject head;
        JSONObject para;
        try {
            JSONObject envelope = JSON.parseObject(request);
            head = envelope == null ? null : envelope.getJSONObject("head");
            if (head == null) {
                throw new Refusal(true, "10001", "请求格式错误", null);
            }
            para = envelope.getJSONObject("para");
            if (para == null) {
                para = new JSONObject();
            }
            User user = usersByToken.get(head.getString("token"));
            if (USER_CALLS.contains(call) && user == null) {
                throw new Refusal(true, "10002", "登录已失效，请重新登录", null);
            }
            if (call.equals("cities")) {
                // The callers parse the whole reply as the city array.
                return data.getJSONArray("cities").toJSONString();
            }
            return reply(OK, "成功", "0", "成功", run(call, head, para, user));
        } catch (com.alibaba.fastjson.JSONException e) {
            return reply("10001", "请求格式错误", "-1", "请求未处理", null);
        } catch (Refusal r) {
            return r.head ? reply(r.code, r.getMessage(), "-1", "请求未处理", null)
                    : reply(OK, "成功", r.code, r.getMessage(), r.data == null ? new JSONObject() : r.data);
        }
    }

    private static String reply(String code, String headMsg, String err, String bodyMsg, Object data) {
        JSONObject head = new JSONObject();
        head.put("code", code);
        head.put("msg", headMsg);
        JSONObject body = new JSONObject();
        body.put("err", err);
        body.put("msg", bodyMsg);
        body.put("data", data);
        JSONObject envelope = new JSONObject();
        envelope.put("head", head);
        envelope.put("body", body);
        return JSON.toJSONString(envelope, SerializerFeature.WriteMapNullValue);
    }

    private static Refusal refuse(String err, String msg) {
        return new Refusal(false, err, msg, null);
    }

    // ---- the calls ----

    private Object run(String call, JSONObject head, JSONObject para, User user) throws Refusal {
        switch (call) {
            case "getToken":
                return getToken(para);
            case "firstTabShow":
                return object("tab_show", data.getJSONArray("first_tab_hidden_channels")
                        .contains(head.getString("utm_source")) ? "0" : "1");
            case "getCode":
                sendCode(phone(para.getString("phone")));
                return new JSONObject();
            case "login":
                return login(para);
            case "my":
                return my(head, user);
            case "bankcard/cardList":
                return new JSONArray(new ArrayList<>(user.cards.values()));
            case "bankcard/creditBanklist":
                return data.getJSONArray("credit_banks");
            case "bankcard/checkCard":
                return checkCard(para, user);
            case "bankcard/bindCard":
                return bindCard(para, user);
            case "bankcard/removeCard":
                if (user.cards.remove(para.getString("bank_card")) == null) {
                    throw refuse("E2008", "银行卡不存在");
                }
                return new JSONObject();
            case "messageCategory":
                return messageCategories();
            case "messageList":
                return messageList(para, user);
            case "messageUnreadCount":
                int unread = 0;
                for (Object message : data.getJSONArray("messages")) {
                    unread += user.readMessages.contains(((JSONObject) message).getString("id")) ? 0 : 1;
                }
                return object("unread_number", String.valueOf(unread));
            case "setPushConfig":
                user.pushConfig = object("platform", para.getIntValue("platform"), "alias_type",
                        para.getString("alias_type"), "alias", para.getString("alias"), "device_tokens",
                        para.getString("device_tokens"));
                log("push config of user " + user.id + ": " + user.pushConfig);
                return user.pushConfig;
            case "bookkeeperOption":
                return data.getJSONObject("bookkeeper_option");
            case "listBookkeeper":
                List<JSONObject> bills = new ArrayList<>();
                for (JSONObject bill : user.bills.values()) {
                    JSONObject listed = pick(bill, "id", "type", "loan_name", "icon", "card_no", "repayment_date",
                            "repayment_amount", "created_at");
                    // The list shows the card's tail ("尾号 ..."), the detail the whole number.
                    listed.put("card_no", bill.getString("card_no").substring(bill.getString("card_no").length() - 4));
                    bills.add(listed);
                }
                Collections.reverse(bills);
                return new JSONArray(new ArrayList<>(bills));
            case "createBookkeeper":
                return createBill(para, user);
            case "updateBookkeeper":
                JSONObject old = bill(para, user);
                JSONObject updated = billFrom(para);
                updated.put("id", old.get("id"));
                updated.put("created_at", old.get("created_at"));
                user.bills.put(old.getString("id"), updated);
                return object("id", old.get("id"));
            case "deleteBookkeeper":
                user.bills.remove(bill(para, user).getString("id"));
                return object("id", para.getString("id"));
            case "detailsBookkeeper":
                JSONObject kept = bill(para, user);
                return object("option", data.getJSONObject("bookkeeper_option"), "bookkeeper", kept);
            default:
                throw new IllegalStateException(call);
        }
    }

    private Object getToken(JSONObject para) throws Refusal {
        String uuid = para.getString("uuid");
        if (uuid == null || uuid.trim().isEmpty()) {
            throw refuse("E0001", "缺少设备号");
        }
        String token = deviceTokens.get(uuid);
        if (token == null) {
            token = "D" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
            deviceTokens.put(uuid, token);
        }
        return object("token", token);
    }

    private static String phone(String phone) throws Refusal {
        if (phone == null || !PHONE.matcher(phone).matches()) {
            throw refuse("E1001", "手机号格式不正确");
        }
        return phone;
    }

    /** A new code for the phone, replacing any earlier one; the log stands for the text message. */
    private void sendCode(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(phone, code);
        log("code " + code + " sent to " + phone);
    }

    /** Uses up the phone's code if it matches. */
    private void checkCode(String phone, String code) throws Refusal {
        if (code == null || !code.equals(codes.get(phone))) {
            throw refuse("E1002", "验证码错误");
        }
        codes.remove(phone);
    }

    private Object login(JSONObject para) throws Refusal {
        String phone = phone(para.getString("phone"));
        checkCode(phone, para.getString("code"));
        User user = usersByPhone.get(phone);
        if (user == null) {
            user = new User();
            user.id = String.valueOf(nextId++);
            user.phone = phone;
            user.token = "U" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
            usersByPhone.put(phone, user);
            usersByToken.put(user.token, user);
        }
        log("user " + user.id + " logged in");
        return object("user_id", user.id, "token", user.token);
    }

    private Object my(JSONObject head, User user) {
        String masked = user.phone.substring(0, 3) + "****" + user.phone.substring(7);
        JSONArray module = new JSONArray();
        module.add(new JSONArray(Arrays.asList(
                object("title", "版本", "desc", "v" + head.getIntValue("version")),
                object("title", "银行卡", "desc", user.cards.size() + "张"))));
        module.add(new JSONArray(Collections.singletonList(object("title", "头像", "desc", ""))));
        module.add(new JSONArray(Collections.singletonList(object("title", "昵称", "desc", masked))));
        JSONObject me = object("user_id", user.id, "phone", user.phone, "avatar", "");
        return object("module", module, "user", me);
    }

    private Object checkCard(JSONObject para, User user) throws Refusal {
        String bankCard = para.getString("bank_card");
        if (isEmpty(para.getString("name"))) {
            throw refuse("E2001", "请填写持卡人姓名");
        }
        if (para.getString("id_card") == null || !para.getString("id_card").matches("\\d{17}[\\dXx]")) {
            throw refuse("E2002", "身份证号不正确");
        }
        if (bankCard == null || !bankCard.matches("\\d{12,19}")) {
            throw refuse("E2003", "银行卡号不正确");
        }
        String phone = phone(para.getString("card_phone"));
        if (!"DC".equals(para.getString("card_type")) && !"CC".equals(para.getString("card_type"))) {
            throw refuse("E2004", "卡类型不正确");
        }
        if (!data.getJSONArray("credit_banks").contains(para.getString("bank_name"))) {
            throw refuse("E2005", "暂不支持该银行");
        }
        if (user.cards.containsKey(bankCard)) {
            throw refuse("E2006", "该银行卡已绑定");
        }
        user.checkedCards.put(bankCard, para);
        sendCode(phone);
        return new JSONObject();
    }

    private Object bindCard(JSONObject para, User user) throws Refusal {
        JSONObject checked = user.checkedCards.get(para.getString("bank_card"));
        if (checked == null) {
            throw refuse("E2007", "请先验证银行卡");
        }
        for (String key : new String[]{"name", "bank_name", "card_type", "id_card", "card_phone"}) {
            if (!checked.getString(key).equals(para.getString(key))) {
                throw refuse("E2007", "请先验证银行卡");
            }
        }
        checkCode(checked.getString("card_phone"), para.getString("code"));
        user.checkedCards.remove(checked.getString("bank_card"));
        JSONObject card = object("id", String.valueOf(nextId++), "bank_card_type", checked.get("card_type"));
        card.putAll(pick(checked, "name", "bank_name", "card_type", "id_card", "bank_card", "card_phone"));
        user.cards.put(card.getString("bank_card"), card);
        return card;
    }

    private Object messageCategories() {
        JSONArray categories = new JSONArray();
        for (Object item : data.getJSONArray("message_categories")) {
            JSONObject category = (JSONObject) item;
            String latest = "";
            for (JSONObject message : messagesOf(category.getString("value"))) {
                latest = message.getString("3".equals(message.getString("category")) ? "title" : "content");
                break;
            }
            categories.add(object("value", category.get("value"), "title", category.get("title"), "icon",
                    category.get("icon"), "msg", latest));
        }
        return categories;
    }

    private List<JSONObject> messagesOf(String category) {
        List<JSONObject> messages = new ArrayList<>();
        for (Object message : data.getJSONArray("messages")) {
            if (category.equals(((JSONObject) message).getString("category"))) {
                messages.add((JSONObject) message);
            }
        }
        return messages;
    }

    /** A page of the category's messages, newest first; the messages given count as read. */
    private Object messageList(JSONObject para, User user) throws Refusal {
        String category = String.valueOf(para.getIntValue("category_id"));
        int page = para.getIntValue("page");
        List<JSONObject> all = messagesOf(category);
        if (all.isEmpty()) {
            throw refuse("E4001", "消息分类不存在");
        }
        if (page < 1) {
            throw refuse("E4002", "页码不正确");
        }
        JSONArray list = new JSONArray();
        for (JSONObject message : all.subList(Math.min(all.size(), (page - 1) * PAGE_SIZE),
                Math.min(all.size(), page * PAGE_SIZE))) {
            JSONObject shown = (JSONObject) message.clone();
            shown.put("url", isEmpty(message.getString("url")) ? "" : baseUrl() + message.getString("url"));
            list.add(shown);
            user.readMessages.add(message.getString("id"));
        }
        return object("operations_team", data.getString("operations_team"), "message_list", list);
    }

    private Object createBill(JSONObject para, User user) throws Refusal {
        JSONObject bill = billFrom(para);
        if ("20".equals(bill.getString("type")) && para.getIntValue("carry_on") != 1) {
            for (JSONObject kept : user.bills.values()) {
                if ("20".equals(kept.getString("type"))
                        && kept.getString("card_no").equals(bill.getString("card_no"))) {
                    throw new Refusal(false, "W0001", "该银行卡已存在一份信用卡账单", object("id", kept.get("id")));
                }
            }
        }
        bill.put("id", String.valueOf(nextId++));
        bill.put("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        user.bills.put(bill.getString("id"), bill);
        return object("id", bill.get("id"));
    }

    private JSONObject bill(JSONObject para, User user) throws Refusal {
        JSONObject bill = user.bills.get(para.getString("id"));
        if (bill == null) {
            throw refuse("E3006", "账单不存在");
        }
        return bill;
    }

    /** A bill as kept and shown: every value a string, numbers left unset (0) kept as "". */
    private JSONObject billFrom(JSONObject para) throws Refusal {
        JSONObject bank = null;
        for (Object option : data.getJSONObject("bookkeeper_option").getJSONArray("bank_option")) {
            if (((JSONObject) option).getString("value").equals(para.getString("bank_code"))) {
                bank = (JSONObject) option;
            }
        }
        if (bank == null) {
            throw refuse("E3001", "请选择银行");
        }
        String type = String.valueOf(para.getIntValue("type"));
        if (!type.equals("10") && !type.equals("20")) {
            throw refuse("E3002", "请选择账单类型");
        }
        if (para.getString("card_no") == null || !para.getString("card_no").matches("\\d{4,19}")) {
            throw refuse("E3003", "请填写银行卡号");
        }
        BigDecimal amount = para.getBigDecimal("repayment_amount");
        if (amount == null || amount.signum() <= 0) {
            throw refuse("E3004", "请填写还款金额");
        }
        String repaymentType = unlessZero(para, "repayment_type");
        if (type.equals("10") && !Arrays.asList("10", "20", "30").contains(repaymentType)) {
            throw refuse("E3005", "请选择还款方式");
        }
        String loanName = para.getString("loan_name");
        String repaymentDate = para.getString("repayment_date");
        return object(
                "type", type,
                "bank_code", bank.get("value"),
                "icon", bank.getString("icon") == null ? "" : bank.get("icon"),
                "card_no", para.get("card_no"),
                "loan_name", isEmpty(loanName) ? bank.get("title") : loanName,
                "installment_period", unlessZero(para, "installment_period"),
                "repayment_type", repaymentType,
                "bills_date", unlessZero(para, "bills_date"),
                "credit_quota", unlessZero(para, "credit_quota"),
                "repayment_date", repaymentDate == null ? "" : repaymentDate,
                "repayment_amount", amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString(),
                "remind_type", String.valueOf(para.getIntValue("remind_type")));
    }

    private static String unlessZero(JSONObject para, String key) {
        int value = para.getIntValue(key);
        return value == 0 ? "" : String.valueOf(value);
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static JSONObject pick(JSONObject source, String... keys) {
        JSONObject picked = new JSONObject(true);
        for (String key : keys) {
            picked.put(key, source.get(key));
        }
        return picked;
    }

    private static JSONObject object(Object... keysAndValues) {
        JSONObject object = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return object;
    }

    // ---- web pages ----

    /**
     * A plain page that talks to the app as its pages do: xiaojia://command?arg=value links, calls on
     * window.xiaojia (the app's JsBridge), and saveConfigAction(info), which the app calls with its
     * city and token.
     */
    private String page(JSONObject page) {
        StringBuilder actions = new StringBuilder();
        for (Object item : page.getJSONArray("actions")) {
            JSONObject action = (JSONObject) item;
            StringBuilder query = new StringBuilder();
            JSONObject args = new JSONObject(true);
            for (Map.Entry<String, Object> arg : action.getJSONObject("args").entrySet()) {
                String value = String.valueOf(arg.getValue()).replace("{base}", baseUrl());
                args.put(arg.getKey(), value);
                query.append(query.length() == 0 ? "?" : "&").append(arg.getKey()).append('=')
                        .append(encode(value));
            }
            String command = action.getString("command");
            String label = escape(action.getString("label"));
            String call = escape(JSON.toJSONString(command) + ", " + args.toJSONString());
            actions.append("<p><a href=\"xiaojia://").append(command).append(escape(query.toString()))
                    .append("\">").append(label).append("</a> <button onclick='run(").append(call).append(")'>")
                    .append(label).append("</button></p>\n");
        }
        String title = escape(page.getString("title"));
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + title + "</title>\n"
                + "<meta name=\"viewport\" content=\"width=device-width\"></head>\n<body>\n"
                + "<h1>" + title + "</h1>\n<p>" + escape(page.getString("text")) + "</p>\n"
                + "<p id=\"config\">城市：未知</p>\n" + actions
                + "<script>\n"
                + "function run(name, args) {\n"
                + "  if (window.xiaojia && window.xiaojia.dispatchCommand) {\n"
                + "    window.xiaojia.dispatchCommand(name, JSON.stringify(args));\n"
                + "  } else {\n"
                + "    var query = Object.keys(args).map(function (k) {\n"
                + "      return encodeURIComponent(k) + '=' + encodeURIComponent(args[k]); }).join('&');\n"
                + "    location.href = 'xiaojia://' + name + (query ? '?' + query : '');\n"
                + "  }\n"
                + "}\n"
                + "function saveConfigAction(info) {\n"
                + "  document.getElementById('config').textContent = '城市：' + (info.city || '未知')\n"
                + "      + (info.token ? '，已登录' : '，未登录');\n"
                + "}\n"
                + "if (window.xiaojia && window.xiaojia.dispatchCommand) {\n"
                + "  window.xiaojia.dispatchCommand('initTitle', JSON.stringify({title: document.title}));\n"
                + "}\n"
                + "</script>\n</body></html>\n";
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
                .replace("'", "&#39;");
    }
}
