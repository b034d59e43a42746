package com.lanmetro.gclub.network.retrofit.mock;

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
import com.norbevex.retrofitmockresult.core.Generated;

import java.util.List;

import rx.Observable;

@Generated(
        a = "com.norbevex.retrofitmockresult.processor.MockApiProcessor",
        b = "2019-07-13T08:54:53.491+0800"
)
public final class MockPopApi$Impl extends MockPopApi {
    public static final boolean ENABLE = false;

    @Override
    public Observable<List<SurroundTabModel>> getSurroundClassifyList(String mallId) {
        throw new IllegalStateException("getSurroundClassifyList() is an abstract method!");
    }

    @Override
    public Observable<List<ShopMall>> getShopMallList(String cityId) {
        throw new IllegalStateException("getShopMallList() is an abstract method!");
    }

    @Override
    public Observable<SurroundShopDetailModel> getSurroundShopDetail(String shopId) {
        throw new IllegalStateException("getSurroundShopDetail() is an abstract method!");
    }

    @Override
    public Observable<CouponPageModel> getSurroundShopCoupon(int page, int size, String shopId, String mobile) {
        throw new IllegalStateException("getSurroundShopCoupon() is an abstract method!");
    }

    @Override
    public Observable<SurroundPageModel<MyCoupon>> getMyCoupon(String shopId, int state, int page, int offset) {
        throw new IllegalStateException("getMyCoupon() is an abstract method!");
    }

    @Override
    public Observable<SurroundCouponDetailsModel> getSurroundCoupon(String couponId, String mobile) {
        throw new IllegalStateException("getSurroundCoupon() is an abstract method!");
    }

    @Override
    public Observable<SurroundPageModel<SurroundShopModel>> getSurroundShopList(String mallId, Double longitude, Double latitude, String filterType, Integer distance, String sortFiled, int page, int pageSize) {
        throw new IllegalStateException("getSurroundShopList() is an abstract method!");
    }

    @Override
    public Observable<SurroundPageModel<SurroundShopModel>> getShopListByMall(Double longitude, Double latitude, String mallId, int page, int pageSize) {
        throw new IllegalStateException("getShopListByMall() is an abstract method!");
    }

    @Override
    public Observable<SurroundCouponObtainModel> obtainCoupon(String couponId, String mobile) {
        throw new IllegalStateException("obtainCoupon() is an abstract method!");
    }

    @Override
    public Observable<Object> login(String account, String password, String authCode, String authFlag) {
        throw new IllegalStateException("login() is an abstract method!");
    }

    @Override
    public Observable<List<ProductCategory>> getTopCategories() {
        throw new IllegalStateException("getTopCategories() is an abstract method!");
    }

    @Override
    public Observable<SurroundPageModel<StoreProduct>> queryProducts(String keyword, String categoryId,
            Integer sort, int page, int pageSize) {
        throw new IllegalStateException("queryProducts() is an abstract method!");
    }

    @Override
    public Observable<SurroundPageModel<CollectionShop>> shopCollections(int page, int pageSize) {
        throw new IllegalStateException("shopCollections() is an abstract method!");
    }

    @Override
    public Observable<SurroundPageModel<CollectionProduct>> productCollections(int page,
            int pageSize) {
        throw new IllegalStateException("productCollections() is an abstract method!");
    }

    @Override
    public Observable<Object> addProductCollection(String productCode) {
        throw new IllegalStateException("addProductCollection() is an abstract method!");
    }

    @Override
    public Observable<Object> cancelProductCollection(String productCode) {
        throw new IllegalStateException("cancelProductCollection() is an abstract method!");
    }

    @Override
    public Observable<Object> addShopCollection(String shopId) {
        throw new IllegalStateException("addShopCollection() is an abstract method!");
    }

    @Override
    public Observable<Object> cancelShopCollection(String shopId) {
        throw new IllegalStateException("cancelShopCollection() is an abstract method!");
    }

    @Override
    public Observable<AddressWrapModels.Collection> addressList() {
        throw new IllegalStateException("addressList() is an abstract method!");
    }

    @Override
    public Observable<AddressWrapModels.Default> defaultAddress() {
        throw new IllegalStateException("defaultAddress() is an abstract method!");
    }

    @Override
    public Observable<AddressWrapModels.Update> addAddress(String province, String city, String region,
            String receiverName, String phone, String detailAddress) {
        throw new IllegalStateException("addAddress() is an abstract method!");
    }

    @Override
    public Observable<AddressWrapModels.Update> updateAddress(String id, String province, String city,
            String region, String receiverName, String phone, String detailAddress) {
        throw new IllegalStateException("updateAddress() is an abstract method!");
    }

    @Override
    public Observable<Object> setDefaultAddress(String id) {
        throw new IllegalStateException("setDefaultAddress() is an abstract method!");
    }

    @Override
    public Observable<Object> deleteAddress(String id) {
        throw new IllegalStateException("deleteAddress() is an abstract method!");
    }

    @Override
    public Observable<List<RegionModel>> provinces() {
        throw new IllegalStateException("provinces() is an abstract method!");
    }

    @Override
    public Observable<List<RegionModel>> regionChildren(String regionGuid) {
        throw new IllegalStateException("regionChildren() is an abstract method!");
    }

    @Override
    public Observable<StoreProductDetail> goodsDetail(String productId) {
        throw new IllegalStateException("goodsDetail() is an abstract method!");
    }

