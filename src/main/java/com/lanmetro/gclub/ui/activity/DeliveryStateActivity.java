/*
 * Shows one delivery order and its tracking steps. The order id and type come from the launching
 * intent and the order detail is fetched. The order is then drawn in the unpicked or the picked
 * bar, and the logistics entries fill the list. An empty logistics list gets an empty view plus a
 * message, while a failed fetch or a missing id closes the screen.
 */
package com.lanmetro.gclub.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.model.DeliveryBoxModel;
import com.lanmetro.gclub.network.model.DeliveryDetailModel;
import com.lanmetro.gclub.network.model.LogisticsModel;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.adapter.LogisticsListAdapter;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.widget.MyListView;
import com.lanmetro.gclub.ui.widget.bar.PickedItemBar;
import com.lanmetro.gclub.ui.widget.bar.UnpickedItemBar;
import com.lanmetro.gclub.util.ToastUtil;

import java.util.List;

public class DeliveryStateActivity extends BaseActivity {
    @BindView(R.id.bar_picked)
    PickedItemBar barPicked;
    @BindView(R.id.bar_unpick)
    UnpickedItemBar barUnpick;
    @BindView(R.id.logisticsLisView)
    MyListView logisticsLisView;
    @BindView(R.id.tv_noDeliveryInfo)
    TextView tvNoDeliveryInfo;
    private LogisticsListAdapter logisticsAdapter;

    /**
     * Read from the type extra, with 3 as the default; only 0 selects the unpicked bar and any
     * other value selects the picked one, so a missing extra shows the picked bar.
     */
    private int orderType;
    @BindView(R.id.rl_root_empty)
    RelativeLayout rlRootEmpty;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_state);
        ButterKnife.bind(this);
        setupTitleBar();
        loadOrderData();
        context = this;
        logisticsAdapter = new LogisticsListAdapter(context);
        logisticsLisView.setAdapter(logisticsAdapter);
    }

    private void loadOrderData() {
        Bundle data = getIntent().getExtras();
        // With no extras at all, nothing is requested and the screen stays open; only an extras
        // bundle that lacks order_id finishes it.
        if (data != null) {
            orderType = data.getInt("type", 3);
            String order_id = data.getString("order_id");
            if (order_id != null) {

                exec(
                        ApiKt.getMogeApi().getDeliveryOrder(order_id),
                        this::onOrderDetailLoaded,
                        this::onOrderLoadError
                );
            } else {
                finish();
            }
        }
    }

    private void onOrderDetailLoaded(DeliveryDetailModel deliveryDetailModel) {
        DeliveryBoxModel order = deliveryDetailModel.getOrder();
        // With no entries the list falls back to rlRootEmpty; showOrderInfo still runs, so the
        // order bar is filled and the no-logistics message is also shown.
        if (deliveryDetailModel.getLogistics().size()<1)
        {
            logisticsLisView.setEmptyView(rlRootEmpty);
        }
        showOrderInfo(order, deliveryDetailModel.getLogistics());
    }

    private void onOrderLoadError(Throwable throwable) {
        // Any failure is reported with the missing-order string and closes the screen.
        ToastUtil.show(R.string.no_order_id);
        finish();
    }

    @Override
    protected void setupTitleBar() {
        super.setupTitleBar();
        enableBackButton();
    }

    private void showOrderInfo(DeliveryBoxModel order, List<LogisticsModel> list) {
        // Exactly one of the two bars is made visible and given the order.
        if(orderType == 0){
            barUnpick.setVisibility(View.VISIBLE);
            barUnpick.setData(order);
        }else {
            barPicked.setVisibility(View.VISIBLE);
            barPicked.setData(order);
        }
        // Entries are handed to the adapter and the list is told to redraw.
        if (list.size() > 0) {
            this.logisticsAdapter.setData(list);
            logisticsAdapter.notifyDataSetChanged();
        } else {
            showNoLogisticsInfo();
        }
    }


    private void showNoLogisticsInfo(){
        showMessage("查询无物流跟踪信息");
    }

}
