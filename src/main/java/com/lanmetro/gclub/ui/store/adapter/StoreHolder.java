/*
 * Binds one nearby-shop row: the shop's name, address and logo, plus up to three product slots
 * filled from the model's goods list. initFields captures the context and a Glide request manager
 * once, and bind reuses them for every image load. Tapping a filled product slot opens the product
 * detail screen by goods id. Tapping the row opens the shop detail screen by store id.
 */
package com.lanmetro.gclub.ui.store.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.glide.GlideApp;
import com.lanmetro.gclub.network.model.SurroundShopModel;
import com.lanmetro.gclub.ui.store.StoreProductDetailActivity;
import com.lanmetro.gclub.ui.store.SurroundShopDetailActivity;
import com.lanmetro.gclub.ui.widget.RoundedImageView;
import com.lanmetro.gclub.ui.widget.SquareImageView;
import com.norbevex.commonadapter.library.LayoutId;
import com.norbevex.commonadapter.library.Singleton;
import com.norbevex.commonadapter.library.ViewId;
import com.norbevex.commonadapter.library.holder.CommonHolder;

@LayoutId(R.layout.item_advice_store)
public class StoreHolder extends CommonHolder<SurroundShopModel> {

    @ViewId(2131297982)
    TextView nameText;
    @ViewId(R.id.tv_address)
    TextView addressText;
    @ViewId(R.id.iv_logo)
    RoundedImageView logoImage;

    @ViewId(R.id.squareImageView)
    SquareImageView squareImage;
    @ViewId(R.id.tv_name1)
    TextView firstNameText;

    @ViewId(R.id.ll_store_1)
    LinearLayout storeLayout1;
    @ViewId(R.id.ll_store_2)
    LinearLayout storeLayout2;
    @ViewId(R.id.ll_store_3)
    LinearLayout storeLayout3;

    /**
     * Set in initFields from the item view's context, then used by bind for the logo and every
     * slot image.
     */
    @Singleton
    private RequestManager requestManager;
    @Singleton
    private Context context;

    @Override
    public void initFields() {
        // The same context later starts both detail screens in the click handlers.
        context = getItemView().getContext();
        requestManager = GlideApp.with(context);
    }

    @Override
    public void bind(SurroundShopModel model) {
        nameText.setText(model.store_name);
        addressText.setText(model.getAddress());
        // There is no placeholder, only an error image: icon_default is shown if the logo fails to
        // load.
        requestManager.load(model.store_logo)
                .apply(RequestOptions.errorOf(R.drawable.icon_default))
                .into(logoImage);

        // Slot i shows goodsList[i], so the array order must match the order of the three layouts
        // on screen.
        LinearLayout[] storeLayouts = new LinearLayout[]{storeLayout1, storeLayout2, storeLayout3};
        for (int i = 0; i < 3; i++) {
            LinearLayout storeLayout = storeLayouts[i];

            // Every slot gets a visibility in both branches because holders are recycled and would
            // otherwise keep the previous row's state. For example, with two goods, slots 0 and 1
            // are shown and slot 2 is GONE; with a null or empty list, all three are GONE.
            if (model.goodsList != null && model.goodsList.size() > i) {

                storeLayout.setVisibility(View.VISIBLE);
                // The slot's children are read by index: 0 is the image, 2 is the name and 3 is
                // the price, while index 1 is not touched. Reordering the slot's children in
                // item_advice_store breaks these casts.
                SquareImageView squareImage = (SquareImageView) storeLayout.getChildAt(0);
                TextView firstNameText = (TextView) storeLayout.getChildAt(2);
                TextView priceText = (TextView) storeLayout.getChildAt(3);

                SurroundShopModel.Product product = model.goodsList.get(i);
                requestManager.load(product.small)
                        .apply(RequestOptions.errorOf(R.drawable.icon_default))
                        .into(squareImage);

                firstNameText.setText(product.name);
                // The raw price string gets only a yen prefix and is not passed through
                // FunctionUtils.formatPrice.
                priceText.setText(String.format("￥%s", product.price));
                // The lambda captures this iteration's product, so each slot opens its own goods
                // id.
                storeLayout.setOnClickListener(v -> onProductClick(product, v));
            } else {
                storeLayout.setVisibility(View.GONE);
            }
        }

        // Re-set on every bind so a recycled row opens the shop it currently shows.
        getItemView().setOnClickListener(v -> onShopClick(model, v));
    }

    private void onProductClick(SurroundShopModel.Product model, View v) {
        StoreProductDetailActivity.start(context, model.goods_id);
    }

    private void onShopClick(SurroundShopModel model, View v) {
        SurroundShopDetailActivity.start(context, model.store_id);
    }
}
