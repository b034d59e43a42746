// Stand-in server routes of the smart-home cloud's household members: a gateway's users with their
// roles ("admin", "member", "inactive" while applying), approval, removal and the admin role.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class SmartMemberRoutes {
    private SmartMemberRoutes() {
    }

    static void register(StandInServer s) {
        State st = s.state;
        // The members of a gateway the caller belongs to: [{username, roleName}].
        s.route("smart", "GET", "api/gateways/users", r -> {
            JsonObject roles = roles(st, r, false);
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonElement> e : roles.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("username", e.getKey());
                o.add("roleName", e.getValue());
                out.add(o);
            }
            return out;
        });
        // The admin lets an applicant in: "1", or "0" when the user has not applied.
        s.route("smart", "POST", "api/gateways/users/approve", r -> {
            JsonObject roles = roles(st, r, true);
            if (!"inactive".equals(role(roles, r.p("username")))) return new StandInServer.Raw("0");
            roles.addProperty(r.p("username"), "member");
            return new StandInServer.Raw("1");
        });
        // The admin removes another member or applicant.
        s.route("smart", "POST", "api/gateways/users/remove", r -> {
            JsonObject roles = roles(st, r, true);
            String user = r.p("username");
            if (!roles.has(user) || user.equals(SmartHomeRoutes.bearerUser(st, r))) return new StandInServer.Raw("0");
            roles.remove(user);
            return new StandInServer.Raw("1");
        });
        // A member becomes admin while the gateway has none.
        s.route("smart", "POST", "api/gateways/managers/add", r -> {
            JsonObject roles = roles(st, r, false);
            String user = SmartHomeRoutes.bearerUser(st, r);
            if (roles.entrySet().stream().anyMatch(e -> "admin".equals(e.getValue().getAsString()))
                    || !user.equals(r.p("username"))) {
                return new StandInServer.Raw("2");
            }
            roles.addProperty(user, "admin");
            return new StandInServer.Raw("1");
        });
        // The admin gives the role up: "0" while applicants wait for approval.
        s.route("smart", "POST", "api/gateways/managers/remove", r -> {
            JsonObject roles = roles(st, r, true);
            if (roles.entrySet().stream().anyMatch(e -> "inactive".equals(e.getValue().getAsString()))) {
                return new StandInServer.Raw("0");
            }
            roles.addProperty(SmartHomeRoutes.bearerUser(st, r), "member");
            return new StandInServer.Raw("1");
        });
    }

    /** The members of the request's gateway; the caller must be a member (an admin when asked). */
    private static JsonObject roles(State st, StandInServer.Req r, boolean admin) {
        String user = SmartHomeRoutes.bearerUser(st, r);
        for (JsonElement e : st.obj("smarthome").getAsJsonArray("gateways")) {
            JsonObject g = e.getAsJsonObject();
            if (!g.get("zigbeeId").getAsString().equals(r.p("zigbeeId"))) continue;
            JsonObject roles = g.getAsJsonObject("members");
            String own = role(roles, user);
            if (admin ? "admin".equals(own) : own != null && !"inactive".equals(own)) return roles;
            throw new StandInServer.Fail("403", "无权操作");
        }
        throw new StandInServer.Fail("404", "网关不存在");
    }

    private static String role(JsonObject roles, String user) {
        return user != null && roles.has(user) ? roles.get(user).getAsString() : null;
    }
}
