package gateway;

import cn.hutool.core.codec.Base64;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.io.IoUtil;
import cn.hutool.crypto.SecureUtil;
import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.crypto.asymmetric.RSA;
import cn.hutool.crypto.asymmetric.Sign;
import cn.hutool.crypto.asymmetric.SignAlgorithm;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

/**
 * Stand-in for the order gateway server, which can't be had here. On 127.0.0.1 it serves the
 * paths that the library's requests name: it checks the appkey, the sign and the request id,
 * decrypts the param with the gateway's private key, does the work on orders kept in memory and
 * answers the data encrypted with the app's public key. Settings: stubs/gateway.properties.
 */
public class StubGateway {

    private static final String PATH = "/server/gateway/";

    private static final List<String> ACTIONS = Arrays.asList("order/create", "order/query",
            "order/queryRoute", "order/cancel", "order/return", "order/suspension", "block/checkout");

    private final Properties settings;

    private final HttpServer server;

    /** Handled one at a time: the server's default executor is a single thread. */
    private final Map<String, JSONObject> orders = new HashMap<>();

    private final Map<String, JSONArray> routes = new HashMap<>();

    public StubGateway(Properties settings, int port) throws IOException {
        this.settings = settings;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    public static Properties settings() throws IOException {
        Properties settings = new Properties();
        try (Reader in = new FileReader("stubs/gateway.properties")) {
            settings.load(in);
        }
        return settings;
    }

    public static void main(String[] args) throws IOException {
        Properties settings = settings();
        StubGateway gateway = new StubGateway(settings, Integer.parseInt(settings.getProperty("port")));
        System.out.println("stand-in gateway at " + gateway.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String action = exchange.getRequestURI().getPath().substring(PATH.length());
        if (!ACTIONS.contains(action)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        JSONObject answer = new JSONObject().fluentPut("logId", UUID.randomUUID().toString());
        try {
            String data = work(action, readParam(exchange)).toJSONString();
            answer.fluentPut("code", "200").fluentPut("message", "success")
                    .put("data", new RSA(null, settings.getProperty("appPublicKey")).encryptBase64(data, KeyType.PublicKey));
        } catch (IllegalArgumentException e) {
            answer.fluentPut("code", "400").put("message", e.getMessage());
        }
        byte[] body = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject readParam(HttpExchange exchange) {
        Headers headers = exchange.getRequestHeaders();
        String appKey = settings.getProperty("appKey");
        check(appKey.equals(headers.getFirst("appkey")), "unknown appkey");
        JSONObject body = JSON.parseObject(IoUtil.read(exchange.getRequestBody(), StandardCharsets.UTF_8));
        String data = required(body, "data");
        String timestamp = headers.getFirst("timestamp");
        check(verify("appKey=" + appKey + "&data=" + data + "&timeStamp=" + timestamp, headers.getFirst("sign")), "bad sign");
        check(SecureUtil.md5(appKey + "." + timestamp + "." + data).equals(headers.getFirst("requestid")), "bad requestid");
        return JSON.parseObject(new RSA(settings.getProperty("gatewayPrivateKey"), null).decryptStr(data, KeyType.PrivateKey));
    }

    private boolean verify(String content, String sign) {
        try {
            return new Sign(SignAlgorithm.SHA256withRSA, null, settings.getProperty("appPublicKey"))
                    .verify(content.getBytes(StandardCharsets.UTF_8), Base64.decode(sign));
        } catch (RuntimeException e) {
            return false;
        }
    }

    private JSONObject work(String action, JSONObject param) {
        if (action.equals("block/checkout")) {
            Arrays.asList("blockNo", "pocketNo", "action", "operator", "operatorNo").forEach(field -> required(param, field));
            return new JSONObject();
        }
        if (action.equals("order/create")) {
            String orderNo = "LME" + (orders.size() + 1);
            orders.put(orderNo, new JSONObject().fluentPut("orderNo", orderNo).fluentPut("outOrderNo", required(param, "outOrderNo")));
            routes.put(orderNo, new JSONArray());
            return addRoute(orderNo, "create");
        }
        String orderNo = required(param, "orderNo");
        check(orders.containsKey(orderNo), "unknown orderNo");
        if (action.equals("order/query")) {
            return orders.get(orderNo);
        }
        if (action.equals("order/queryRoute")) {
            return new JSONObject().fluentPut("orderRoutes", routes.get(orderNo));
        }
        addRoute(orderNo, action.substring("order/".length()));
        return new JSONObject().fluentPut("orderNo", orderNo).fluentPut("true", true);
    }

    private JSONObject addRoute(String orderNo, String action) {
        JSONObject order = orders.get(orderNo);
        routes.get(orderNo).add(new JSONObject(new HashMap<>(order)).fluentPut("action", action).fluentPut("operatorTime", DateUtil.now()));
        return order;
    }

    private static String required(JSONObject json, String field) {
        check(json != null && json.getString(field) != null, "missing " + field);
        return json.getString(field);
    }

    private static void check(boolean ok, String message) {
        if (!ok) {
            throw new IllegalArgumentException(message);
        }
    }
}
