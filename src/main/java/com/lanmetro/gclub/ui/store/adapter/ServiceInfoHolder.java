/*
 * Binds one ServiceInfo record into an item_service_info row: its code, its validity period and
 * whether it has been used. The context is captured in initFields only so that bind can look up
 * the grey colour.
 */
package com.lanmetro.gclub.ui.store.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.Colors;
import com.lanmetro.gclub.network.model.ServiceInfo;
import com.norbevex.commonadapter.library.LayoutId;
import com.norbevex.commonadapter.library.Singleton;
import com.norbevex.commonadapter.library.ViewId;
import com.norbevex.commonadapter.library.holder.CommonHolder;

@LayoutId(R.layout.item_service_info)
public class ServiceInfoHolder extends CommonHolder<ServiceInfo> {
    @ViewId(R.id.tv_code)
    private TextView codeText;
    @ViewId(R.id.tv_period)
    private TextView periodText;
    @ViewId(R.id.tv_status)
    private TextView statusText;
    @Singleton
    private Context context;

    @Override
    public void initFields() {
        this.context = getItemView().getContext();
    }

    @Override
    public void bind(ServiceInfo data) {
        codeText.setText(data.code);
        // The period joins the model's start() and end() with a hyphen.
        periodText.setText(String.format("%s-%s", data.start(), data.end()));
        // A status of 0 means unused and is drawn in the primary colour. Any other value counts as
        // used and is drawn in grey.
        statusText.setText(data.status == 0 ? "未使用" : "已使用");
        statusText.setTextColor(data.status == 0 ? Colors.PRIMARY :
                ContextCompat.getColor(context, R.color.text_999_color));
    }
}
