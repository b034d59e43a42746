/*
 * Shows the shopping cart from local storage. initData builds one entry per shop stored in
 * ShopDAO, holding that shop's goods from CarGoodsDao, then shows the formatted total and fills
 * the list. It runs once when the screen is created and again whenever an update-cart event with
 * isBegin set arrives. The confirm button saves the built model as JSON in PersistentData and
 * opens the order payment screen.
 */
package com.lanmetro.gclub.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.mglibrary.network.MGJsonHelper;
import com.android.mglibrary.util.MGAppUtil;
import com.android.mglibrary.util.MGLogUtil;
import com.android.mglibrary.util.MGToastUtil;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.PersistentData;
import com.lanmetro.gclub.data.database.CarGoodsDao;
import com.lanmetro.gclub.data.database.ShopDAO;
import com.lanmetro.gclub.network.Event;
import com.lanmetro.gclub.network.model.CarGoodModel;
import com.lanmetro.gclub.network.model.ShopGoodModel;
import com.lanmetro.gclub.network.model.ShopGoodsModel;
import com.lanmetro.gclub.network.model.ShopModel;
import com.lanmetro.gclub.ui.adapter.ShopGoodsAdapter;
import com.lanmetro.gclub.util.FunctionUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 购物车
 */
public class ShopCarActivity extends BaseActivity implements View.OnClickListener {

    private static String Tag = "ShopCarActivity:+";

    @Bind(R.id.lv_shopgoods)
    ListView lvShopgoods;
    @Bind(R.id.bt_choose_ok)
    Button btChooseOk;
    @Bind(R.id.tv_total_fee)
    TextView tvTotalFee; //总计费用
    @Bind(R.id.tv_empty)
    TextView tvEmpty;//空

    /**
     * Built by initData and read by onClick, so it stays null until initData has run.
     */
    private ShopGoodsModel shopGoodsModel;//提交数据的Model
    private ShopGoodsAdapter mAdapter;//购物车数据Adapter

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_car);
        ButterKnife.bind(this);
        this.initView();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        data.titleTVLVisible = true;
        data.backRLLVisible = true;
        data.titleTVContent = "购物车";
        title.setData(data, this);
    }

    @Override
    protected void initView() {
        super.initView();
        this.initTitle();
        mAdapter = new ShopGoodsAdapter(this);
        lvShopgoods.setAdapter(mAdapter);
        btChooseOk.setOnClickListener(this);
        initData();

    }

    /**
     * 获取数据
     */
    private void initData() {
        // Each call builds a new model, so a later update replaces the cart rather than adding to
        // it.
        shopGoodsModel = new ShopGoodsModel();
        List<ShopGoodModel> data = new ArrayList<>();
        List<ShopModel> lists = ShopDAO.instance().getShops();
        // Every shop from ShopDAO gets an entry with whatever goods CarGoodsDao returns for its
        // shop id, so the list has one entry per shop.
        for (ShopModel shopModel : lists) {
            ShopGoodModel shopGoodModel = new ShopGoodModel();
            List<CarGoodModel> carGoodModels = CarGoodsDao.instance().getCarGoodModelByShopid(shopModel.getShopid());
            shopGoodModel.setShopModel(shopModel);
            shopGoodModel.setCarGoodModels(carGoodModels);
            data.add(shopGoodModel);
        }
        shopGoodsModel.setData(data);

        MGLogUtil.i(Tag + MGJsonHelper.instance().objToJson(shopGoodsModel));
        // The total is turned into text, parsed back to a double and formatted with two decimals,
        // so a total of 12.5 shows as ￥12.50 and a total of 3 shows as ￥3.00.
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数，不足的补0
        String price = String.valueOf(FunctionUtils.getTotalFee(shopGoodsModel));//返回的是String类型的
        double d_price = new Double(price);//转换数据计算
        String new_price = String.valueOf(df.format(d_price));//返回的是String类型的
        tvTotalFee.setText("￥" + new_price);

        // Clearing first keeps rows from an earlier load out of the list when initData runs again.
        mAdapter.clear();
        mAdapter.addAll(shopGoodsModel.getData());
        mAdapter.notifyDataSetChanged();
        // The empty hint shows only when ShopDAO returned no shops and the adapter is empty; a
        // shop with no goods still hides it.
        if (data.size() == 0 && mAdapter.getCount() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_choose_ok://点击选好了
                // The check counts shop entries, not goods, so one stored shop is enough to
                // continue; the JSON is saved before this screen finishes and the order screen
                // opens, and with no entries a toast asks the user to pick goods first.
                if (shopGoodsModel != null && shopGoodsModel.getData().size() > 0) {
                    PersistentData.instance().setShopGoodsModel(MGJsonHelper.instance().objToJson(shopGoodsModel));
                    finish();
                    MGAppUtil.redirectActivity(this, GPayOrderActivity.class);
                } else {
                    MGToastUtil.show("请先选择商品");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 重写BaseActivity的方法 监听更新購物車事件
     */
    @Override
    public void onEventMainThread(Object params) {
        super.onEventMainThread(params);
        // Only Event.UpdateCar events are handled here. Any other event type is ignored.
        if (!(params instanceof Event.UpdateCar)) {
            return;
        }
        Event.UpdateCar event = (Event.UpdateCar) params;
        // Only events with isBegin set to true rebuild the cart from the DAOs; all others are
        // dropped.
        boolean begin = event.isBegin();
        if (begin) {
            initData();
        }
    }
}
