// Stand-in of the CRM command server (NetConfig.gUrl, "cmd/NNNN"; reached through the test host's
// proxy setting, see src/test/java/standin/CrmHost): replies are {code, data}, code "0" = OK and
// 9003 = no valid access for the request. The member is the one who signed in on the device that
// the request names (sno, the device id the app also sends to v1/auth at sign-in).
// State: seed key "crm" {households: [{members: [{cmmobile1, cmname, crelation}], houses: [{Fccname1..8}]}]}
// and "crm.devices" {sno: mobile}, filled at sign-in.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.StandInServer.Fail;
import standin.StandInServer.Req;

import static standin.Backends.map;
import static standin.CheckInRoutes.str;

final class CrmRoutes {
    private static final int PAGE_SIZE = 10;

    private CrmRoutes() {
    }

    /** Remembers which member signed in on a device (called at v1/auth). */
    static void signedIn(StandInServer s, String sno, String mobile) {
        if (sno != null) devices(s).addProperty(sno, mobile);
    }

    private static JsonObject devices(StandInServer s) {
        JsonObject crm = s.state.obj("crm");
        if (!crm.has("devices")) crm.add("devices", new JsonObject());
        return crm.getAsJsonObject("devices");
    }

    /** The household of the member signed in on the request's device. */
    private static JsonObject household(StandInServer s, Req r) {
        String mobile = str(devices(s), r.p("sno"));
        if (mobile == null) throw new Fail("9003", "无效access_token");
        for (JsonElement h : s.state.obj("crm").getAsJsonArray("households")) {
            if (member(h.getAsJsonObject().getAsJsonArray("members"), mobile) != null) return h.getAsJsonObject();
        }
        return null;
    }

    /** The members of the signed-in member's household, who must be its head (9025 otherwise). */
    private static JsonArray membersOfHead(StandInServer s, Req r) {
        JsonObject h = household(s, r);
        JsonObject me = h == null ? null : member(h.getAsJsonArray("members"), str(devices(s), r.p("sno")));
        if (me == null || !"户主".equals(str(me, "crelation"))) throw new Fail("9025", "没有执行命令的权限");
        return h.getAsJsonArray("members");
    }

    /** The member of the given phone, or null. */
    private static JsonObject member(JsonArray members, String mobile) {
        for (JsonElement m : members) {
            if (mobile != null && mobile.equals(str(m.getAsJsonObject(), "cmmobile1"))) return m.getAsJsonObject();
        }
        return null;
    }

    static void register(StandInServer s) {
        s.envelope("crm", new StandInServer.Envelope() {
            public Object ok(Req r, Object data) {
                return map("code", "0", "data", data);
            }

            public Object fail(Req r, Fail f) {
                return map("code", f.code, "data", null);
            }
        });
        // 8015: the member's houses, PAGE_SIZE a page (params.num, from 1).
        s.route("crm", "POST", "cmd/8015", r -> {
            JsonObject h = household(s, r);
            JsonArray houses = h == null ? new JsonArray() : h.getAsJsonArray("houses");
            int page = Integer.parseInt(r.p("num") == null ? "1" : r.p("num"));
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < houses.size() && i < page * PAGE_SIZE; i++) out.add(houses.get(i));
            return out;
        });
        // 8003: the household's head adds a phone as a member (params.mobile_hb); a phone that is
        // a member already stays as it is.
        s.route("crm", "POST", "cmd/8003", r -> {
            JsonArray members = membersOfHead(s, r);
            String other = r.p("mobile_hb");
            if (other == null || other.length() < 4) throw new Fail("9004", "无效参数或不符合JSON格式规范");
            if (member(members, other) != null) return map("o_ret", "0");
            JsonObject member = new JsonObject();
            member.addProperty("cmmobile1", other);
            member.addProperty("cmname", "会员" + other.substring(other.length() - 4));
            member.addProperty("crelation", "家属");
            members.add(member);
            return map("o_ret", "0");
        });
        // 8004: the household's head splits off another member (params.mobile_cf).
        s.route("crm", "POST", "cmd/8004", r -> {
            JsonArray members = membersOfHead(s, r);
            JsonObject split = member(members, r.p("mobile_cf"));
            if (split == null || split == member(members, str(devices(s), r.p("sno")))) throw new Fail("9004", "无效参数或不符合JSON格式规范");
            members.remove(split);
            return map("o_ret", "0");
        });
    }
}
