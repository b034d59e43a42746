// Stand-in server routes of the shop (pop) backend: malls, shops, products, the signed-in user's
// cart, orders, addresses, coupons and favourites, answered from the State ("shop" seed and lists).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import standin.StandInServer.Fail;
import standin.StandInServer.Req;

final class ShopRoutes {
    private ShopRoutes() {
    }

    static void register(StandInServer s) {
        browse(s);
        cart(s);
        addresses(s);
        orders(s);
        coupons(s);
        favourites(s);
    }

    private static JsonObject shop(StandInServer s) {
        return s.state.obj("shop");
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double num(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() || str(o, k).isEmpty() ? 0 : e.getAsDouble();
    }

    private static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement e : list) {
            if (str(e.getAsJsonObject(), field).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private static List<JsonObject> where(JsonArray list, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list) if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    /** The signed-in user's rows of a state list. */
    private static List<JsonObject> mine(StandInServer s, Req r, String list) {
        String member = str(Backends.ticketUser(s, r), "_id");
        return where(s.state.list(list), o -> member.equals(str(o, "member")));
    }

    private static JsonObject newRow(StandInServer s, Req r, String list) {
        JsonObject o = new JsonObject();
        o.addProperty("member", str(Backends.ticketUser(s, r), "_id"));
        s.state.list(list).add(o);
        return o;
    }

    private static int intP(Req r, String name, int def) {
        String v = r.p(name);
        return v == null || v.isEmpty() ? def : Integer.parseInt(v);
    }

    /** One page of a list: {pageSize, result, currentPageNo, totalCount, totalPageCount}. */
    private static Map<String, Object> page(List<?> all, int pageNo, int pageSize) {
        int from = Math.min(all.size(), Math.max(0, (pageNo - 1) * pageSize));
        int to = Math.min(all.size(), from + pageSize);
        return Backends.map("pageSize", pageSize, "result", new ArrayList<>(all.subList(from, to)),
                "currentPageNo", pageNo, "totalCount", all.size(),
                "totalPageCount", (all.size() + pageSize - 1) / Math.max(1, pageSize));
    }

    private static String money(double d) {
        return String.format(Locale.US, "%.2f", d);
    }

    /** Metres between two points (equirectangular; the shops are close together). */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double x = Math.toRadians(lng2 - lng1) * Math.cos(Math.toRadians((lat1 + lat2) / 2));
        double y = Math.toRadians(lat2 - lat1);
        return Math.sqrt(x * x + y * y) * 6371000;
    }

    private static JsonObject goodsRow(JsonObject g, JsonObject store) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"goods_id", "name", "price", "mktprice", "cat_id", "thumbnail", "buy_count",
                "price_with_most_point", "most_point"}) {
            if (g.has(k)) o.add(k, g.get(k));
        }
        // Goods that take no points cost their full price with 0 points.
        if (!g.has("most_point")) {
            o.addProperty("price_with_most_point", str(g, "price"));
            o.addProperty("most_point", "0");
        }
        o.addProperty("small", str(g, "thumbnail"));
        o.addProperty("big", str(g, "thumbnail"));
        o.addProperty("buy_num", (int) num(g, "buy_count"));
        o.addProperty("store_id", str(g, "store_id"));
        o.addProperty("store_name", store == null ? "" : str(store, "store_name"));
        o.addProperty("goods_recommend", (int) num(g, "goods_recommend"));
        JsonArray products = g.getAsJsonArray("products");
        o.addProperty("product_id", str(products.get(0).getAsJsonObject(), "product_id"));
        return o;
    }

    /** The goods and spec (product) a product id names: {goods, product}. */
    private static JsonObject[] product(StandInServer s, String productId) {
        for (JsonElement ge : shop(s).getAsJsonArray("goods")) {
            JsonObject p = find(ge.getAsJsonObject().getAsJsonArray("products"), "product_id", productId);
            if (p != null) return new JsonObject[]{ge.getAsJsonObject(), p};
        }
        throw new Fail("商品不存在");
    }

    private static boolean favourite(StandInServer s, Req r, String list, String field, String id) {
        for (JsonObject o : mine(s, r, list)) if (id.equals(str(o, field))) return true;
        return false;
    }

    private static void browse(StandInServer s) {
        // Malls (type=0) and the shop categories of the surround tabs.
        s.route("pop", "GET", "store/classify/classify-list.do", r ->
                shop(s).getAsJsonArray("0".equals(r.p("type")) ? "malls" : "classifies"));
        // Shops by category, mall, name or recommendation, nearest first from the given position.
        s.route("pop", "GET", "store/search-store-list.do", r -> {
            String cls = r.p("sclassify_id"), mall = r.p("offlineMall_id"), name = r.p("store_name");
            boolean recommend = "1".equals(r.p("store_recommend"));
            List<JsonObject> stores = where(shop(s).getAsJsonArray("stores"), o ->
                    (cls == null || cls.isEmpty() || cls.equals(str(o, "sclassify_id")))
                            && (mall == null || mall.isEmpty() || mall.equals(str(o, "mall_id")))
                            && (name == null || str(o, "store_name").contains(name))
                            && (!recommend || num(o, "recommend") > 0));
            double lat = r.p("latitude") == null ? 0 : Double.parseDouble(r.p("latitude"));
            double lng = r.p("longitude") == null ? 0 : Double.parseDouble(r.p("longitude"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject st : stores) {
                JsonObject o = st.deepCopy();
                double d = distance(lat, lng, num(st, "lat"), num(st, "lng"));
                o.addProperty("meters", d);
                // In kilometres, a number: the app adds the unit.
                o.addProperty("distance", String.format(Locale.US, "%.1f", d / 1000));
                JsonArray goods = new JsonArray();
                for (JsonObject g : where(shop(s).getAsJsonArray("goods"), g -> str(g, "store_id").equals(str(st, "store_id")))) {
                    goods.add(goodsRow(g, st));
                }
                o.add("goodsList", goods);
                rows.add(o);
            }
            rows.sort(Comparator.comparingDouble(o -> num(o, "meters")));
            return page(rows, intP(r, "page", 1), intP(r, "pageSize", 10));
        });
        s.route("pop", "GET", "store/get-store-info.do", r -> {
            JsonObject st = find(shop(s).getAsJsonArray("stores"), "store_id", r.need("store_id"));
            if (st == null) throw new Fail("商家不存在");
            JsonObject o = st.deepCopy();
            o.addProperty("isCollect", favourite(s, r, "shopFavStores", "store_id", str(st, "store_id")));
            return o;
        });
        StandInServer.Handler storeGoods = r -> {
            String id = r.need("storeid");
            JsonObject st = find(shop(s).getAsJsonArray("stores"), "store_id", id);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : where(shop(s).getAsJsonArray("goods"), g -> id.equals(str(g, "store_id")))) {
                rows.add(goodsRow(g, st));
            }
            return page(rows, intP(r, "pageNo", 1), intP(r, "pageSize", 10));
        };
        s.route("pop", "GET", "store/store-goods-all.do", storeGoods);
        s.route("pop", "GET", "store/store-goods-list.do", storeGoods);
        s.route("pop", "GET", "goodscat/list.do", r -> shop(s).getAsJsonArray("categories"));
        // Products by name, category, recommendation or tag.
        s.route("pop", "GET", "goods/search.do", r -> {
            String name = r.p("goods_name"), cat = r.p("catid"), tag = r.p("tagId"), rec = r.p("goods_recommend");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : where(shop(s).getAsJsonArray("goods"), g ->
                    (name == null || str(g, "name").contains(name))
                            && (cat == null || cat.isEmpty() || cat.equals(str(g, "cat_id")))
                            && (tag == null || g.getAsJsonArray("tags").contains(new com.google.gson.JsonPrimitive(tag)))
                            && (rec == null || rec.equals(str(g, "goods_recommend"))))) {
                rows.add(goodsRow(g, find(shop(s).getAsJsonArray("stores"), "store_id", str(g, "store_id"))));
            }
            return page(rows, intP(r, "pageNo", 1), intP(r, "pageSize", 10));
        });
        s.route("pop", "GET", "goods/detail.do", r -> {
            JsonObject g = find(shop(s).getAsJsonArray("goods"), "goods_id", r.need("goods_id"));
            if (g == null) throw new Fail("商品不存在");
            JsonObject o = goodsRow(g, null);
            o.addProperty("intro", str(g, "intro"));
            o.add("productList", g.getAsJsonArray("products"));
            o.addProperty("have_spec", g.getAsJsonArray("products").size() > 1 ? 1 : 0);
            JsonArray imgs = new JsonArray();
            JsonObject img = new JsonObject();
            img.addProperty("big", str(g, "thumbnail"));
            imgs.add(img);
            o.add("imgList", imgs);
            o.addProperty("favorited", favourite(s, r, "shopFavGoods", "goods_id", str(g, "goods_id")));
            return o;
        });
        // Favourites: products and shops of the signed-in user.
        s.route("pop", "GET", "favorite/add.do", r -> {
            if (!favourite(s, r, "shopFavGoods", "goods_id", r.need("id"))) newRow(s, r, "shopFavGoods").addProperty("goods_id", r.need("id"));
            return null;
        });
        s.route("pop", "GET", "favorite/delete.do", r -> {
            for (JsonObject o : mine(s, r, "shopFavGoods")) if (str(o, "goods_id").equals(r.need("id"))) s.state.list("shopFavGoods").remove(o);
            return null;
        });
        s.route("pop", "GET", "store/add-collect.do", r -> {
            if (!favourite(s, r, "shopFavStores", "store_id", r.need("store_id"))) newRow(s, r, "shopFavStores").addProperty("store_id", r.need("store_id"));
            return null;
        });
        s.route("pop", "GET", "store/del.do", r -> {
            for (JsonObject o : mine(s, r, "shopFavStores")) if (str(o, "store_id").equals(r.need("store_id"))) s.state.list("shopFavStores").remove(o);
            return null;
        });
    }

    /** The cart rows grouped by shop, as cart/list.do answers. */
    private static List<Map<String, Object>> cartShops(StandInServer s, Req r, boolean checkedOnly) {
        List<Map<String, Object>> shops = new ArrayList<>();
        for (JsonObject c : mine(s, r, "shopCarts")) {
            if (checkedOnly && num(c, "is_check") != 1) continue;
            JsonObject[] gp = product(s, str(c, "product_id"));
            JsonObject st = find(shop(s).getAsJsonArray("stores"), "store_id", str(gp[0], "store_id"));
            Map<String, Object> group = null;
            for (Map<String, Object> m : shops) if (m.get("store_id").equals(str(st, "store_id"))) group = m;
            if (group == null) {
                group = Backends.map("store_id", str(st, "store_id"), "store_name", str(st, "store_name"),
                        "goodslist", new ArrayList<Map<String, Object>>(), "total", 0.0);
                shops.add(group);
            }
            double price = num(gp[1], "price");
            int n = (int) num(c, "num");
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> goods = (List<Map<String, Object>>) group.get("goodslist");
            goods.add(Backends.map("id", str(c, "id"), "product_id", str(c, "product_id"),
                    "goods_id", (int) num(gp[0], "goods_id"), "name", str(gp[0], "name"),
                    "image_default", str(gp[0], "thumbnail"), "specs", str(gp[1], "specs"),
                    "price", price, "num", n, "subtotal", price * n, "is_check", (int) num(c, "is_check"),
                    "store_id", str(st, "store_id"), "store_name", str(st, "store_name"), "unit", "件", "point", 0));
            group.put("total", (Double) group.get("total") + price * n);
        }
        for (Map<String, Object> m : shops) {
            double total = (Double) m.remove("total");
            m.put("storeprice", Backends.map("goodsPrice", money(total), "needPayMoney", money(total),
                    "shippingPrice", "0", "point", "0"));
        }
        return shops;
    }

    private static double cartTotal(StandInServer s, Req r) {
        double total = 0;
        for (JsonObject c : mine(s, r, "shopCarts")) {
            if (num(c, "is_check") == 1) total += num(product(s, str(c, "product_id"))[1], "price") * num(c, "num");
        }
        return total;
    }

    /** Points worth at most half the total, 100 points a yuan. */
    private static double relief(StandInServer s, Req r, double total) {
        double points = num(Backends.ticketUser(s, r), "points");
        return Math.min(Math.floor(points / 100), Math.floor(total / 2));
    }

    /**
     * The checked cart rows by shop, each with the user's usable coupons of that shop and the one
     * chosen (order/change-coupons.do) taken off its price; "total" is what is left to pay.
     */
    private static Map<String, Object> checkout(StandInServer s, Req r) {
        String member = str(Backends.ticketUser(s, r), "_id");
        JsonObject choices = s.state.obj("shopCouponChoice");
        List<Map<String, Object>> shops = cartShops(s, r, true);
        double total = 0;
        for (Map<String, Object> shop : shops) {
            @SuppressWarnings("unchecked")
            Map<String, Object> price = (Map<String, Object>) shop.get("storeprice");
            double goods = Double.parseDouble((String) price.get("goodsPrice"));
            String chosen = str(choices, member + ":" + shop.get("store_id"));
            double off = 0;
            List<Map<String, Object>> usable = new ArrayList<>();
            for (JsonElement e : s.state.list("shopMemberCoupons")) {
                JsonObject m = e.getAsJsonObject();
                JsonObject c = find(shop(s).getAsJsonArray("coupons"), "coupons_id", str(m, "coupons_id"));
                if (!str(m, "member").equals(member) || num(m, "is_used") != 0 || num(c, "end_date") < now()
                        || !str(c, "store_id").equals(shop.get("store_id")) || num(c, "min_order_money") > goods) continue;
                boolean checked = str(m, "mcoup_id").equals(chosen);
                if (checked) off = num(c, "coupons_money");
                usable.add(Backends.map("mcoup_id", str(m, "mcoup_id"), "coupons_id", str(c, "coupons_id"),
                        "mcoup_name", str(c, "coupons_name"), "coupons_describe", str(c, "coupons_describe"),
                        "mcoup_money", num(c, "coupons_money"), "min_order_money", num(c, "min_order_money"),
                        "mcoup_start_date", (long) num(c, "start_date"), "mcoup_end_date", (long) num(c, "end_date"),
                        "store_id", str(c, "store_id"), "is_check", checked ? 1 : 0, "status", 1));
            }
            shop.put("couponList", usable);
            price.put("discountPrice", money(off));
            price.put("needPayMoney", money(goods - off));
            total += goods - off;
        }
        double relief = relief(s, r, total);
        return Backends.map("canUsePoint", relief, "relief", money(relief), "reliefedPay", total - relief,
                "totalPrice", total, "cartItem", shops);
    }

    private static void cart(StandInServer s) {
        s.route("pop", "GET", "cart/add.do", r -> {
            String pid = r.need("productid");
            JsonObject[] gp = product(s, pid);
            int n = intP(r, "num", 1);
            JsonObject row = null;
            for (JsonObject c : mine(s, r, "shopCarts")) if (str(c, "product_id").equals(pid)) row = c;
            int already = row == null ? 0 : (int) num(row, "num");
            if (already + n > num(gp[1], "enable_store")) throw new Fail("库存不足");
            if (row == null) {
                row = newRow(s, r, "shopCarts");
                row.addProperty("id", s.state.newId());
                row.addProperty("product_id", pid);
                row.addProperty("is_check", 1);
            }
            row.addProperty("num", already + n);
            return cartCount(s, r);
        });
        s.route("pop", "GET", "cart/get-cart-data.do", r -> cartCount(s, r));
        s.route("pop", "GET", "cart/list.do", r -> cartShops(s, r, false));
        s.route("pop", "GET", "cart/check-all.do", r -> {
            for (JsonObject c : mine(s, r, "shopCarts")) c.addProperty("is_check", "true".equals(r.p("checked")) ? 1 : 0);
            return null;
        });
        s.route("pop", "GET", "cart/check-product.do", r -> {
            for (JsonObject c : mine(s, r, "shopCarts")) {
                if (str(c, "product_id").equals(r.need("product_id"))) c.addProperty("is_check", "true".equals(r.p("checked")) ? 1 : 0);
            }
            return null;
        });
        s.route("pop", "GET", "cart/check-store.do", r -> {
            for (JsonObject c : mine(s, r, "shopCarts")) {
                if (str(product(s, str(c, "product_id"))[0], "store_id").equals(r.need("store_id"))) {
                    c.addProperty("is_check", "true".equals(r.p("checked")) ? 1 : 0);
                }
            }
            return null;
        });
        s.route("pop", "GET", "cart/update-num.do", r -> {
            int n = Integer.parseInt(r.need("num"));
            for (JsonObject c : mine(s, r, "shopCarts")) {
                if (!str(c, "id").equals(r.need("cartid"))) continue;
                if (n < 1) throw new Fail("数量不能少于 1");
                if (n > num(product(s, str(c, "product_id"))[1], "enable_store")) throw new Fail("库存不足");
                c.addProperty("num", n);
                return null;
            }
            throw new Fail("购物车中没有该商品");
        });
        StandInServer.Handler delete = r -> {
            String ids = "," + (r.p("cartids") != null ? r.p("cartids") : r.need("cartid")) + ",";
            for (JsonObject c : mine(s, r, "shopCarts")) if (ids.contains("," + str(c, "id") + ",")) s.state.list("shopCarts").remove(c);
            return null;
        };
        s.route("pop", "GET", "cart/deleteBatch.do", delete);
        s.route("pop", "GET", "cart/delete.do", delete);
        s.route("pop", "GET", "cart/list-selected.do", r -> checkout(s, r));
        s.route("pop", "GET", "cart/change-address.do", r -> checkout(s, r));
        s.route("pop", "GET", "order/change-coupons.do", r -> {
            String member = str(Backends.ticketUser(s, r), "_id");
            s.state.obj("shopCouponChoice").addProperty(member + ":" + r.need("store_id"), r.need("mcoup_id"));
            return checkout(s, r);
        });
        s.route("pop", "GET", "order/payment-app.do", r -> Backends.map("payment", shop(s).getAsJsonArray("payments")));
        // Creates an unpaid order (status 1) of the checked cart rows, which leave the cart.
        s.route("pop", "GET", "order/create.do", r -> {
            JsonObject addr = null;
            for (JsonObject a : mine(s, r, "shopAddresses")) if (str(a, "addr_id").equals(r.need("addressId"))) addr = a;
            if (addr == null) throw new Fail("请选择收货地址");
            Map<String, Object> info = checkout(s, r);
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> shops = (List<Map<String, Object>>) info.get("cartItem");
            if (shops.isEmpty()) throw new Fail("请先选择商品");
            double total = (Double) info.get("totalPrice");
            String member = str(Backends.ticketUser(s, r), "_id");
            for (Map<String, Object> shop : shops) {
                String chosen = str(s.state.obj("shopCouponChoice"), member + ":" + shop.get("store_id"));
                for (JsonElement e : s.state.list("shopMemberCoupons")) {
                    if (str(e.getAsJsonObject(), "mcoup_id").equals(chosen)) e.getAsJsonObject().addProperty("is_used", 1);
                }
                s.state.obj("shopCouponChoice").remove(member + ":" + shop.get("store_id"));
                shop.remove("couponList");
            }
            double relief = "true".equals(r.p("usepoint")) ? relief(s, r, total) : 0;
            double off = 0;
            for (Map<String, Object> shop : shops) off += num(StandInServer.GSON.toJsonTree(shop.get("storeprice")).getAsJsonObject(), "discountPrice");
            JsonObject user = Backends.ticketUser(s, r);
            user.addProperty("points", String.valueOf((long) (num(user, "points") - relief * 100)));
            JsonObject order = newRow(s, r, "shopOrders");
            String id = s.state.newId();
            order.addProperty("order_id", id);
            order.addProperty("sn", "SN" + id);
            order.addProperty("status", "1");
            order.addProperty("paid", false);
            order.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
            order.addProperty("goods_amount", total + off);
            order.addProperty("discount", off);
            order.addProperty("pointDiscount", relief);
            order.addProperty("consumepoint", relief * 100);
            order.addProperty("need_pay_money", total - relief);
            order.addProperty("ship_name", str(addr, "name"));
            order.addProperty("ship_mobile", str(addr, "mobile"));
            order.addProperty("shipping_area", str(addr, "province") + str(addr, "city") + str(addr, "region"));
            order.addProperty("ship_addr", str(addr, "addr"));
            order.add("shops", StandInServer.GSON.toJsonTree(shops));
            for (JsonObject c : mine(s, r, "shopCarts")) if (num(c, "is_check") == 1) s.state.list("shopCarts").remove(c);
            return Backends.map("order_id", id, "need_pay_money", total - relief);
        });
        // Pay channels: the charge or order text for the SDK stand-ins, which never pay; the order
        // stays unpaid.
        s.route("pop", "GET", "payment/pingPay.do", r -> {
            JsonObject order = order(s, r, r.need("orderid"));
            return Backends.map("id", "ch_" + str(order, "order_id"), "order_no", str(order, "sn"),
                    "amount", Math.round(num(order, "need_pay_money") * 100), "channel", r.p("paymentid"), "paid", false);
        });
        s.route("pop", "GET", "payment/pay.do", r -> {
            JsonObject order = order(s, r, r.need("orderid"));
            return "out_trade_no=" + str(order, "sn") + "&total_fee=" + money(num(order, "need_pay_money"))
                    + "&payment=" + r.p("paymentid");
        });
    }

    private static Map<String, Object> cartCount(StandInServer s, Req r) {
        int count = 0;
        for (JsonObject c : mine(s, r, "shopCarts")) count += (int) num(c, "num");
        return Backends.map("count", count, "total", cartTotal(s, r));
    }

    private static JsonObject order(StandInServer s, Req r, String id) {
        for (JsonObject o : mine(s, r, "shopOrders")) if (str(o, "order_id").equals(id)) return o;
        throw new Fail("订单不存在");
    }

    private static JsonObject region(StandInServer s, String id) {
        JsonObject o = find(shop(s).getAsJsonArray("regions"), "region_id", id);
        if (o == null) throw new Fail("地区不存在");
        return o;
    }

    private static void addresses(StandInServer s) {
        s.route("pop", "GET", "region/list-province.do", r ->
                where(shop(s).getAsJsonArray("regions"), o -> "1".equals(str(o, "region_grade"))));
        s.route("pop", "GET", "region/list.do", r ->
                where(shop(s).getAsJsonArray("regions"), o -> str(o, "p_region_id").equals(r.need("parentid"))));
        s.route("pop", "GET", "address/list.do", r -> Backends.map("addressList", mine(s, r, "shopAddresses")));
        s.route("pop", "GET", "address/default-address.do", r -> {
            for (JsonObject a : mine(s, r, "shopAddresses")) if (num(a, "def_addr") == 1) return Backends.map("defaultAddress", a);
            return Backends.map("defaultAddress", null);
        });
        StandInServer.Handler save = r -> {
            JsonObject a = null;
            if (r.p("addr_id") != null) {
                for (JsonObject o : mine(s, r, "shopAddresses")) if (str(o, "addr_id").equals(r.p("addr_id"))) a = o;
                if (a == null) throw new Fail("地址不存在");
            }
            String name = r.need("name"), mobile = r.need("mobile"), addr = r.need("addr");
            JsonObject p = region(s, r.need("province_id")), c = region(s, r.need("city_id")), d = region(s, r.need("region_id"));
            if (a == null) {
                a = newRow(s, r, "shopAddresses");
                a.addProperty("addr_id", s.state.newId());
                a.addProperty("member_id", str(a, "member"));
                a.addProperty("def_addr", mine(s, r, "shopAddresses").size() == 1 ? 1 : 0);
            }
            a.addProperty("name", name);
            a.addProperty("mobile", mobile);
            a.addProperty("addr", addr);
            a.addProperty("province_id", str(p, "region_id"));
            a.addProperty("province", str(p, "local_name"));
            a.addProperty("city_id", str(c, "region_id"));
            a.addProperty("city", str(c, "local_name"));
            a.addProperty("region_id", str(d, "region_id"));
            a.addProperty("region", str(d, "local_name"));
            return Backends.map("address", a);
        };
        s.route("pop", "GET", "address/add.do", save);
        s.route("pop", "GET", "address/edit.do", save);
        s.route("pop", "GET", "address/delete.do", r -> {
            for (JsonObject a : mine(s, r, "shopAddresses")) if (str(a, "addr_id").equals(r.need("addr_id"))) s.state.list("shopAddresses").remove(a);
            return null;
        });
        s.route("pop", "GET", "address/isdefaddr.do", r -> {
            for (JsonObject a : mine(s, r, "shopAddresses")) a.addProperty("def_addr", str(a, "addr_id").equals(r.need("addr_id")) ? 1 : 0);
            return null;
        });
    }

    /** An order as the app reads it: the parent order and one child order per shop. */
    private static Map<String, Object> storeOrder(JsonObject o) {
        JsonObject parent = new JsonObject();
        for (String k : new String[]{"order_id", "sn", "status", "create_time", "goods_amount", "discount", "pointDiscount",
                "consumepoint", "need_pay_money", "ship_name", "ship_mobile", "shipping_area", "ship_addr", "is_cancel"}) {
            parent.add(k, o.get(k));
        }
        List<Map<String, Object>> children = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("shops")) {
            JsonObject shop = e.getAsJsonObject();
            String id = str(o, "order_id") + "-" + str(shop, "store_id");
            List<Map<String, Object>> items = new ArrayList<>();
            int count = 0;
            for (JsonElement ge : shop.getAsJsonArray("goodslist")) {
                JsonObject g = ge.getAsJsonObject();
                count += (int) num(g, "num");
                items.add(Backends.map("goods_id", (int) num(g, "goods_id"), "item_id", str(g, "id"), "name", str(g, "name"),
                        "image", str(g, "image_default"), "specs", str(g, "specs"), "unit", str(g, "unit"),
                        "price", str(g, "price"), "num", (int) num(g, "num"), "order_id", id));
            }
            double amount = num(shop.getAsJsonObject("storeprice"), "goodsPrice");
            double off = num(shop.getAsJsonObject("storeprice"), "discountPrice");
            children.add(Backends.map("order_id", id, "sn", str(o, "sn") + "-" + str(shop, "store_id"),
                    "status", str(o, "status"), "is_cancel", (int) num(o, "is_cancel"), "itemList", items, "goods_num", count,
                    "goods_amount", amount, "discount", off,
                    "need_pay_money", (amount - off) * num(o, "need_pay_money") / Math.max(0.01, num(o, "goods_amount") - num(o, "discount")),
                    "store_id", Integer.parseInt(str(shop, "store_id")), "store_name", str(shop, "store_name"), "tel", "",
                    "ship_name", str(o, "ship_name"), "ship_mobile", str(o, "ship_mobile"),
                    "shipping_area", str(o, "shipping_area"), "ship_addr", str(o, "ship_addr")));
        }
        return Backends.map("parentOrder", parent, "childOrder", children);
    }

    /** The order a parent id or a child id ("parent-shop") names. */
    private static JsonObject anyOrder(StandInServer s, Req r, String id) {
        return order(s, r, id.contains("-") ? id.substring(0, id.indexOf('-')) : id);
    }

    private static void orders(StandInServer s) {
        s.route("pop", "GET", "order/list.do", r -> {
            String status = r.p("status");
            List<Map<String, Object>> rows = new ArrayList<>();
            List<JsonObject> all = mine(s, r, "shopOrders");
            for (int i = all.size() - 1; i >= 0; i--) {
                if (status == null || status.isEmpty() || status.equals(str(all.get(i), "status"))) rows.add(storeOrder(all.get(i)));
            }
            return page(rows, intP(r, "page", 1), intP(r, "pageSize", 10));
        });
        s.route("pop", "GET", "order/detail.do", r -> storeOrder(anyOrder(s, r, r.need("orderid"))));
        s.route("pop", "GET", "order/shipInfo.do", r -> {
            JsonObject o = anyOrder(s, r, r.need("order_id"));
            if (!o.has("delivery")) throw new Fail("暂无物流信息");
            return Backends.map("delivery", o.get("delivery"), "express", o.get("express"));
        });
        // An unpaid order is cancelled at once (its points come back); a paid one asks for a refund.
        s.route("pop", "GET", "order/cancel.do", r -> {
            JsonObject o = anyOrder(s, r, r.need("orderid"));
            if ("1".equals(str(o, "status"))) {
                o.addProperty("status", "6");
                JsonObject user = Backends.ticketUser(s, r);
                user.addProperty("points", String.valueOf((long) (num(user, "points") + num(o, "consumepoint"))));
            } else if ("2".equals(str(o, "status"))) {
                o.addProperty("is_cancel", 1);
            } else {
                throw new Fail("订单已发货，不能取消");
            }
            return null;
        });
        s.route("pop", "GET", "order/refund.do", r -> {
            anyOrder(s, r, r.need("orderid")).addProperty("is_cancel", 1);
            return null;
        });
        s.route("pop", "GET", "order/rog-confirm.do", r -> {
            JsonObject o = anyOrder(s, r, r.need("orderid"));
            if (!"3".equals(str(o, "status"))) throw new Fail("订单未发货");
            o.addProperty("status", "5");
            return null;
        });
        s.route("pop", "GET", "order/returned.do", r -> {
            JsonObject o = anyOrder(s, r, r.need("order_id"));
            if (!"5".equals(str(o, "status")) && !"3".equals(str(o, "status"))) throw new Fail("订单不能退货");
            o.addProperty("status", "7");
            return null;
        });
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The user a coupon request names by its mobile parameter. */
    private static JsonObject mobileUser(StandInServer s, Req r) {
        JsonObject u = s.state.user(r.p("mobile"));
        return u != null ? u : Backends.ticketUser(s, r);
    }

    private static JsonObject received(StandInServer s, JsonObject user, String couponId) {
        for (JsonElement e : s.state.list("shopMemberCoupons")) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, "member").equals(str(user, "_id")) && str(m, "coupons_id").equals(couponId)) return m;
        }
        return null;
    }

    private static void coupons(StandInServer s) {
        s.route("pop", "GET", "store/coupons/coupon-list.do", r -> {
            JsonObject user = mobileUser(s, r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : where(shop(s).getAsJsonArray("coupons"), c -> str(c, "store_id").equals(r.p("store_id")))) {
                JsonObject o = c.deepCopy();
                o.addProperty("receive_state", received(s, user, str(c, "coupons_id")) == null ? 0 : 1);
                o.addProperty("status", num(c, "end_date") < now() ? 0 : 1);
                rows.add(o);
            }
            return page(rows, intP(r, "page", 1), intP(r, "pageSize", 10));
        });
        s.route("pop", "GET", "coupons/get-coupons-info.do", r -> {
            JsonObject c = find(shop(s).getAsJsonArray("coupons"), "coupons_id", r.need("coupons_id"));
            if (c == null) throw new Fail("优惠券不存在");
            JsonObject st = find(shop(s).getAsJsonArray("stores"), "store_id", str(c, "store_id"));
            JsonObject o = c.deepCopy();
            for (String k : new String[]{"store_name", "attr", "tel", "business_start_hours", "business_end_hours"}) o.add(k, st.get(k));
            o.addProperty("is_received", received(s, mobileUser(s, r), str(c, "coupons_id")) == null ? 0 : 1);
            return o;
        });
        s.route("pop", "GET", "coupons/receive-coupons.do", r -> {
            JsonObject user = mobileUser(s, r);
            JsonObject c = find(shop(s).getAsJsonArray("coupons"), "coupons_id", r.need("coupons_id"));
            if (c == null) throw new Fail("优惠券不存在");
            if (received(s, user, str(c, "coupons_id")) != null) throw new Fail("您已领取过该优惠券");
            // coupons_stock is the total issued, received_num how many were claimed.
            if (num(c, "coupons_stock") - num(c, "received_num") < 1) throw new Fail("优惠券已领完");
            c.addProperty("received_num", (int) num(c, "received_num") + 1);
            JsonObject m = new JsonObject();
            m.addProperty("member", str(user, "_id"));
            m.addProperty("mcoup_id", s.state.newId());
            m.addProperty("coupons_id", str(c, "coupons_id"));
            m.addProperty("is_used", 0);
            s.state.list("shopMemberCoupons").add(m);
            return Backends.map("residualNum", (int) (num(c, "coupons_stock") - num(c, "received_num")), "msg", "领取成功");
        });
        // The user's coupons; status 1 marks an expired one.
        s.route("pop", "GET", "coupons/member-coupons-list.do", r -> {
            JsonObject user = mobileUser(s, r);
            List<JsonObject> rows = new ArrayList<>();
            JsonArray all = s.state.list("shopMemberCoupons");
            // Newest claim first.
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject m = all.get(i).getAsJsonObject();
                if (!str(m, "member").equals(str(user, "_id"))) continue;
                JsonObject c = find(shop(s).getAsJsonArray("coupons"), "coupons_id", str(m, "coupons_id"));
                JsonObject st = find(shop(s).getAsJsonArray("stores"), "store_id", str(c, "store_id"));
                JsonObject o = new JsonObject();
                o.add("coupons_id", c.get("coupons_id"));
                o.addProperty("mcoup_code", "GC" + str(m, "mcoup_id"));
                o.add("mcoup_name", c.get("coupons_name"));
                o.add("coupons_describe", c.get("coupons_describe"));
                o.add("mcoup_money", c.get("coupons_money"));
                o.add("mcoup_type", c.get("coupons_type"));
                o.add("min_order_money", c.get("min_order_money"));
                o.add("mcoup_start_date", c.get("start_date"));
                o.add("mcoup_end_date", c.get("end_date"));
                o.addProperty("store_id", Integer.parseInt(str(c, "store_id")));
                o.addProperty("store_name", str(st, "store_name"));
                o.add("is_used", m.get("is_used"));
                o.addProperty("status", num(c, "end_date") < now() ? 1 : 0);
                rows.add(o);
            }
            return page(rows, intP(r, "pageNo", 1), intP(r, "pageSize", 10));
        });
    }

    private static void favourites(StandInServer s) {
        s.route("pop", "GET", "favorite/list.do", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : mine(s, r, "shopFavGoods")) {
                JsonObject g = find(shop(s).getAsJsonArray("goods"), "goods_id", str(f, "goods_id"));
                JsonObject o = goodsRow(g, find(shop(s).getAsJsonArray("stores"), "store_id", str(g, "store_id")));
                o.addProperty("favorite_id", str(f, "goods_id"));
                rows.add(o);
            }
            return page(rows, intP(r, "page", 1), intP(r, "pageSize", 10));
        });
        s.route("pop", "GET", "store/store-collect-list.do", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : mine(s, r, "shopFavStores")) {
                JsonObject o = find(shop(s).getAsJsonArray("stores"), "store_id", str(f, "store_id")).deepCopy();
                o.addProperty("id", str(f, "store_id"));
                o.addProperty("image", str(o, "store_logo"));
                rows.add(o);
            }
            return page(rows, intP(r, "page", 1), intP(r, "pageSize", 10));
        });
    }
}
