// Stand-in server routes of the smart home: the Moge call giving the signed-in user's gateway account,
// the smart-home cloud ("smart": token, gateway list, activation) and the gateway itself (Gateway).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;

final class SmartHomeRoutes {
    private static Gateway gateway;

    private SmartHomeRoutes() {
    }

    /** The loopback port of the gateway stand-in (the cloud relay the module connects to). */
    static int gatewayPort() {
        return gateway.port();
    }

    static void register(StandInServer s) {
        State st = s.state;
        try {
            gateway = Gateway.start(st);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // dynamicurl zhinengjiaju_getuser: {username, password} of the ticket's user.
        s.route("python", "GET", "v1/smarthome/user", r -> {
            JsonObject user = st.user(st.ticketToPhone.get(r.header("ticket")));
            if (user == null) throw new StandInServer.Fail("300", "登录已失效，请重新登录");
            JsonObject account = find(st, "accounts", "phone", user.get("mobile").getAsString());
            if (account == null) throw new StandInServer.Fail("1", "未开通智能家居");
            return new StandInServer.Raw(Backends.map("status", 0, "username", account.get("username").getAsString(),
                    "password", account.get("password").getAsString()));
        });
        // Password login: "2" unregistered, "1" wrong password, else the tokens.
        s.route("smart", "POST", "oauth/token", r -> {
            JsonObject account = find(st, "accounts", "username", r.p("username"));
            if (account == null) return new StandInServer.Raw("2");
            if (!account.get("password").getAsString().equals(r.p("password"))) return new StandInServer.Raw("1");
            String token = st.token();
            st.obj("smarthome").getAsJsonObject("tokens").addProperty(token, r.p("username"));
            return Backends.map("access_token", token, "refresh_token", st.token());
        });
        // Gateways of the account: [{zigbeeId, gatewayName, roleName}], "inactive" while pending.
        s.route("smart", "GET", "api/gateways", r -> {
            String user = bearerUser(st, r);
            JsonArray out = new JsonArray();
            for (JsonElement e : st.obj("smarthome").getAsJsonArray("gateways")) {
                JsonObject g = e.getAsJsonObject();
                JsonObject roles = g.getAsJsonObject("members");
                if (!roles.has(user)) continue;
                JsonObject o = new JsonObject();
                o.add("zigbeeId", g.get("zigbeeId"));
                o.add("gatewayName", g.get("gatewayName"));
                o.add("roleName", roles.get(user));
                out.add(o);
            }
            return out;
        });
    }

    static String bearerUser(State st, StandInServer.Req r) {
        String auth = r.header("Authorization");
        JsonObject tokens = st.obj("smarthome").getAsJsonObject("tokens");
        String token = auth == null ? "" : auth.replaceFirst("^Bearer ", "");
        if (!tokens.has(token)) throw new StandInServer.Fail("401", "invalid_token");
        return tokens.get(token).getAsString();
    }

    private static JsonObject find(State st, String list, String field, String value) {
        for (JsonElement e : st.obj("smarthome").getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get(field).getAsString().equals(value)) return o;
        }
        return null;
    }
}
