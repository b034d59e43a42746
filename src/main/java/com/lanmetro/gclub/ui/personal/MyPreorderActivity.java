/*
 * Lists the user's preorders in a pull-to-refresh list and sends taps to the detail or pay screen.
 * onCreate binds the views and calls init, which builds the adapter and schedules an automatic
 * refresh. It then gives the pull frame, adapter, list and a cursor-based API call to
 * PageCursorHelper, which does the paged loading and reports an empty list or the end of the data
 * through the snackbar methods. Each row's text, colors and tap targets depend on the first goods
 * entry's goodsid and on the preorder's status.
 */
package com.lanmetro.gclub.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.model.MyPreorderListModel;
import com.lanmetro.gclub.network.model.MyPreorderModel;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.activity.PreorderDetailActivity;
import com.lanmetro.gclub.ui.activity.PreorderPayActivity;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.helper.GCommonRVAdapter;
import com.lanmetro.gclub.ui.helper.GRecyclerView;
import com.lanmetro.gclub.ui.helper.GViewHolder;
import com.lanmetro.gclub.ui.helper.PageCursorHelper;
import com.lanmetro.gclub.ui.helper.UIHelper;
import com.lanmetro.gclub.util.TimeUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MyPreorderActivity extends BaseActivity {

    @BindView(org.litepal.R.id.content)
    PtrFrameLayout content;
    @BindView(R.id.grv_my_preorder)
    GRecyclerView grvMyPreorder;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    public static void start(Context context) {
        Intent starter = new Intent(context, MyPreorderActivity.class);
        context.startActivity(starter);
    }

    private GCommonRVAdapter<MyPreorderModel> adapter;
    private List<MyPreorderModel> preorders = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_preorder);
        ButterKnife.bind(this);
        initToolbar();

        // Must run before the helper is built, because init creates the adapter that is passed to
        // setAdapter below.
        init();

        PageCursorHelper helper = PageCursorHelper.create();
        helper.setPtrLayout(content)
                .setAdapter(adapter)
                .setRecyclerView(grvMyPreorder)
                .setDataGetter((PageCursorHelper.PureDataGetter<MyPreorderModel, MyPreorderListModel>) listModel -> listModel.items)
                .setLoadListener((PageCursorHelper.OnLoadDataListener<MyPreorderListModel>) lastCursor -> ApiKt.getMogeApi().getMyPreorder(lastCursor))
                .setEmptyListener(this::showEmpty)
                .setNoMoreListener(this::showNoMore);
        helper.setup();
    }

    private void showEmpty() {
        UIHelper.showSnackbar(grvMyPreorder, "没有预订记录");
    }

    private void showNoMore() {
        UIHelper.showSnackbar(grvMyPreorder, "没有更多预订记录");
    }

    @Override
    protected void init() {
        super.init();
        setupPtrFrame(content);

        // The posted refresh runs on the main thread only after onCreate returns, so helper.setup
        // has already run when it fires.
        content.postDelayed(this::autoRefresh, 100);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activityContext);

        adapter = new GCommonRVAdapter<MyPreorderModel>(activityContext, R.layout.item_my_preorder,
                preorders) {
            @Override
            public void convert(GViewHolder holder, MyPreorderModel item) {
                // Only the first goods entry drives the row; an empty goods list throws
                // IndexOutOfBoundsException.
                MyPreorderModel.GoodsEntity goods = item.goods.get(0);
                holder.setText(R.id.tv_title, goods.name);
                holder.setText(R.id.tv_num, "×" + goods.num);

                // A switch on a String throws NullPointerException if goodsid is null.
                switch (goods.goodsid) {
                    case "work_station":
                        //工位
                        holder.setText(R.id.tv_preorder_date, TimeUtil.formatDate(item.goods.get(0).begin * 1000L) + "~"
                                + TimeUtil.formatDate(item.goods.get(0).end * 1000L));
                        // Status 0 takes the first color and any other status takes the second;
                        // the label, action text and background below follow the same split.
                        holder.setTextColor(R.id.tv_preorder_status, item.status == 0 ? Color.parseColor("#ffa800") :
                                Color.parseColor("#107e76"));
                        holder.setText(R.id.tv_preorder_status, item.status == 0 ? "未支付" : "已预约");


                        holder.setText(R.id.tv_action, item.status == 0 ? "立即支付" : "查看详情");
                        bindActions(holder, item);

                        holder.setBackgroundRes(R.id.tv_action, item.status == 0 ? R.drawable.selector_rect_radius4dp_immediate_payment :
                                R.drawable.selector_rect_radius4dp_normal);
                        break;
                    // Fitness entries show only the begin date and always open the detail screen,
                    // so they set their own listeners instead of using bindActions.
                    case "fitness_center":
                        holder.setText(R.id.tv_preorder_date, TimeUtil.formatDate(goods.begin * 1000L));
                        holder.setText(R.id.tv_preorder_status, item.status == 0 ? "已预约" : "已完成");
                        holder.setText(R.id.tv_action, "查看详情");
                        holder.setTextColor(R.id.tv_preorder_status, Color.parseColor("#107e76"));
                        holder.setBackgroundRes(R.id.tv_action, R.drawable.selector_rect_radius4dp_normal);
                        // Listeners are set again on every bind because rows are recycled, and
                        // each bind replaces the previous row's listener.
                        holder.getView(R.id.ll_my_preorder).setOnClickListener(view -> onRowClick(item, view));
                        holder.getView(R.id.tv_action).setOnClickListener(view -> onDetailClick(item, view));
                        break;
                    default:
                        // Other goods show a date-time range rather than the date-only form used
                        // for work stations.
                        holder.setText(R.id.tv_preorder_date, TimeUtil.formatDateTimeRange(goods.begin * 1000L
                                , goods.end * 1000L));
                        holder.setTextColor(R.id.tv_preorder_status, item.status == 0 ? Color.parseColor("#ffa800") :
                                Color.parseColor("#107e76"));
                        holder.setText(R.id.tv_preorder_status, item.status == 0 ? "未支付" : "已预约");


                        // The condition is written the other way round from work_station but gives
                        // the same mapping: status 0 shows the pay action.
                        holder.setText(R.id.tv_action, item.status != 0 ? "查看详情" : "立即支付");
                        bindActions(holder, item);

                        holder.setBackgroundRes(R.id.tv_action, item.status == 0 ? R.drawable.selector_rect_radius4dp_immediate_payment :
                                R.drawable.selector_rect_radius4dp_normal);
                        break;
                }

            }

            private void onRowClick(MyPreorderModel item, View view) {
                PreorderDetailActivity.start(context, item);
            }

            private void onDetailClick(MyPreorderModel item, View view) {
                PreorderDetailActivity.start(context, item);
            }

            // Only status 0 opens the pay screen. Every other value opens the detail screen.
            private void bindActions(GViewHolder holder, MyPreorderModel item) {
                if (item.status != 0) {
                    holder.getView(R.id.ll_my_preorder).setOnClickListener(view -> onRowTapped(item, view));
                    holder.getView(R.id.tv_action).setOnClickListener(view -> onDetailTapped(item, view));
                } else {
                    holder.getView(R.id.tv_action).setOnClickListener(view -> onPayTapped(item, view));
                    holder.getView(R.id.ll_my_preorder).setOnClickListener(view -> onPayRowTapped(item, view));
                }
            }

            private void onRowTapped(MyPreorderModel item, View view) {
                PreorderDetailActivity.start(context, item);
            }

            private void onDetailTapped(MyPreorderModel item, View view) {
                PreorderDetailActivity.start(context, item);
            }

            private void onPayTapped(MyPreorderModel item, View view) {
                PreorderPayActivity.start(context, item);
            }

            private void onPayRowTapped(MyPreorderModel item, View view) {
                PreorderPayActivity.start(context, item);
            }
        };

        adapter.setOnItemClickListener(this::onItemClick);


        grvMyPreorder.setLayoutManager(linearLayoutManager);
        grvMyPreorder.setAdapter(adapter);
    }

    private void autoRefresh() {
        content.autoRefresh(true);
    }

    /**
     * Opens the detail screen for the clicked preorder.
     */
    private void onItemClick(ViewGroup parent, View v, MyPreorderModel m, int pos) {
        PreorderDetailActivity.start(activityContext, m);
    }
}
