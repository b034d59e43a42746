/*
 * Declares the store service calls behind mall and shop browsing, shop coupons, product search,
 * the server-side cart and checkout, delivery addresses, orders, refunds and returns, payment,
 * advertisements, login and favorites. Every call is a GET carrying its arguments as URL-encoded
 * query parameters, except login, which is a form-encoded POST. Cart edits change state on the
 * server, then checkoutCart, selectAddress and changeCoupon each return a CheckoutInfo before
 * submitOrder creates the order. Each method returns an RxJava 1 Observable, so nothing is sent
 * until it is subscribed.
 */
package com.lanmetro.gclub.network.retrofit.apis;

import com.google.gson.JsonObject;
import com.lanmetro.gclub.network.model.AddressWrapModels;
import com.lanmetro.gclub.network.model.CartCount;
import com.lanmetro.gclub.network.model.CartShop;
import com.lanmetro.gclub.network.model.CheckoutInfo;
import com.lanmetro.gclub.network.model.CollectionProduct;
import com.lanmetro.gclub.network.model.CollectionShop;
import com.lanmetro.gclub.network.model.CouponPageModel;
import com.lanmetro.gclub.network.model.CreateResult;
import com.lanmetro.gclub.network.model.MyCoupon;
import com.lanmetro.gclub.network.model.PaymentList;
import com.lanmetro.gclub.network.model.ProductCategory;
import com.lanmetro.gclub.network.model.RegionModel;
import com.lanmetro.gclub.network.model.ServiceInfo;
import com.lanmetro.gclub.network.model.ShopDetailProduct;
import com.lanmetro.gclub.network.model.ShopMall;
import com.lanmetro.gclub.network.model.StoreAdvertise;
import com.lanmetro.gclub.network.model.StoreDeliveryState;
import com.lanmetro.gclub.network.model.StoreOrder;
import com.lanmetro.gclub.network.model.StoreProduct;
import com.lanmetro.gclub.network.model.StoreProductDetail;
import com.lanmetro.gclub.network.model.SurroundCouponDetailsModel;
import com.lanmetro.gclub.network.model.SurroundCouponObtainModel;
import com.lanmetro.gclub.network.model.SurroundPageModel;
import com.lanmetro.gclub.network.model.SurroundShopDetailModel;
import com.lanmetro.gclub.network.model.SurroundShopModel;
import com.lanmetro.gclub.network.model.SurroundTabModel;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Boxed parameters (Double, Integer, String) lose their key when null, while int and boolean ones
 * are always sent, booleans as true or false. Key names vary: paging uses page or pageNo, and
 * order ids go out as orderid or order_id, so copy the key from a matching declaration. Several
 * advertisement calls share adv/adv-list.do with a cname fixed in the path, and advertisement()
 * sends none. productSuggestion fixes pageSize=20&pageNo=1, so it reaches only the first twenty
 * results for a tag. deleteCartItems takes all ids in one String under cartids.
 */
public interface PopApi {
    /**
     * Shares store/search-store-list.do with getSurroundShopList but filters by offlineMall_id. A
     * null longitude or latitude is left out of the request, while page and pageSize, being ints,
     * are always sent.
     */
    @GET("store/search-store-list.do")
    Observable<SurroundPageModel<SurroundShopModel>> getShopListByMall(@Query("longitude") Double longitude,
                                                                       @Query("latitude") Double latitude,
                                                                       @Query("offlineMall_id") String mallId,
                                                                       @Query("page") int page,
                                                                       @Query("pageSize") int pageSize);


    /**
     * The fixed type=0 comes ahead of city_name, giving
     * store/classify/classify-list.do?type=0&city_name=..., and the reply is read as ShopMall
     * items.
     */
    @GET("store/classify/classify-list.do?type=0")
    Observable<List<ShopMall>> getShopMallList(@Query("city_name") String cityName);


    /**
     * Hits the same classify-list.do as getShopMallList but without type, and reads the reply as
     * SurroundTabModel items instead.
     */
    @GET("store/classify/classify-list.do")
    Observable<List<SurroundTabModel>> getSurroundClassifyList(@Query("city_name") String cityName);


