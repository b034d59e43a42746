// Stand-in server routes of the smart home: the Moge call giving the signed-in user's gateway account,
// the smart-home cloud ("smart": token, gateway list, binding, name, unbinding, status) and the gateway
// itself (Gateway).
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

    /** The loopback UDP port where the gateway stand-in answers the LAN search. */
    static int gatewaySearchPort() {
        return gateway.searchPort();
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
        // Binding a gateway (found on the LAN): the caller becomes its admin while it has none, else
        // applies ("inactive"). "1" bound, "0" unknown gateway or already bound.
        s.route("smart", "POST", "api/gateways/bind", r -> {
            String user = bearerUser(st, r);
            JsonObject g = find(st, "gateways", "zigbeeId", r.p("zigbeeId"));
            if (g == null || g.getAsJsonObject("members").has(user)) return new StandInServer.Raw("0");
            JsonObject roles = g.getAsJsonObject("members");
            boolean hasAdmin = roles.entrySet().stream().anyMatch(e -> "admin".equals(e.getValue().getAsString()));
            roles.addProperty(user, hasAdmin ? "inactive" : "admin");
            return new StandInServer.Raw("1");
        });
        // The admin renames the gateway: "1", else "0".
        s.route("smart", "POST", "api/gateways/name", r -> {
            String user = bearerUser(st, r);
            JsonObject g = find(st, "gateways", "zigbeeId", r.p("zigbeeId"));
            JsonElement role = g == null ? null : g.getAsJsonObject("members").get(user);
            String name = r.p("gatewayName");
            if (role == null || !"admin".equals(role.getAsString()) || name == null || name.isEmpty()) {
                return new StandInServer.Raw("0");
            }
            g.addProperty("gatewayName", name);
            return new StandInServer.Raw("1");
        });
        // The caller leaves the gateway (or withdraws the application): "1", or "0" when not on it.
        s.route("smart", "POST", "api/gateways/unbind", r -> {
            JsonObject g = find(st, "gateways", "zigbeeId", r.p("zigbeeId"));
            if (g == null || g.getAsJsonObject("members").remove(bearerUser(st, r)) == null) return new StandInServer.Raw("0");
            return new StandInServer.Raw("1");
        });
        // {status}: "online" for a gateway the gateway stand-in answers for, else "offline".
        s.route("smart", "GET", "api/gateways/status", r -> {
            bearerUser(st, r);
            boolean online = false;
            for (JsonElement e : st.obj("smarthome").getAsJsonObject("home").getAsJsonArray("gateways")) {
                online |= e.getAsJsonObject().get("zigbeeId").getAsString().equals(r.p("zigbeeId"));
            }
            return Backends.map("status", online ? "online" : "offline");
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
