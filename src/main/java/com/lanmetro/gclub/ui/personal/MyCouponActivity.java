/*
 * Lists the user's coupons in a paged, pull-to-refresh list. PageSizeHelper ties the adapter,
 * refresh layout and recycler view together and calls loadCoupons with a page and page size. It
 * also calls back when there are no coupons, which shows a toast, and when every page is loaded,
 * which shows a snackbar. Each row is a CouponHolder, which colours the card by status, names the
 * coupon type, shows its value and spaces the code into groups of four.
 */
package com.lanmetro.gclub.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.Colors;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.network.model.MyCoupon;
import com.lanmetro.gclub.network.model.SurroundPageModel;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.helper.PageSizeHelper;
import com.lanmetro.gclub.ui.helper.UIHelper;
import com.lanmetro.gclub.ui.widget.EmptyView;
import com.lanmetro.gclub.ui.widget.TitleBar;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.RxUtil;
import com.lanmetro.gclub.util.TimeUtil;
import com.lanmetro.gclub.util.ToastUtil;
import com.norbevex.commonadapter.library.LayoutId;
import com.norbevex.commonadapter.library.ViewId;
import com.norbevex.commonadapter.library.adapter.CommonAdapter;
import com.norbevex.commonadapter.library.holder.CommonHolder;

import rx.Observable;

public class MyCouponActivity extends BaseActivity {

    @BindView(com.pririren.component.R.id.container)
    CoordinatorLayout container;
    @BindView(R.id.content)
    SwipeRefreshLayout content;
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.rv_coupons)
    RecyclerView rvCoupons;
    @BindView(R.id.loadingView)
    EmptyView loadingView;

    PageSizeHelper<MyCoupon> pageHelper;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyCouponActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon);
        ButterKnife.bind(this);

        // The refresh spinner uses the shared REFRESH_COLORS palette.
        content.setColorSchemeColors(Colors.REFRESH_COLORS);

        // The adapter builds rows from CouponHolder, whose LayoutId annotation names the row
        // layout.
        CommonAdapter adapter = new CommonAdapter<>(this, CouponHolder.class);

        rvCoupons.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvCoupons.setAdapter(adapter);

        // start() begins the first load; from then on the helper decides when each listener runs.
        PageSizeHelper.create()
                .setAdapter(adapter)
                .setRefreshLayout(content)
                .setRecyclerView(rvCoupons)
                .setLoadListener(this::loadCoupons)
                .setEmptyListener(MyCouponActivity::showEmptyToast)
                .setNoMoreListener(this::showAllLoadedHint)
                .start();
    }

    private static void showEmptyToast() {
        ToastUtil.show("没有优惠券");
    }

    private void showAllLoadedHint() {
        UIHelper.showSnackbar(rvCoupons, "已加载所有优惠券");
    }

    @Override
    protected boolean shouldShowTitle() {
        return false;
    }

    private Observable<SurroundPageModel<MyCoupon>> loadCoupons(int page, int pageSize) {
        // Coupons are looked up by the stored phone number. Page and pageSize come from the
        // helper, and the last argument is always -1.
        String mobilePhone = Settings.get().userTel().get();
        return RxUtil.applySchedulers(ApiKt.getPopApi().getMyCoupon(mobilePhone,
                page, pageSize, -1));
    }

    @LayoutId(R.layout.item_my_coupon)
    public static class CouponHolder extends CommonHolder<MyCoupon> {

        /**
         * One drawable and colour serve unused coupons; the other pair is shared by used and
         * expired ones.
         */
        private static final int BG_UNUSED = R.drawable.bg_coupon_unused;
        private static final int BG_USED = R.drawable.bg_coupon_used;

        private static final int COLOR_UNUSED = Color.parseColor("#E48391");
        private static final int COLOR_USED = Color.parseColor("#AAAAAA");

        @ViewId(R.id.tv_number)
        TextView codeText;
        @ViewId(R.id.tv_value)
        TextView valueText;
        @ViewId(R.id.tv_type)
        TextView typeText;
        @ViewId(R.id.tv_name)
        TextView storeNameText;
        @ViewId(R.id.tv_describe)
        TextView describeText;
        @ViewId(R.id.tv_date)
        TextView dateText;
        @ViewId(R.id.tv_status)
        TextView statusText;
        @ViewId(R.id.ll_top)
        LinearLayout topLayout;
        @ViewId(R.id.divider_middle)
        View dividerView;

        // Inserts a space after every fourth character, except at the end.
        private static String formatCode(String code) {
            StringBuilder builder = new StringBuilder();
            int length = code.length();
            for (int i = 0; i < length; i++) {
                builder.append(code.charAt(i));
                int next = i + 1;
                // Example: "1234567890" gives "1234 5678 90". For "12345678", the i != length - 1
                // check stops a space after the last group, giving "1234 5678". The code must be
                // non-null.
                if (next % 4 == 0 && i != length - 1) {
                    builder.append(" ");
                }
            }
            return builder.toString();
        }

        @Override
        public void bind(MyCoupon coupon) {
            bindStatus(coupon);
            bindType(coupon);
            describeText.setText(coupon.coupons_describe);
            storeNameText.setText(coupon.store_name);
            codeText.setText(formatCode(coupon.mcoup_code));
            // Both date fields are multiplied by 1000L, so the scaling is done in long arithmetic
            // before formatting.
            dateText.setText(String.format("%s-%s",
                    TimeUtil.formatDate(coupon.mcoup_start_date * 1000L),
                    TimeUtil.formatDate(coupon.mcoup_end_date * 1000L)));
        }

        private void bindType(MyCoupon coupon) {
            // Types 0 and 2 show mcoup_money with the yuan sign. Type 1 shows mcoup_discount
            // divided by 10 as a float, so 85 shows as 8.5. Any other type leaves typeText and
            // valueText as they were.
            switch (coupon.mcoup_type) {
                case 0:
                    typeText.setText("满减券");
                    valueText.setText(String.format("%s元", coupon.mcoup_money));
                    break;
                case 1:
                    typeText.setText("折扣券");
                    valueText.setText(String.format("%s折", coupon.mcoup_discount / 10f));
                    break;
                case 2:
                    typeText.setText("现金券");
                    valueText.setText(String.format("%s元", coupon.mcoup_money));
                    break;
                default:
                    break;
            }
        }

        private void bindStatus(MyCoupon coupon) {
            // A nonzero status overrides is_used: the coupon is labelled expired and drawn in the
            // used look whatever its use flag.
            if (coupon.status != 0) {
                statusText.setText(FunctionUtils.formatLabel("已过期"));
                topLayout.setBackgroundColor(COLOR_USED);
                codeText.setBackgroundColor(COLOR_USED);
                dividerView.setBackgroundResource(BG_USED);
                return;
            }
            // is_used 0 gives the unused look and 1 the used look; other values change nothing,
            // leaving the row's earlier label and colours.
            switch (coupon.is_used) {
                case 0:
                    statusText.setText(FunctionUtils.formatLabel("未使用"));
                    topLayout.setBackgroundColor(COLOR_UNUSED);
                    codeText.setBackgroundColor(COLOR_UNUSED);
                    dividerView.setBackgroundResource(BG_UNUSED);
                    break;
                case 1:
                    statusText.setText(FunctionUtils.formatLabel("已使用"));
                    topLayout.setBackgroundColor(COLOR_USED);
                    codeText.setBackgroundColor(COLOR_USED);
                    dividerView.setBackgroundResource(BG_USED);
                    break;
                default:
                    break;
            }
        }
    }
}
