/*
 * Shows the shopping cart grouped by shop and lets the user select items for checkout, change
 * quantities and delete items. loadCart fetches the cart, and onCartLoaded builds two
 * CartStateHelper objects over the same list. One helper's checks map to the server's is_check
 * flag and the other's to the local isMarkDelete flag. Both helpers share the same shop and
 * product check boxes, so mode decides which helper each click reaches and which helper last
 * painted the boxes. In normal mode a selection change goes to the server first and reaches the
 * helper only in the success callback; in edit mode it only changes local delete marks.
 */
package com.lanmetro.gclub.ui.store;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.glide.GlideApp;
import com.lanmetro.gclub.network.Event;
import com.lanmetro.gclub.network.model.CartShop;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.helper.CustomDialog;
import com.lanmetro.gclub.ui.store.helper.CartStateHelper;
import com.lanmetro.gclub.ui.widget.TitleBar;
import com.lanmetro.gclub.ui.widget.state.EmptyCartOptions;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.StatisticsEvent;
import com.lanmetro.gclub.util.StringUtils;
import com.lanmetro.gclub.util.ToastUtil;
import com.velnoro.views.StatefulLayout;

import java.util.ArrayList;
import java.util.List;

public class StoreCartActivity extends BaseActivity {


    @BindView(R.id.container)
    LinearLayout mContainer;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.tv_all_checked)
    CheckBox mCbAllChecked;
    @BindView(R.id.ll_check_all)
    LinearLayout mllCheckAll;
    @BindView(R.id.tv_all_price)
    TextView mTvAllPrice;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.ll_submit)
    LinearLayout mRlSubmit;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.state)
    StatefulLayout mState;
    @BindView(R.id.layout_action)
    View mActionLayout;

    /**
     * Both stay null until the first cart reply arrives; the click handlers test for null before
     * using them.
     */
    private CartStateHelper normalHelper;
    private CartStateHelper editHelper;

    private static final int STATE_NORMAL = 0;
    private static final int STATE_EDIT = 1;
    /**
     * Every selection click branches on mode: STATE_NORMAL sends it to the server, STATE_EDIT
     * toggles delete marks locally.
     */
    private int mode = STATE_NORMAL;

    public static void start(Context context) {
        context.startActivity(new Intent(context, StoreCartActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_cart);
        ButterKnife.bind(this);

        // The request starts before the listeners below are attached; a check-all tap arriving
        // before the reply is ignored by the null test in onCheckAllClick.
        loadCart();

        mllCheckAll.setOnClickListener(this::onCheckAllClick);

        TitleBar titleBar = getTitleBar();
        titleBar.setRightText("编辑");
        titleBar.setRightClickListener(this::onRightClick);

        mTvDelete.setOnClickListener(this::onDeleteClick);
    }

    private void onCheckAllClick(View view) {
        if (normalHelper == null) return;
        switch (mode) {
            case STATE_NORMAL:
                // Sends the negation of the box's current state, so a checked box asks the server
                // to uncheck everything; local state changes only after the call succeeds, in
                // refreshNormal.
                exec(ApiKt.getPopApi().cartCheckAll(!mCbAllChecked.isChecked()), this::refreshNormal);
                break;
            case STATE_EDIT:
                editHelper.checkAll();
                break;
            default:
                break;
        }
    }

    private void refreshNormal(Object ret) {
        // Applies the confirmed check-all to the is_check flags through the helper, then asks it
        // to reload the cart count.
        normalHelper.checkAll();
        normalHelper.loadCartCount(this);
    }

    private void onRightClick(View view) {
        switch (mode) {
            case STATE_NORMAL:
                enterEditMode();
                break;
            case STATE_EDIT:
                exitEditMode();
                break;
            default:
                break;
        }
    }


    private void onDeleteClick(View view) {
        // editHelper reads isMarkDelete through its getter, so these are the ids marked in edit
        // mode, not the ones checked for checkout.
        confirmDelete(editHelper.getCheckedProductIds());
    }

    private void loadCart() {
        exec(ApiKt.getPopApi().getCartInfo(), this::onCartLoaded);
    }

    private void onCartLoaded(List<CartShop> cart) {
        // A null or empty reply becomes an empty list so both helpers can still be built; the
        // empty-cart state is shown and the bottom action bar hidden.
        if (cart == null || cart.size() == 0) {
            cart = new ArrayList<>();
            mState.showCustom(new EmptyCartOptions());
            mActionLayout.setVisibility(View.GONE);
        } else {
            mState.showContent();
            mActionLayout.setVisibility(View.VISIBLE);
        }
        // Both helpers wrap the same list and share the check-all box and price view; only the
        // setter and getter pair differs, and it decides which product flag a check writes and
        // reads.
        normalHelper = new CartStateHelper(cart);
        normalHelper.setCheckAllBox(mCbAllChecked);
        normalHelper.setTotalPriceView(mTvAllPrice);
        normalHelper.setCheckedSetter(StoreCartActivity::setProductChecked);
        normalHelper.setCheckedGetter(StoreCartActivity::isProductChecked);

        editHelper = new CartStateHelper(cart);
        editHelper.setCheckAllBox(mCbAllChecked);
        editHelper.setTotalPriceView(mTvAllPrice);
        editHelper.setCheckedSetter(StoreCartActivity::setProductMarkDelete);
        editHelper.setCheckedGetter(StoreCartActivity::isProductMarkDelete);

        // Rows are added only after both helpers exist, because addShopView and addProductRow put
        // every check box into both helpers' maps.
        Stream.of(cart).forEach(this::addShopView);
        normalHelper.updateCheckStates();
        normalHelper.loadCartCount(this);
        // Set on every load, so each new cart reply replaces the previous listener rather than
        // adding a second one.
        mTvSubmit.setOnClickListener(this::onSubmitClick);
    }

    private static void setProductChecked(CartShop.Product product, Boolean state) {
        // The server flag is an int: true becomes 1 and false 0; isProductChecked treats any value
        // other than 1 as unchecked, so 2 reads as false.
        product.is_check = state ? 1 : 0;
    }

    private static Boolean isProductChecked(CartShop.Product product) {
        return product.is_check == 1;
    }

    private static void setProductMarkDelete(CartShop.Product product, Boolean state) {
        product.isMarkDelete = state;
    }

    private static Boolean isProductMarkDelete(CartShop.Product product) {
        return product.isMarkDelete;
    }

    private void onSubmitClick(View view) {
        // Checkout
        StatisticsEvent.trackStoreCheckout();
        // Reads the is_check selection from normalHelper, so items marked in edit mode do not
        // count; with nothing checked a toast is shown and checkout is not opened.
        List<String> productIds = normalHelper.getCheckedProductIds();
        if (productIds == null || productIds.size() == 0) {
            ToastUtil.showToast("请先选择商品");
            return;
        }
        StoreCheckoutActivity.start(this);
    }

    private void enterEditMode() {
        if (normalHelper == null || editHelper == null) return;
        mode = STATE_EDIT;
        getTitleBar().setRightText("完成");
        // Clears every delete mark before repainting, so each edit session starts empty even
        // though the shared boxes were showing checkout state.
        editHelper.uncheckAll();
        editHelper.updateCheckStates();
        mRlSubmit.setVisibility(View.GONE);
        mTvDelete.setVisibility(View.VISIBLE);
    }

    private void exitEditMode() {
        if (normalHelper == null || editHelper == null) return;
        mode = STATE_NORMAL;
        getTitleBar().setRightText("编辑");
        // Repaints the shared boxes from is_check, since edit mode left them showing delete marks.
        normalHelper.updateCheckStates();
        normalHelper.loadCartCount(this);
        mRlSubmit.setVisibility(View.VISIBLE);
        mTvDelete.setVisibility(View.GONE);
    }

    private void confirmDelete(List<String> productIds) {
        // A null or empty list returns without a dialog, so pressing delete with nothing marked
        // does nothing.
        if (productIds == null || productIds.size() == 0) return;
        CustomDialog dialog = new CustomDialog.Builder(this)
                .setMessageCentered(true)
                .setMessage("是否删除所选商品？")
                .setPositiveButton("确定", (d, which) -> deleteSelected(productIds, d, which))
                .setNegativeButton("取消", StoreCartActivity::dismissDialog)
                .create();
        dialog.show();
    }

    private void deleteSelected(List<String> productIds, DialogInterface dialog, int which) {
        dialog.dismiss();
        // The ids go in one request joined by commas, e.g. ["12","15"] becomes "12,15".
        exec(ApiKt.getPopApi().deleteCartItems(StringUtils.join(productIds, ",")), this::onDeleteDone);
    }

    private void onDeleteDone(Object o) {
        // Old rows are removed first because onCartLoaded appends rows to the container rather
        // than replacing them; exitEditMode then puts the screen back in normal mode.
        mContainer.removeAllViews();
        loadCart();
        exitEditMode();
        notifyDataChanged();
    }

    private static void dismissDialog(DialogInterface d, int i) {
        d.dismiss();
    }

    private void addShopView(final CartShop shop) {
        LinearLayout shopLayout = (LinearLayout) View.inflate(this, R.layout.item_cart_shop, null);
        TextView name = shopLayout.findViewById(R.id.tv_store_name);
        CheckBox cbChecked = shopLayout.findViewById(R.id.cb_checked);
        name.setText(shop.store_name);
        // Keyed by store_id; a second shop with the same store_id would replace the earlier box in
        // both maps.
        normalHelper.getShopCheckBoxes().put(shop.store_id, cbChecked);
        editHelper.getShopCheckBoxes().put(shop.store_id, cbChecked);

        if (shop.goodslist != null && shop.goodslist.size() != 0) {
            Stream.of(shop.goodslist).forEach(product -> addProductView(shopLayout, product));
        }

        // The whole shop row is clickable; the check box is passed in only so the handler can read
        // its current state.
        shopLayout.setOnClickListener(v -> onShopClick(shop, cbChecked, v));

        mContainer.addView(shopLayout);
    }

    private void addProductView(final LinearLayout shopLayout, final CartShop.Product product) {
        addProductRow(shopLayout, product);
    }

    private void onShopClick(CartShop shop, CheckBox cbShop, View v) {
        switch (mode) {
            case STATE_NORMAL:
                // Asks for the inverse of the box's current state; normalHelper toggles the shop
                // only after the server accepts.
                exec(ApiKt.getPopApi().selectCartShop(shop.store_id, !cbShop.isChecked()), ret -> onShopSelected(shop, ret));
                break;
            case STATE_EDIT:
                editHelper.toggleShop(shop);
                break;
            default:
                break;
        }
    }

    private void onShopSelected(CartShop shop, Object ret) {
        normalHelper.toggleShop(shop);
        normalHelper.loadCartCount(this);
    }

    private void addProductRow(LinearLayout shopLayout, CartShop.Product product) {
        LinearLayout productLayout = (LinearLayout) View.inflate(this, R.layout.item_cart_shop_product, null);
        ImageView image = productLayout.findViewById(R.id.iv_image);
        TextView name = productLayout.findViewById(R.id.tv_name);
        TextView price = productLayout.findViewById(R.id.tv_price);
        TextView number = productLayout.findViewById(R.id.tv_number);
        TextView specs = productLayout.findViewById(R.id.tv_specs);

        View addView = productLayout.findViewById(R.id.v_add);
        addView.setOnClickListener(v -> increaseNumber(product, number, v));

        View subView = productLayout.findViewById(R.id.v_sub);
        subView.setOnClickListener(v -> decreaseNumber(product, number, v));

        CheckBox cbChecked = productLayout.findViewById(R.id.cb_checked);

        // Keyed by the cart entry id (product.id), while server selection in onProductClick uses
        // product.product_id.
        normalHelper.getProductCheckBoxes().put(product.id, cbChecked);
        editHelper.getProductCheckBoxes().put(product.id, cbChecked);

        GlideApp.with(this)
                .load(product.image_default)
                .into(image);

        name.setText(product.name);
        price.setText(String.format("￥%s", FunctionUtils.formatPrice(product.price)));
        number.setText(String.valueOf(product.num));

        if (!TextUtils.isEmpty(product.specs)) {
            specs.setVisibility(View.VISIBLE);
            specs.setText(product.specs);
        } else {
            specs.setVisibility(View.GONE);
        }

        shopLayout.addView(productLayout);
        productLayout.setOnClickListener(v -> onProductClick(product, cbChecked, v));
    }

    private void increaseNumber(CartShop.Product product, TextView tvCount, View addButton) {
        // Quantity buttons do nothing in edit mode, so delete marking cannot be mixed with
        // quantity changes.
        if (mode == STATE_EDIT) return;
        updateNumber(addButton, product, tvCount, 1);
    }

    private void decreaseNumber(CartShop.Product product, TextView tvCount, View subButton) {
        if (mode == STATE_EDIT) return;
        // Quantity cannot go below 1: at num 1 a toast is shown and nothing is sent; at num 3 the
        // request asks for 2.
        if (product.num == 1) {
            ToastUtil.showToast("数量不能少于 1");
            return;
        }
        updateNumber(subButton, product, tvCount, -1);
    }

    private void onProductClick(CartShop.Product product, CheckBox cbChecked, View v) {
        switch (mode) {
            case STATE_NORMAL:
                exec(ApiKt.getPopApi().selectCartItem(product.product_id, !cbChecked.isChecked()), ret -> onProductSelected(product, ret));
                break;
            case STATE_EDIT:
                editHelper.toggleProduct(product);
                break;
            default:
                break;
        }
    }

    private void onProductSelected(CartShop.Product product, Object ret) {
        normalHelper.toggleProduct(product);
        normalHelper.loadCartCount(this);
    }

    private void updateNumber(View statusView, CartShop.Product product, TextView numberView, int count) {
        // The pressed button is disabled and dimmed while the request runs, so repeated taps
        // cannot send requests based on a stale num; both the success and error paths re-enable
        // it.
        statusView.setEnabled(false);
        statusView.setAlpha(0.5f);
        // Sends the target quantity num + count; the local num changes only in onNumberUpdated, so
        // a failed request leaves the shown count unchanged.
        execCatchError(ApiKt.getPopApi().updateCartNumber(product.id, product.num + count, product.product_id),
                ret -> onNumberUpdated(product, count, numberView, statusView, ret),
                throwable -> onUpdateError(statusView, throwable));
    }

    private void onNumberUpdated(CartShop.Product product, int count, TextView numberView, View statusView, Object ret) {
        product.num += count;
        numberView.setText(String.valueOf(product.num));
        normalHelper.loadCartCount(this);
        statusView.setEnabled(true);
        statusView.setAlpha(1f);
    }

    private static Boolean onUpdateError(View statusView, Throwable throwable) {
        statusView.setEnabled(true);
        statusView.setAlpha(1f);
        return false;
    }

    @Override
    public void onEventMainThread(Object eventMessage) {
        // An order-creation event closes the cart screen.
        if (eventMessage instanceof Event.CreateOrder) {
            finish();
        }
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }
}
