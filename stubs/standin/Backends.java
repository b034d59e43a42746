// Stand-in server routes (see StandInServer): each backend's envelope, and the endpoints the app
// calls, answered from the State.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.StandInServer.Fail;
import standin.StandInServer.Req;

final class Backends {
    private Backends() {
    }

    static void register(StandInServer s) {
        envelopes(s);
        files(s);
        account(s);
        adverts(s);
        OfficeRoutes.register(s);
        PedometerRoutes.register(s);
        HomeRoutes.register(s);
        BuildingRoutes.register(s);
        BleRoutes.register(s);
        MeRoutes.register(s);
        ShopRoutes.register(s);
        CommunityRoutes.register(s);
        CheckInRoutes.register(s);
        SmartHomeRoutes.register(s);
        GoodsRoutes.register(s);
        SmartMemberRoutes.register(s);
        RestRoutes.register(s);
        UnlinkedRoutes.register(s);
        ServeRoutes.register(s);
        CrmRoutes.register(s);
        CoffeeRoutes.register(s);
    }

    /**
     * Files kept beside the seed: the pictures its records name (img/NAME, on whichever backend the
     * address names; the image host's ad/NAME too), and the update package (download/NAME).
     */
    private static void files(StandInServer s) {
        for (String backend : new String[]{"python", "CMS", "pop", "office"}) {
            s.route(backend, "GET", "img/{name}", r -> new StandInServer.Raw(s.file("img", r.p("name"))));
        }
        s.route("python", "GET", "ad/{name}", r -> new StandInServer.Raw(s.file("img", r.p("name"))));
        s.route("python", "GET", "download/{name}", r -> new StandInServer.Raw(s.file("download", r.p("name"))));
    }

