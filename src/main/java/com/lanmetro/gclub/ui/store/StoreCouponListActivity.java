/*
 * Lets the user pick at most one coupon from a list passed in by the caller, and returns it as an
 * Rx result. startForResult packs the list and the current choice into the intent, and it yields
 * the chosen coupon only for an OK result. The screen keeps the chosen id in a one-element array.
 * The row binder, the row click toggler and the confirm handler all share that array, and every
 * rows is redrawn after each change.
 */
package com.lanmetro.gclub.ui.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.nekocode.rxactivityresult.ActivityResult;
import cn.nekocode.rxactivityresult.RxActivityResult;

import com.annimon.stream.Stream;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.model.CheckoutStore;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.store.adapter.ShopCouponHolder;
import com.lanmetro.gclub.ui.widget.TitleBar;
import com.lanmetro.gclub.ui.widget.state.EmptyStateOptions;
import com.velnoro.views.StatefulLayout;
import com.norbevex.commonadapter.library.adapter.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * <p>
 * 商城下单活动可使用优惠券列表
 * </p>
 */
public class StoreCouponListActivity extends BaseActivity {

    public static final String EXTRA_COUPON_LIST = "couponList";
    public static final String EXTRA_COUPON_SELECTED = "couponSelected";


    /**
     * context must be an Activity, because it is cast for the result call. The list is copied into
     * an ArrayList so it can go into the intent as a serializable extra.
     */
    public static Observable<CheckoutStore.Coupon> startForResult(Context context, List<CheckoutStore.Coupon> couponList, CheckoutStore.Coupon couponSelected) {
        Intent intent = new Intent(context, StoreCouponListActivity.class);
        intent.putExtra(EXTRA_COUPON_LIST, new ArrayList<>(couponList));
        intent.putExtra(EXTRA_COUPON_SELECTED, couponSelected);

        // The request code is the current time in whole seconds, narrowed to int, so launches made
        // in different seconds get different codes.
        int requestCode = (int) (System.currentTimeMillis() / 1000);

        // Cancelled results are filtered out, so the observable emits only after confirm. The
        // coupon it emits is null when nothing was selected.
        return RxActivityResult.startActivityForResult((Activity) context, intent, requestCode)
                .filter(ActivityResult::isOk)
                .map(StoreCouponListActivity::extractSelectedCoupon);
    }

    private static CheckoutStore.Coupon extractSelectedCoupon(ActivityResult result) {
        return (CheckoutStore.Coupon) result.data().getSerializableExtra(EXTRA_COUPON_SELECTED);
    }

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_state)
    StatefulLayout mState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_coupon_list);
        ButterKnife.bind(this);


        List<CheckoutStore.Coupon> couponList = (List<CheckoutStore.Coupon>) getIntent().getSerializableExtra(EXTRA_COUPON_LIST);
        CheckoutStore.Coupon couponSelected = (CheckoutStore.Coupon) getIntent().getSerializableExtra(EXTRA_COUPON_SELECTED);

        // A one-element array lets the lambdas below share and change the selection, which a
        // captured local variable could not do.
        String[] selectedCouponId = new String[1];
        selectedCouponId[0] = couponSelected != null ? couponSelected.mcoup_id : null;

        // A null or empty list shows the empty state and sets up no adapter. The confirm button
        // still works in that case and returns null.
        if (couponList == null || couponList.size() == 0) {
            mState.showCustom(new EmptyStateOptions());
        } else {
            CommonAdapter adapter = new CommonAdapter<>(mContext, ShopCouponHolder.class);
            mState.showContent();
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(adapter);

            adapter.setOnBindListener((CommonAdapter.OnBindListener<CheckoutStore.Coupon, ShopCouponHolder>) (position, data, holder) -> bindCouponItem(selectedCouponId, adapter, position, data, holder));

            adapter.addAll(couponList);
            adapter.notifyDataSetChanged();
        }

        TitleBar titleBar = getTitleBar();
        titleBar.setRightText("确定");
        titleBar.setRightClickListener(v -> onConfirmClicked(couponList, selectedCouponId, v));
    }

    private static void bindCouponItem(String[] selectedCouponId, CommonAdapter adapter, int position, CheckoutStore.Coupon data, ShopCouponHolder holder) {
        // A null selection matches no row, so every row then shows the unchecked icon.
        holder.couponIcon.setImageResource(data.mcoup_id.equals(selectedCouponId[0]) ? R.drawable.icon_checked : R.drawable.icon_check);
        holder.getItemView().setOnClickListener(v -> toggleCoupon(data, selectedCouponId, adapter, v));
    }

    private static void toggleCoupon(CheckoutStore.Coupon data, String[] selectedCouponId, CommonAdapter adapter, View v) {
        // Tapping the selected coupon clears the choice, and tapping another one replaces it, so
        // at most one id is held. Example: with b selected, tapping b gives null and tapping a
        // gives a.
        if (data.mcoup_id.equals(selectedCouponId[0])) {
            selectedCouponId[0] = null;
        } else {
            selectedCouponId[0] = data.mcoup_id;
        }

        // Every row is rebound so that the icon of the previously checked row is cleared as well.
        adapter.notifyDataSetChanged();
    }

    private void onConfirmClicked(List<CheckoutStore.Coupon> couponList, String[] selectedCouponId, View v) {
        Intent intent = new Intent();
        // Maps the held id back to its coupon object. No match or an empty list gives null, which
        // is still returned with RESULT_OK, so the caller can tell a cleared choice from a cancel.
        CheckoutStore.Coupon selectedCoupon = couponList == null || couponList.size() == 0 ? null : Stream.of(couponList).filter(coupon -> isCouponSelected(selectedCouponId, coupon)).findFirst().orElse(null);
        intent.putExtra(EXTRA_COUPON_SELECTED, selectedCoupon);
        setResult(RESULT_OK, intent);
        finish();
    }

    private static boolean isCouponSelected(String[] selectedCouponId, CheckoutStore.Coupon coupon) {
        return coupon.mcoup_id.equals(selectedCouponId[0]);
    }
}
