// Stand-in of the vendor cloud (stub): the state of the small local cloud server, CloudServer.
package stubs.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Accounts, sign-in codes and tokens, and per account the profile, the readings of each kind,
 * thermometer patients (events), notes, devices, e-mail contacts and push notices. Every record
 * keeps the time it was last changed and whether it was deleted; lists are answered from that.
 */
class CloudStore {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final long TOKEN_SECONDS = 3600;

    /** Wire fields of each reading kind with their JSON type (S text, I int, L long, F float); the first is the id. */
    static final Map<String, String[]> KINDS = new HashMap<>();
    static {
        KINDS.put("bpm", new String[]{"bpm_id:L", "user_id:S", "sys:I", "dia:I", "pul:I", "afib:I", "pad:I",
                "mode:I", "cuffokr:I", "date:S", "mac_address:S"});
        KINDS.put("weight", new String[]{"weight_id:L", "weight:F", "bmi:F", "body_fat:F", "water:F", "skeleton:F",
                "muscle:F", "bmr:F", "organ_fat:F", "date:S", "mac_address:S"});
        KINDS.put("oximeter", new String[]{"oxymeter_id:L", "spo2:F", "pulse_rate:F", "perfusion_index:F",
                "spo2_raw_data:S", "pulse_rate_raw_data:S", "spo2_waveform_data:S", "perfusion_index_raw_data:S",
                "measurement_length:L", "date:S", "mac_address:S"});
        KINDS.put("bt", new String[]{"bt_id:L", "event_code:L", "body_temp:F", "room_temp:F", "date:S", "mac_address:S"});
        KINDS.put("event", new String[]{"event_code:L", "event:S", "type:S", "event_time:S"});
        KINDS.put("profile", new String[]{"name:S", "birthday:S", "gender:S", "height:I", "weight:F", "unit_type:I",
                "sys:F", "sys_unit:I", "dia:F", "goal_weight:F", "body_fat:F", "conditions:S", "sys_activity:I",
                "dia_activity:I", "weight_activity:I", "body_fat_activity:I", "threshold:I", "bmi:F", "bmi_activity:I",
                "cuff_size:I", "bp_measurement_arm:I", "date_format:I", "measuringTime:I", "measuringTime_activity:I",
                "oxygen:I", "oxygen_activity:I", "resistance:I"});
    }

    static class Rec {
        final JsonObject fields = new JsonObject();
        String modifyTime;
        boolean deleted;
        final long order;

        Rec(long order) {
            this.order = order;
        }
    }

    static class Account {
        final long id;
        final String login;
        final JsonObject profile = new JsonObject();
        final Map<String, Map<String, Rec>> tables = new HashMap<>();
        final Map<String, Rec> devices = new LinkedHashMap<>();
        final Map<String, Rec> mails = new LinkedHashMap<>();
        final List<Rec> pushes = new ArrayList<>();
        final JsonObject system = new JsonObject();

        Account(long id, String login) {
            this.id = id;
            this.login = login;
        }

        Map<String, Rec> table(String kind) {
            return tables.computeIfAbsent(kind, k -> new LinkedHashMap<>());
        }
    }

    private static class Grant {
        final Account account;
        final long expires;

        Grant(Account account, long expires) {
            this.account = account;
            this.expires = expires;
        }
    }

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> codes = new HashMap<>();
    private final Map<String, Grant> accessTokens = new HashMap<>();
    private final Map<String, Account> refreshTokens = new HashMap<>();
    private long nextAccountId = 1001;
    private long order;
    private int nextMailId = 1;

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    synchronized Account account(String login) {
        return accounts.computeIfAbsent(login, l -> {
            Account account = new Account(nextAccountId++, l);
            // defaults of a new member, in the app's units
            set(account.profile, KINDS.get("profile"), Map.ofEntries(Map.entry("name", l),
                    Map.entry("birthday", "1970-06"), Map.entry("gender", "0"), Map.entry("height", "170"),
                    Map.entry("weight", "65"), Map.entry("goal_weight", "60"), Map.entry("body_fat", "20"),
                    Map.entry("bmi", "25"), Map.entry("sys", "135"), Map.entry("dia", "85"),
                    Map.entry("resistance", "244"), Map.entry("measuringTime", "30"), Map.entry("oxygen", "94"),
                    Map.entry("weight_activity", "1"), Map.entry("body_fat_activity", "1"), Map.entry("bmi_activity", "1"),
                    Map.entry("sys_activity", "1"), Map.entry("dia_activity", "1"), Map.entry("threshold", "1"),
                    Map.entry("measuringTime_activity", "1"), Map.entry("oxygen_activity", "1")));
            return account;
        });
    }

