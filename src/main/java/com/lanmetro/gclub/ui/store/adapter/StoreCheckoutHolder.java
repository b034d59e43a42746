/*
 * Builds the per-store block of the checkout screen: the store name, the goods, delivery and
 * payable amounts, and a coupon selector. bind shows the initial prices and preselects the coupon
 * marked is_check. Tapping the coupon row opens StoreCouponListActivity, and the coupon picked
 * there is sent to the changeCoupon API. The response updates this block's prices and, when the
 * host is StoreCheckoutActivity, re-renders the whole checkout. The current selection lives in a
 * one-element array shared by the lambdas of one bind call. Coupon changes need the context to
 * implement RxRequestManager.
 */
package com.lanmetro.gclub.ui.store.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.network.model.CheckoutInfo;
import com.lanmetro.gclub.network.model.CheckoutStore;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.network.retrofit.RxRequestManager;
import com.lanmetro.gclub.ui.store.StoreCheckoutActivity;
import com.lanmetro.gclub.ui.store.StoreCouponListActivity;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.func.Functions;
import com.pririren.component.R;

import java.util.List;

public class StoreCheckoutHolder {
    @BindView(com.lanmetro.gclub.R.id.tv_store_name)
    TextView mTvStoreName;
    @BindView(com.lanmetro.gclub.R.id.tv_all_price)
    TextView mTvAllPrice;
    @BindView(com.lanmetro.gclub.R.id.tv_delivery_price)
    TextView mTvDeliveryPrice;
    @BindView(com.lanmetro.gclub.R.id.tv_checkout)
    TextView mTvCheckout;
    @BindView(com.lanmetro.gclub.R.id.tv_coupon)
    TextView mTvCoupon;
    /**
     * container takes its id from the imported component R, while the other fields use the fully
     * qualified app R.
     */
    @BindView(R.id.container)
    public LinearLayout container;
    private final Context context;
    private final View view;

    public StoreCheckoutHolder(Context context) {
        this.context = context;
        // The view is inflated with a null parent, so the caller attaches getView() to its own
        // layout.
        view = View.inflate(context, com.lanmetro.gclub.R.layout.item_store_checkout, null);
        ButterKnife.bind(this, view);
    }

    public View getView() {
        return view;
    }

    public StoreCheckoutHolder bind(CheckoutStore data) {
        mTvStoreName.setText(data.store_name);
        // 价格信息初次显示
        showPrices(data.storeprice);
        // 优惠券信息初次显示
        List<CheckoutStore.Coupon> couponList = data.couponList;
        // "无" is shown when the list is null or empty. The same text is restored when the user
        // clears the coupon.
        String defaultText = couponList == null || couponList.size() == 0 ? "无" : "选择优惠券";
        mTvCoupon.setText(defaultText);
        // 已选择优惠券信息
        CheckoutStore.Coupon[] selectedCoupon = new CheckoutStore.Coupon[]{null};
        // This runs after the default text is set, so a preselected coupon's name replaces it.
        selectCheckedCoupon(selectedCoupon, data.couponList);
        // 优惠券点击
        mTvCoupon.setOnClickListener(it -> openCouponList(
                        couponList,
                        selectedCoupon,
                        data,
                        defaultText, it
                )
        );
        return this;
    }

    private void openCouponList(List<CheckoutStore.Coupon> list,
                                CheckoutStore.Coupon[] selectedCoupon,
                                CheckoutStore store,
                                String defaultText,
                                View view) {
        // The current selection is passed to the list screen. Each emitted coupon, which is null
        // when none is chosen, goes to applyCoupon.
        StoreCouponListActivity.startForResult(
                context, list, selectedCoupon[0]
        ).subscribe(coupon -> applyCoupon(store, selectedCoupon, defaultText, coupon));
    }

    private void applyCoupon(CheckoutStore store,
                             CheckoutStore.Coupon[] cou,
                             String defaultText,
                             CheckoutStore.Coupon it) {
        RxRequestManager requestManager = getRequestManager();
        // Sends the coupon's mcoup_id, or "0" when cleared. map picks out this store's price, and
        // filter drops null, so updateCouponView runs only when the response contains this store.
        requestManager.exec(
                ApiKt.getPopApi().changeCoupon(null, store.store_id,
                        it != null ? it.mcoup_id : "0")
                        .map(info -> findStorePrice(store, info))
                        .filter(Functions::isNotNull),
                (price) -> updateCouponView(it, cou, defaultText, price)
        );
    }

    private CheckoutStore.Price findStorePrice(CheckoutStore store, CheckoutInfo info) {
        if (context instanceof StoreCheckoutActivity) {
            // View.post queues the full checkout re-render on the UI thread, whatever thread map
            // runs on.
            getView().post(() -> refreshCheckout(info));
        }
        // Stores are matched by store_id with FunctionUtils.isEqual. The first match wins, and
        // null means this store is absent.
        for (CheckoutStore item : info.cartItem) {
            if (FunctionUtils.isEqual(item.store_id, store.store_id)) {
                return item.storeprice;
            }
        }
        return null;
    }

    private void refreshCheckout(CheckoutInfo info) {
        ((StoreCheckoutActivity) context).renderCheckoutInfo(info);
    }

    private void updateCouponView(CheckoutStore.Coupon it,
                                  CheckoutStore.Coupon[] cou,
                                  String defaultText,
                                  CheckoutStore.Price price) {
        // A non-null coupon is stored and shown by name in orange. Null clears the selection and
        // restores the grey default text.
        if (it != null) {
            cou[0] = it;
            mTvCoupon.setTextColor(ContextCompat.getColor(context,
                    com.lanmetro.gclub.R.color.orange_yellow));
            mTvCoupon.setText(it.mcoup_name);
        } else {
            cou[0] = null;
            mTvCoupon.setTextColor(ContextCompat.getColor(context,
                    com.lanmetro.gclub.R.color.text_666_color));
            mTvCoupon.setText(defaultText);
        }
        // The prices come from the server response and are not computed locally.
        showPrices(price);
    }

    private void selectCheckedCoupon(CheckoutStore.Coupon[] selectedCoupon,
                                     List<CheckoutStore.Coupon> data) {
        // A null list leaves nothing selected. Only the first coupon with is_check == 1 is taken.
        if (data == null) {
            return;
        }
        for (CheckoutStore.Coupon item : data) {
            if (item.is_check == 1) {
                selectedCoupon[0] = item;
                mTvCoupon.setText(item.mcoup_name);
                mTvCoupon.setTextColor(ContextCompat.getColor(context,
                        com.lanmetro.gclub.R.color.orange_yellow));
                break;
            }
        }
    }

    /**
     * The price must be non-null. All three amounts go through formatMoney with a ￥ prefix.
     */
    private void showPrices(CheckoutStore.Price price) {
        mTvAllPrice.setText(String.format("￥%s", FunctionUtils.formatMoney(price.goodsPrice)));
        mTvDeliveryPrice.setText(String.format("￥%s", FunctionUtils.formatMoney(price.shippingPrice)));
        mTvCheckout.setText(String.format("￥%s", FunctionUtils.formatMoney(price.needPayMoney)));
    }

    private RxRequestManager getRequestManager() {
        // This is a plain cast, so it throws ClassCastException if the context does not implement
        // RxRequestManager.
        return (RxRequestManager) context;
    }
}
