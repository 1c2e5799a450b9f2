// Stand-in for the FAQ server that com.example.faqcloudapi.FAQCloudApi talks to: a client token,
// then the FAQ entries of faq-entries.json filtered by lang, modify date (start/end) and paged by
// limit/offset. Start: FaqServer.start(port) (0 = a free port); point the app at it with the
// preference "base_url" of the file "FAQCloudApi".
package stubs.faq;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class FaqServer {
    private final HttpServer server;
    private final JsonArray entries;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();

    private FaqServer(HttpServer server, JsonArray entries) {
        this.server = server;
        this.entries = entries;
        server.createContext("/oauth/token", this::token);
        server.createContext("/api/faq", this::faq);
    }

    public static FaqServer start(int port) throws IOException {
        JsonArray entries;
        // From the class path, else from this folder as seen from the app module.
        InputStream resource = FaqServer.class.getResourceAsStream("faq-entries.json");
        try (InputStream in = resource != null ? resource
                : Files.newInputStream(Path.of(System.getProperty("faq.entries", "../stubs/host/faq/faq-entries.json")))) {
            entries = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonArray.class);
        }
        FaqServer faqServer = new FaqServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0), entries);
        faqServer.server.start();
        return faqServer;
    }

    /** The address the app's "base_url" preference takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void token(HttpExchange exchange) throws IOException {
        Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        if (!"POST".equals(exchange.getRequestMethod()) || !"client_credentials".equals(form.get("grant_type"))
                || form.getOrDefault("client_id", "").isEmpty() || form.getOrDefault("client_secret", "").isEmpty()) {
            send(exchange, 401, new JsonObject());
            return;
        }
        String accessToken = UUID.randomUUID().toString();
        tokens.add(accessToken);
        JsonObject reply = new JsonObject();
        reply.addProperty("access_token", accessToken);
        reply.addProperty("expires_in", 3600);
        reply.addProperty("token_type", "Bearer");
        reply.addProperty("refresh_token", UUID.randomUUID().toString());
        send(exchange, 200, reply);
    }

    private void faq(HttpExchange exchange) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !tokens.contains(authorization.replaceFirst("^Bearer ", ""))) {
            send(exchange, 401, new JsonObject());
            return;
        }
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        String lang = query.getOrDefault("lang", "");
        String start = query.getOrDefault("start", "");
        String end = query.getOrDefault("end", "");
        int limit = Integer.parseInt(query.getOrDefault("limit", "0"));
        int offset = Integer.parseInt(query.getOrDefault("offset", "0"));

        List<JsonObject> matches = new ArrayList<>();
        for (JsonElement element : entries) {
            JsonObject entry = element.getAsJsonObject();
            String date = entry.get("modify_date").getAsString();
            if (entry.get("lang").getAsString().equalsIgnoreCase(lang)
                    && (start.isEmpty() || date.compareTo(start) >= 0)
                    && (end.isEmpty() || date.compareTo(end) <= 0)) {
                matches.add(entry);
            }
        }
        matches.sort(Comparator.comparingInt((JsonObject e) -> e.get("sort").getAsInt())
                .thenComparingInt(e -> e.get("id").getAsInt()));

        int from = limit > 0 ? Math.min(offset * limit, matches.size()) : 0;
        int to = limit > 0 ? Math.min(from + limit, matches.size()) : matches.size();
        JsonArray data = new JsonArray();
        for (JsonObject entry : matches.subList(from, to)) {
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "title", "content", "sort", "datatype"}) item.add(key, entry.get(key));
            data.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 10000);
        reply.addProperty("info", "success");
        reply.addProperty("total_num", matches.size());
        reply.add("data", data);
        send(exchange, 200, reply);
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> map = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return map;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        FaqServer faqServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("FAQ server at " + faqServer.baseUrl());
    }
}
