/*
 * Fills StoreCheckoutGoodsHolder's five view fields by id from the inflated item view, and clears
 * them again on unbind. ButterKnife.bind in the holder's constructor leads to this constructor.
 */
package com.lanmetro.gclub.ui.store.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.widget.SquareImageView;

public class StoreCheckoutGoodsHolder_ViewBinding implements Unbinder {
    private StoreCheckoutGoodsHolder target;

    @UiThread
    public StoreCheckoutGoodsHolder_ViewBinding(StoreCheckoutGoodsHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted string names the field in that error.
        target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", SquareImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'mTvSpec'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreCheckoutGoodsHolder target = this.target;
        // Unbind works only once: a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the views be garbage collected while the holder lives
        // on.
        target.mIvPhoto = null;
        target.mTvName = null;
        target.mTvSpec = null;
        target.mTvPrice = null;
        target.mTvNum = null;
    }
}
