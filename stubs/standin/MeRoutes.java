// Stand-in server routes (see StandInServer) of the mine tab: account changes, phone change, member
// points, balance and recharge orders, and the points payment code. Records live in the seed's "me"
// object, keyed by the user's _id.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import standin.StandInServer.Fail;

import static standin.Backends.map;
import static standin.Backends.ticketUser;

final class MeRoutes {
    private MeRoutes() {
    }

    static void register(StandInServer s) {
        account(s);
        phone(s);
        points(s);
        balance(s);
        payCode(s);
    }

    private static String id(JsonObject user) {
        return user.get("_id").getAsString();
    }

    /** The user's records of one kind ("points", "expenses", "incomes", "payCodes"). */
    private static JsonArray records(State st, String kind, JsonObject user) {
        JsonObject byUser = st.obj("me").has(kind) ? st.obj("me").getAsJsonObject(kind) : new JsonObject();
        st.obj("me").add(kind, byUser);
        if (!byUser.has(id(user))) byUser.add(id(user), new JsonArray());
        return byUser.getAsJsonArray(id(user));
    }

    private static void account(StandInServer s) {
        State st = s.state;
        // 8013 nickname and/or avatar path.
        s.route("sso", "POST", "8013", r -> {
            JsonObject u = ticketUser(s, r);
            if (r.p("p_name") != null) u.addProperty("nickname", r.p("p_name"));
            if (r.p("p_cmptname") != null) u.addProperty("avatar", r.p("p_cmptname"));
            return map("o_ret", "0", "o_retmsg", "修改成功");
        });
        // 8002 change password: the old one must match; every ticket of the user ends.
        s.route("sso", "POST", "8002", r -> {
            JsonObject u = ticketUser(s, r);
            if (!u.get("password").getAsString().equals(r.p("p_oldpwd"))) throw new Fail("9905", "原密码错误");
            u.addProperty("password", r.need("p_newpwd"));
            st.ticketToPhone.values().removeIf(p -> p.equals(u.get("mobile").getAsString()));
            return map("o_ret", "0", "o_retmsg", "密码修改成功");
        });
        // The community server's copy of the user's name and avatar.
        s.route("daopeng", "GET", "v1/green/group?methods=insertIntoConsumer", r -> {
            JsonObject u = st.user(r.p("userId"));
            if (u == null) return map("status", "0", "data", "用户不存在");
            if (r.p("userName") != null) u.addProperty("communityName", r.p("userName"));
            if (r.p("headImage") != null) u.addProperty("communityAvatar", r.p("headImage"));
            return map("status", "1", "data", "ok");
        });
        // The image server (reached through the host's proxy for its fixed address): keeps the
        // multipart's file and answers its path, where it serves the file back.
        s.route("python", "POST", "public/upload", r -> {
            String path = "/upload/" + st.newId() + ".png";
            st.obj("me").add("uploads", st.obj("me").has("uploads") ? st.obj("me").get("uploads") : new JsonObject());
            st.obj("me").getAsJsonObject("uploads").addProperty(path, Base64.getEncoder().encodeToString(filePart(r)));
            return new StandInServer.Raw(map("status", 0, "msg", "ok", "data", map("path", path)));
        });
        s.route("python", "GET", "upload/{name}", r -> {
            JsonElement file = st.obj("me").has("uploads") ? st.obj("me").getAsJsonObject("uploads").get("/" + r.path) : null;
            // No such upload: the missing file's 404.
            return new StandInServer.Raw(file == null ? s.file("upload", r.p("name")) : Base64.getDecoder().decode(file.getAsString()));
        });
    }