    /**
     * Only non-null arguments become keys, in declaration order. With cityName "A", both
     * coordinates null, classifyId "7", recommend null, storeName null, page 1 and pageSize 20,
     * the request is store/search-store-list.do?city_name=A&sclassify_id=7&page=1&pageSize=20.
     * Declaring recommend as Integer rather than int is what lets that filter be left out
     * entirely.
     */
    @GET("store/search-store-list.do")
    Observable<SurroundPageModel<SurroundShopModel>> getSurroundShopList(@Query("city_name") String cityName,
                                                                         @Query("longitude") Double longitude,
                                                                         @Query("latitude") Double latitude,
                                                                         @Query("sclassify_id") String classifyId,
                                                                         @Query("store_recommend") Integer recommend,
                                                                         @Query("store_name") String storeName,
                                                                         @Query("page") int page,
                                                                         @Query("pageSize") int pageSize);


    /**
     * Fetches one shop by store_id. A null id drops the key and sends the bare path.
     */
    @GET("store/get-store-info.do")
    Observable<SurroundShopDetailModel> getSurroundShopDetail(@Query("store_id") String storeId);


    /**
     * Pages a shop's coupons with the keys page and pageSize, then store_id and mobile. The user's
     * phone is passed explicitly as mobile, and a null storeId or mobile drops that key.
     */
    @GET("store/coupons/coupon-list.do")
    Observable<CouponPageModel> getSurroundShopCoupon(@Query("page") int page, @Query("pageSize") int pageSize, @Query("store_id") String storeId, @Query("mobile") String mobile);


    /**
     * Takes mobile first and the coupon id second, the reverse of obtainCoupon. Both are Strings,
     * so a swapped call still compiles.
     */
    @GET("coupons/get-coupons-info.do")
    Observable<SurroundCouponDetailsModel> getSurroundCoupon(@Query("mobile") String mobile, @Query("coupons_id") String id);


    /**
     * Takes the coupon id first and mobile second. The id goes out as coupons_id, as in
     * getSurroundCoupon, so the same id works for both calls once the arguments are reordered.
     */
    @GET("coupons/receive-coupons.do")
    Observable<SurroundCouponObtainModel> obtainCoupon(@Query("coupons_id") String id, @Query("mobile") String mobile);


    /**
     * Pages with pageNo rather than page. status is an int and is always sent, so no request can
     * leave the status filter out.
     */
    @GET("coupons/member-coupons-list.do")
    Observable<SurroundPageModel<MyCoupon>> getMyCoupon(@Query("mobile") String mobile, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("status") int status);


    /**
     * Looks up service codes for one item by itemId, and the reply is read directly as a list of
     * ServiceInfo models.
     */
    @GET("order/get-service-code.do")
    Observable<List<ServiceInfo>> queryServiceInfo(@Query("itemId") String itemId);



    /**
     * 搜索商品
     */
    @GET("goods/search.do")
    Observable<SurroundPageModel<StoreProduct>> queryProducts(@Query("goods_name") String goodsName, @Query("catid") String catid, @Query("goods_recommend") Integer outInNo, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);


    /**
     * 获取最上层商品分类
     * @return list
     */
    @GET("goodscat/list.do")
    Observable<List<ProductCategory>> getTopCategories();

    /**
     * 获取商品详情
     */
    @GET("goods/detail.do")
    Observable<StoreProductDetail> goodsDetail(@Query("goods_id") String productId);

    /**
     * 获取用户购物车
     */
    @GET("cart/list.do")
    Observable<List<CartShop>> getCartInfo();

    /**
     * 全选和取消全选购物车中的商品
     */
    @GET("cart/check-all.do")
    Observable<Object> cartCheckAll(@Query("checked") boolean selected);

    /**
     * 选择或者取消选择单个商品
     */
    @GET("cart/check-product.do")
    Observable<Object> selectCartItem(@Query("product_id") String cartItemId, @Query("checked") boolean selected);

    /**
     * 商品购物车中商户下商品的选中或未选中
     */
    @GET("cart/check-store.do")
    Observable<Object> selectCartShop(@Query("store_id") String storeId, @Query("checked") boolean selected);

