// Stand-in routes of screens nothing in the program starts: guest invitations (gate permission
// server), the partner-service token of the community server, parking records, old preorders,
// office projects, free work stations, meeting rooms and their free slots, office orders, the
// contract page, and the start-up advertisement.
package standin;

import static standin.Backends.map;
import static standin.Backends.sessionUser;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class UnlinkedRoutes {
    private static final int PAGE = 10;

    private UnlinkedRoutes() {
    }

    static void register(StandInServer s) {
        State st = s.state;
        // Buildings and floors a mobile may share with guests: {status (1 = OK), message, content}.
        s.route("auth", "GET", "querySharableResBuilding", r -> {
            if (st.user(r.p("mobile")) == null) return map("status", 0, "message", "用户不存在", "content", null);
            return map("status", 1, "message", "成功", "content", st.list("visitFields"));
        });
        // One guest's access for a building floor and time span, kept in guestVisits.
        s.route("auth", "GET", "permissionShare", r -> {
            if (st.user(r.p("fromMobile")) == null) return map("status", 0, "message", "用户不存在");
            JsonObject visit = new JsonObject();
            for (String k : new String[]{"fromMobile", "toMobile", "toName", "startTime", "endTime", "buildingId", "floor"}) {
                visit.addProperty(k, r.need(k));
            }
            st.list("guestVisits").add(visit);
            return map("status", 1, "message", "成功");
        });
        // A partner-service token for a user: {status, data}; the token is kept in serviceTokens.
        s.route("daopeng", "GET", "v1/green/group?methods=encryption", r -> {
            if (st.user(r.p("user")) == null) return map("status", "0", "data", null);
            JsonObject token = new JsonObject();
            token.addProperty("user", r.p("user"));
            token.addProperty("token", st.newId());
            st.list("serviceTokens").add(token);
            return map("status", "1", "data", token.get("token").getAsString());
        });
        s.route("python", "GET", "v1/carpark/query/car", r -> page(mine(st.list("parkRecords"), sessionUser(s, r)), r.p("cursor"), "records"));
        s.route("python", "GET", "v1/startup/orders", r -> page(mine(st.list("startupOrders"), sessionUser(s, r)), r.p("cursor"), "items"));
        // The meeting rooms of an office project (old office screens).
        s.route("python", "GET", "v1/startup/projects/{project_id}/meetup", r -> {
            sessionUser(s, r);
            JsonArray rooms = new JsonArray();
            for (JsonElement e : st.list("startupRooms")) {
                if (e.getAsJsonObject().get("project_id").getAsString().equals(r.need("project_id"))) rooms.add(e);
            }
            return rooms;
        });
        s.route("python", "GET", "v1/startup/orders/{pay_id}", r -> {
            for (JsonElement e : mine(st.list("startupOrders"), sessionUser(s, r))) {
                if (e.getAsJsonObject().get("pay_id").getAsString().equals(r.need("pay_id"))) return e;
            }
            throw new StandInServer.Fail("1", "没有该订单");
        });
        // Whether a room is free from begin to end (seconds): 1, or 0 when an order of the room overlaps.
        s.route("python", "POST", "v1/startup/projects/{project_id}/meetup/{room_id}/reserve", r -> {
            sessionUser(s, r);
            long begin = Long.parseLong(r.need("begin"));
            long end = Long.parseLong(r.need("end"));
            for (JsonElement o : st.list("startupOrders")) {
                for (JsonElement g : o.getAsJsonObject().getAsJsonArray("goods")) {
                    JsonObject goods = g.getAsJsonObject();
                    if (goods.get("goodsid").getAsString().equals(r.need("room_id")) && goods.has("begin")
                            && goods.get("begin").getAsLong() < end && begin < goods.get("end").getAsLong()) return 0;
                }
            }
            return 1;
        });
        // An office project with its services (old office screens).
        s.route("python", "GET", "v1/startup/projects/{project_id}", r -> project(st, r.need("project_id")));
        // Free work stations of a project: its seats (no bookings are kept per day here).
        s.route("python", "GET", "v1/startup/projects/{project_id}/work/station", r -> {
            sessionUser(s, r);
            JsonObject station = project(st, r.need("project_id")).getAsJsonObject("services").getAsJsonObject("work_station");
            return map("name", station.get("name").getAsString(), "number", station.get("seats").getAsInt(),
                    "price", station.get("price").getAsInt(), "status", station.get("status").getAsInt());
        });
        // Office orders as the old confirm screen sends them (JSON: pay_type, orders [{..., goods}]):
        // each kept unpaid (status 0) in startupOrders under the user; answers {order: [ids]}.
        s.route("python", "POST", "v1/startup/order", r -> {
            JsonObject user = sessionUser(s, r);
            JsonArray ids = new JsonArray();
            for (JsonElement e : r.json.getAsJsonArray("orders")) {
                JsonObject order = e.getAsJsonObject().deepCopy();
                String id = "SO" + st.newId();
                order.addProperty("username", user.get("mobile").getAsString());
                order.addProperty("orderid", id);
                order.addProperty("pay_id", id);
                order.addProperty("status", 0);
                order.add("pay_type", r.json.get("pay_type"));
                st.list("startupOrders").add(order);
                ids.add(id);
            }
            return map("order", ids);
        });
        // The electronic contract's page for a user (old office screens): {status, data: url}.
        s.route("daopeng", "GET", "v1/green/feed?methods=getTreatyUrl", r -> {
            if (st.user(r.p("userId")) == null) return map("status", "0", "data", "");
            return map("status", "1", "data", st.expand("{python}h5/contract.html?user=" + r.p("userId")));
        });
        // The start-up advertisements for a known user: {status, data: [{imgUrl, url}]}.
        s.route("daopeng", "GET", "v1/green/group?methods=getAdvertisement", r -> {
            if (st.user(r.p("user")) == null) return map("status", "FAIL", "data", new JsonArray());
            return map("status", "OK", "data", st.list("startAds"));
        });
    }

    private static JsonObject project(State st, String id) {
        for (JsonElement e : st.list("startupProjects")) {
            if (e.getAsJsonObject().get("_id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new StandInServer.Fail("1", "没有该项目");
    }

    /** The rows whose username is the user's mobile. */
    private static JsonArray mine(JsonArray rows, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            if (e.getAsJsonObject().get("username").getAsString().equals(user.get("mobile").getAsString())) out.add(e);
        }
        return out;
    }

    /** One page from the cursor (an index, "" for the first): {key: rows, next_cursor ("" at the end)}. */
    private static JsonObject page(JsonArray rows, String cursor, String key) {
        int from = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        JsonArray part = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + PAGE); i++) part.add(rows.get(i));
        JsonObject out = new JsonObject();
        out.add(key, part);
        out.addProperty("next_cursor", from + PAGE < rows.size() ? String.valueOf(from + PAGE) : "");
        return out;
    }
}
