/*
 * Shows one product received as a serialized Intent extra: its name, description, prices, cover
 * image and a stack of detail images. A cart badge is recounted from the local database on every
 * resume. The add button fetches the shops that sell the product and slides a shop panel up from
 * below. Tapping a shop row stores the shop and the cart line in the local database, bumps the
 * cart total setting, slides the panel away and refreshes the badge. The close view hides the
 * panel without animation, and the cart icon opens the cart screen.
 */
package com.lanmetro.gclub.ui.deprecated;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.glide.GlideApp;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.data.database.DbManager;
import com.lanmetro.gclub.data.database.GoodDbModel;
import com.lanmetro.gclub.data.database.ShopDbModel;
import com.lanmetro.gclub.network.model.CarGoodModel;
import com.lanmetro.gclub.network.model.GoodModel;
import com.lanmetro.gclub.network.model.ShopsDataModel;
import com.lanmetro.gclub.network.model.ShopsModel;
import com.lanmetro.gclub.network.request.ApiUtils;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.activity.ShopCarActivity;
import com.lanmetro.gclub.ui.adapter.ShopsAdapter;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.util.AppUtil;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.ImageLoaderUtil;
import com.lanmetro.gclub.util.ToastUtil;

public class CoffeeDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra key shared by start() and initViews(); the value is only a key, not a product ID.
     */
    private static final String goodsId = "CoffeeModel";

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_lname)
    TextView tvLname;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.bt_add)
    Button btAdd;
    @BindView(R.id.mlv_shops)
    ListView mlvShops;
    @BindView(R.id.ll_shops)
    LinearLayout llShops;
    @BindView(R.id.fl_shopcar)
    FrameLayout flShopCar;
    @BindView(R.id.tv_messageNumber)
    TextView tvMessageNumber;
    @BindView(R.id.v_finish)
    TextView vFinish;
    @BindView(R.id.ll_shop_content)
    LinearLayout llShopContent;
    @BindView(R.id.tv_default_price)
    TextView tvDefaultPrice;
    @BindView(R.id.rl_acd_details)
    LinearLayout rlDetailImages;

    private GoodModel good;
    private String goodsCode;
    /**
     * While this is empty, onShopsLoaded clears the adapter before adding rows; after a response
     * it holds that response's next cursor.
     */
    private String nextCursor="";
    private ShopsAdapter shopsAdapter;


    public static void start(Context context, GoodModel goodModel) {
        Intent starter = new Intent(context, CoffeeDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(goodsId, goodModel);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coffee_details);
        ButterKnife.bind(this);

        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        initTitleBar();

        // When the extra is missing, the views keep their layout defaults and goodsCode stays
        // null, and loadShops then sends that null as the product code.
        good = (GoodModel) getIntent().getSerializableExtra(goodsId);

        if (good != null) {

            goodsCode = good.goodsid;

            setTitle(good.goodsname);

            tvName.setText(good.goodsname);
            tvLname.setText(good.descript);

            FunctionUtils.showPrice(this, tvPrice,
                    tvDefaultPrice,
                    String.valueOf(good.sprice),
                    good.unitname, String.valueOf(good.cust01),
                    String.valueOf(good.cust02),
                    String.valueOf(good.cust03),
                    String.valueOf(good.cust04));

            ImageLoaderUtil.getInstance().loadImage(ApiUtils.getImageUrl(good.cover_image), ivHeader, R.drawable.banner_default);
            showDetailImages(good.images);
        }

        flShopCar.setOnClickListener(this);

        btAdd.setOnClickListener(this);

        vFinish.setOnClickListener(this);
    }

    // 展示产品详情图
    private void showDetailImages(String images) {
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!TextUtils.isEmpty(images)) {
            // Images are separated by semicolons and blank entries are skipped. For
            // "a.jpg;;b.jpg;" two views are added, since split drops the trailing empty piece and
            // the middle one fails the isEmpty check.
            String[] imageArray = images.split(";");
            for (String p : imageArray) {
                if (!TextUtils.isEmpty(p)) {
                    ImageView imageView = new ImageView(context);
                    // FIT_XY with adjustViewBounds makes each full-width view take its height from
                    // the image's own aspect ratio; a failed load shows banner_default.
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setAdjustViewBounds(true);
                    rlDetailImages.addView(imageView, params);
                    GlideApp.with(context).load(ApiUtils.getImageUrl(p))
                            .apply(RequestOptions.errorOf(R.drawable.banner_default))
                            .into(imageView);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recounted on resume so that returning from the cart screen shows the current count.
        refreshCartBadge();
    }

    private void refreshCartBadge() {
        long count = DbManager.getAllShopCarItem();
        if (count > 0) {
            tvMessageNumber.setText(String.valueOf(count));
            tvMessageNumber.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space in the layout.
            tvMessageNumber.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_add:
                // Every tap rebuilds the shop list and installs a fresh item-click listener on it.
                loadShops();
                mlvShops.setOnItemClickListener(new ShopOnItemClickListener());

                break;
            case R.id.fl_shopcar:
                AppUtil.startActivity(this, ShopCarActivity.class);
                break;
            case R.id.v_finish:
                llShops.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 滑出
     */
    private void slideUp() {
        // Moves the panel content from 1000 pixels below its resting place up to it in 400 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(llShopContent, "translationY", 1000, 0);
        animator.setDuration(400);
        animator.start();
    }

    /**
     * 滑入
     */
    private void slideDown() {
        // Moves the content 2000 pixels down over 600 ms. The listener is attached after start()
        // but still receives the end event, which hides the whole panel.
        ObjectAnimator animator = ObjectAnimator.ofFloat(llShopContent, "translationY", 0, 2000);
        animator.setDuration(600);
        animator.start();

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                llShops.setVisibility(View.GONE);
            }
        });

    }

    private void loadShops() {
        // A new adapter is made for each tap. The callback compares its captured adapter with the
        // field, so a response to an older tap is dropped once a newer tap has replaced the
        // adapter.
        shopsAdapter = new ShopsAdapter(this);
        mlvShops.setAdapter(shopsAdapter);
        final ShopsAdapter adapter = shopsAdapter;

        exec(
                ApiKt.getMogeApi().getShopDetail(goodsCode),
                shopsBean -> {
                    if (adapter == shopsAdapter) {
                        onShopsLoaded(shopsBean);
                    }
                },
                throwable -> onShopsError(throwable)
        );
    }

    private void onShopsLoaded(ShopsDataModel shops) {
        // The panel is shown and animated even when the response is null, alongside the message.
        llShops.setVisibility(View.VISIBLE);
        slideUp();

        if (shops != null) {
            if (TextUtils.isEmpty(nextCursor)) {
                shopsAdapter.clear();
            }

            nextCursor = shops.getNext_cursor();
            shopsAdapter.addAll(shops.getShops());
            shopsAdapter.notifyDataSetChanged();
        } else {
            showMessage("查询无门店售卖该商品");
        }
    }

    private void onShopsError(Throwable throwable) {
        // A failed request shows the same message as a response with no shops.
        showMessage("查询无门店售卖该商品");
    }

    private class ShopOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            // The stored cart total grows by one per tap, whether the tap creates a cart line or
            // raises an existing one.
            int temp = Settings.get().cartTotalNum().get();
            Settings.get().cartTotalNum().set(++temp);

            ShopsModel shopsBean = shopsAdapter.getList().get(i);
            ShopDbModel shopIt = shopsBean.getShop();
            CarGoodModel it = new CarGoodModel();
            it.setName(good.goodsname);
            it.setGoodsid(good.goodsid);
            it.setPrice(String.valueOf(good.sprice));

            // calculate vip-price
            String vipLevel = Settings.get().vipLevel().get();
            if (!TextUtils.isEmpty(vipLevel)) {
                switch(vipLevel) {
                    case "01":
                        it.setVipPrice(String.valueOf(good.cust01));
                        break;
                    case "02":
                        it.setVipPrice(String.valueOf(good.cust02));
                        break;
                    case "03":
                        it.setVipPrice(String.valueOf(good.cust03));
                        break;
                    case "04":
                        it.setVipPrice(String.valueOf(good.cust04));
                        break;
                }
            }

            it.setNum("1");

            // The shop row is saved on every tap, before the cart line is written.
            DbManager.getDb().save(shopIt);

            ToastUtil.show("商品添加成功");

            // The stored quantity decides between update and insert. With 2 already stored, newNum
            // is 3 and the row is updated; with none stored, newNum is 1 and a new line with
            // quantity "1" is saved.
            int number = DbManager.getCarGoodsNum(it.getGoodsid(), shopIt.getShopid());
            int newNum = number + 1;
            if (newNum > 1) {
                ContentValues values = new ContentValues();
                values.put("num", String.valueOf(newNum));

                DbManager.updateCarGoodsNum(it.getGoodsid(), shopIt.getShopid(), newNum);
            } else {
                DbManager.getDb().save(new GoodDbModel(it, shopIt.getShopid()));
            }

            // Marks the tapped row as chosen before the panel slides away.
            ImageView ivChecked = (ImageView) view.findViewById(R.id.iv_checked);
            ivChecked.setImageResource(R.drawable.checked);

            slideDown();

            refreshCartBadge();
        }

    }

}
