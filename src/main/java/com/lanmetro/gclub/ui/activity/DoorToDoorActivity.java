/*
 * Shows three service entries and sends a tap on each to a different web or store screen. start
 * passes a URL through the intent extra, and onCreate stores it in webWashingUrl; the first button
 * later opens it. The first two buttons send an encryption request built from the stored user
 * phone number, and the third fetches the top product categories. Each result goes through exec to
 * one of the private handlers below, which launch the next screen.
 */
package com.lanmetro.gclub.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.network.model.ProductCategory;
import com.lanmetro.gclub.network.model.TZzanModel;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.store.StoreProductListActivity;

import java.util.List;

public class DoorToDoorActivity extends BaseActivity {
    @BindView(R.id.service_cloth)
    LinearLayout serviceCloth;
    @BindView(R.id.service_car)
    LinearLayout serviceCar;
    @BindView(R.id.service_suning)
    LinearLayout serviceSuning;
    /**
     * start and onCreate share this extra key, and they must use the same value or the URL arrives
     * as null.
     */
    private static final String REQUEST_URL_KEY = "mWebWashing";
    private String webWashingUrl;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, DoorToDoorActivity.class);
        intent.putExtra(REQUEST_URL_KEY,url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_door_to_door);
        ButterKnife.bind(this);
        webWashingUrl=this.getIntent().getStringExtra(REQUEST_URL_KEY);
    }

    @OnClick({R.id.service_cloth, R.id.service_car, R.id.service_suning})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.service_cloth:
                // The encryption result is not read on this path; showWashingNotice opens the URL
                // that arrived in the intent, with a notice message.
                exec(ApiKt.getCommunityApi().encryption(Settings.get().userTel().get()),
                        this::showWashingNotice);
                break;

            case R.id.service_car:
                exec(ApiKt.getCommunityApi().encryption(Settings.get().userTel().get()), this::openCarServiceUrl);
                break;

            case R.id.service_suning:
                //上门服务
                exec(ApiKt.getPopApi().getTopCategories(), this::openShangMenCategory);
                break;
        }
    }

    /**
     * 弹出洗衣服务说明
     */
    private void showWashingNotice(TZzanModel model) {
        WebPageActivity.launchWithMessage(this, webWashingUrl, "您选择的以下服务将由e袋洗提供", true);
    }

    /**
     * 开启车生活服务
     */
    private void openCarServiceUrl(TZzanModel model) {
        // The encrypted value in model.data is appended to the login query, so the car service
        // page receives it as its user parameter.
        WebPageActivity.launchCanDirect(this, "http://m.huijiacar.com/api/v2/fuser/rest/a/LD/loginWIthNoPassword?user=" + model.data, true);
    }

    /**
     * 打开上门服务分类
     */
    private void openShangMenCategory(List<ProductCategory> categories) {
        // Every category whose name equals the door-to-door label starts the product list with
        // that category id and the full list. When no category matches, nothing opens.
        for (ProductCategory cat : categories) {
            if (cat.name.equals("上门服务")) {
                StoreProductListActivity.start(this, cat.cat_id, categories);
            }
        }
    }
}
