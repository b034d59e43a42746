// Stand-in server state (see StandInServer): users, tickets, sessions, SMS codes and the other
// records the backends keep, in memory, seeded from stubs/standin/seed.json.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

public final class State {
    /** The seeded records, changed by the handlers: arrays by name ("users", ...) and values. */
    public final JsonObject data;
    public final Map<String, String> ticketToPhone = new LinkedHashMap<>();
    public final Map<String, String> sessionToPhone = new LinkedHashMap<>();
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    public Map<String, String> baseUrls;
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    private State(JsonObject data) {
        this.data = data;
    }

    static State load(String json) {
        return new State(new JsonParser().parse(json).getAsJsonObject());
    }

    /** Back to the seed: every record, ticket, session and SMS code of earlier requests is dropped. */
    public synchronized void reload(String json) {
        for (String key : new java.util.ArrayList<>(data.keySet())) data.remove(key);
        for (Map.Entry<String, JsonElement> e : new JsonParser().parse(json).getAsJsonObject().entrySet()) {
            data.add(e.getKey(), e.getValue());
        }
        ticketToPhone.clear();
        sessionToPhone.clear();
        smsCodes.clear();
    }

    public JsonArray list(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    public JsonObject obj(String name) {
        if (!data.has(name)) data.add(name, new JsonObject());
        return data.getAsJsonObject(name);
    }

    /** The first record of the list whose field equals the value, or null. */
    public JsonObject find(String list, String field, String value) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) return o;
        }
        return null;
    }

    public JsonObject user(String phone) {
        return phone == null ? null : find("users", "mobile", phone);
    }

    public String newId() {
        return String.valueOf(++nextId);
    }

    public String token() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) sb.append(Integer.toHexString(random.nextInt(16)));
        return sb.toString();
    }

    public String smsCode() {
        return String.valueOf(100000 + random.nextInt(900000));
    }

    /** Replaces {backend} names in a seeded text with this run's base URLs. */
    public String expand(String s) {
        for (Map.Entry<String, String> e : baseUrls.entrySet()) s = s.replace("{" + e.getKey() + "}", e.getValue());
        return s;
    }
}
