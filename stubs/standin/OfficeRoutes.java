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
                return Backends.map("status", Integer.parseInt(f.code("2")), "msg", f.getMessage(), "data", null);
            }
        });
        s.route("office", "GET", "reserve/order/getReserveSelectInfo", r -> s.state.obj("office").get("conditions"));
        // reserveType 1 = workstations, 2 = meeting and training rooms (by project, size and type).
        s.route("office", "GET", "reserve/list", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.state.obj("office").getAsJsonArray("reserves")) {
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
        booking(s);
    }

    private static final java.text.SimpleDateFormat DAY = new java.text.SimpleDateFormat("yyyy-MM-dd");
    private static final java.text.SimpleDateFormat MINUTE = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");

    private static JsonObject reserve(JsonObject office, String id) {
        for (JsonElement e : office.getAsJsonArray("reserves")) {
            if (e.getAsJsonObject().get("reserveId").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new Fail("404", "预定项不存在");
    }

    /** The nine hour slots from 09:00 of a day: 1 = free, 0 = taken by an unpaid or booked order. */
    private static int[] slots(JsonObject office, String reserveId, String day) {
        int[] free = {1, 1, 1, 1, 1, 1, 1, 1, 1};
        for (JsonElement e : s(office, "orders")) {
            JsonObject o = e.getAsJsonObject();
            int pay = o.get("payStatus").getAsInt();
            if (!o.get("reserveId").getAsString().equals(reserveId) || pay > 1) continue;
            if (!o.get("startTimeString").getAsString().startsWith(day)) continue;
            int from = Integer.parseInt(o.get("startTimeString").getAsString().substring(11, 13)) - 9;
            int to = Integer.parseInt(o.get("endTimeString").getAsString().substring(11, 13)) - 9;
            for (int i = Math.max(0, from); i < Math.min(9, to); i++) free[i] = 0;
        }
        return free;
    }

    private static JsonArray s(JsonObject o, String name) {
        if (!o.has(name)) o.add(name, new JsonArray());
        return o.getAsJsonArray(name);
    }

    private static JsonObject coupon(JsonObject office, String id) {
        if (id == null || id.isEmpty()) return null;
        for (JsonElement e : s(office, "coupons")) {
            if (e.getAsJsonObject().get("userCouponId").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new Fail("404", "优惠券不存在");
    }

    /** A room's time "yyyy-MM-dd HH:mm" or a workstation's day "yyyy-MM-dd". */
    private static long time(String s) throws java.text.ParseException {
        return (s.length() > 10 ? MINUTE : DAY).parse(s).getTime();
    }

    /** Price of hours (or days, both ends counted, for a workstation) times the count, less a coupon (a free coupon makes it 0). */
    private static double price(JsonObject office, StandInServer.Req r) throws java.text.ParseException {
        JsonObject item = reserve(office, r.need("reserveId"));
        long ms = time(r.need("endTime")) - time(r.need("startTime"));
        boolean hourly = item.get("reserveType").getAsString().equals("2");
        double units = hourly ? ms / 3600000.0 : Math.round(ms / 86400000.0) + 1;
        int count = r.p("shopNum") == null ? 1 : Integer.parseInt(r.p("shopNum"));
        double money = item.get("rentPrice").getAsDouble() * units * count;
        JsonObject c = coupon(office, r.p("userCouponId"));
        if (c != null) {
            money = c.get("couponType").getAsString().equals("1") ? 0 : Math.max(0, money - c.get("couponPrice").getAsDouble());
        }
        return money;
    }

    private static JsonObject order(JsonObject office, String id) {
        for (JsonElement e : s(office, "orders")) {
            if (e.getAsJsonObject().get("orderId").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new Fail("404", "订单不存在");
    }

    /** Booking, pricing, orders, refunds and paying by points; Alipay and WeChat get an order string only. */
    private static void booking(StandInServer s) {
        s.route("office", "GET", "reserve/reserveDetail", r -> expand(s, reserve(s.state.obj("office"), r.need("reserveId"))));
        s.route("office", "GET", "reserve/getReserveAbleDateByDay", r -> slots(s.state.obj("office"), r.need("reserveId"), r.need("time")));
        // Per day of the month: 1 full, 2 partly booked, 3 free.
        s.route("office", "GET", "reserve/queryMonthReserveStatus", r -> {
            java.time.YearMonth month = java.time.YearMonth.parse(r.need("month"));
            JsonArray out = new JsonArray();
            for (int d = 1; d <= month.lengthOfMonth(); d++) {
                String day = month.atDay(d).toString();
                int free = 0;
                for (int v : slots(s.state.obj("office"), r.need("reserveId"), day)) free += v;
                JsonObject status = new JsonObject();
                status.addProperty("date", day);
                status.addProperty("status", free == 0 ? 1 : free < 9 ? 2 : 3);
                out.add(status);
            }
            return out;
        });
        // Workstations free over the days asked: the seats less those of unpaid or booked orders on any of them.
        s.route("office", "GET", "reserve/maxNum", r -> {
            int free = reserve(s.state.obj("office"), r.need("reserveId")).get("reserveNum").getAsInt();
            for (JsonElement e : s(s.state.obj("office"), "orders")) {
                JsonObject o = e.getAsJsonObject();
                if (!o.get("reserveId").getAsString().equals(r.need("reserveId")) || o.get("payStatus").getAsInt() > 1) continue;
                if (o.get("startTimeString").getAsString().substring(0, 10).compareTo(r.need("endTime")) > 0
                        || o.get("endTimeString").getAsString().substring(0, 10).compareTo(r.need("startTime")) < 0) continue;
                free -= o.get("shopNum").getAsInt();
            }
            return Math.max(0, free);
        });
        s.route("office", "GET", "reserve/getMoney", r -> price(s.state.obj("office"), r));
        s.route("office", "GET", "reserve/usercoupon/queryUserCouponList", r -> {
            Backends.ticketUser(s, r);
            return s(s.state.obj("office"), "coupons");
        });
        s.route("office", "GET", "reserve/order/placeOrder", r -> {
            JsonObject user = Backends.ticketUser(s, r);
            JsonObject item = reserve(s.state.obj("office"), r.need("reserveId"));
            r.query.put("startTime", r.need("startTimeString"));
            r.query.put("endTime", r.need("endTimeString"));
            int[] free = slots(s.state.obj("office"), item.get("reserveId").getAsString(), r.p("startTime").substring(0, 10));
            if (item.get("reserveType").getAsString().equals("2")) {
                for (int i = Integer.parseInt(r.p("startTime").substring(11, 13)) - 9; i < Integer.parseInt(r.p("endTime").substring(11, 13)) - 9; i++) {
                    if (i < 0 || i > 8 || free[i] == 0) throw new Fail("2", "所选时段已被预定");
                }
            }
            JsonObject o = new JsonObject();
            String id = s.state.newId();
            o.addProperty("orderId", id);
            o.addProperty("orderNo", "NO" + id);
            o.addProperty("reserveId", item.get("reserveId").getAsString());
            o.addProperty("reserveType", Integer.parseInt(item.get("reserveType").getAsString()));
            o.addProperty("reserveName", item.get("reserveName").getAsString());
            o.addProperty("rentPrice", item.get("rentPrice").getAsDouble());
            o.addProperty("userId", user.get("_id").getAsString());
            o.addProperty("shopNum", r.p("shopNum") == null ? 1 : Integer.parseInt(r.p("shopNum")));
            o.addProperty("startTimeString", r.p("startTime"));
            o.addProperty("endTimeString", r.p("endTime"));
            o.addProperty("startTime", time(r.p("startTime")));
            o.addProperty("endTime", time(r.p("endTime")));
            o.addProperty("money", price(s.state.obj("office"), r));
            o.addProperty("payStatus", o.get("money").getAsDouble() == 0 ? 1 : 0);
            o.addProperty("contactPerson", r.p("contactPerson"));
            o.addProperty("contactPhone", r.p("contactPhone"));
            o.addProperty("remark", r.p("remark"));
            o.addProperty("createDate", System.currentTimeMillis());
            s(s.state.obj("office"), "orders").add(o);
            return o;
        });
        s.route("office", "GET", "reserve/order/orderList", r -> {
            String userId = Backends.ticketUser(s, r).get("_id").getAsString();
            JsonArray mine = new JsonArray();
            for (JsonElement e : s(s.state.obj("office"), "orders")) {
                if (e.getAsJsonObject().get("userId").getAsString().equals(userId)) mine.add(e);
            }
            return page(mine, r);
        });
        s.route("office", "GET", "reserve/order/orderDetail", r -> order(s.state.obj("office"), r.need("orderId")));
        // A booked order is refunded; an unpaid one is cancelled.
        s.route("office", "GET", "reserve/order/orderRefund", r -> {
            JsonObject o = order(s.state.obj("office"), r.need("orderId"));
            int pay = o.get("payStatus").getAsInt();
            if (pay > 1) throw new Fail("2", "订单不可退订");
            o.addProperty("payStatus", pay == 1 ? 4 : 2);
            return o;
        });
        // Points: 100 points count as 1 yuan.
        s.route("office", "GET", "sso/getSSo", r -> {
            int points = Integer.parseInt(Backends.ticketUser(s, r).get("points").getAsString());
            return Backends.map("data", String.valueOf(points), "money", points / 100.0, "status", 1);
        });
        s.route("office", "GET", "payment/integralPay/callBack", r -> {
            JsonObject user = Backends.ticketUser(s, r);
            JsonObject o = order(s.state.obj("office"), r.need("orderId"));
            int cost = (int) Math.round(o.get("money").getAsDouble() * 100);
            int points = Integer.parseInt(user.get("points").getAsString());
            if (points < cost) throw new Fail("2", "积分不足");
            user.addProperty("points", String.valueOf(points - cost));
            o.addProperty("payStatus", 1);
            return null;
        });
        // The order string the payment SDK signs; the order stays unpaid until the SDK reports.
        StandInServer.Handler prePay = r -> "orderNo=" + order(s.state.obj("office"), orderIdOf(s.state.obj("office"), r.need("orderNo"))).get("orderNo").getAsString()
                + "&money=" + r.need("money");
        s.route("office", "GET", "payment/alipay/prePay", prePay);
        s.route("office", "GET", "payment/wechat/prePay", prePay);
    }

    private static String orderIdOf(JsonObject office, String orderNo) {
        for (JsonElement e : s(office, "orders")) {
            if (e.getAsJsonObject().get("orderNo").getAsString().equals(orderNo)) return e.getAsJsonObject().get("orderId").getAsString();
        }
        throw new Fail("404", "订单不存在");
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
                return Backends.map("error", Integer.parseInt(f.code("400")), "msg", f.getMessage(), "data", null);
            }
        });
        s.route("CMS", "GET", "app", r -> {
            String template = r.need("template");
            if (template.equals("projectDetail")) {
                JsonElement project = s.state.obj("cms").getAsJsonObject("projects").get(r.need("infoId"));
                if (project == null) throw new Fail("404", "项目不存在");
                return expand(s, project);
            }
            if (template.equals("room_type")) {
                JsonElement types = s.state.obj("cms").getAsJsonObject("roomTypes").get(r.need("code"));
                return types == null ? new JsonArray() : expand(s, types);
            }
            JsonElement list = s.state.obj("cms").get(r.need("code"));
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
