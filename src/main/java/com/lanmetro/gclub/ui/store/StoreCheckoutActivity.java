/*
 * Runs the store checkout screen. On creation it requests the default shipping address and the
 * cart's checkout summary. It shows whichever address arrives, or a no-address panel, then renders
 * the price lines and one card per store with its goods. Tapping either address panel opens
 * address management; a picked address is shown and the checkout is reloaded for it, which
 * rebuilds the whole summary. The addressId field and the points switch together carry what submit
 * sends. A created order opens payment and posts a CreateOrder event, which this screen reacts to
 * by finishing.
 */
package com.lanmetro.gclub.ui.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.MainThread;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.annimon.stream.Stream;
import com.lanmetro.gclub.network.Event;
import com.lanmetro.gclub.network.model.AddressModel;
import com.lanmetro.gclub.network.model.AddressWrapModels;
import com.lanmetro.gclub.network.model.CheckoutInfo;
import com.lanmetro.gclub.network.model.CheckoutStore;
import com.lanmetro.gclub.network.model.CreateResult;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.personal.AddressManageActivity;
import com.lanmetro.gclub.ui.store.adapter.StoreCheckoutGoodsHolder;
import com.lanmetro.gclub.ui.store.adapter.StoreCheckoutHolder;
import com.lanmetro.gclub.util.StatisticsEvent;
import com.lanmetro.gclub.util.ToastUtil;
import com.pririren.component.R;

import de.greenrobot.event.EventBus;

public class StoreCheckoutActivity extends BaseActivity {

    /**
     * Request code for address management; onActivityResult acts only on results tagged with it.
     */
    private static final int REQUEST_CODE_ADDRESS = 1001;

    public static void start(Context context) {
        Intent intent = new Intent(context, StoreCheckoutActivity.class);
        context.startActivity(intent);
    }

    @BindView(com.lanmetro.gclub.R.id.tv_name)
    TextView mTvName;
    @BindView(com.lanmetro.gclub.R.id.layout_default_address)
    LinearLayout mLayoutDefaultAddress;
    @BindView(com.lanmetro.gclub.R.id.layout_no_address)
    LinearLayout mLayoutNoAddress;
    @BindView(com.lanmetro.gclub.R.id.tv_price)
    TextView mTvPrice;
    @BindView(com.lanmetro.gclub.R.id.tv_address_detail)
    TextView mTvAddress;
    @BindView(com.lanmetro.gclub.R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.container)
    LinearLayout mContainer;
    @BindView(com.lanmetro.gclub.R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(com.lanmetro.gclub.R.id.tv_price_total)
    TextView mTvPriceTotal;
    @BindView(com.lanmetro.gclub.R.id.tv_point_available)
    TextView mTvPointAvailable;
    @BindView(com.lanmetro.gclub.R.id.sw_point)
    Switch mSwPoint;

    /**
     * Id of the last non-null address shown, and submit refuses to send while it is empty. Showing
     * a null address leaves the previous id in place.
     */
    private String addressId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.lanmetro.gclub.R.layout.activity_store_checkout);
        ButterKnife.bind(this);

        // A failed address request falls back to the same no-address panel as a missing default,
        // so the user can still pick an address.
        exec(
                ApiKt.getPopApi().defaultAddress()
                        .map(StoreCheckoutActivity::extractDefaultAddress),
                this::onAddressLoaded,
                this::onAddressError
        );

