// Stand-in server routes of the selected goods (see StandInServer): the goods list by cursor, a good's
// detail, the points rule, and the goods orders that paid "select_goods_order_service" pay orders
// hold, with confirm receipt and return.
package standin;

import static standin.Backends.map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import standin.StandInServer.Fail;

final class GoodsRoutes {
    private static final int PAGE = 10;
    private static final String SERVICE = "select_goods_order_service";

    private GoodsRoutes() {
    }

    static void register(StandInServer s) {
        State st = s.state;
        // cursor: index of the next good ("" = first page); next_cursor is the one after this page.
        s.route("python", "GET", "v1/select/goods", r -> {
            JsonArray all = st.list("selectGoods");
            int from = r.p("cursor") == null || r.p("cursor").isEmpty() ? 0 : Integer.parseInt(r.p("cursor"));
            JsonArray page = new JsonArray();
            for (int i = from; i < all.size() && i < from + PAGE; i++) page.add(all.get(i));
            return map("goods", page, "previous_cursor", String.valueOf(from),
                    "next_cursor", String.valueOf(from + page.size()));
        });
        s.route("python", "GET", "v1/select/goods/jifen/rule", r -> map("rules", st.list("selectGoodsRules")));
        s.route("python", "GET", "v1/select/goods/orders", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject o : userPage(orders(st), r)) {
                JsonObject row = new JsonObject();
                row.add("goods_detail", o);
                out.add(row);
            }
            return map("orders", out);
        });
        s.route("python", "GET", "v1/select/goods/orders/{order_id}", r -> {
            JsonObject order = order(st, r.need("order_id"));
            JsonObject item = new JsonObject();
            item.add("goods_detail", order);
            JsonObject pay = new JsonObject();
            pay.addProperty("payname", payName(order.get("pay_type").getAsInt()));
            JsonArray items = new JsonArray();
            items.add(item);
            JsonArray pays = new JsonArray();
            pays.add(pay);
            return map("order", new JsonObject(), "pays", pays, "items", items);
        });
        // After the fixed paths: {good_id} would take "orders" too.
        s.route("python", "GET", "v1/select/goods/{good_id}", r -> {
            JsonObject good = st.find("selectGoods", "goodsid", r.need("good_id"));
            if (good == null) throw new Fail("1", "没有该商品");
            return good;
        });
        // Receipt is confirmed while the order waits or is shipped (1, 10 -> 20); a return only after it (20 -> 21).
        s.route("python", "POST", "v1/lvdi/confirm/delivery", r -> setStatus(st, r.need("orderid"), 20, 1, 10));
        s.route("python", "POST", "v1/lvdi/apply/return/goods", r -> setStatus(st, r.need("orderid"), 21, 20));
    }

    private static Object setStatus(State st, String orderId, int to, int... from) {
        JsonObject order = order(st, orderId);
        int status = order.get("status").getAsInt();
        for (int f : from) {
            if (f == status) {
                order.addProperty("status", to);
                return null;
            }
        }
        throw new Fail("1", "订单状态不允许该操作");
    }

    private static JsonObject order(State st, String orderId) {
        for (JsonObject o : orders(st)) if (o.get("orderid").getAsString().equals(orderId)) return o;
        throw new Fail("1", "没有该订单");
    }

    /**
     * The goods orders of paid goods pay orders, each made a goods order (number, time, status 1 =
     * awaiting delivery, the goods' names and prices) the first time it is looked at.
     */
    private static List<JsonObject> orders(State st) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list("payOrders")) {
            JsonObject pay = e.getAsJsonObject();
            if (!SERVICE.equals(str(pay, "service")) || !pay.get("paid").getAsBoolean()) continue;
            for (JsonElement oe : pay.getAsJsonArray("orders")) {
                JsonObject o = oe.getAsJsonObject();
                if (!o.has("orderid")) {
                    o.addProperty("orderid", "G" + st.newId());
                    o.addProperty("pay_id", str(pay, "pay_id"));
                    o.addProperty("pay_type", pay.get("pay_type").getAsInt());
                    o.addProperty("status", 1);
                    o.addProperty("order_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
                    for (JsonElement ge : o.getAsJsonArray("goods")) {
                        JsonObject g = ge.getAsJsonObject();
                        JsonObject good = st.find("selectGoods", "goodsid", str(g, "goodsid"));
                        if (good == null) continue;
                        g.add("goodsname", good.get("goodsname"));
                        g.add("goodslname", good.get("goodslname"));
                        g.add("sprice", good.get("sprice"));
                        good.addProperty("goods_Sales", good.get("goods_Sales").getAsInt() + g.get("num").getAsInt());
                        good.addProperty("goods_Inventory", good.get("goods_Inventory").getAsInt() - g.get("num").getAsInt());
                    }
                }
                out.add(o);
            }
        }
        return out;
    }

    /** The request's userid's orders on its page (from 1, PAGE each). */
    static List<JsonObject> userPage(List<JsonObject> orders, StandInServer.Req r) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : orders) if (str(o, "userid").equals(r.p("userid"))) mine.add(o);
        int page = r.p("page") == null ? 1 : Integer.parseInt(r.p("page"));
        return mine.subList(Math.min((page - 1) * PAGE, mine.size()), Math.min(page * PAGE, mine.size()));
    }

    static String payName(int payType) {
        switch (payType) {
            case 1:
                return "支付宝";
            case 5:
                return "微信";
            case 12:
                return "积分";
            default:
                return "余额";
        }
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