    /** The bytes of the multipart body's file part: after its headers, up to the next boundary. */
    private static byte[] filePart(StandInServer.Req r) {
        String text = new String(r.bytes, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n", text.indexOf("filename=")) + 4;
        return Arrays.copyOfRange(r.bytes, start, text.indexOf("\r\n--", start));
    }

    private static void phone(StandInServer s) {
        State st = s.state;
        // 80093 SMS code to a new number; msgId names the message.
        s.route("sso", "POST", "80093", r -> {
            String phone = r.need("mobile");
            String code = st.smsCode();
            String msgId = st.newId();
            st.smsCodes.put(msgId, phone + ":" + code);
            System.out.println("[stand-in sms] code for " + phone + ": " + code);
            return map("msgId", msgId);
        });
        // 80094 the code of the message is right (it stays valid for 80095).
        s.route("sso", "POST", "80094", r -> {
            checkCode(st, r.need("msgId"), r.need("smsCode"), null);
            return map("o_ret", "0");
        });
        // 80096 code 1 when the number has an account.
        s.route("sso", "POST", "80096", r -> {
            if (st.user(r.need("newMobile")) != null) throw new Fail("1", "该手机号已注册");
            return map("o_ret", "0");
        });
        // 80095 the signed-in user's number becomes the new one; its tickets follow.
        s.route("sso", "POST", "80095", r -> {
            JsonObject u = ticketUser(s, r);
            String newPhone = r.need("newMobile");
            checkCode(st, r.need("msgId"), r.need("smsCode"), newPhone);
            if (st.user(newPhone) != null) throw new Fail("1", "该手机号已注册");
            String old = u.get("mobile").getAsString();
            u.addProperty("mobile", newPhone);
            st.smsCodes.remove(r.p("msgId"));
            for (Map.Entry<String, String> e : st.ticketToPhone.entrySet()) {
                if (e.getValue().equals(old)) e.setValue(newPhone);
            }
            return map("o_ret", "0", "o_retmsg", "更换成功");
        });
    }

    private static void checkCode(State st, String msgId, String code, String phone) {
        String sent = st.smsCodes.get(msgId);
        if (sent == null || !sent.endsWith(":" + code) || phone != null && !sent.startsWith(phone + ":")) {
            throw new Fail("2", "验证码错误");
        }
    }

    private static void points(StandInServer s) {
        State st = s.state;
        // 80091 totals: balance, everything earned, everything spent (negative).
        s.route("sso", "POST", "80091", r -> {
            JsonObject u = ticketUser(s, r);
            int add = 0;
            int sub = 0;
            for (JsonElement e : records(st, "points", u)) {
                int v = e.getAsJsonObject().get("cdlcurjffs").getAsInt();
                if (v > 0) add += v;
                else sub += v;
            }
            return map("jfAddTotal", add, "jfSubTotal", sub, "jfBalance", (int) Double.parseDouble(u.get("points").getAsString()));
        });
        // 80092 history: type 1 earned, -1 spent; newest first, pages from 1.
        s.route("sso", "POST", "80092", r -> {
            JsonObject u = ticketUser(s, r);
            int type = Integer.parseInt(r.need("type"));
            int page = Integer.parseInt(r.need("pageNo"));
            int size = Integer.parseInt(r.need("pageSize"));
            List<JsonElement> chosen = new ArrayList<>();
            JsonArray all = records(st, "points", u);
            for (int i = all.size() - 1; i >= 0; i--) {
                if (Integer.signum(all.get(i).getAsJsonObject().get("cdlcurjffs").getAsInt()) == type) chosen.add(all.get(i));
            }
            JsonArray out = new JsonArray();
            for (int i = Math.max(page - 1, 0) * size; i < chosen.size() && out.size() < size; i++) {
                JsonObject rec = chosen.get(i).getAsJsonObject().deepCopy();
                int v = rec.get("cdlcurjffs").getAsInt();
                rec.addProperty("cdlcurjffsStr", (v > 0 ? "+" : "") + v);
                rec.addProperty("cdldateStr", rec.get("cdldate").getAsString());
                out.add(rec);
            }
            return map("jfHistoryList", out);
        });
    }

    private static void balance(StandInServer s) {
        State st = s.state;
        // 8020 the stored-value balance in cents.
        s.route("sso", "POST", "8020", r -> {
            JsonObject u = ticketUser(s, r);
            JsonElement cents = st.obj("me").has("balances") ? st.obj("me").getAsJsonObject("balances").get(id(u)) : null;
            List<Object> out = new ArrayList<>();
            out.add(map("cmlczhye", cents == null ? 0 : cents.getAsDouble()));
            return out;
        });
        // 8021 / 8025 expenses / recharges, newest first, page num of 20.
        s.route("sso", "POST", "8021", r -> newest(records(st, "expenses", ticketUser(s, r)), r.p("num")));
        s.route("sso", "POST", "8025", r -> newest(records(st, "incomes", ticketUser(s, r)), r.p("num")));
    }

    private static JsonArray newest(JsonArray all, String num) {
        int page = num == null ? 1 : Integer.parseInt(num);
        JsonArray out = new JsonArray();
        for (int i = all.size() - 1 - (page - 1) * 20; i >= 0 && out.size() < 20; i--) out.add(all.get(i));
        return out;
    }

    private static void payCode(StandInServer s) {
        State st = s.state;
        // Fresh payment codes for the ticket's user: {status 0, content: [codes]}; -1 = ticket unknown.
        s.route("payCode", "POST", "pointpay/memberAPPAPI/refreshPointPayCode.shtml", r -> {
            JsonObject u = st.user(st.ticketToPhone.get(r.p("ticket")));
            if (u == null) return map("status", -1, "message", "ticket无效", "content", null);
            List<Object> codes = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                JsonObject code = new JsonObject();
                code.addProperty("id", Integer.parseInt(st.newId()));
                code.addProperty("payToken", "28" + st.smsCode() + st.smsCode().substring(0, 4) + i);
                code.addProperty("memberMobile", u.get("mobile").getAsString());
                code.addProperty("memberId", id(u));
                code.addProperty("createTime", System.currentTimeMillis());
                code.addProperty("status", 0);
                records(st, "payCodes", u).add(code);
                codes.add(code);
            }
            return map("status", 0, "message", "成功", "content", codes);
        });
        // The code's state: status 0 waiting, 1 paid, 3 refused; content is the order it paid.
        s.route("payCode", "POST", "pointpay/memberAPPAPI/checkPayCodeStatus.shtml", r -> {
            JsonObject code = findCode(st, r.need("payToken"));
            if (code == null) return map("status", 2, "message", "付款码不存在", "content", null);
            return map("status", code.get("status").getAsInt(), "message", "成功", "content", code.get("order"));
        });
        // The shop's till scans a code: the points are taken (status 1) or refused when too few (3).
        s.route("payCode", "POST", "pointpay/storeAPI/payByCode.shtml", r -> {
            JsonObject code = findCode(st, r.need("payToken"));
            if (code == null || code.get("status").getAsInt() != 0) throw new Fail("2", "付款码无效");
            JsonObject u = st.find("users", "_id", code.get("memberId").getAsString());
            int points = Integer.parseInt(r.need("points"));
            int have = (int) Double.parseDouble(u.get("points").getAsString());
            JsonObject order = new JsonObject();
            order.addProperty("payToken", code.get("payToken").getAsString());
            order.addProperty("outOrderId", r.need("orderId"));
            order.addProperty("orderAmount", r.p("amount"));
            order.addProperty("storeId", r.p("storeId"));
            order.addProperty("orderDesc", r.p("desc"));
            if (points > have) {
                code.addProperty("status", 3);
                order.addProperty("pointConsumed", "0");
            } else {
                code.addProperty("status", 1);
                u.addProperty("points", String.valueOf(have - points));
                order.addProperty("pointConsumed", String.valueOf(points));
                order.addProperty("pointPayAmount", String.valueOf(points));
            }
            order.addProperty("status", code.get("status").getAsInt());
            code.add("order", order);
            return map("status", code.get("status").getAsInt(), "content", order);
        });
    }

    private static JsonObject findCode(State st, String token) {
        JsonObject byUser = st.obj("me").has("payCodes") ? st.obj("me").getAsJsonObject("payCodes") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : byUser.entrySet()) {
            for (JsonElement c : e.getValue().getAsJsonArray()) {
                if (c.getAsJsonObject().get("payToken").getAsString().equals(token)) return c.getAsJsonObject();
            }
        }
        return null;
    }
}