        exec(
                ApiKt.getPopApi().checkoutCart(),
                this::onCheckoutLoaded
        );
    }

    // private methods ==========================================================

    private static AddressModel extractDefaultAddress(AddressWrapModels.Default d) {
        // A null wrapper maps to a null address, which showAddress treats as having no address.
        return d == null ? null : d.defaultAddress;
    }

    private void onAddressLoaded(AddressModel addressDefault) {
        showAddress(addressDefault);
    }

    private void onAddressError(Throwable throwable) {
        showAddress(null);
    }

    private void onCheckoutLoaded(CheckoutInfo checkoutInfo) {
        renderCheckoutInfo(checkoutInfo);

        // Earlier store cards are cleared first because this also runs after every address change,
        // and re-adding them would duplicate the cards.
        mContainer.removeAllViews();
        Stream.of(checkoutInfo.cartItem).forEach(this::addStore);
    }

    @MainThread
    public void renderCheckoutInfo(CheckoutInfo checkoutInfo) {
        mTvPriceTotal.setText(String.format("￥%s", checkoutInfo.totalPrice));
        // The payable price follows the current switch position, so a reload keeps the user's
        // points choice as long as points stay usable.
        mTvPrice.setText(String.format("￥%s", mSwPoint.isChecked() ? checkoutInfo.reliefedPay : checkoutInfo.totalPrice));
        mTvPointAvailable.setText(String.format("可用积分抵扣 %s 元", checkoutInfo.relief));

        // The listener is replaced on every render, before the switch may be turned off below, so
        // it prices from the latest checkoutInfo.
        mSwPoint.setOnCheckedChangeListener((buttonView, isChecked) -> updatePrice(checkoutInfo, buttonView, isChecked));

        // A canUsePoint of zero unchecks and locks the switch. Because the listener is already
        // replaced, unchecking a checked switch reprices the payable line to totalPrice.
        if (checkoutInfo.canUsePoint == 0) {
            mTvPointAvailable.setEnabled(false);
            mSwPoint.setChecked(false);
            mSwPoint.setEnabled(false);
        } else {
            mTvPointAvailable.setEnabled(true);
            mSwPoint.setEnabled(true);
        }
    }

    private void updatePrice(CheckoutInfo checkoutInfo, CompoundButton button, boolean checked) {

        // Example: with totalPrice 100 and reliefedPay 90 and the switch checked, price is 90.0
        // and shows as ￥90.0, since %s prints the double with its decimal.
        double price = checked ? checkoutInfo.reliefedPay : checkoutInfo.totalPrice;

        mTvPrice.setText(String.format("￥%s", price));
    }

    private void addStore(CheckoutStore checkoutStore) {
        // Each store card is filled with its goods rows before the card itself is added to the
        // screen container.
        StoreCheckoutHolder storeHolder = new StoreCheckoutHolder(this).bind(checkoutStore);
        Stream.of(checkoutStore.goodslist).forEach(g -> addGoods(storeHolder, g));
        mContainer.addView(storeHolder.getView());
    }

    private void addGoods(StoreCheckoutHolder storeHolder, CheckoutStore.Goods goods) {
        addGoodsView(goods, storeHolder.container);
    }

    private void addGoodsView(CheckoutStore.Goods goods, LinearLayout container) {
        container.addView(new StoreCheckoutGoodsHolder(this).bindGoods(goods).getItemView());
    }

    private void showAddress(AddressModel addressModel) {

        if (addressModel == null) {
            mLayoutNoAddress.setVisibility(View.VISIBLE);
            mLayoutDefaultAddress.setVisibility(View.GONE);
        } else {
            mLayoutNoAddress.setVisibility(View.GONE);
            mLayoutDefaultAddress.setVisibility(View.VISIBLE);

            mTvName.setText(addressModel.name);
            mTvPhone.setText(addressModel.mobile);
            mTvAddress.setText(addressModel.displayAddress());
            addressId = addressModel.addr_id;
        }

        // Both panels get the same listener on every call, so whichever one is visible opens
        // address management.
        View.OnClickListener listener = this::openAddressManage;

        //设置点击事件
        mLayoutDefaultAddress.setOnClickListener(listener);
        mLayoutNoAddress.setOnClickListener(listener);
    }

    private void openAddressManage(View v) {
        AddressManageActivity.startForResult(this, REQUEST_CODE_ADDRESS);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_ADDRESS) {

            // The picked address comes back as a serialized extra under the selectedAddress key.
            AddressModel address = (AddressModel) data.getSerializableExtra("selectedAddress");

            showAddress(address);

            // Reloads the checkout for the chosen address, and onCheckoutLoaded then rebuilds the
            // prices and store cards.
            exec(
                    ApiKt.getPopApi().selectAddress(address.addr_id),
                    this::onCheckoutLoaded
            );
        }
    }

    // click listener ===========================================================

    @OnClick(com.lanmetro.gclub.R.id.tv_submit)
    public void onSubmitClicked() {

        // Tracking runs before the address check, so taps rejected for a missing address are still
        // counted.
        StatisticsEvent.trackStoreSubmit();
        if (TextUtils.isEmpty(addressId)) {
            ToastUtil.show("请选择收货地址");
            return;
        }

        // The current switch position is sent as the flag for using points.
        exec(ApiKt.getPopApi().submitOrder(addressId, mSwPoint.isChecked()), this::onOrderCreated);

    }

    private void onOrderCreated(CreateResult createResult) {
        // Payment opens first. The CreateOrder event posted next is the one onEventMainThread
        // answers by finishing the activity.
        StorePayActivity.start(this, createResult);
        EventBus.getDefault().post(new Event.CreateOrder());
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof Event.CreateOrder) {
            finish();
        }
    }
}