    /**
     * 从服务器删除某条购物车商品
     */
    @GET("cart/delete.do")
    Observable<Object> deleteCartItem(@Query("cartid") String cartItemId);

    /**
     * 从服务器删除这些购物车商品
     */
    @GET("cart/deleteBatch.do")
    Observable<Object> deleteCartItems(@Query("cartids") String cartItemId);

    /**
     * 获取购物车商品数量
     */
    @GET("cart/get-cart-data.do")
    Observable<CartCount> getCartCount();

    /**
     * 将购物车商品（选中商品）提交，获取结算信息
     * @return 返回结算信息
     */
    @GET("cart/list-selected.do")
    Observable<CheckoutInfo> checkoutCart();

    /**
     * 更换收货地址，获取结算信息
     * @return 返回结算信息
     */
    @GET("cart/change-address.do")
    Observable<CheckoutInfo> selectAddress(@Query("addressId") String addressId);

    /**
     * 更换优惠券，获取结算信息
     * @return 返回结算信息
     */
    @GET("order/change-coupons.do")
    Observable<CheckoutInfo> changeCoupon(@Query("addressId") String addressId, @Query("store_id") String storeId, @Query("mcoup_id") String couponId);


    /**
     * 创建订单
     * @return 返回结算结果
     */
    @GET("order/create.do")
    Observable<CreateResult> submitOrder(@Query("addressId") String addressId, @Query("usepoint") boolean usePoint);



    /**
     * 上传本地购物车商品到服务器
     */
    @GET("cart/add.do")
    Observable<CartCount> addShopCart(@Query("productid") String productId, @Query("num") int quantity);

    /**
     * 购物车商品数量修改在服务器
     */
    @GET("cart/update-num.do")
    Observable<Object> updateCartNumber(@Query("cartid") String cartItemId, @Query("num") int quantity, @Query("productid") String productId);

    /**
     * 获取所有的省份
     */
    @GET("region/list-province.do")
    Observable<List<RegionModel>> provinces();

    /**
     * 获取地区下一级地区
     */
    @GET("region/list.do")
    Observable<List<RegionModel>> regionChildren(@Query("parentid") String regionId);

    /**
     * 新增地址
     */
    @GET("address/add.do")
    Observable<AddressWrapModels.Update> addAddress(@Query("name") String name,
                                              @Query("province_id") String provinceId,
                                              @Query("city_id") String cityId,
                                              @Query("region_id") String regionId,
                                              @Query("addr") String detail,
                                              @Query("mobile") String mobile);

    /**
     * 更新地址
     */
    @GET("address/edit.do")
    Observable<AddressWrapModels.Update> updateAddress(@Query("addr_id") String id,
                                                 @Query("name") String name,
                                                 @Query("province_id") String provinceId,
                                                 @Query("city_id") String cityId,
                                                 @Query("region_id") String regionId,
                                                 @Query("addr") String detail,
                                                 @Query("mobile") String mobile);

    /**
     * 删除地址
     */
    @GET("address/delete.do")
    Observable<Object> deleteAddress(@Query("addr_id") String id);

    /**
     * 返回全部地址
     */
    @GET("address/list.do")
    Observable<AddressWrapModels.Collection> addressList();

    /**
     * 获取默认地址
     */
    @GET("address/default-address.do")
    Observable<AddressWrapModels.Default> defaultAddress();

    /**
     * 更新地址至默认
     */
    @GET("address/isdefaddr.do")
    Observable<Object> setDefaultAddress(@Query("addr_id") String id);

