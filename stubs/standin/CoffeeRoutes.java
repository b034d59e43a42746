// Stand-in server routes of the G-coffee orders on the Moge ("python") server (see StandInServer):
// a member's coffee orders page by page and an order's detail (its payment and goods). The orders
// are the seed's and one per shop of each paid "coffee_order_service" pay order.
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

final class CoffeeRoutes {
    private static final String SERVICE = "coffee_order_service";

    private CoffeeRoutes() {
    }

    static void register(StandInServer s) {
        State st = s.state;
        // userid: the member's mobile; page from 1. Each order with its shop and the sum paid (sjfk, yuan).
        s.route("python", "GET", "v1/coffee/orders", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject o : GoodsRoutes.userPage(orders(st), r)) out.add(summary(st, o));
            return map("orders", out);
        });
        // The order, its payment's name and its goods: count (sl), unit price (lsj, whole yuan) and line sum (ysjel).
        s.route("python", "GET", "v1/coffee/orders/{order_id}", r -> {
            JsonObject order = null;
            for (JsonObject o : orders(st)) if (str(o, "sheetid").equals(r.need("order_id"))) order = o;
            if (order == null) throw new Fail("1", "没有该订单");
            JsonArray items = new JsonArray();
            for (JsonElement e : order.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                JsonObject good = st.find("coffeeGoods", "goodsid", str(g, "goodsid"));
                int num = g.get("num").getAsInt();
                int fee = g.get("fee").getAsInt();
                JsonObject item = new JsonObject();
                item.add("goods", good);
                item.addProperty("goodsname", good == null ? "" : str(good, "goodsname"));
                item.addProperty("sl", num);
                item.addProperty("lsj", fee / 100);
                item.addProperty("ysjel", num * fee / 100f);
                items.add(item);
            }
            JsonObject pay = new JsonObject();
            pay.addProperty("payname", GoodsRoutes.payName(order.get("pay_type").getAsInt()));
            JsonArray pays = new JsonArray();
            pays.add(pay);
            return map("order", summary(st, order), "pays", pays, "items", items);
        });
    }

    /** Number, time, status (N paid, Y picked up, Q cancelled), the sum of its goods and its shop. */
    private static JsonObject summary(State st, JsonObject o) {
        int cents = 0;
        for (JsonElement e : o.getAsJsonArray("goods")) {
            cents += e.getAsJsonObject().get("num").getAsInt() * e.getAsJsonObject().get("fee").getAsInt();
        }
        JsonObject out = new JsonObject();
        out.addProperty("sheetid", str(o, "sheetid"));
        out.addProperty("inputdate", str(o, "inputdate"));
        out.addProperty("status", str(o, "status"));
        out.addProperty("sjfk", String.format(Locale.ROOT, "%.2f", cents / 100.0));
        out.add("shop", st.find("coffeeShops", "shopid", str(o, "shopid")));
        return out;
    }

    /**
     * The shop orders of paid coffee pay orders (newest first), each made a coffee order (number,
     * time, status N) the first time it is looked at, then the seed's.
     */
    private static List<JsonObject> orders(State st) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list("payOrders")) {
            JsonObject pay = e.getAsJsonObject();
            if (!SERVICE.equals(str(pay, "service")) || !pay.get("paid").getAsBoolean()) continue;
            for (JsonElement oe : pay.getAsJsonArray("orders")) {
                JsonObject o = oe.getAsJsonObject();
                if (!o.has("sheetid")) {
                    o.addProperty("sheetid", "CO" + st.newId());
                    o.addProperty("inputdate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
                    o.addProperty("status", "N");
                    o.addProperty("pay_type", pay.get("pay_type").getAsInt());
                }
                out.add(0, o);
            }
        }
        for (JsonElement e : st.list("coffeeOrders")) out.add(e.getAsJsonObject());
        return out;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