    synchronized String newCode(String login) {
        String code = UUID.randomUUID().toString();
        codes.put(code, account(login));
        return code;
    }

    /** Exchanges a one-time code or a refresh token for a new token pair; null if neither is valid. */
    synchronized JsonObject exchange(String code, String refreshToken) {
        Account account = code != null ? codes.remove(code) : refreshToken != null ? refreshTokens.remove(refreshToken) : null;
        if (account == null) {
            return null;
        }
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, new Grant(account, System.currentTimeMillis() + TOKEN_SECONDS * 1000));
        refreshTokens.put(refresh, account);
        JsonObject token = new JsonObject();
        token.addProperty("access_token", access);
        token.addProperty("refresh_token", refresh);
        token.addProperty("token_type", "Bearer");
        token.addProperty("expires_in", TOKEN_SECONDS);
        return token;
    }

    synchronized Account byToken(String accessToken) {
        Grant grant = accessTokens.get(accessToken);
        return grant == null || grant.expires < System.currentTimeMillis() ? null : grant.account;
    }

    synchronized void deleteAccount(Account account) {
        accounts.remove(account.login);
        accessTokens.values().removeIf(g -> g.account == account);
        refreshTokens.values().removeIf(a -> a == account);
        codes.values().removeIf(a -> a == account);
    }

    /**
     * Writes the given wire values into target with their JSON types; returns the first field
     * whose value is not a number of its type, or null.
     */
    static String set(JsonObject target, String[] spec, Map<String, String> values) {
        for (String field : spec) {
            String name = field.substring(0, field.indexOf(':'));
            char type = field.charAt(field.length() - 1);
            String value = values.get(name);
            if (value == null) {
                if (!target.has(name)) {
                    target.add(name, type == 'S' ? new JsonPrimitive("") : new JsonPrimitive(0));
                }
                continue;
            }
            try {
                switch (type) {
                    case 'I':
                        target.addProperty(name, (int) Math.round(Double.parseDouble(value)));
                        break;
                    case 'L':
                        target.addProperty(name, Long.parseLong(value.trim()));
                        break;
                    case 'F':
                        target.addProperty(name, Float.parseFloat(value));
                        break;
                    default:
                        target.addProperty(name, value);
                }
            } catch (NumberFormatException e) {
                return name;
            }
        }
        return null;
    }

    synchronized Rec newRec(Map<String, Rec> table, String key) {
        Rec rec = new Rec(order++);
        table.put(key, rec);
        return rec;
    }

    /**
     * The rows of records changed within [start, end] (dates or date-times, each optional), page
     * offset (0-based) of limit rows, deleted ones marked "delete".
     */
    static JsonObject list(Iterable<Rec> records, Map<String, String> query) {
        String start = bound(query.get("start"), false);
        String end = bound(query.get("end"), true);
        int limit = intOr(query.get("limit"), 500);
        int page = intOr(query.get("offset"), 0);
        List<Rec> matches = new ArrayList<>();
        for (Rec rec : records) {
            if ((start == null || rec.modifyTime.compareTo(start) >= 0)
                    && (end == null || rec.modifyTime.compareTo(end) <= 0)) {
                matches.add(rec);
            }
        }
        matches.sort(Comparator.comparing((Rec r) -> r.modifyTime).thenComparingLong(r -> r.order));
        JsonArray data = new JsonArray();
        for (int i = page * limit; i < Math.min(matches.size(), (page + 1) * limit); i++) {
            data.add(row(matches.get(i)));
        }
        JsonObject reply = ok();
        reply.addProperty("total_num", matches.size());
        reply.add("data", data);
        return reply;
    }

    static JsonObject row(Rec rec) {
        JsonObject row = rec.fields.deepCopy();
        row.addProperty("data_type", rec.deleted ? "delete" : "add");
        return row;
    }

    /** "yyyy-MM-dd" or "yyyy-MM-dd HH:mm" widened to the first or last second; null when empty. */
    static String bound(String value, boolean end) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        if (value.length() == 10) {
            return value + (end ? " 23:59:59" : " 00:00:00");
        }
        if (value.length() == 16) {
            return value + (end ? ":59" : ":00");
        }
        return value;
    }

    static int intOr(String value, int fallback) {
        try {
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static JsonObject ok() {
        return reply(10000, "ok");
    }

    static JsonObject reply(int code, String info) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("info", info);
        return reply;
    }

    synchronized int nextMailId() {
        return nextMailId++;
    }
}
