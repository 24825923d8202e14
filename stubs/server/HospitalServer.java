/*
 * Stand-in for the hospital's server, which can't be had here (not the real server): a small HTTP
 * server on this machine that answers the app's requests from its own data file, data.json beside
 * this file, computed from each request's parameters. Answers are {"code":0,"msg":"","data":...};
 * a refused request gets code 1 and the reason in msg.
 * Start: mvn -B -q compile exec:java -Dexec.mainClass=server.HospitalServer [-Dexec.args=PORT]
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.yht.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class HospitalServer {

    public static final int DEFAULT_PORT = 8089;
    public static final String DATA_FILE = "stubs/server/data.json";

    private static HttpServer sRunning;

    private final JSONObject data;
    /** token to user, for the users logged in since the start */
    private final Map<String, JSONObject> sessions = new HashMap<>();
    /** uploaded files by name, served under /files/ */
    private final Map<String, byte[]> files = new HashMap<>();

    private HospitalServer(JSONObject data) {
        this.data = data;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("Stand-in server listening on http://localhost:" + port + "/");
    }

    /**
     * Starts the server once; a port already taken is taken as the server already running.
     */
    public static synchronized void start(int port) throws IOException {
        if (sRunning != null) {
            return;
        }
        String text = new String(Files.readAllBytes(new File(DATA_FILE).toPath()), "UTF-8");
        final HospitalServer server = new HospitalServer(JSON.parseObject(text));
        try {
            sRunning = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        } catch (BindException e) {
            return;
        }
        sRunning.createContext("/", exchange -> server.handle(exchange));
        sRunning.start();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if (path.startsWith("files/") && files.containsKey(path)) {
            send(exchange, "image/jpeg", files.get(path));
            return;
        }
        JSONObject answer = new JSONObject();
        try {
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            params.putAll(parse(StringUtil.read(exchange.getRequestBody())));
            params.put("host", exchange.getRequestHeaders().getFirst("Host"));
            answer.put("data", answer(path, params));
            answer.put("code", 0);
            answer.put("msg", "");
        } catch (Refusal e) {
            answer.put("code", 1);
            answer.put("msg", e.getMessage());
        }
        send(exchange, "application/json; charset=UTF-8", answer.toJSONString().getBytes("UTF-8"));
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private Object answer(String action, Map<String, String> p) throws Refusal {
        switch (action) {
            case "doctor/schedule":
                return doctorSchedule(p.get("doctor_guid"), p.get("dept_id_from_his"), p.get("reg_service_class"));
            case "user/login":
                return login(p.get("mobile"));
            case "user/red_point":
                return user(p.get("token")).getJSONObject("red_points");
            case "user/info":
                return user(p.get("token")).getJSONObject("profile");
            case "user/avatar":
                return avatar(user(p.get("token")), p.get("avatar"), p.get("host"));
            case "user/verify_identity":
                return personNamed(user(p.get("token")), p.get("name"));
            case "videodiagnosis/info":
                return videoDiagnosisInfo(data.getJSONObject("video_diagnosis"));
            case "payment/result":
                return paymentResult(find(data.getJSONArray("orders"), "order_id", p.get("order_id"), "unknown order"));
            case "membership/info":
                return membership(user(p.get("token")), p.get("card_id"));
            default:
                throw new Refusal("unknown request: " + action);
        }
    }

    /**
     * A doctor's schedules, only those of the department and service class when they are given.
     */
    private Object doctorSchedule(String doctorGuid, String deptIdFromHIS, String regServiceClass) throws Refusal {
        JSONObject doctor = find(data.getJSONArray("doctors"), "doctor_guid", doctorGuid, "unknown doctor");
        JSONArray schedules = new JSONArray();
        for (Object item : doctor.getJSONArray("schedules")) {
            JSONObject schedule = (JSONObject) item;
            if (matches(schedule.getString("deptIdFromHIS"), deptIdFromHIS)
                    && matches(schedule.getString("regServiceClass"), regServiceClass)) {
                schedules.add(schedule);
            }
        }
        JSONObject result = new JSONObject();
        result.put("doctor_guid", doctorGuid);
        result.put("schedules", schedules);
        return result;
    }

    /**
     * Logs the user of that mobile number in with a new token.
     */
    private Object login(String mobile) throws Refusal {
        JSONObject user = find(data.getJSONArray("users"), "mobile", mobile, "unknown mobile number");
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        JSONObject hospital = data.getJSONObject("hospital");
        JSONObject result = new JSONObject();
        result.put("uid", user.getString("uid"));
        result.put("token", token);
        result.put("hospital_guid", hospital.getString("guid"));
        result.put("hospital_telephone", hospital.getString("telephone"));
        return result;
    }

    /**
     * The person id of the user's person of that name.
     */
    private static Object personNamed(JSONObject user, String name) throws Refusal {
        JSONObject result = new JSONObject();
        JSONObject person = find(user.getJSONArray("people"), "name", name, "unknown name");
        result.put("person_id", person.getString("person_id"));
        return result;
    }

    /**
     * The dates that have video diagnosis schedules, the search hint and the agreement; the
     * schedule is empty when no date has one.
     */
    private static Object videoDiagnosisInfo(JSONObject videoDiagnosis) {
        JSONArray dates = new JSONArray();
        for (Object item : videoDiagnosis.getJSONArray("schedules")) {
            JSONObject schedule = (JSONObject) item;
            if (!schedule.getJSONArray("doctors").isEmpty()) {
                JSONObject date = new JSONObject();
                date.put("displayTime", schedule.getString("display"));
                date.put("realTime", schedule.getString("date"));
                dates.add(date);
            }
        }
        JSONObject result = new JSONObject();
        result.put("dates", dates);
        result.put("searchHint", videoDiagnosis.getString("search_hint"));
        result.put("serviceAgreementUrl", videoDiagnosis.getString("agreement_url"));
        result.put("scheduleEmpty", dates.isEmpty());
        return result;
    }

    /**
     * Keeps the uploaded picture as the user's avatar and answers its address.
     */
    private Object avatar(JSONObject user, String picture, String host) throws Refusal {
        if (picture == null || picture.isEmpty()) {
            throw new Refusal("no picture");
        }
        String name = "files/avatar-" + user.getString("uid") + "-" + (files.size() + 1) + ".jpg";
        files.put(name, Base64.getDecoder().decode(picture));
        JSONObject result = new JSONObject();
        result.put("url", "http://" + host + "/" + name);
        user.getJSONObject("profile").put("avatar", result.getString("url"));
        return result;
    }

    /**
     * A paid order's success block (its number, cost and lines, the hospital's number and the
     * order's button), or a failed one's flag "1" with its reason and the service number.
     */
    private Object paymentResult(JSONObject order) {
        String telephone = data.getJSONObject("hospital").getString("telephone");
        JSONObject result = new JSONObject();
        if (!order.getBooleanValue("paid")) {
            result.put("result_flag", "1");
            result.put("head_text", "支付失败");
            result.put("failure_reason", order.getString("reason"));
            result.put("kf_telephone", telephone);
            return result;
        }
        JSONArray content = new JSONArray();
        content.add(line("订单号：" + order.getString("order_id")));
        content.add(line("金额：¥" + order.getString("cost")));
        for (Object text : order.getJSONArray("lines")) {
            content.add(line((String) text));
        }
        JSONObject success = new JSONObject();
        success.put("titleText", "支付成功");
        success.put("successTips", order.getString("title") + "已支付成功");
        success.put("contentList", content);
        success.put("tips", "如需退款请联系医院");
        success.put("servicePhoneTips", "客服电话");
        success.put("serviceNumber", telephone);
        success.put("buttonText", order.getString("button_text"));
        success.put("buttonFunction", order.getString("button_function"));
        result.put("newVersion", success);
        return result;
    }

    private static JSONObject line(String text) {
        JSONObject line = new JSONObject();
        line.put("content", text);
        return line;
    }

    /**
     * The membership info of the user's card (the first when none is given); none without cards.
     */
    private static Object membership(JSONObject user, String cardId) throws Refusal {
        JSONArray cards = user.getJSONArray("cards");
        for (int i = 0; i < cards.size(); i++) {
            if (cardId == null || cardId.isEmpty() || cardId.equals(cards.getJSONObject(i).getString("cardId"))) {
                return cards.getJSONObject(i);
            }
        }
        if (cardId == null || cardId.isEmpty()) {
            JSONObject none = new JSONObject();
            none.put("name", user.getJSONObject("profile").getString("name"));
            return none;
        }
        throw new Refusal("unknown card");
    }

    /**
     * The user that the token was given to.
     */
    private JSONObject user(String token) throws Refusal {
        JSONObject user = sessions.get(token);
        if (user == null) {
            throw new Refusal("not logged in");
        }
        return user;
    }

    private static boolean matches(String value, String wanted) {
        return wanted == null || wanted.isEmpty() || wanted.equals(value);
    }

    /**
     * The row whose key field equals the value.
     */
    private static JSONObject find(JSONArray rows, String key, String value, String refusal) throws Refusal {
        for (Object row : rows) {
            if (((JSONObject) row).getString(key).equals(value)) {
                return (JSONObject) row;
            }
        }
        throw new Refusal(refusal);
    }

    private static Map<String, String> parse(String form) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return params;
    }

    private static final class Refusal extends Exception {
        Refusal(String message) {
            super(message);
        }
    }
}
