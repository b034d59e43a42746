// Stand-in routes for screens nothing in the program opens (they open by intent only): the older
// points list (sso 8009) and a topic's posts (community getPostsByTopicId).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.Backends.ticketUser;

final class RestRoutes {

    static void register(StandInServer s) {
        State st = s.state;
        // 8009 point records, newest first, page num of 20, under the capitalized keys of this list.
        s.route("sso", "POST", "8009", r -> {
            String id = ticketUser(s, r).get("_id").getAsString();
            JsonObject byUser = st.obj("me").has("points") ? st.obj("me").getAsJsonObject("points") : new JsonObject();
            JsonArray all = byUser.has(id) ? byUser.getAsJsonArray(id) : new JsonArray();
            int page = r.p("num") == null ? 1 : Integer.parseInt(r.p("num"));
            JsonArray out = new JsonArray();
            for (int i = all.size() - 1 - (page - 1) * 20; i >= 0 && out.size() < 20; i--) {
                JsonObject rec = all.get(i).getAsJsonObject();
                JsonObject row = new JsonObject();
                for (String k : rec.keySet()) row.add(Character.toUpperCase(k.charAt(0)) + k.substring(1), rec.get(k));
                out.add(row);
            }
            return out;
        });
        // A topic's posts, newest first, rows of them from offset beginId.
        s.route("daopeng", "GET", "v1/green/group?methods=getPostsByTopicId", r -> {
            List<JsonObject> posts = new ArrayList<>();
            for (JsonElement e : st.obj("community").getAsJsonArray("posts")) {
                if (e.getAsJsonObject().get("topicId").getAsString().equals(r.need("topicId"))) posts.add(e.getAsJsonObject());
            }
            posts.sort((a, b) -> Integer.compare(b.get("sortId").getAsInt(), a.get("sortId").getAsInt()));
            JsonArray out = new JsonArray();
            for (int i = Integer.parseInt(r.need("beginId")); i < posts.size() && out.size() < Integer.parseInt(r.need("rows")); i++) out.add(posts.get(i));
            JsonObject o = new JsonObject();
            o.addProperty("status", "0");
            o.add("data", out);
            return o;
        });
    }
}
