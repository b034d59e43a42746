/*
 * Shows one product line of a shop order: image, name, optional spec, unit price and quantity. For
 * service-type products flagged for viewing, it reveals a view button. The button fetches the
 * product's service records through the hosting screen's RxRequestManager and shows them in a
 * dialog. The context captured in initFields serves as the Glide scope, the request executor and
 * the Activity that owns the dialog.
 */
package com.lanmetro.gclub.ui.store.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.glide.GlideApp;
import com.lanmetro.gclub.network.model.StoreOrder;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.network.retrofit.RxRequestManager;
import com.lanmetro.gclub.ui.store.helper.StoreOrderDialogs;
import com.lanmetro.gclub.ui.widget.SquareImageView;
import com.lanmetro.gclub.util.FunctionUtils;
import com.norbevex.commonadapter.library.LayoutId;
import com.norbevex.commonadapter.library.Singleton;
import com.norbevex.commonadapter.library.ViewId;
import com.norbevex.commonadapter.library.holder.CommonHolder;

import java.util.List;

@LayoutId(R.layout.item_store_checkout_goods)
public class OrderShopProductHolder extends CommonHolder<StoreOrder.Product> {
    @ViewId(R.id.iv_photo)
    SquareImageView photo;
    @ViewId(R.id.tv_name)
    TextView productName;
    @ViewId(R.id.tv_spec)
    TextView specText;
    @ViewId(R.id.tv_price)
    TextView priceText;
    @ViewId(R.id.tv_num)
    TextView numText;
    @ViewId(R.id.layout_view)
    LinearLayout viewLayout;
    @ViewId(R.id.tv_view)
    TextView viewButton;
    @Singleton
    private RequestManager glide;
    @Singleton
    private RxRequestManager rxManager;
    @Singleton
    private Context context;

    @Override
    public void initFields() {
        this.context = getItemView().getContext();
        this.glide = GlideApp.with(this.context);
        // rxManager is set only when the hosting context implements RxRequestManager; otherwise it
        // stays null.
        if (this.context instanceof RxRequestManager) {
            this.rxManager = (RxRequestManager) this.context;
        }
    }

    @Override
    public void bind(StoreOrder.Product data) {
        glide.load(data.image).into(photo);
        productName.setText(data.name);
        // INVISIBLE, not GONE, keeps the spec line's space, so rows with and without specs keep
        // the same height.
        specText.setVisibility(TextUtils.isEmpty(data.specs) ? View.INVISIBLE : View.VISIBLE);
        specText.setText(data.specs);
        priceText.setText(String.format("￥%s", FunctionUtils.formatPrice(data.price)));
        // A quantity of 2 shows as "× 2".
        numText.setText(String.format("× %s", data.num));
        // Only goods_type 1 with isShowView true gets the button. The else branch hides the whole
        // layout, which a reused holder needs so it does not keep a button shown for an earlier
        // product.
        if (data.goods_type == 1 && data.isShowView) {
            viewLayout.setVisibility(View.VISIBLE);
            viewButton.setOnClickListener(it -> showServiceInfo(data, it));
        } else {
            viewLayout.setVisibility(View.GONE);
        }
    }

    private void showServiceInfo(StoreOrder.Product product, View it) {
        // The query is keyed by item_id. rxManager.exec hands the resulting list to
        // showServiceDialog.
        rxManager.exec(ApiKt.getPopApi().queryServiceInfo(product.item_id),
                this::showServiceDialog);
    }

    private void showServiceDialog(List data) {
        // The cast requires the holder to be inflated with an Activity context.
        StoreOrderDialogs.showServiceInfoDialog((Activity) this.context, data);
    }
}
