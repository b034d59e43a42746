// Stand-in routes of the enterprise services on the attendance/OA server (CheckInApi, envelope of
// CheckInRoutes): service categories (tags), companies by community, category and "special" mark,
// a company's detail (each view counted), applications to be listed and service requests.
// State: seed key "serve" {tags, orgs, applies, advices}; an org's "label" is one of the service
// categories the app offers ("1".."7", "0" = other), "communities" the project ids it serves
// unless "isAll" is "Y".
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.StandInServer.Fail;
import standin.StandInServer.Req;

import static standin.Backends.map;
import static standin.CheckInRoutes.str;
import static standin.CheckInRoutes.ticketPhone;

final class ServeRoutes {
    private ServeRoutes() {
    }

    private static JsonArray list(StandInServer s, String name) {
        JsonObject serve = s.state.obj("serve");
        if (!serve.has(name)) serve.add(name, new JsonArray());
        return serve.getAsJsonArray(name);
    }

    private static JsonObject byField(StandInServer s, String list, String field, String value) {
        for (JsonElement e : list(s, list)) {
            if (value != null && value.equals(str(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        }
        return null;
    }

    /** The orgs serving the community (all when no community is given), of the category when one is given. */
    private static List<JsonObject> orgs(StandInServer s, String communityId, String label, boolean specialOnly) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(s, "orgs")) {
            JsonObject o = e.getAsJsonObject();
            boolean here = communityId == null || communityId.isEmpty() || "Y".equals(str(o, "isAll"));
            for (JsonElement c : o.getAsJsonArray("communities")) here |= c.getAsString().equals(communityId);
            if (here && (label == null || label.isEmpty() || label.equals(str(o, "label")))
                    && (!specialOnly || "Y".equals(str(o, "special")))) out.add(o);
        }
        return out;
    }

    private static JsonArray tags(StandInServer s, JsonObject org) {
        JsonArray out = new JsonArray();
        for (JsonElement guid : org.getAsJsonArray("tips")) out.add(byField(s, "tags", "guid", guid.getAsString()));
        return out;
    }

    /** A company as the home page shows it (ServiceHomeItem / ServiceHomeBanner). */
    private static Map<String, Object> homeItem(StandInServer s, JsonObject o) {
        return map("guid", str(o, "id"), "orgId", str(o, "id"), "orgName", str(o, "name"), "shortName", str(o, "shortName"),
                "address", str(o, "address"), "description", str(o, "description"), "website", str(o, "website"),
                "leader", str(o, "leader"), "iphone", str(o, "leadermobile"), "picUrl", s.state.expand(str(o, "picUrl")),
                "isAll", str(o, "isAll"), "score", o.get("score").getAsDouble(), "viewTimes", o.get("viewTimes").getAsInt(),
                "serverTipList", tags(s, o));
    }

    /** The detail block of a company (DetailBean). */
    private static Map<String, Object> detail(StandInServer s, JsonObject o) {
        return map("orgId", str(o, "id"), "orgName", str(o, "name"), "address", str(o, "address"),
                "description", str(o, "description"), "website", str(o, "website"), "leader", str(o, "leader"),
                "leadermobile", str(o, "leadermobile"), "picUrl", s.state.expand(str(o, "picUrl")), "isAll", str(o, "isAll"),
                "score", str(o, "score"), "viewTimes", str(o, "viewTimes"));
    }

    private static List<String> communityNames(StandInServer s, JsonObject o) {
        List<String> names = new ArrayList<>();
        for (JsonElement city : s.state.list("projects")) {
            for (JsonElement c : city.getAsJsonObject().getAsJsonArray("communityList")) {
                if (o.getAsJsonArray("communities").contains(c.getAsJsonObject().get("id"))) names.add(str(c.getAsJsonObject(), "name"));
            }
        }
        return names;
    }

    static void register(StandInServer s) {
        s.route("checkIn", "POST", "Serve/queryTagList", r -> list(s, "tags"));
        s.route("checkIn", "POST", "Serve/searchSpicalServerList", r -> {
            List<JsonObject> special = orgs(s, r.p("communityId"), null, true);
            List<Object> items = new ArrayList<>();
            for (JsonObject o : special) items.add(homeItem(s, o));
            return map("bigSelectServer", items.isEmpty() ? null : items.get(0), "serverTipList", list(s, "tags"),
                    "selectServerList", items);
        });
        s.route("checkIn", "POST", "Serve/searchServerList", r -> {
            List<JsonObject> found = orgs(s, r.p("communityId"), r.p("tipId"), "Y".equals(r.p("isSpecial")));
            int page = Integer.parseInt(r.need("pageNo")), size = Integer.parseInt(r.need("pageSize"));
            List<Object> rows = new ArrayList<>();
            for (int i = (page - 1) * size; i >= 0 && i < found.size() && i < page * size; i++) {
                JsonObject o = found.get(i);
                rows.add(map("id", str(o, "id"), "name", str(o, "name"), "address", str(o, "address"),
                        "detail", detail(s, o), "tipList", tags(s, o)));
            }
            return map("pageNo", page, "orgList", rows);
        });
        s.route("checkIn", "POST", "Serve/serverDetail", r -> {
            JsonObject o = byField(s, "orgs", "id", r.need("orgId"));
            if (o == null) throw new Fail("2", "企业不存在");
            o.addProperty("viewTimes", o.get("viewTimes").getAsInt() + 1);
            return map("id", str(o, "id"), "name", str(o, "name"), "address", str(o, "address"),
                    "detail", detail(s, o), "tipList", tags(s, o), "communityList", communityNames(s, o));
        });
        s.route("checkIn", "POST", "Serve/applyServeSave", r -> {
            String phone = ticketPhone(s, r);
            JsonObject apply = new JsonObject();
            for (String k : new String[] {"orgName", "shortName", "description", "website", "leaderName", "leaderMobile"}) {
                String v = r.p(k) == null ? "" : r.p(k).trim();
                if (v.isEmpty()) throw new Fail("2", "请填写完整的申请信息");
                apply.addProperty(k, v);
            }
            JsonArray tips = new JsonArray();
            for (String guid : r.need("tagContent").split(",")) {
                if (byField(s, "tags", "guid", guid) == null) throw new Fail("2", "企业分类不存在");
                tips.add(guid);
            }
            apply.add("tips", tips);
            apply.addProperty("applicant", phone);
            apply.addProperty("state", "待审核");
            list(s, "applies").add(apply);
            return null;
        });
        s.route("checkIn", "POST", "advice/save", r -> {
            String phone = ticketPhone(s, r);
            String content = r.p("adviceContent") == null ? "" : r.p("adviceContent").trim();
            if (content.isEmpty()) throw new Fail("2", "请填写服务描述");
            JsonObject advice = new JsonObject();
            advice.addProperty("user", phone);
            advice.addProperty("adviceContent", content);
            advice.addProperty("time", System.currentTimeMillis());
            list(s, "advices").add(advice);
            return null;
        });
    }
}
