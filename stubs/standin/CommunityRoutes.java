// Stand-in routes of the community server (daopeng, /v1/green/group?methods=...) and the image
// upload: circles, members, residence checks, posts, comments, likes and reports, kept in the
// state's "community" record. Replies are {status: "0" = OK, data}; users are named by phone.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import standin.StandInServer.Req;

final class CommunityRoutes {
    private CommunityRoutes() {
    }

    private static final String G = "v1/green/group?methods=";

    static void register(StandInServer s) {
        State st = s.state;
        // Cities with their projects (communities).
        // The user's circles of the project, each with the user's power there.
        get(s, "getMyGroup", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : each(st, "circles")) {
                if (str(c, "communityId").equals(r.p("communityId")) && member(st, c, r.need("userId")) != null) {
                    out.add(circle(st, c, r.p("userId")));
                }
            }
            return ok(out);
        });
        get(s, "getGroupList", r -> {
            // beginId is the sortId the previous page ended at.
            JsonArray out = new JsonArray();
            for (JsonObject c : each(st, "circles")) {
                if (str(c, "communityId").equals(r.p("communityId")) && c.get("sortId").getAsInt() > Integer.parseInt(r.need("beginId"))
                        && out.size() < Integer.parseInt(r.need("rows"))) out.add(circle(st, c, r.p("userId")));
            }
            return ok(out);
        });
        get(s, "addGroup", r -> {
            JsonObject c = byId(st, "circles", r.need("groupId"));
            if (c == null) return fail("BUSI", "圈子不存在");
            if ("2".equals(str(c, "houseType"))) {
                String check = check(st, str(c, "communityId"), r.need("userId"));
                if (!"1".equals(check)) return fail("2".equals(check) ? "1" : "0".equals(check) ? "2" : "3", "");
            }
            if (member(st, c, r.p("userId")) == null) {
                JsonObject m = new JsonObject();
                m.addProperty("groupId", c.get("id").getAsInt());
                m.addProperty("userId", r.p("userId"));
                list(st, "members").add(m);
            }
            return ok("关注成功");
        });
        get(s, "delGroup", r -> {
            JsonObject c = byId(st, "circles", r.need("groupId"));
            JsonObject m = c == null ? null : member(st, c, r.need("userId"));
            if (m == null) return fail("BUSI", "未关注该圈子");
            int mine = 0;
            for (JsonObject o : each(st, "members")) if (str(o, "userId").equals(r.p("userId"))) mine++;
            if (mine <= 1) return fail("1", "至少关注一个圈子");
            list(st, "members").remove(m);
            return ok("取消关注成功");
        });
        get(s, "createMyGroup", r -> {
            String name = r.need("name");
            int mine = 0;
            for (JsonObject c : each(st, "circles")) {
                if (str(c, "name").equals(name)) return fail("2", "圈子名称已存在");
                if (str(c, "userId").equals(r.p("userId"))) mine++;
            }
            if (mine >= 3) return fail("1", "圈子数量已达上限");
            JsonObject c = new JsonObject();
            int id = nextId(st, "circles");
            c.addProperty("id", id);
            c.addProperty("communityId", Integer.parseInt(r.need("communityId")));
            c.addProperty("name", name);
            c.addProperty("imageUrl", r.p("imageUrl"));
            c.addProperty("content", r.p("content"));
            c.addProperty("type", 2);
            c.addProperty("houseType", "1");
            c.addProperty("default_add", "0");
            c.addProperty("userId", r.need("userId"));
            c.addProperty("createDate", now());
            c.addProperty("status", 0);
            c.addProperty("sortId", id);
            list(st, "circles").add(c);
            JsonObject m = new JsonObject();
            m.addProperty("groupId", id);
            m.addProperty("userId", r.p("userId"));
            list(st, "members").add(m);
            return ok("创建成功");
        });
        // Residence check of a project: "1" passed, "0" under review, "2" none sent.
        get(s, "getHouseByCommunityId", r -> ok(check(st, r.need("communityId"), r.need("userId"))));
        get(s, "getUploadCheckInfoStatus", r -> {
            JsonObject c = byId(st, "circles", r.need("groupId"));
            String community = str(c, "communityId");
            String name = "";
            for (JsonElement area : st.list("projects")) {
                for (JsonElement e : area.getAsJsonObject().getAsJsonArray("communityList")) {
                    if (str(e.getAsJsonObject(), "id").equals(community)) name = str(e.getAsJsonObject(), "name2");
                }
            }
            String status = "2".equals(str(c, "houseType")) ? check(st, community, r.need("userId")) : "3";
            return ok(status + "#" + name + "#" + community);
        });
        s.route("daopeng", "POST", G + "uploadCheckInfo", r -> {
            JsonObject check = find(st, "checks", "communityId", r.need("communityId"), "userId", r.need("userId"));
            if (check == null) {
                check = new JsonObject();
                list(st, "checks").add(check);
            }
            for (String k : new String[]{"communityId", "userId", "name", "sex", "address", "picType", "picUrl"}) {
                check.addProperty(k, r.need(k));
            }
            check.addProperty("status", "0");
            return ok("提交成功");
        });
        get(s, "getPostsByGroupId", r -> {
            List<JsonObject> posts = new ArrayList<>();
            for (JsonObject p : each(st, "posts")) {
                if (str(p, "groupId").equals(r.need("groupId"))) posts.add(post(st, p, r.p("userId")));
            }
            return ok(page(posts, "sortId", r, true));
        });
        // My posts, newest first; beginId is the sortId the previous page ended at (0: first page).
        get(s, "getMyPost", r -> {
            int before = Integer.parseInt(r.need("beginId"));
            JsonArray out = new JsonArray();
            List<JsonObject> posts = new ArrayList<>();
            for (JsonObject p : each(st, "posts")) {
                if (str(p, "userId").equals(r.need("userId"))) posts.add(0, post(st, p, r.p("userId")));
            }
            for (JsonObject p : posts) {
                if ((before == 0 || p.get("sortId").getAsInt() < before) && out.size() < Integer.parseInt(r.need("rows"))) out.add(p);
            }
            return ok(out);
        });
        get(s, "getPostInfo", r -> {
            JsonObject p = byId(st, "posts", r.need("postId"));
            return p == null ? fail("1", "帖子不存在") : ok(post(st, p, r.p("userId")));
        });
        s.route("daopeng", "POST", G + "addPost", r -> {
            JsonObject p = new JsonObject();
            int id = nextId(st, "posts");
            p.addProperty("id", id);
            p.addProperty("groupId", Integer.parseInt(r.need("groupId")));
            p.addProperty("topicId", 0);
            p.addProperty("status", 1);
            for (String k : new String[]{"userId", "userName", "headImage", "content", "imgUrl"}) {
                p.addProperty(k, r.p(k) == null ? "" : r.p(k));
            }
            p.addProperty("createDate", now());
            p.addProperty("sortId", id);
            list(st, "posts").add(p);
            return ok("发布成功");
        });
        get(s, "delPost", r -> {
            JsonObject p = byId(st, "posts", r.need("postId"));
            if (p == null || !str(p, "userId").equals(r.p("userId"))) return fail("1", "只能删除自己的帖子");
            list(st, "posts").remove(p);
            return ok("删除成功");
        });
        get(s, "zanPost", r -> {
            JsonObject p = byId(st, "posts", r.need("postId"));
            if (find(st, "likes", "postId", r.p("postId"), "userId", r.need("userId")) != null) return fail("1", "帖子点赞失败");
            JsonObject like = new JsonObject();
            like.addProperty("postId", p.get("id").getAsInt());
            like.addProperty("userId", r.p("userId"));
            list(st, "likes").add(like);
            return ok(String.valueOf(count(st, "likes", "postId", r.p("postId"))));
        });
        get(s, "delPostZan", r -> {
            JsonObject like = find(st, "likes", "postId", r.need("postId"), "userId", r.need("userId"));
            if (like == null) return fail("1", "取消点赞失败");
            list(st, "likes").remove(like);
            return ok(String.valueOf(count(st, "likes", "postId", r.p("postId"))));
        });
        get(s, "getCommentsByPostIdNew", r -> {
            List<JsonObject> comments = new ArrayList<>();
            for (JsonObject c : each(st, "comments")) if (str(c, "postId").equals(r.need("postId"))) comments.add(c);
            return ok(page(comments, "id", r, false));
        });
        s.route("daopeng", "POST", G + "addPostComment", r -> {
            if (byId(st, "posts", r.need("postId")) == null) return fail("1", "帖子不存在");
            JsonObject c = new JsonObject();
            c.addProperty("id", nextId(st, "comments"));
            c.addProperty("postId", Integer.parseInt(r.p("postId")));
            c.addProperty("user_id", r.need("userId"));
            c.addProperty("userName", r.p("userName"));
            c.addProperty("headImage", r.p("headImage"));
            c.addProperty("content", r.need("content"));
            c.addProperty("createDate", now());
            JsonObject parent = byId(st, "comments", r.p("parentId"));
            c.addProperty("parentId", parent == null ? 0 : parent.get("id").getAsInt());
            c.addProperty("parentName", parent == null ? "" : str(parent, "userName"));
            list(st, "comments").add(c);
            return ok("评论成功");
        });
        get(s, "delCommentInfo", r -> {
            JsonObject c = byId(st, "comments", r.need("commentId"));
            if (c == null || !str(c, "user_id").equals(r.p("userId"))) return fail("1", "删除失败");
            list(st, "comments").remove(c);
            return ok("删除成功");
        });
        get(s, "reportPost", r -> {
            if (byId(st, "posts", r.need("postId")) == null) return fail("1", "帖子不存在");
            JsonObject report = new JsonObject();
            for (String k : new String[]{"postId", "content", "userId", "userName"}) report.addProperty(k, r.p(k));
            list(st, "reports").add(report);
            return ok("举报成功");
        });
        subjects(s);
    }

    /** Moge subjects and their activities; the signed-in user's sign-up is the activity's "apply". */
    private static void subjects(StandInServer s) {
        State st = s.state;
        s.route("python", "GET", "v1/theme/{id}", r -> {
            Backends.sessionUser(s, r);
            JsonObject subject = find(st, "subjects", "_id", r.need("id"), "_id", r.p("id"));
            // The home tab's hot activities (v1/theme/index) are themes too.
            if (subject == null) subject = st.find("themes", "_id", r.need("id"));
            if (subject == null) throw new StandInServer.Fail("1", "主题不存在");
            return subject;
        });
        s.route("python", "GET", "v1/activity", r -> {
            String phone = Backends.sessionUser(s, r).get("mobile").getAsString();
            JsonArray out = new JsonArray();
            for (JsonObject a : each(st, "activities")) {
                if (r.p("theme_id") == null || str(a, "theme_id").equals(r.p("theme_id"))) out.add(activity(st, a, phone));
            }
            JsonObject page = new JsonObject();
            page.add("activitys", out);
            page.addProperty("next_cursor", "");
            return page;
        });
        s.route("python", "GET", "v1/activity/{id}", r -> {
            String phone = Backends.sessionUser(s, r).get("mobile").getAsString();
            JsonObject a = byId(st, "activities", r.need("id"));
            if (a == null) throw new StandInServer.Fail("1", "活动不存在");
            JsonObject out = new JsonObject();
            out.add("activity", activity(st, a, phone));
            return out;
        });
        s.route("python", "POST", "v1/activity/{id}/apply", r -> {
            Backends.sessionUser(s, r);
            JsonObject a = byId(st, "activities", r.need("id"));
            String now = now();
            if (a == null || now.compareTo(str(a, "apply_start_time")) < 0 || now.compareTo(str(a, "apply_end_time")) > 0) {
                throw new StandInServer.Fail("1", "不在报名时间内");
            }
            if (find(st, "applies", "activity_id", r.p("id"), "mobile", r.need("mobile")) != null) throw new StandInServer.Fail("1", "已报名");
            JsonObject apply = new JsonObject();
            apply.addProperty("id", nextId(st, "applies"));
            apply.addProperty("activity_id", a.get("id").getAsInt());
            apply.addProperty("mobile", r.p("mobile"));
            apply.addProperty("create_time", now);
            apply.addProperty("sign_in", 0);
            list(st, "applies").add(apply);
            return null;
        });
        s.route("python", "POST", "v1/activity/{id}/sign", r -> {
            Backends.sessionUser(s, r);
            JsonObject apply = find(st, "applies", "activity_id", r.need("id"), "mobile", r.need("mobile"));
            if (apply == null) throw new StandInServer.Fail("1", "未报名");
            apply.addProperty("sign_in", 1);
            apply.addProperty("sign_at", now());
            return null;
        });
    }

    private static JsonObject activity(State st, JsonObject a, String phone) {
        JsonObject o = a.deepCopy();
        o.addProperty("apply_count", count(st, "applies", "activity_id", str(a, "id")));
        JsonObject apply = find(st, "applies", "activity_id", str(a, "id"), "mobile", phone);
        if (apply != null) o.add("apply", apply);
        return o;
    }

    private static void get(StandInServer s, String method, StandInServer.Handler h) {
        s.route("daopeng", "GET", G + method, h);
    }

    private static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "0");
        o.add("data", StandInServer.GSON.toJsonTree(data));
        return o;
    }

    private static JsonObject fail(String status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("data", message);
        return o;
    }

    static JsonArray list(State st, String name) {
        JsonObject c = st.obj("community");
        if (!c.has(name)) c.add(name, new JsonArray());
        return c.getAsJsonArray(name);
    }

    private static List<JsonObject> each(State st, String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(st, name)) out.add(e.getAsJsonObject());
        return out;
    }

    private static String str(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    private static JsonObject find(State st, String name, String k1, String v1, String k2, String v2) {
        for (JsonObject o : each(st, name)) if (str(o, k1).equals(v1) && str(o, k2).equals(v2)) return o;
        return null;
    }

    private static JsonObject byId(State st, String name, String id) {
        for (JsonObject o : each(st, name)) if (str(o, "id").equals(id)) return o;
        return null;
    }

    private static int count(State st, String name, String k, String v) {
        int n = 0;
        for (JsonObject o : each(st, name)) if (str(o, k).equals(v)) n++;
        return n;
    }

    private static int nextId(State st, String name) {
        int max = 0;
        for (JsonObject o : each(st, name)) max = Math.max(max, o.get("id").getAsInt());
        return max + 1;
    }

    private static JsonObject member(State st, JsonObject circle, String userId) {
        return find(st, "members", "groupId", str(circle, "id"), "userId", userId);
    }

    private static String check(State st, String communityId, String userId) {
        JsonObject c = find(st, "checks", "communityId", communityId, "userId", userId);
        return c == null ? "2" : str(c, "status");
    }

    /** A circle as the user sees it: joined or not, followers, and power ("1" may post, else the check status). */
    private static JsonObject circle(State st, JsonObject c, String userId) {
        JsonObject o = c.deepCopy();
        o.addProperty("communtiyId", c.get("communityId").getAsInt());
        o.addProperty("hasRel", member(st, c, userId) == null ? 0 : 1);
        o.addProperty("followCount", count(st, "members", "groupId", str(c, "id")));
        o.addProperty("power", "2".equals(str(c, "houseType")) ? check(st, str(c, "communityId"), userId) : "1");
        return o;
    }

    private static JsonObject post(State st, JsonObject p, String userId) {
        JsonObject o = p.deepCopy();
        o.addProperty("zanCount", count(st, "likes", "postId", str(p, "id")));
        o.addProperty("commentCount", count(st, "comments", "postId", str(p, "id")));
        o.addProperty("isZan", find(st, "likes", "postId", str(p, "id"), "userId", userId) != null);
        return o;
    }

    /** rows items from offset beginId, ordered by the key (newest first when descending). */
    private static JsonArray page(List<JsonObject> items, String key, Req r, boolean descending) {
        items.sort((a, b) -> (descending ? -1 : 1) * Integer.compare(a.get(key).getAsInt(), b.get(key).getAsInt()));
        int from = Integer.parseInt(r.need("beginId"));
        JsonArray out = new JsonArray();
        for (int i = from; i < items.size() && out.size() < Integer.parseInt(r.need("rows")); i++) out.add(items.get(i));
        return out;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
