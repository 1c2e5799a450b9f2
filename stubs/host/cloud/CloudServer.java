// Stand-in of the vendor cloud (stub): a small local server answering every endpoint that
// BaseCloud2GApi calls from what it stored (CloudStore); its sign-in page is a plain stand-in.
package stubs.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import stubs.cloud.CloudStore.Account;
import stubs.cloud.CloudStore.Rec;

/**
 * Start: {@code CloudServer.start(0)} in a test, or {@code java stubs.cloud.CloudServer [port]}
 * (prints its base URL). Point the app at it with the preferences "main_url" and "account_url" of
 * the "BaseCloud2GApi" preferences file. Registered client: {@link #CLIENT_ID}/{@link #CLIENT_SECRET}.
 */
public class CloudServer {
    public static final String CLIENT_ID = "mlu-android";
    public static final String CLIENT_SECRET = "mlu-android-secret";
    /** The sign-in stand-in signs in this account unless the page is asked for another (?account=). */
    public static final String DEFAULT_ACCOUNT = "user";

    /** note_type of add_note_data2 and of delete_record_data2 differ. */
    private static final String[] NOTE_KINDS = {null, "bpm", "weight", "bt", "oximeter"};
    private static final String[] DELETE_KINDS = {null, "bpm", "bt", "oximeter", "weight"};
    private static final String[] DEVICE_LISTS = {null, "bpm", "weight", "bt", "oxymeter"};

    private final CloudStore store = new CloudStore();
    private final HttpServer server;
    private final Path files;
    private final String baseUrl;