    /**
     * 按状态分页获取订单
     */
    @GET("order/list.do")
    Observable<SurroundPageModel<StoreOrder>> orderList(@Query("status") String status, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 取消订单
     */
    @GET("order/cancel.do")
    Observable<Void> cancelOrder(@Query("orderid") String orderId, @Query("reason") String reason);

    /**
     * 确认收货
     */
    @GET("order/rog-confirm.do")
    Observable<Void> confirmReceived(@Query("orderid") String orderId);

    /**
     * 提交退款申请
     */
    @GET("order/refund.do")
    Observable<Void> applyRefund(@Query("orderid") String orderId, @Query("reason") String reason, @Query("ship_status") int ship_status);

    /**
     * 获得订单详情
     */
    @GET("order/detail.do")
    Observable<StoreOrder> orderDetail(@Query("orderid") String orderId);

    /**
     * 获得物流最新状态
     */
    @GET("order/shipInfo.do")
    Observable<StoreDeliveryState> deliveryStatus(@Query("order_id") String orderId);

    /**
     * 获得支付信息列表（支付方式列表）
     */
    @GET("order/payment-app.do")
    Observable<PaymentList> paymentList();

    /**
     * 提交退货申请
     */
    @GET("order/returned.do")
    Observable<Void> applyReturned(@Query("order_id") String orderId, @Query("remark") String remark, @Query("reason") String returnReason);

    /**
     * 付款
     */
    @GET("payment/pingPay.do")
    Observable<JsonObject> paymentPing(@Query("orderid") String orderId, @Query("paymentid") String paymentId);

    /**
     * 付款
     */
    @GET("payment/pay.do")
    Observable<String> payment(@Query("orderid") String orderId, @Query("paymentid") String paymentId);

    /**
     * 获得商品居家社群推荐
     */
    @GET("adv/adv-list.do?cname=selectedProduct")
    Observable<StoreAdvertise> homeGoods();

    /**
     * 获得居家置业主页上hot广告位置
     */
    @GET("adv/adv-list.do?cname=zhuzhai_home_product")
    Observable<StoreAdvertise> residenceHomeAd();

    /**
     * 获得服务推荐页（APP首页上）
     */
    @GET("adv/adv-list.do?cname=appHomeServiceMerch")
    Observable<StoreAdvertise> homeServiceSuggestion();

    /**
     * 获得蓝牙开门页面背景广告
     */
    @GET("adv/adv-list.do?cname=bluetooth_open_page")
    Observable<StoreAdvertise> passageBackground();

    /**
     * 获得商品推荐页（APP首页上）
     */
    @GET("goods/search.do?pageSize=20&pageNo=1")
    Observable<SurroundPageModel<StoreProduct>> productSuggestion(@Query("tagId") String tagId);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("member/login.do")
    Observable<Object> login(@Field("username") String username, @Field("password") String password, @Field("validcode") String validCode, @Field("valid") String valid);

    /**
     * 获得APP主页启动页广告
     */
    @GET("adv/adv-list.do?cname=start_ad_page")
    Observable<StoreAdvertise> startAdPage();

    /**
     * 获得广告列表
     */
    @GET("adv/adv-list.do")
    Observable<StoreAdvertise> advertisement();

    /**
     * 获取用户收藏的商品
     */
    @GET("favorite/list.do")
    Observable<SurroundPageModel<CollectionProduct>> productCollections(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 获取用户收藏的商家
     */
    @GET("store/store-collect-list.do")
    Observable<SurroundPageModel<CollectionShop>> shopCollections(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 收藏商品
     */
    @GET("favorite/add.do")
    Observable<Object> addProductCollection(@Query("id") String productId);

    /**
     * 取消收藏商品
     */
    @GET("favorite/delete.do")
    Observable<Object> cancelProductCollection(@Query("id") String productId);

    /**
     * 收藏商家
     */
    @GET("store/add-collect.do")
    Observable<Object> addShopCollection(@Query("store_id") String storeId);

    /**
     * 取消收藏商家
     */
    @GET("store/del.do")
    Observable<Object> cancelShopCollection(@Query("store_id") String storeId);

    /**
     * 商家下所有商品
     */
    @GET("store/store-goods-all.do")
    Observable<SurroundPageModel<StoreProduct>> shopAllProduct(@Query("storeid") String storeid, @Query("pageNo") int page, @Query("pageSize") int pageSize);

    /**
     * 商家下有评论商品
     */
    @GET("store/store-goods-list.do")
    Observable<SurroundPageModel<ShopDetailProduct>> shopProduct(@Query("storeid") String storeid, @Query("mark") String mark, @Query("pageNo") int page, @Query("pageSize") int pageSize);

}
