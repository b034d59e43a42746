// Stand-in routes of the Bluetooth lock keys: the gate permission server lists a user's reader keys
// (bleKeys of the seed), and the main server records each open result the app reports.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class BleRoutes {
    private BleRoutes() {
    }

    static void register(StandInServer s) {
        // Keys of the mobile, of one building when buildingId is given: {status (0 = OK), message, content}.
        s.route("auth", "GET", "queryAvaiableResByMobile", r -> {
            String mobile = r.p("mobile");
            String building = r.p("buildingId");
            if (mobile == null || s.state.user(mobile) == null) {
                return Backends.map("status", 1, "message", "用户不存在", "content", null);
            }
            JsonArray keys = new JsonArray();
            for (JsonElement e : s.state.list("bleKeys")) {
                JsonObject key = e.getAsJsonObject();
                if (!mobile.equals(key.get("mobile").getAsString())) continue;
                if (building != null && !building.isEmpty() && !building.equals(key.get("buildingId").getAsString())) continue;
                keys.add(key);
            }
            return Backends.map("status", 0, "message", "成功", "content", keys);
        });
        // One open result: kept in openLockLogs with the signed-in user's phone.
        s.route("python", "POST", "v1/bluetooth/commute/open", r -> {
            JsonObject user = Backends.sessionUser(s, r);
            JsonObject log = new JsonObject();
            log.addProperty("user", user.get("mobile").getAsString());
            for (Map.Entry<String, String> f : r.form.entrySet()) log.addProperty(f.getKey(), f.getValue());
            s.state.list("openLockLogs").add(log);
            return null;
        });
    }
}