    private CloudServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        files = Files.createTempDirectory("cloud-stub");
        baseUrl = "http://localhost:" + server.getAddress().getPort() + "/";
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
    }

    /** Starts on the port, 0 for a free one. */
    public static CloudServer start(int port) throws IOException {
        return new CloudServer(port);
    }

    /** Base of the api and account pages, ending with "/". */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        CloudServer cloud = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("cloud stub at " + cloud.baseUrl());
    }

    private static class Request {
        final String path;
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> form = new HashMap<>();
        final Map<String, byte[]> uploads = new HashMap<>();

        Request(String path) {
            this.path = path;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange.getRequestURI().getPath().substring(1));
            decode(exchange.getRequestURI().getRawQuery(), request.query);
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                multipart(body, type.substring(type.indexOf("boundary=") + 9), request);
            } else {
                decode(new String(body, StandardCharsets.UTF_8), request.form);
            }
            route(exchange, request);
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void route(HttpExchange exchange, Request request) throws IOException {
        String path = request.path;
        if (path.equals("oauth2/authorize")) {
            authorize(exchange, request.query);
            return;
        }
        if (path.equals("oauth2/token")) {
            token(exchange, request.form);
            return;
        }
        if (path.equals("logout")) {
            // the return path is the rest of the decoded query, so it reads the same encoded or not
            String query = exchange.getRequestURI().getQuery();
            String back = query != null && query.startsWith("returnurl=") ? query.substring(10) : "/";
            redirect(exchange, back.startsWith("/") ? baseUrl + back.substring(1) : back);
            return;
        }
        if (path.equals("account/changenewpassword")) {
            send(exchange, 200, "text/html", "<html><body>The stand-in sign-in keeps no passwords.</body></html>"
                    .getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (path.startsWith("files/")) {
            Path file = files.resolve(path.substring(6)).normalize();
            if (!file.startsWith(files) || !Files.isRegularFile(file)) {
                send(exchange, 404, "text/plain", new byte[0]);
            } else {
                send(exchange, 200, path.endsWith(".pdf") ? "application/pdf" : "application/octet-stream",
                        Files.readAllBytes(file));
            }
            return;
        }
        if (path.equals("stub/push")) {
            // operator call, not the app's: adds a push notice to the account named by "login"
            Rec rec = store.newRec(new HashMap<>(), "");
            for (String key : new String[]{"title", "content", "link_url"}) {
                rec.fields.addProperty(key, request.form.getOrDefault(key, ""));
            }
            rec.modifyTime = CloudStore.now();
            rec.fields.addProperty("start_time", rec.modifyTime);
            Account account = store.account(request.form.getOrDefault("login", DEFAULT_ACCOUNT));
            synchronized (store) {
                account.pushes.add(rec);
            }
            json(exchange, CloudStore.ok());
            return;
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        Account account = auth != null && auth.startsWith("Bearer ") ? store.byToken(auth.substring(7)) : null;
        if (!path.startsWith("api/")) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else if (account == null) {
            send(exchange, 401, "application/json", CloudStore.reply(401, "no valid token").toString()
                    .getBytes(StandardCharsets.UTF_8));
        } else {
            JsonObject reply;
            synchronized (store) {
                reply = api(path.substring(4), request, account);
            }
            if (reply == null) {
                send(exchange, 404, "text/plain", new byte[0]);
            } else {
                json(exchange, reply);
            }
        }
    }

    private void authorize(HttpExchange exchange, Map<String, String> query) throws IOException {
        String redirect = query.get("redirect_uri");
        if (!CLIENT_ID.equals(query.get("client_id")) || redirect == null || redirect.isEmpty()) {
            send(exchange, 400, "text/plain", "unknown client or no redirect_uri".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String code = store.newCode(query.getOrDefault("account", DEFAULT_ACCOUNT));
        redirect(exchange, redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code
                + "&state=" + query.getOrDefault("state", ""));
    }

    private void token(HttpExchange exchange, Map<String, String> form) throws IOException {
        if (!CLIENT_ID.equals(form.get("client_id")) || !CLIENT_SECRET.equals(form.get("client_secret"))) {
            send(exchange, 401, "application/json", "{\"error\":\"invalid_client\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String grant = form.get("grant_type");
        JsonObject token = "authorization_code".equals(grant) ? store.exchange(form.get("code"), null)
                : "refresh_token".equals(grant) ? store.exchange(null, form.get("refresh_token")) : null;
        if (token == null) {
            send(exchange, 400, "application/json", "{\"error\":\"invalid_grant\"}".getBytes(StandardCharsets.UTF_8));
        } else {
            json(exchange, token);
        }
    }

    /** The api/* calls of one signed-in account; null for an unknown path. */
    private JsonObject api(String call, Request request, Account account) throws IOException {
        Map<String, String> form = request.form;
        switch (call) {
            case "sys":
                for (Map.Entry<String, String> field : form.entrySet()) {
                    account.system.addProperty(field.getKey(), field.getValue());
                }
                return CloudStore.ok();
            case "get_member_data":
            case "get_member_base_data":
                JsonObject member = CloudStore.ok();
                member.addProperty("account_id", account.id);
                JsonObject data = account.profile.deepCopy();
                data.addProperty("email", account.login + "@example.com");
                data.addProperty("register_type", 1);
                if (!data.has("photo")) {
                    data.addProperty("photo", "");
                }
                member.add("data", data);
                return member;
            case "modify_member": {
                String bad = CloudStore.set(account.profile, CloudStore.KINDS.get("profile"), form);
                if (bad != null) {
                    return CloudStore.reply(10002, "bad " + bad);
                }
                String photo = form.get("photo");
                if (request.uploads.containsKey("photo")) {
                    photo = save(request.uploads.get("photo"), form.get("photo"));
                }
                if (photo != null && !photo.isEmpty()) {
                    account.profile.addProperty("photo", photo);
                }
                JsonObject reply = CloudStore.ok();
                reply.addProperty("photo", account.profile.has("photo") ? account.profile.get("photo").getAsString() : "");
                return reply;
            }
            case "delete_data":
                store.deleteAccount(account);
                return CloudStore.ok();
            case "add_bpm":
                return upsert(account, "bpm", form, false);
            case "add_weight_data":
                return upsert(account, "weight", form, false);
            case "add_oximeter_data":
                return upsert(account, "oximeter", form, false);
            case "add_bt_data":
                return upsert(account, "bt", form, false);
            case "add_bt_event":
                return upsert(account, "event", form, false);
            case "edit_bpm":
                return upsert(account, "bpm", form, true);
            case "edit_weight_data":
                return upsert(account, "weight", form, true);
            case "edit_oximeter_data":
                return upsert(account, "oximeter", form, true);
            case "edit_bt_data":
                return upsert(account, "bt", form, true);
            case "edit_bt_event":
                if ("1".equals(form.get("delete"))) {
                    return delete(account.table("event"), form.get("event_code"));
                }
                for (Rec rec : account.table("event").values()) {
                    if (!rec.deleted && rec.fields.get("event").getAsString().equals(form.get("event"))
                            && !rec.fields.get("event_code").getAsString().equals(form.get("event_code"))) {
                        return CloudStore.reply(3003, "event name already used");
                    }
                }
                return upsert(account, "event", form, true);
            case "get_bpm_history_data":
                return CloudStore.list(account.table("bpm").values(), request.query);
            case "get_weight_history_data":
                return CloudStore.list(account.table("weight").values(), request.query);
            case "get_oximeter_history_data":
                return CloudStore.list(account.table("oximeter").values(), request.query);
            case "get_bt_history_data":
                return CloudStore.list(account.table("bt").values(), request.query);
            case "get_bt_event_list":
                return CloudStore.list(account.table("event").values(), request.query);
            case "delete_record_data2":
                return delete(account.table(kind(DELETE_KINDS, form.get("note_type"))), form.get("type_id"));
            case "add_note_data2": {
                Rec rec = account.table(kind(NOTE_KINDS, form.get("note_type"))).get(form.get("type_id"));
                if (rec == null) {
                    return CloudStore.reply(10, "no such record");
                }
                rec.fields.addProperty("note", form.getOrDefault("note", ""));
                rec.fields.addProperty("recording_time", form.getOrDefault("recording_time", ""));
                for (String part : new String[]{"photo", "recording"}) {
                    if (request.uploads.containsKey(part)) {
                        rec.fields.addProperty(part, save(request.uploads.get(part), form.get(part)));
                    }
                }
                rec.modifyTime = CloudStore.now();
                return CloudStore.ok();
            }
            case "add_device": {
                int type = CloudStore.intOr(form.get("device_type"), 0);
                String mac = form.get("mac_address");
                if (type < 1 || type > 4 || mac == null || mac.isEmpty()) {
                    return CloudStore.reply(10002, "bad device_type or mac_address");
                }
                Rec rec = account.devices.get(mac);
                if (rec == null) {
                    rec = store.newRec(account.devices, mac);
                }
                rec.fields.addProperty("device_type", type);
                rec.fields.addProperty("device_model", form.getOrDefault("device_model", ""));
                rec.fields.addProperty("mac_address", mac);
                rec.fields.addProperty("error_code", form.getOrDefault("error_code", ""));
                rec.deleted = false;
                rec.modifyTime = CloudStore.now();
                return CloudStore.ok();
            }
            case "delete_device_data":
                return delete(account.devices, form.get("mac_address"));
            case "get_device_list": {
                JsonObject list = CloudStore.list(account.devices.values(), request.query);
                for (int type = 1; type <= 4; type++) {
                    list.add(DEVICE_LISTS[type], new JsonArray());
                }
                for (com.google.gson.JsonElement row : list.remove("data").getAsJsonArray()) {
                    JsonObject device = row.getAsJsonObject();
                    list.getAsJsonArray(DEVICE_LISTS[device.remove("device_type").getAsInt()]).add(device);
                }
                return list;
            }
            case "add_mail_notification": {
                int id = store.nextMailId();
                Rec rec = store.newRec(account.mails, String.valueOf(id));
                rec.fields.addProperty("mail_id", id);
                rec.fields.addProperty("name", form.getOrDefault("name", ""));
                rec.fields.addProperty("email", form.getOrDefault("email", ""));
                rec.modifyTime = CloudStore.now();
                return CloudStore.ok();
            }
            case "edit_mail_notification": {
                String ids = form.getOrDefault("mail_id", "");
                if ("1".equals(form.get("delete"))) {
                    for (String id : ids.split(",")) {
                        if (!account.mails.containsKey(id.trim())) {
                            return CloudStore.reply(10, "no contact " + id);
                        }
                    }
                    for (String id : ids.split(",")) {
                        delete(account.mails, id.trim());
                    }
                    return CloudStore.ok();
                }
                Rec rec = account.mails.get(ids);
                if (rec == null || rec.deleted) {
                    return CloudStore.reply(10, "no contact " + ids);
                }
                rec.fields.addProperty("name", form.getOrDefault("name", ""));
                rec.fields.addProperty("email", form.getOrDefault("email", ""));
                rec.modifyTime = CloudStore.now();
                return CloudStore.ok();
            }
            case "get_mail_notification":
                return CloudStore.list(account.mails.values(), request.query);
            case "get_push_history_list":
                return CloudStore.list(account.pushes, request.query);
            case "download_bpm_pdf":
                return pdf(account, "bpm", request, null);
            case "download_weight_pdf":
                return pdf(account, "weight", request, null);
            case "download_oximeter_pdf":
                return pdf(account, "oximeter", request, null);
            case "download_bt_pdf":
                return pdf(account, "bt", request, form.get("event_code"));
            default:
                return null;
        }
    }

    private static String kind(String[] table, String noteType) {
        int index = CloudStore.intOr(noteType, 0);
        return index > 0 && index < table.length ? table[index] : "none";
    }

    /**
     * add_*: creates or replaces the record with the client's id (also on re-upload); edit_*:
     * changes the given fields of an existing one.
     */
    private JsonObject upsert(Account account, String kind, Map<String, String> form, boolean edit) {
        String[] spec = CloudStore.KINDS.get(kind);
        String idField = spec[0].substring(0, spec[0].indexOf(':'));
        String id = form.get(idField);
        if (id == null || id.isEmpty()) {
            return CloudStore.reply(10002, "no " + idField);
        }
        Map<String, Rec> table = account.table(kind);
        Rec rec = table.get(id);
        if (edit && (rec == null || rec.deleted)) {
            return CloudStore.reply(10, "no such record");
        }
        JsonObject fields = rec == null ? new JsonObject() : rec.fields.deepCopy();
        String bad = CloudStore.set(fields, spec, form);
        if (bad != null) {
            return CloudStore.reply(10002, "bad " + bad);
        }
        if (rec == null) {
            rec = store.newRec(table, id);
            for (String key : new String[]{"photo", "note", "recording", "recording_time"}) {
                fields.addProperty(key, "");
            }
        }
        for (Map.Entry<String, com.google.gson.JsonElement> field : fields.entrySet()) {
            rec.fields.add(field.getKey(), field.getValue());
        }
        rec.deleted = false;
        rec.modifyTime = CloudStore.now();
        return CloudStore.ok();
    }

    private static JsonObject delete(Map<String, Rec> table, String id) {
        Rec rec = id == null ? null : table.get(id);
        if (rec == null) {
            return CloudStore.reply(10, "no such record");
        }
        rec.deleted = true;
        rec.modifyTime = CloudStore.now();
        return CloudStore.ok();
    }

    /** The account's readings whose date lies in [start_date, end_date] (and of the event, for bt), as a PDF. */
    private JsonObject pdf(Account account, String kind, Request request, String eventCode) throws IOException {
        String start = CloudStore.bound(request.form.get("start_date"), false);
        String end = CloudStore.bound(request.form.get("end_date"), true);
        List<JsonObject> rows = new ArrayList<>();
        List<Rec> records = new ArrayList<>(account.table(kind).values());
        records.sort((a, b) -> a.fields.get("date").getAsString().compareTo(b.fields.get("date").getAsString()));
        for (Rec rec : records) {
            String date = rec.fields.get("date").getAsString();
            if (!rec.deleted && (start == null || date.compareTo(start) >= 0) && (end == null || date.compareTo(end) <= 0)
                    && (eventCode == null || rec.fields.get("event_code").getAsString().equals(eventCode))) {
                rows.add(rec.fields);
            }
        }
        String name = save(PdfReport.build(kind, rows, request.form, request.uploads.get("photo")), "report.pdf");
        JsonObject reply = CloudStore.ok();
        reply.addProperty("pdfPath", name);
        return reply;
    }

    /** Stores an uploaded or built file and gives the URL it is served under. */
    private String save(byte[] content, String fileName) throws IOException {
        String suffix = fileName != null && fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "";
        String name = UUID.randomUUID() + suffix.replaceAll("[^A-Za-z0-9.]", "");
        Files.write(files.resolve(name), content);
        return baseUrl + "files/" + name;
    }

    private static void decode(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Text parts go to form, file parts to uploads (and their file name to form). */
    private static void multipart(byte[] body, String boundary, Request request) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int headStart = at + delimiter.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(body, delimiter, headStart);
            if (headEnd < 0 || next < 0) {
                return;
            }
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (fileName != null) {
                request.uploads.put(name, content);
                request.form.put(name, fileName);
            } else if (name != null) {
                request.form.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String attribute(String head, String key) {
        int start = head.indexOf("; " + key + "=\"");
        if (start < 0) {
            return null;
        }
        start += key.length() + 4;
        return head.substring(start, head.indexOf('"', start));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void json(HttpExchange exchange, JsonObject reply) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void redirect(HttpExchange exchange, String location) throws IOException {
        exchange.getResponseHeaders().set("Location", location);
        send(exchange, 302, "text/plain", new byte[0]);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
