// Stand-in server routes of the home tab: banner, notices, hot activities, cities, product suggestions,
// and the community server's project list and position match.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(StandInServer s) {
        State st = s.state;
        // Start-up configuration of the main screen (delivery fee and page size).
        s.route("python", "GET", "v1/app/init", r -> Backends.map("msg", "ok", "update", 0,
                "newest_version", st.obj("appVersion").get("clientVersion").getAsString(), "config", st.obj("appConfig")));
        // Notices of the marquee: [{_id, title, detail, url, crts}].
        s.route("python", "GET", "v1/index/tickers", r -> {
            Backends.sessionUser(s, r);
            return expandAll(st, st.list("notices"));
        });
        // Banner: {recommend0: [{image, url}]}.
        s.route("python", "GET", "v1/index/recommends", r -> {
            Backends.sessionUser(s, r);
            return Backends.map("recommend0", expandAll(st, st.list("banners")));
        });
        // Hot activities (the recommended themes): {themes, previous_cursor, next_cursor}.
        s.route("python", "GET", "v1/theme/index", r -> {
            Backends.sessionUser(s, r);
            JsonArray hot = new JsonArray();
            for (JsonElement e : st.list("themes")) if (e.getAsJsonObject().has("recommend")) hot.add(e);
            return Backends.map("themes", hot, "previous_cursor", null, "next_cursor", null);
        });
        // Cities of one province (pid).
        s.route("python", "GET", "v1/surrounding/citys", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("surroundCities")) {
                if (e.getAsJsonObject().get("pid").getAsString().equals(r.need("pid"))) out.add(e);
            }
            return out;
        });
        // Community projects by city: {status, data: [{name, id, parentId, communityList: [...]}]}.
        s.route("daopeng", "GET", "v1/green/group?methods=getArea", r ->
                Backends.map("status", "OK", "data", st.list("projects")));
        // The open project nearest to a position, with its distance in metres.
        s.route("daopeng", "GET", "v1/green/group?methods=getAreaName", r -> {
            double lng = Double.parseDouble(r.need("longitude"));
            double lat = Double.parseDouble(r.need("latitude"));
            JsonObject best = null;
            double bestDistance = Double.MAX_VALUE;
            for (JsonElement city : st.list("projects")) {
                for (JsonElement e : city.getAsJsonObject().getAsJsonArray("communityList")) {
                    JsonObject p = e.getAsJsonObject();
                    double d = metres(lat, lng, p.get("latitude").getAsDouble(), p.get("longitude").getAsDouble());
                    if (p.get("status").getAsInt() == 0 && d < bestDistance) {
                        best = p;
                        bestDistance = d;
                    }
                }
            }
            if (best == null) return Backends.map("status", "FAIL", "data", null);
            return Backends.map("status", "OK", "data", Backends.map("name", best.get("name").getAsString(),
                    "id", best.get("id").getAsInt(), "type", best.get("type").getAsInt(),
                    "longitude", best.get("longitude").getAsDouble(), "latitude", best.get("latitude").getAsDouble(),
                    "parentid", best.get("parentId").getAsInt(), "distance", (int) bestDistance));
        });
    }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static JsonArray expandAll(State st, JsonArray list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) out.add(expand(st, e.getAsJsonObject()));
        return out;
    }

    /** A copy with {backend} names in its texts replaced by this run's base URLs. */
    private static JsonObject expand(State st, JsonObject o) {
        JsonObject out = new JsonObject();
        for (java.util.Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            boolean text = v.isJsonPrimitive() && v.getAsJsonPrimitive().isString();
            out.add(e.getKey(), text ? new com.google.gson.JsonPrimitive(st.expand(v.getAsString())) : v);
        }
        return out;
    }
}
