/*
 * Shows the shopping cart stored in the local database, grouped by shop, with a grand total, and
 * moves on to GPayOrderActivity when the cart has content. loadData rebuilds everything from the
 * database each time it runs: once from initViews, and again on each UpdateCar event whose isBegin
 * is true. The model it builds is kept in goodsModel so the confirm button can check it.
 */
package com.lanmetro.gclub.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.database.DbManager;
import com.lanmetro.gclub.data.database.ShopDbModel;
import com.lanmetro.gclub.network.Event;
import com.lanmetro.gclub.network.model.CarGoodModel;
import com.lanmetro.gclub.network.model.ShopGoodModel;
import com.lanmetro.gclub.network.model.ShopGoodsModel;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.adapter.ShopGoodsAdapter;
import com.lanmetro.gclub.util.AppUtil;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ShopCarActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.lv_shopgoods)
    ListView lvShopgoods;
    @BindView(R.id.bt_choose_ok)
    Button btChooseOk;
    @BindView(R.id.tv_total_fee)
    TextView tvTotalFee;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.rl_choose_ok)
    RelativeLayout rlChooseOk;

    private ShopGoodsAdapter goodsAdapter;
    /**
     * Last cart snapshot built by loadData; the confirm check allows for it being null.
     */
    private ShopGoodsModel goodsModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_car);
        ButterKnife.bind(this);

        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        initHeader();
        goodsAdapter = new ShopGoodsAdapter(this);
        lvShopgoods.setAdapter(goodsAdapter);


        btChooseOk.setOnClickListener(this);

        loadData();
    }

    private void loadData() {
        goodsModel = new ShopGoodsModel();
        List<ShopGoodModel> lists = new ArrayList<>();

        // Each stored shop row becomes one group, paired with that shop's cart goods looked up by
        // shop id. A shop with no goods still forms a group.
        List<ShopDbModel> shopmodes = DbManager.getDb().query(ShopDbModel.class);

        for (ShopDbModel shopmode : shopmodes) {
            ShopGoodModel model = new ShopGoodModel();

            List<CarGoodModel> list = DbManager.getCarGoodModelByShopId(shopmode.getShopid());

            model.setShopModel(shopmode);
            model.setCarGoodModels(list);

            lists.add(model);
        }
        goodsModel.setData(lists);

        // The total passes through a string and back to double before being formatted to two
        // decimals. For example, 12.5 becomes "12.50" and is shown as "￥12.50".
        String total = String.valueOf(FunctionUtils.getTotalPrice(goodsModel));
        DecimalFormat df = new DecimalFormat("0.00");
        total = df.format(Double.valueOf(total));
        tvTotalFee.setText(String.format("￥%s", total));

        // Clearing before adding makes a reload replace the rows instead of duplicating them.
        goodsAdapter.clear();
        goodsAdapter.addAll(goodsModel.getData());
        goodsAdapter.notifyDataSetChanged();

        // The empty notice shows only when there are no shop groups.
        if (lists.size() == 0 && goodsAdapter.getCount() == 0)
            tvEmpty.setVisibility(View.VISIBLE);
        else
            tvEmpty.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_choose_ok:
                // The check counts shop groups from the last load, not individual goods; at least
                // one group is needed to continue.
                if (goodsModel != null && goodsModel.getData().size() > 0) {
                    // finish runs before the launch, so the cart closes as the order screen opens
                    // and going back from there skips it.
                    finish();
                    AppUtil.launch(this, GPayOrderActivity.class);
                } else {
                    ToastUtil.show("请先选择商品");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        // Only Event.UpdateCar events whose isBegin() is true trigger a reload; others are ignored.
        if (!(event instanceof Event.UpdateCar)) {
            return;
        }
        Event.UpdateCar updateCar = (Event.UpdateCar) event;
        if (updateCar.isBegin())
            loadData();
    }
}
