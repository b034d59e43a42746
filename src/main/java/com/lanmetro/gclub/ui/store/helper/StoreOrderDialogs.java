/*
 * Builds the order dialogs that OrderActionHelper uses, plus a list of service info. Each action
 * dialog collects input, checks it where needed, and passes it to an RxJava Action callback. The
 * refund, return and confirm dialogs pass their DialogInterface along without closing it, so the
 * callback decides when they close; their cancel buttons close them directly. Missing input is
 * reported with a toast and leaves the dialog open for another try.
 */
package com.lanmetro.gclub.ui.store.helper;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.model.ServiceInfo;
import com.lanmetro.gclub.ui.helper.CustomDialog;
import com.lanmetro.gclub.ui.store.adapter.ServiceInfoHolder;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.ToastUtil;
import com.lanmetro.gclub.util.ViewUtil;
import com.norbevex.commonadapter.library.adapter.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Action3;

/**
 * 订单相关弹窗
 */
public class StoreOrderDialogs {

    /**
     * Offers five fixed reasons in one non-cyclic column. The chosen item's text, not its index,
     * is passed to selectAction; for example, index 2 sends 卖家缺货.
     */
    public static void showCancelReasonPicker(Activity context, Action1<String> selectAction) {
        OptionsPickerView pvOptions = new OptionsPickerView(context);
        final ArrayList<String> options1Items = new ArrayList<>();
        options1Items.add("我不想买了");
        options1Items.add("信息填写错误，重新拍");
        options1Items.add("卖家缺货");
        options1Items.add("同城见面交易");
        options1Items.add("其他原因");
        pvOptions.setPicker(options1Items);
        pvOptions.show();
        pvOptions.setCyclic(false);
        pvOptions.setOnoptionsSelectListener((options1, option2, options3) -> {
            String cancel_reason = options1Items.get(options1);
            selectAction.call(cancel_reason);
        });
    }

    public static void showRefundDialog(Activity context,
                                        double price,
                                        Action2<DialogInterface, String> onRefundSubmit) {
        View view = android.view.View.inflate(context, R.layout.dialog_cancel_order_editbox, null);
        TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
        EditText etReason = (EditText) view.findViewById(R.id.et_input);
        // price is only displayed and is not passed to the callback.
        tvPrice.setText(FunctionUtils.formatMoney(price));
        new CustomDialog.Builder(context)
                .setContentView(view)
                .setPositiveButton("确定", (dialog, which) -> {
                    // A blank or whitespace-only reason shows a toast and returns, so the dialog
                    // stays open.
                    if (etReason.getText().toString().trim().length() == 0) {
                        ToastUtil.show("请输入原因");
                        return;
                    }
                    String reason = etReason.getText().toString().trim();
                    // The dialog is not closed here; onRefundSubmit receives it so it can close
                    // the dialog after its own work.
                    onRefundSubmit.call(dialog, reason);
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                })
                .create()
                .show();
    }

    public static void showReturnDialog(Activity context, Action3<DialogInterface, String, String> onReturnSubmit) {
        View view = android.view.View.inflate(context, R.layout.dialog_order_returned, null);
        EditText etGoods = (EditText) view.findViewById(R.id.et_goods);
        EditText etReason = (EditText) view.findViewById(R.id.et_reason);
        new CustomDialog.Builder(context)
                .setContentView(view)
                .setPositiveButton("确定", (dialog, which) -> {
                    // The goods check uses the raw length, so any character, even spaces, passes.
                    // The reason must contain non-space text. Both are trimmed before they are
                    // submitted.
                    if (etGoods.length() == 0) {
                        ToastUtil.show("请填写退货商品");
                        return;
                    }
                    if (etReason.getText().toString().trim().length() == 0) {
                        ToastUtil.show("请输入原因");
                        return;
                    }
                    String goods = etGoods.getText().toString().trim();
                    String reason = etReason.getText().toString().trim();
                    onReturnSubmit.call(dialog, goods, reason);
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                })
                .create()
                .show();
    }

    public static void showConfirmReceivedDialog(Activity context, Action1<DialogInterface> onConfirm) {
        new CustomDialog.Builder(context)
                .setMessage("是否确认收货？")
                .setCancelable(true)
                .setPositiveButton("确认", (dialog, which) -> {
                    // Confirming passes the open dialog on without closing it, so the callback can
                    // close it later.
                    onConfirm.call(dialog);
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                })
                .create()
                .show();
    }

    public static void showServiceInfoDialog(Activity context, List<ServiceInfo> serviceInfos) {
        View serviceView = android.view.View.inflate(context, R.layout.dialog_order_service_info, null);
        RecyclerView rv = (RecyclerView) serviceView.findViewById(R.id.rv);
        // Caps the list height on every global layout pass, and the listener stays registered. For
        // example, if 200 dp converts to 600 px, a list laid out at 900 px is set to 600, while
        // one at 400 px is left as it is.
        rv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private final int maxHeight = ViewUtil.dp2px(200.0F);

            @Override
            public void onGlobalLayout() {
                // 当rv的高度大于默认高度，就只使用默认高度
                if (rv.getHeight() > maxHeight) {
                    rv.getLayoutParams().height = maxHeight;
                }


            }
        });
        rv.setLayoutManager(new LinearLayoutManager(context));
        // The adapter builds ServiceInfoHolder rows. All items are added and the list is refreshed
        // before the dialog is shown.
        CommonAdapter mAdapter = new CommonAdapter<>(context, ServiceInfoHolder.class);
        rv.setAdapter(mAdapter);
        mAdapter.addAll(serviceInfos);
        mAdapter.notifyDataSetChanged();
        // Has only a confirm button, which closes the dialog.
        new CustomDialog.Builder(context)
                .setContentView(serviceView)
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                }).create()
                .show();

    }
}
