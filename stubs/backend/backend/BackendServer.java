// Stand-in for the app's PHP backend (a server that can't be had here): one small HTTPS server on
// port 443 of this machine, answering the endpoints the app calls in the JSON shapes it parses.
// It keeps users, wallet transactions and withdrawals in memory, and reads the admin settings,
// the admin messages, the privacy policy and the users it starts with from backend-data.json.
// The tests and the start command start it in their JVM.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.Security;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackendServer {
    private static final char[] PASSWORD = "backend".toCharArray();
    private static final String[] USER_FIELDS = {"mobile", "name", "email", "wallet", "spin", "watch", "scratch",
            "quiz", "spin_hour", "watch_hour", "scratch_hour", "quiz_hour"};
    private static final String[] LIMIT_FIELDS = {"dailytask_coin", "hourly_quiz_coin", "maths_quiz_coin",
            "maxm_maths_questn", "hourly_spin_limit", "hourly_mathsquiz_limit", "mathsQuiz_unlockMin"};

    public final JSONObject admin;
    private final JSONArray messages;
    private final String privacyPolicy;
    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    private final List<JSONObject> transactions = new ArrayList<>();
    private final List<JSONObject> withdrawals = new ArrayList<>();
    /** An endpoint (such as "admin_msgapi.php") that answers HTTP 500, to try the app's error paths. */
    public volatile String broken = "";
    private final HttpsServer server;

    private BackendServer(JSONObject data, SSLContext ssl) throws IOException, JSONException {
        admin = data.getJSONObject("admin");
        messages = data.getJSONArray("messages");
        privacyPolicy = data.getString("privacy_policy");
        JSONArray start = data.getJSONArray("users");
        for (int i = 0; i < start.length(); i++) {
            JSONObject user = start.getJSONObject(i);
            users.put(user.getString("mobile"), user);
        }
        server = HttpsServer.create(new InetSocketAddress(443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server with the data file and key store that the system properties name. */
    public static BackendServer start() throws Exception {
        String data = new String(Files.readAllBytes(Paths.get(System.getProperty("backend.data"))), StandardCharsets.UTF_8);
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("backend.keystore"))) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD);
        // Inside Robolectric, Conscrypt is the first provider and SunJSSE's server side fails there.
        SSLContext ssl = Security.getProvider("Conscrypt") != null
                ? SSLContext.getInstance("TLS", "Conscrypt") : SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        return new BackendServer(new JSONObject(data), ssl);
    }

    public void stop() {
        server.stop(0);
    }

    /** The user's record, or null for a mobile it doesn't know. */
    public synchronized JSONObject user(String mobile) {
        return users.get(mobile);
    }

    private static int minuteNow() {
        return (int) (System.currentTimeMillis() / 60000);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(new Date());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        int status = 200;
        String type = "application/json";
        String body;
        try {
            synchronized (this) {
                if (endpoint.equals(broken)) {
                    status = 500;
                    body = "{}";
                } else if (endpoint.equals("sattadiary.php")) {
                    type = "text/html";
                    body = privacyPolicy;
                } else {
                    body = answer(endpoint, params);
                }
            }
        } catch (JSONException e) {
            status = 500;
            body = "{}";
        }
        if (body == null) {
            status = 404;
            body = "{}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String answer(String endpoint, Map<String, String> params) throws JSONException {
        JSONObject user;
        switch (endpoint) {
            case "admin_details2.php":
                return read(admin);
            case "read_detail2.php":
                user = users.get(params.getOrDefault("uid", ""));
                return user == null ? failed() : read(new JSONObject(user.toString()).put("current_minute", "" + minuteNow()));
            case "broadcastlistner.php":
                user = users.get(params.getOrDefault("mobile", ""));
                if (user == null) return failed();
                JSONObject record = new JSONObject().put("unique_id", user.getString("id"));
                for (String field : USER_FIELDS) record.put(field, user.getString(field));
                for (String field : LIMIT_FIELDS) record.put(field, admin.getString(field));
                return read(record.put("current_minute", "" + minuteNow()));
            case "register.php":
                return register(params);
            case "edit_coins.php":
                return editCoins(params);
            case "insert_widthrawal.php":
                return withdraw(params);
            case "wallet_api.php":
                return listOf(transactions, params.getOrDefault("id", ""));
            case "widthrawals_api.php":
                return listOf(withdrawals, params.getOrDefault("id", ""));
            case "admin_msgapi.php":
                return messages.toString();
            default:
                return null;
        }
    }

    private String register(Map<String, String> params) throws JSONException {
        String name = params.getOrDefault("name", "");
        String mobile = params.getOrDefault("mobile", "");
        String email = params.getOrDefault("email", "");
        if (name.isEmpty() || mobile.isEmpty() || email.isEmpty()) return failed();
        if (!users.containsKey(mobile)) {
            JSONObject user = new JSONObject()
                    .put("id", "" + (users.size() + 1)).put("mobile", mobile).put("password", "").put("name", name)
                    .put("city", "").put("email", email).put("wallet", admin.getString("joining_bonus"))
                    .put("total_paid", "0").put("total_referals", "0")
                    .put("user_referal_code", (name.replaceAll("[^A-Za-z]", "") + "XXX").substring(0, 3).toUpperCase(Locale.ENGLISH)
                            + mobile.substring(Math.max(0, mobile.length() - 4)))
                    .put("reffered_by", "").put("allow", "true").put("device_id", "").put("profile_pic", "")
                    .put("active_date", now()).put("joining_time", now());
            for (String field : new String[]{"spin", "watch", "scratch", "quiz", "spin_hour", "watch_hour", "scratch_hour", "quiz_hour"}) {
                user.put(field, "0");
            }
            users.put(mobile, user);
        }
        return success();
    }

    private String editCoins(Map<String, String> params) throws JSONException {
        JSONObject user = users.get(params.getOrDefault("mobile", ""));
        Integer coins = number(params.get("coins"));
        if (user == null || coins == null) return failed();
        String type = params.getOrDefault("type", "");
        user.put("wallet", "" + (Integer.parseInt(user.getString("wallet")) + coins));
        if (type.equals("MathQuiz")) user.put("quiz_hour", "" + minuteNow());
        if (type.equals("Spin")) user.put("spin_hour", "" + minuteNow());
        transactions.add(new JSONObject().put("mobile", user.getString("mobile")).put("amount", "" + coins)
                .put("status", type).put("date", now()).put("txn", "TXN" + (transactions.size() + 1)));
        return success();
    }

    private String withdraw(Map<String, String> params) throws JSONException {
        JSONObject user = users.get(params.getOrDefault("mobile", ""));
        Integer coins = number(params.get("coins"));
        if (user == null || coins == null || coins > Integer.parseInt(user.getString("wallet"))) return failed();
        user.put("wallet", "" + (Integer.parseInt(user.getString("wallet")) - coins));
        withdrawals.add(new JSONObject().put("mobile", user.getString("mobile"))
                .put("payment_method", params.getOrDefault("widthrawal_method", "")).put("ammount", "" + coins)
                .put("paytm_no", params.getOrDefault("paytm_no", "")).put("status", "Pending").put("date", now())
                .put("txn_no", "WD" + (withdrawals.size() + 1)));
        return success();
    }

    private static Integer number(String value) {
        try {
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String listOf(List<JSONObject> records, String mobile) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject record : records) {
            if (record.getString("mobile").equals(mobile)) list.put(record);
        }
        return list.toString();
    }

    private static String read(JSONObject record) throws JSONException {
        return new JSONObject().put("success", "1").put("read", new JSONArray().put(record)).toString();
    }

    private static String success() {
        return "{\"success\":\"1\"}";
    }

    private static String failed() {
        return "{\"success\":\"0\",\"read\":[]}";
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<>();
        if (form == null) return params;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}
