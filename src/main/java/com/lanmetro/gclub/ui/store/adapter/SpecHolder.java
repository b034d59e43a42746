/*
 * Renders one selectable product specification chip. Its colours come from one of three states,
 * derived from the spec's stock flag and its checked flag.
 */
package com.lanmetro.gclub.ui.store.adapter;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.Colors;
import com.lanmetro.gclub.network.model.StoreProductDetail;
import com.norbevex.commonadapter.library.LayoutId;
import com.norbevex.commonadapter.library.ViewId;
import com.norbevex.commonadapter.library.holder.CommonHolder;

@LayoutId(R.layout.item_store_product_spec)
public class SpecHolder extends CommonHolder<StoreProductDetail.Spec> {
    /**
     * Visual states that map to colour pairs in applyStatus.
     */
    enum Status {
        Selected, Disable, Normal
    }

    @ViewId(R.id.text)
    private AppCompatTextView specText;

    @Override
    public void bind(StoreProductDetail.Spec data) {
        specText.setText(data.specs);
        // Disable takes precedence: a spec with enable_store 0 shows as disabled even if isChecked
        // is true.
        if (data.enable_store == 0) {
            applyStatus(specText, Status.Disable);
        } else if (data.isChecked) {
            applyStatus(specText, Status.Selected);
        } else {
            applyStatus(specText, Status.Normal);
        }
    }

    /**
     * The colours are ARGB ints. Selected gives white text on the primary colour. Disable and
     * Normal share the light grey background and differ only in text colour.
     */
    private void applyStatus(TextView text, Status status) {
        switch (status) {
            case Selected:
                text.setTextColor(0xFFFFFFFF);
                text.setBackgroundColor(Colors.PRIMARY);
                break;
            case Disable:
                text.setTextColor(0xFF999999);
                text.setBackgroundColor(0xFFF0F0F0);
                break;
            case Normal:
                text.setTextColor(0xFF333333);
                text.setBackgroundColor(0xFFF0F0F0);
                break;
        }
    }
}
