/*
 * Shows one parcel order and its tracking events. onCreate binds the views and sets the title,
 * then reads type and order_id from the intent extras and requests the order, with the activity
 * itself as the listener. A successful response fills either the unpicked or the picked bar,
 * depending on type, and passes the tracking events to the list adapter. With no events it shows a
 * "no tracking info" view. A failed response shows a toast and closes the screen.
 */
package com.lanmetro.gclub.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.mglibrary.network.MGNetworkRequest;
import com.android.mglibrary.network.MGNetworkResponse;
import com.android.mglibrary.network.MGResponseListener;
import com.android.mglibrary.util.MGLogUtil;
import com.android.mglibrary.util.MGToastUtil;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.model.DeliveryBoxModel;
import com.lanmetro.gclub.network.model.LogisticsModel;
import com.lanmetro.gclub.network.model.RspDeliveryDetailModel;
import com.lanmetro.gclub.network.request.ApiClient;
import com.lanmetro.gclub.ui.adapter.LogisticsListAdapter;
import com.lanmetro.gclub.ui.widget.MyListView;
import com.lanmetro.gclub.ui.view.bar.PickedItemBar;
import com.lanmetro.gclub.ui.view.bar.UnpickedItemBar;

import java.util.List;

public class DeliveryStateActivity extends BaseActivity implements MGResponseListener {
    private static String TAG = "DeliveryStateActivity+";



    @Bind(R.id.logisticsLisView)
    MyListView logisticsLisView;

    @Bind(R.id.bar_unpick)
    UnpickedItemBar barUnpick;//  未取件条目显示

    @Bind(R.id.bar_picked)
    PickedItemBar barPicked;//取件条目显示

    @Bind(R.id.tv_noDeliveryInfo)
    TextView tvNoDeliveryInfo;  // 若无快递信息，则显示text



    @Bind(R.id.rl_root_empty)
    RelativeLayout rlRootEmpty;
    private LogisticsListAdapter mLogisticsAdapter;   //适配器
    private Context mContext;
    private Bundle bundle;
    /**
     * 0 shows the unpicked bar. Any other value shows the picked bar, including the default of 3
     * when the extra is absent.
     */
    private int type; //快递类型，0为未取件


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_state);

        ButterKnife.bind(this);
        initView();
        // The request is sent before mContext and mLogisticsAdapter are assigned below. updateData
        // uses that adapter, so the response must arrive after onCreate returns.
        initData();
        mContext = this;
        //初始化适配器
        mLogisticsAdapter = new LogisticsListAdapter(mContext);
        logisticsLisView.setAdapter(mLogisticsAdapter);
    }

    private void initData() {
        //获取序列化传递的type，订单id
        Intent i = getIntent();
        bundle = i.getExtras();
        // With no extras at all, nothing is requested and the screen stays open showing only its
        // title.
        if (bundle != null) {
            type = bundle.getInt("type", 3);
            String order_id = bundle.getString("order_id");
            MGLogUtil.i(TAG + "order_id" + order_id);
            // A missing order_id closes the screen at once, without a request or a toast.
            if (order_id != null) {
                /*获取订单接口*/
                ApiClient.getDeliveryOrder(this, order_id, this);
            } else {
                /*无数据*/
                finish();
            }

        }
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        data.titleTVLVisible = true;
        data.backRLLVisible = true;
        data.titleTVContent = "物流详情";
        title.setData(data, this);
    }

    /**
     * 根据请求内容初始化页面
     */
    protected void initView() {
        super.initView();
        initTitle();
    }

    @Override
    public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
        // Only responses with request type 100 are handled. Any other type is ignored.
        switch (request.getReqType()) {
            case 100:
                MGLogUtil.e(TAG + "onRespone" + response.getResult());
                RspDeliveryDetailModel result = response.getModel(RspDeliveryDetailModel.class);
                if (result != null && result.getStatus() == 0) {
                    DeliveryBoxModel orderModel = result.getData().getOrder();
                    DeliveryBoxModel deliveryBoxModel = orderModel;
                    // Registering rlRootEmpty as the list's empty view makes the list show that
                    // layout while the adapter holds no rows.
                    if (result.getData().getLogistics().size() < 1) {
                        logisticsLisView.setEmptyView(rlRootEmpty);
                    }
                    List<LogisticsModel> list = result.getData().getLogistics();
                    //更新数据
                    updateData(deliveryBoxModel, list);
                } else {
                    MGToastUtil.show(R.string.no_order_id);
                    finish();
                }
                break;

            default:
                break;
        }
    }

    //    更新数据
    private void updateData(DeliveryBoxModel deliveryBoxModel, List<LogisticsModel> list) {
        // type is read here, not when the request is sent, so it must already be set by initData.
        if (type == 0) {
            barUnpick.setVisibility(View.VISIBLE);
            barUnpick.setData(deliveryBoxModel);
        } else {
            barPicked.setVisibility(View.VISIBLE);
            barPicked.setData(deliveryBoxModel);
        }
        // Rows are added only when there is at least one event. An empty list instead goes to
        // showEmptyView.
        if (list.size() > 0) {
            mLogisticsAdapter.addAll(list);
            mLogisticsAdapter.notifyDataSetChanged();
        }else{
            showEmptyView();
        }
    }

    //显示无物流信息界面
    private void showEmptyView() {
        // Shows the base activity's load-failure view with a "no tracking info found" message.
        showLoadFailView("查询无物流跟踪信息");
    }

    //隐藏无物流信息界面
    private void hideEmptyView() {
        // Hides the layout that the response handler registers as the list's empty view when no
        // events come back.
        rlRootEmpty.setVisibility(View.GONE);
    }
}