    @Override
    public Observable<SurroundPageModel<ShopDetailProduct>> shopProduct(String shopId,
            String name, int size, int page) {
        throw new IllegalStateException("shopProduct() is an abstract method!");
    }

    @Override
    public Observable<SurroundPageModel<StoreProduct>> shopAllProduct(String shopId, int page,
            int pageSize) {
        throw new IllegalStateException("shopAllProduct() is an abstract method!");
    }

    @Override
    public Observable<StoreAdvertise> advertisement() {
        throw new IllegalStateException("advertisement() is an abstract method!");
    }

    @Override
    public Observable<StoreAdvertise> homeGoods() {
        throw new IllegalStateException("homeGoods() is an abstract method!");
    }

    @Override
    public Observable<StoreAdvertise> startAdPage() {
        throw new IllegalStateException("startAdPage() is an abstract method!");
    }

    @Override
    public Observable<StoreAdvertise> passageBackground() {
        throw new IllegalStateException("passageBackground() is an abstract method!");
    }

    @Override
    public Observable<StoreAdvertise> residenceHomeAd() {
        throw new IllegalStateException("residenceHomeAd() is an abstract method!");
    }

    @Override
    public Observable<StoreAdvertise> homeServiceSuggestion() {
        throw new IllegalStateException("homeServiceSuggestion() is an abstract method!");
    }

    @Override
    public Observable<CartCount> addShopCart(String productId, int number) {
        throw new IllegalStateException("addShopCart() is an abstract method!");
    }

    @Override
    public Observable<List<CartShop>> getCartInfo() {
        throw new IllegalStateException("getCartInfo() is an abstract method!");
    }

    @Override
    public Observable<CartCount> getCartCount() {
        throw new IllegalStateException("getCartCount() is an abstract method!");
    }

    @Override
    public Observable<Object> cartCheckAll(boolean check) {
        throw new IllegalStateException("cartCheckAll() is an abstract method!");
    }

    @Override
    public Observable<Object> selectCartItem(String id, boolean select) {
        throw new IllegalStateException("selectCartItem() is an abstract method!");
    }

    @Override
    public Observable<Object> selectCartShop(String shopId, boolean select) {
        throw new IllegalStateException("selectCartShop() is an abstract method!");
    }

    @Override
    public Observable<Object> updateCartNumber(String id, int number, String productId) {
        throw new IllegalStateException("updateCartNumber() is an abstract method!");
    }

    @Override
    public Observable<Object> deleteCartItem(String id) {
        throw new IllegalStateException("deleteCartItem() is an abstract method!");
    }

    @Override
    public Observable<Object> deleteCartItems(String cartIds) {
        throw new IllegalStateException("deleteCartItems() is an abstract method!");
    }

    @Override
    public Observable<CheckoutInfo> checkoutCart() {
        throw new IllegalStateException("checkoutCart() is an abstract method!");
    }

    @Override
    public Observable<CheckoutInfo> selectAddress(String addressId) {
        throw new IllegalStateException("selectAddress() is an abstract method!");
    }

    @Override
    public Observable<CheckoutInfo> changeCoupon(String orderId, String productId, String couponId) {
        throw new IllegalStateException("changeCoupon() is an abstract method!");
    }

    @Override
    public Observable<CreateResult> submitOrder(String addressId, boolean needInvoice) {
        throw new IllegalStateException("submitOrder() is an abstract method!");
    }

    @Override
    public Observable<String> payment(String orderId, String paymentCode) {
        throw new IllegalStateException("payment() is an abstract method!");
    }

    @Override
    public Observable<JsonObject> paymentPing(String orderId, String paymentCode) {
        throw new IllegalStateException("paymentPing() is an abstract method!");
    }

    @Override
    public Observable<SurroundPageModel<StoreOrder>> orderList(String status, int page, int pageSize) {
        throw new IllegalStateException("orderList() is an abstract method!");
    }

    @Override
    public Observable<StoreOrder> orderDetail(String orderId) {
        throw new IllegalStateException("orderDetail() is an abstract method!");
    }

    @Override
    public Observable<PaymentList> paymentList() {
        throw new IllegalStateException("paymentList() is an abstract method!");
    }

    @Override
    public Observable<Void> cancelOrder(String id, String orderNo) {
        throw new IllegalStateException("cancelOrder() is an abstract method!");
    }

    @Override
    public Observable<Void> applyRefund(String orderId, String reason, int type) {
        throw new IllegalStateException("applyRefund() is an abstract method!");
    }

    @Override
    public Observable<Void> applyReturned(String orderId, String returnLogistics,
            String returnReasonId) {
        throw new IllegalStateException("applyReturned() is an abstract method!");
    }

    @Override
    public Observable<Void> confirmReceived(String orderId) {
        throw new IllegalStateException("confirmReceived() is an abstract method!");
    }

    @Override
    public Observable<StoreDeliveryState> deliveryStatus(String orderId) {
        throw new IllegalStateException("deliveryStatus() is an abstract method!");
    }

    @Override
    public Observable<List<ServiceInfo>> queryServiceInfo(String shopId) {
        throw new IllegalStateException("queryServiceInfo() is an abstract method!");
    }

    @Override
    public Observable<SurroundPageModel<StoreProduct>> productSuggestion(String productId) {
        throw new IllegalStateException("productSuggestion() is an abstract method!");
    }
}