    /** Advertising slots of the shop server, by slot name (cname): {advList: [{aname, atturl, url}]}. */
    private static void adverts(StandInServer s) {
        s.route("pop", "GET", "adv/adv-list.do", r -> {
            JsonElement slot = s.state.obj("adverts").get(r.p("cname") == null ? "store" : r.p("cname"));
            JsonObject out = new JsonObject();
            out.add("advList", slot == null ? new com.google.gson.JsonArray()
                    : new com.google.gson.JsonParser().parse(s.state.expand(slot.toString())));
            return out;
        });
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static void envelopes(StandInServer s) {
        // SSO: {code (string, "0" = OK), msg, data, ticket}; 9909 = ticket unknown, 9004 = bad parameters.
        s.envelope("sso", new StandInServer.Envelope() {
            public Object ok(Req r, Object data) {
                Map<String, Object> m = map("code", "0", "msg", "成功", "data", data, "ticket", r.p("ticket"));
                if (data instanceof Map && ((Map<?, ?>) data).containsKey("ticket")) m.put("ticket", ((Map<?, ?>) data).get("ticket"));
                return m;
            }

            public Object fail(Req r, Fail f) {
                return map("code", f.code("9004"), "msg", f.getMessage(), "data", null, "ticket", null);
            }
        });
        // Moge ("python") and pay: {status (0 = OK, 300 = token invalid, 1 = refused), msg, data}; data always present.
        StandInServer.Envelope moge = new StandInServer.Envelope() {
            public Object ok(Req r, Object data) {
                return map("status", 0, "msg", "ok", "data", data);
            }

            public Object fail(Req r, Fail f) {
                return map("status", Integer.parseInt(f.code("1")), "msg", f.getMessage(), "data", null);
            }
        };
        s.envelope("python", moge);
        s.envelope("pay", moge);
        // Pop (shop): {result (1 = OK, 9909 = ticket unknown, 0 = refused), message, data}.
        s.envelope("pop", new StandInServer.Envelope() {
            public Object ok(Req r, Object data) {
                return map("result", 1, "message", "成功", "data", data);
            }

            public Object fail(Req r, Fail f) {
                return map("result", Integer.parseInt(f.code("0")), "message", f.getMessage(), "data", null);
            }
        });
    }

    /** The user the Moge session cookie names; status 300 when there is none. */
    static JsonObject sessionUser(StandInServer s, Req r) {
        String phone = s.state.sessionToPhone.get(r.cookies.get("sid"));
        JsonObject user = s.state.user(phone);
        if (user == null) throw new Fail("300", "登录已失效，请重新登录");
        return user;
    }

    /** The user the SSO ticket names; code 9909 when there is none. */
    static JsonObject ticketUser(StandInServer s, Req r) {
        JsonObject user = s.state.user(s.state.ticketToPhone.get(r.p("ticket")));
        if (user == null) throw new Fail("9909", "用户ticket不存在或已过期");
        return user;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static void account(StandInServer s) {
        State st = s.state;
        // 8001 log in: the reply stays wrapped; code "0" with the ticket, else data.o_retmsg.
        s.route("sso", "POST", "8001", r -> {
            JsonObject user = st.user(r.p("p_mobile"));
            if (user == null || !str(user, "password").equals(r.p("p_pwd"))) {
                return new StandInServer.Raw(map("code", "9904", "msg", "用户名或者密码错", "ticket", null,
                        "data", map("o_ret", "9904", "o_retmsg", "用户名或者密码错误", "o_token", null, "o_token2", null)));
            }
            // A password check (source APP_VERIFY) keeps the session's ticket.
            String ticket = "APP_VERIFY".equals(r.p("source")) ? r.p("ticket") : st.token();
            st.ticketToPhone.put(ticket, str(user, "mobile"));
            return new StandInServer.Raw(map("code", "0", "msg", "成功", "ticket", ticket,
                    "data", map("o_ret", "0", "o_retmsg", "登录成功", "o_token", ticket, "o_token2", null)));
        });
        // 8012 register: o_ret 0 creates the account.
        s.route("sso", "POST", "8012", r -> {
            String phone = r.need("p_mobile");
            if (st.user(phone) != null) return map("o_ret", 1, "o_retmsg", "该手机号已注册");
            // A member id of its own, after the highest one given, with no points yet.
            int id = 0;
            for (JsonElement e : st.list("users")) id = Math.max(id, Integer.parseInt(str(e.getAsJsonObject(), "_id")));
            JsonObject user = new JsonObject();
            user.addProperty("_id", String.valueOf(id + 1));
            user.addProperty("points", "0");
            user.addProperty("mobile", phone);
            user.addProperty("password", r.need("p_pwd"));
            user.addProperty("nickname", r.p("p_name"));
            user.addProperty("sex", r.p("p_sex"));
            st.list("users").add(user);
            return map("o_ret", 0, "o_retmsg", "注册成功", "o_cid", user.get("_id").getAsString(), "o_cardtype", "1");
        });
        // 8904 reset password of a registered phone (verified by SMS code before).
        s.route("sso", "POST", "8904", r -> {
            JsonObject user = st.user(r.need("mobile"));
            if (user == null) throw new Fail("9904", "该手机号未注册");
            user.addProperty("password", r.need("p_newpwd"));
            return map("o_ret", "0", "o_retmsg", "密码已重置");
        });
        // 8014 the signed-in user's profile; none (data null) when a later login of the same account
        // elsewhere has taken over.
        s.route("sso", "POST", "8014", r -> {
            JsonObject u = ticketUser(s, r);
            String latest = null;
            for (Map.Entry<String, String> e : st.ticketToPhone.entrySet()) {
                if (e.getValue().equals(str(u, "mobile"))) latest = e.getKey();
            }
            if (!r.p("ticket").equals(latest)) return null;
            return map("cmmemid", str(u, "_id"), "cmname", str(u, "nickname"), "cmmobile", str(u, "mobile"),
                    "cmsex", str(u, "sex"), "cmtotjf", str(u, "points"), "cmptname", str(u, "avatar"));
        });
        // Moge session: the SSO ticket is exchanged for the user and a session cookie.
        s.route("python", "POST", "v1/auth", r -> {
            String phone = st.ticketToPhone.get(r.p("ticket"));
            if (phone == null || !phone.equals(r.p("mobile"))) throw new Fail("300", "ticket无效，请重新登录");
            JsonObject u = st.user(phone);
            String sid = st.token();
            st.sessionToPhone.put(sid, phone);
            CrmRoutes.signedIn(s, r.p("sno"), phone);
            r.setCookie("sid", sid);
            return map("_id", str(u, "_id"), "username", phone, "nickname", str(u, "nickname"),
                    "mobile", phone, "avatar", str(u, "avatar"));
        });
        // SMS codes: sent to the server log, then checked once.
        s.route("python", "GET", "v1/mobile/send/code/{mobile}", r -> {
            String phone = r.need("mobile");
            String code = st.smsCode();
            st.smsCodes.put(phone, code);
            System.out.println("[stand-in sms] code for " + phone + ": " + code);
            return null;
        });
        s.route("python", "POST", "v1/mobile/send/code/{mobile}", r -> {
            String code = st.smsCodes.get(r.need("mobile"));
            if (code == null || !code.equals(r.p("code"))) throw new Fail("1", "验证码错误");
            st.smsCodes.remove(r.need("mobile"));
            return null;
        });
        // The newest client version the server offers.
        s.route("python", "GET", "v2/operator/app/version", r ->
                map("version", new com.google.gson.JsonParser().parse(st.expand(st.obj("appVersion").toString()))));
        // Dynamic URLs: the seeded texts with this run's base URLs filled in.
        s.route("python", "GET", "v1/dynamicurl", r -> {
            sessionUser(s, r);
            JsonObject urls = new JsonObject();
            for (Map.Entry<String, JsonElement> e : st.obj("dynamicUrls").entrySet()) {
                urls.addProperty(e.getKey(), st.expand(e.getValue().getAsString()));
            }
            return urls;
        });
        // The community server learns the user's ticket.
        s.route("daopeng", "GET", "v1/green/feed?methods=postTicket", r -> {
            String phone = st.ticketToPhone.get(r.p("ticket"));
            if (phone == null) return map("status", "0", "data", null);
            st.user(phone).addProperty("communityTicket", r.p("ticket"));
            return map("status", "1", "data", null);
        });
    }
}
