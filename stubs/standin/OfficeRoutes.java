// Stand-in server routes (see StandInServer) of the CMS server (content lists, likes) and the
// office server (workstation and meeting-room booking), answered from the State.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.StandInServer.Fail;
import standin.StandInServer.Req;

final class OfficeRoutes {
    private OfficeRoutes() {
    }

    static void register(StandInServer s) {
        cms(s);
        office(s);
    }

    /** Office: {status (1 = OK), msg, data}; rooms and workstations of the seed, filtered as asked. */
    private static void office(StandInServer s) {
        s.envelope("office", new StandInServer.Envelope() {
            public Object ok(Req r, Object data) {
                return Backends.map("status", 1, "msg", "成功", "data", data);
            }

            public Object fail(Req r, Fail f) {
                return Backends.map("status", Integer.parseInt(f.code), "msg", f.getMessage(), "data", null);
            }
        });
        JsonObject office = s.state.obj("office");
        s.route("office", "GET", "reserve/order/getReserveSelectInfo", r -> office.get("conditions"));
        // reserveType 1 = workstations, 2 = meeting and training rooms (by project, size and type).
        s.route("office", "GET", "reserve/list", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : office.getAsJsonArray("reserves")) {
                JsonObject o = e.getAsJsonObject();
                if (!o.get("reserveType").getAsString().equals(r.need("reserveType"))) continue;
                if (!matches(o, "projId", r.p("projId")) || !matches(o, "areaType", r.p("areaType"))
                        || !matches(o, "roomType", r.p("roomType"))) continue;
                JsonObject item = o.deepCopy();
                // Nothing is booked ahead here, so the earliest bookable day is today.
                item.addProperty("recentAvailDate", java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
                out.add(item);
            }
            return expand(s, out);
        });
    }

    private static boolean matches(JsonObject o, String field, String wanted) {
        return wanted == null || wanted.isEmpty() || o.has(field) && o.get(field).getAsString().equals(wanted);
    }

    private static JsonArray page(JsonArray all, Req r) {
        int page = r.p("page") == null ? 1 : Integer.parseInt(r.p("page"));
        int size = r.p("pageSize") == null ? all.size() : Integer.parseInt(r.p("pageSize"));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) out.add(all.get(i));
        return out;
    }

    private static JsonElement expand(StandInServer s, JsonElement e) {
        return new com.google.gson.JsonParser().parse(s.state.expand(e.toString()));
    }

    /** CMS: {error (200 = OK), msg, data}; lists by their code, a project by infoId, room types by code. */
    private static void cms(StandInServer s) {
        s.envelope("CMS", new StandInServer.Envelope() {
            public Object ok(Req r, Object data) {
                return Backends.map("error", 200, "msg", "成功", "data", data);
            }

            public Object fail(Req r, Fail f) {
                return Backends.map("error", Integer.parseInt(f.code), "msg", f.getMessage(), "data", null);
            }
        });
        JsonObject cms = s.state.obj("cms");
        s.route("CMS", "GET", "app", r -> {
            String template = r.need("template");
            if (template.equals("projectDetail")) {
                JsonElement project = cms.getAsJsonObject("projects").get(r.need("infoId"));
                if (project == null) throw new Fail("404", "项目不存在");
                return expand(s, project);
            }
            if (template.equals("room_type")) {
                JsonElement types = cms.getAsJsonObject("roomTypes").get(r.need("code"));
                return types == null ? new JsonArray() : expand(s, types);
            }
            JsonElement list = cms.get(r.need("code"));
            return list == null ? new JsonArray() : expand(s, page(list.getAsJsonArray(), r));
        });
        // Likes and shares of a news item, per pid. status 1 = liked; click_like toggles the like
        // and answers with the state before the click and the new counts.
        s.route("CMS", "GET", "app_api/{action}", r -> {
            JsonObject counts = s.state.obj("cmsCounts");
            String pid = r.need("pid");
            if (!counts.has(pid)) {
                JsonObject fresh = new JsonObject();
                fresh.addProperty("countLike", 0);
                fresh.addProperty("countShare", 0);
                fresh.addProperty("countComment", 0);
                fresh.addProperty("status", 0);
                counts.add(pid, fresh);
            }
            JsonObject c = counts.getAsJsonObject(pid);
            String action = r.pathParams.get("action");
            int before = c.get("status").getAsInt();
            if (action.equals("click_like")) {
                c.addProperty("status", 1 - before);
                c.addProperty("countLike", c.get("countLike").getAsInt() + (before == 1 ? -1 : 1));
                JsonObject out = c.deepCopy();
                out.addProperty("status", before);
                return out;
            }
            if (action.equals("share_add")) c.addProperty("countShare", c.get("countShare").getAsInt() + 1);
            return c;
        });
    }
}
