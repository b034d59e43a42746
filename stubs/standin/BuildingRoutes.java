// Stand-in server routes of the building services (see StandInServer): canteen meal check, parcels,
// parking fee, payment orders and their reported results, points payments, car-sharing photo uploads.
package standin;

import static standin.Backends.map;
import static standin.Backends.sessionUser;
import static standin.Backends.ticketUser;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer.Fail;

final class BuildingRoutes {
    private static final int PAGE = 10;

    private BuildingRoutes() {
    }

    static void register(StandInServer s) {
        canteen(s);
        parcels(s);
        parking(s);
        payments(s);
        // The car-sharing page's photo upload: form imgStr (the zipped picture, Base64) -> the picture's URL as text.
        s.route("python", "POST", "h5/evcard/upload", r -> {
            JsonObject photo = new JsonObject();
            photo.addProperty("id", s.state.newId());
            photo.addProperty("imgStr", r.need("imgStr"));
            s.state.list("evcardPhotos").add(photo);
            return new StandInServer.Raw(s.state.expand("{python}img/evcard/" + str(photo, "id") + ".jpg"));
        });
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /**
     * Meal check at a canteen: data.status "2" when the canteen serves no meal now, hasAuth 1 with the
     * diner's card for its staff (the check is counted), hasAuth 0 for anyone else or an unknown canteen.
     */
    private static void canteen(StandInServer s) {
        s.route("daopeng", "GET", "v1/green/feed?methods=doFeedCheck", r -> {
            String phone = r.need("userPhone");
            String roomId = r.need("roomId");
            JsonObject canteen = s.state.find("canteens", "roomId", roomId);
            JsonObject data = new JsonObject();
            data.addProperty("roomId", roomId);
            data.addProperty("userPhone", phone);
            data.addProperty("hasAuth", 0);
            data.addProperty("status", "1");
            if (canteen == null) {
                data.addProperty("message", "未知餐厅");
            } else if (!canteen.get("serving").getAsBoolean()) {
                data.addProperty("status", "2");
                data.addProperty("message", "当前不在就餐时间");
            } else {
                for (JsonElement e : canteen.getAsJsonArray("staff")) {
                    JsonObject diner = e.getAsJsonObject();
                    if (!phone.equals(str(diner, "userPhone"))) continue;
                    int count = diner.has("count") ? diner.get("count").getAsInt() + 1 : 1;
                    diner.addProperty("count", count);
                    for (String k : new String[]{"userName", "orgName", "orgNo", "deptName"}) {
                        data.addProperty(k, str(diner, k));
                    }
                    data.addProperty("hasAuth", 1);
                    data.addProperty("count", count);
                }
                if (data.get("hasAuth").getAsInt() == 0) data.addProperty("message", "无就餐权限");
            }
            return map("status", "1", "data", data);
        });
    }

    /** The user's parcels: lists by picked state (istake 0/1) in pages, a trace by order or by waybill and courier. */
    private static void parcels(StandInServer s) {
        State st = s.state;
        s.route("python", "GET", "v1/delivery/company", r -> map("companys", st.list("couriers")));
        s.route("python", "GET", "v1/user/delivery", r -> {
            String phone = str(sessionUser(s, r), "mobile");
            String istake = r.need("istake");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : st.list("parcels")) {
                JsonObject p = e.getAsJsonObject();
                if (phone.equals(str(p, "mobile")) && istake.equals(str(p, "istake"))) mine.add(p);
            }
            String cursor = r.p("cursor");
            int from = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(from + PAGE, mine.size()); i++) page.add(box(mine.get(i)));
            return map("deliverys", page, "next_cursor", String.valueOf(from + page.size()));
        });
        s.route("python", "GET", "v1/user/delivery/{order_id}", r -> {
            String phone = str(sessionUser(s, r), "mobile");
            JsonObject p = st.find("parcels", "order_id", r.need("order_id"));
            if (p == null || !phone.equals(str(p, "mobile"))) throw new Fail("1", "没有该订单");
            return map("order", box(p), "logistics", p.get("logistics"));
        });
        s.route("python", "GET", "v1/delivery/query", r -> {
            sessionUser(s, r);
            String number = r.need("number");
            String company = r.need("company");
            for (JsonElement e : st.list("parcels")) {
                JsonObject p = e.getAsJsonObject();
                if (number.equals(str(p, "number")) && company.equals(str(p, "company"))) {
                    return map("order", box(p), "logistics", p.get("logistics"));
                }
            }
            throw new Fail("1", "没有查到该快递");
        });
    }

    /** A parcel record as the app's box model, without the stand-in's own keys. */
    private static JsonObject box(JsonObject p) {
        JsonObject out = p.deepCopy();
        for (String k : new String[]{"mobile", "istake", "company", "logistics"}) out.remove(k);
        return out;
    }

    /**
     * Parking fee by plate: each started hour costs the station's hourly fee (in cents) from the
     * car's entry, none when it has paid since; a plate with no entry is "没有停车记录".
     */
    private static void parking(StandInServer s) {
        State st = s.state;
        s.route("python", "GET", "v1/carpark/query/fee", r -> {
            sessionUser(s, r);
            JsonObject car = st.find("parkedCars", "car", r.need("car"));
            if (car == null) throw new Fail("1", "没有停车记录");
            long now = System.currentTimeMillis() / 1000;
            if (!car.has("enter_time")) car.addProperty("enter_time", now - car.get("parked_minutes").getAsLong() * 60);
            JsonObject station = st.obj("carPark");
            long enter = car.get("enter_time").getAsLong();
            long hours = (now - enter + 3599) / 3600;
            int fee = car.has("paid") && car.get("paid").getAsBoolean() ? 0 : (int) (hours * station.get("hourly_fee").getAsInt());
            JsonObject result = new JsonObject();
            result.addProperty("car", str(car, "car"));
            result.addProperty("enter_time", enter);
            result.addProperty("fee_value", fee);
            result.addProperty("total_fee", fee);
            result.addProperty("code", 0);
            result.addProperty("msg", "");
            return map("parkingid", station.get("parkingid"), "station_id", station.get("station_id"),
                    "station_name", str(station, "station_name"), "result", result);
        });
        s.route("python", "GET", "v1/coffee/jifen/rule", r -> map("rules", st.list("pointRules")));
    }

    /**
     * Payment orders: v1/pay opens an unpaid order with what the chosen way needs (an Alipay order
     * string or a WeChat prepay answer); the client's report on v1/pay/{pay_id} is kept, and the order
     * counts as paid only when this server saw the money itself (a points deduction for it). SSO 8006
     * deducts points when the user has enough.
     */
    private static void payments(StandInServer s) {
        State st = s.state;
        // The pay client keeps the cookies it had when built (before sign-in), so orders go by pay id, not session.
        s.route("pay", "POST", "v1/pay", r -> {
            JsonObject order = r.json.deepCopy();
            String payId = "P" + st.newId();
            order.addProperty("pay_id", payId);
            order.addProperty("paid", false);
            order.add("reports", new JsonArray());
            st.list("payOrders").add(order);
            int payType = order.get("pay_type").getAsInt();
            JsonObject info = new JsonObject();
            if (payType == 1) {
                info.addProperty("params", "out_trade_no=" + payId + "&total_fee=" + order.get("total_fee").getAsString());
            } else if (payType == 5) {
                info.addProperty("appid", "wx-standin");
                info.addProperty("partnerid", "standin");
                info.addProperty("prepayid", "wx" + payId);
                info.addProperty("noncestr", st.token());
                info.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                info.addProperty("package", "Sign=WXPay");
                info.addProperty("sign", st.token());
            }
            return map("pay_id", payId, "pay_type", payType, "total_fee", order.get("total_fee"),
                    "order_info", info, "order_ids", new JsonArray());
        });
        s.route("pay", "POST", "v1/pay/{pay_id}", r -> {
            JsonObject order = st.find("payOrders", "pay_id", r.need("pay_id"));
            if (order == null) throw new Fail("1", "没有该订单");
            order.getAsJsonArray("reports").add(r.json);
            return null;
        });
        s.route("sso", "POST", "8006", r -> {
            JsonObject user = ticketUser(s, r);
            int points = Integer.parseInt(str(user, "points").isEmpty() ? "0" : str(user, "points"));
            int cost = Integer.parseInt(r.need("p_jf"));
            if ("2".equals(r.p("p_type"))) {
                if (cost > points) return map("o_ret", "1", "o_retmsg", "积分不足");
                user.addProperty("points", String.valueOf(points - cost));
                JsonObject order = st.find("payOrders", "pay_id", r.p("p_no"));
                if (order != null) order.addProperty("paid", true);
                paidParking(st, order);
            }
            return map("o_ret", "0", "o_retmsg", "成功");
        });
    }

    /** A paid parking order clears the fee of its car. */
    private static void paidParking(State st, JsonObject order) {
        if (order == null || !"carpark_order_service".equals(str(order, "service"))) return;
        for (JsonElement e : order.getAsJsonArray("orders")) {
            JsonObject car = st.find("parkedCars", "car", str(e.getAsJsonObject(), "car"));
            if (car != null) car.addProperty("paid", true);
        }
    }
}
