package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import app.crypto.Base64Codec;
import app.crypto.CryptoUtil;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Small replacement for the SDK's ad server (stubs/; the real one can't be had here), on a free
 * port of 127.0.0.1. It reads each configuration request with the project's own app.crypto code,
 * answers with the entries of its inventory (stubs/inventory.json) for the request's app id and
 * places, and records and prints every hit on the tracking URLs it hands out.
 */
public class AdServer {

    public static final String INVENTORY = "stubs/inventory.json";

    public final HttpServer http;
    public final JsonObject inventory;
    /** The configuration requests, decoded, in the order they came. */
    public final List<JsonObject> requests = new CopyOnWriteArrayList<>();
    /** The tracking hits: the query's values, "method", and for a POST the decoded "report". */
    public final List<Map<String, String>> hits = new CopyOnWriteArrayList<>();

    public AdServer(String inventoryPath) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // the inventory's tracking URLs point back at this server
        String text = new String(Files.readAllBytes(Paths.get(inventoryPath)), UTF_8);
        inventory = JsonParser.parseString(text.replace("\"/track?", "\"" + base() + "/track?")).getAsJsonObject();
        http.createContext("/index2.php", this::answerConfig);
        http.createContext("/track", this::track);
        http.start();
    }

    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The address the SDK posts its configuration request to (system property jysdk.adserver). */
    public String configUrl() {
        return base() + "/index2.php";
    }

    public void stop() {
        http.stop(0);
    }

    private void answerConfig(HttpExchange exchange) throws IOException {
        String payload = read(exchange);
        // 8-byte length, the RC4 part holding the request key, the AES part holding the request
        byte[] all = Base64Codec.decode(payload);
        int rc4Length = (int) CryptoUtil.readLongLE(all);
        String key = CryptoUtil.decryptRc4(CryptoUtil.defaultKey, new String(all, 8, rc4Length, UTF_8));
        JsonObject request = JsonParser.parseString(URLDecoder.decode(CryptoUtil.unpackPayload(payload), "utf-8")).getAsJsonObject();
        requests.add(request);

        String appId = request.getAsJsonObject("reqestapp").get("id").getAsString();
        Set<String> places = new HashSet<>();
        for (JsonElement slot : request.getAsJsonArray("slotinfo")) {
            places.add(slot.getAsJsonObject().get("placeid").getAsString());
        }
        JsonArray adList = new JsonArray();
        JsonArray entries = inventory.getAsJsonArray(appId);
        for (JsonElement entry : entries == null ? new JsonArray() : entries) {
            if (places.contains(entry.getAsJsonObject().get("placeid").getAsString())) {
                adList.add(entry);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", adList.size() == 0 ? 1 : 0);
        answer.addProperty("reqid", request.get("requestid").getAsString());
        answer.add("ad_list", adList);
        System.out.println("[adserver] config request from app " + appId + " for " + places.size() + " places: code "
                + answer.get("code") + ", " + adList.size() + " entries, reqid " + answer.get("reqid").getAsString());
        respond(exchange, CryptoUtil.aesEncrypt(URLEncoder.encode(answer.toString(), "utf-8"), key));
    }

    private void track(HttpExchange exchange) throws IOException {
        Map<String, String> hit = new LinkedHashMap<>();
        hit.put("method", exchange.getRequestMethod());
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            int eq = pair.indexOf('=');
            hit.put(URLDecoder.decode(pair.substring(0, eq), "utf-8"), URLDecoder.decode(pair.substring(eq + 1), "utf-8"));
        }
        if ("POST".equals(exchange.getRequestMethod())) {
            hit.put("report", URLDecoder.decode(CryptoUtil.unpackPayload(read(exchange)), "utf-8"));
        }
        hits.add(hit);
        System.out.println("[adserver] tracking " + hit.get("method") + " action " + hit.get("t") + ": " + hit);
        respond(exchange, "ok");
    }

    private static String read(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), UTF_8);
    }

    private static void respond(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
