/*
 * Shows the user's saved addresses in a pull-to-refresh list and lets them add, edit, delete or
 * mark one as default, each through a pop API call run by exec. Every reload goes through
 * loadAddressList, whose result lands in showAddressList, which either replaces the adapter's rows
 * or shows an empty state. The fromOrigin flag comes from the starting intent and decides whether
 * tapping a row returns that address to the caller or does nothing. Adding and editing open
 * EditAddressActivity for a result and reload on RESULT_OK, while a successful delete removes the
 * row locally by position.
 */
package com.lanmetro.gclub.ui.personal;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.Colors;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.network.model.AddressModel;
import com.lanmetro.gclub.network.model.AddressWrapModels;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.helper.CustomDialog;
import com.lanmetro.gclub.ui.helper.VerticalSpaceItemDecoration;
import com.lanmetro.gclub.util.ToastUtil;
import com.lanmetro.gclub.util.ViewUtil;
import com.velnoro.views.StateOptions;
import com.velnoro.views.StatefulLayout;
import com.norbevex.commonadapter.library.LayoutId;
import com.norbevex.commonadapter.library.ViewId;
import com.norbevex.commonadapter.library.adapter.CommonAdapter;
import com.norbevex.commonadapter.library.holder.CommonHolder;

public class AddressManageActivity extends BaseActivity {
    /**
     * Intent key that records whether the screen was opened by start (true) or startForResult
     * (false); a missing extra reads as false.
     */
    private static final String EXTRA_ORIGIN = "origin";
    /**
     * Result key under which the tapped AddressModel goes back to a caller that used
     * startForResult.
     */
    public static final String EXTRA_SELECTED_ADDRESS = "selectedAddress";
    /**
     * One request code serves both the edit and the add flows, so onActivityResult reloads after
     * either one.
     */
    private static final int REQUEST_EDIT_ADDRESS = 1000;
    /**
     * True only when opened via start; in that mode row taps select nothing.
     */
    private boolean fromOrigin = false;

    @BindView(R.id.rlv_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.ss_content)
    StatefulLayout mState;
    @BindView(R.id.srl_content)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_add)
    TextView mRlAdd;

    private CommonAdapter<AddressModel, AddressHolder> adapter;

    @LayoutId(R.layout.item_address)
    public static class AddressHolder extends CommonHolder<AddressModel> {
        @ViewId(R.id.tv_name)
        TextView nameText;
        @ViewId(R.id.tv_number)
        TextView numberText;
        @ViewId(R.id.tv_edit)
        TextView editButton;
        @ViewId(R.id.tv_delete)
        TextView deleteButton;
        @ViewId(R.id.address)
        TextView addressText;
        @ViewId(R.id.cb_default)
        CheckBox defaultCheckBox;

        @ViewId(R.id.layout_check)
        View checkLayout;


        @Override
        public void bind(AddressModel model) {
            nameText.setText(model.name);
            numberText.setText(model.mobile);
            addressText.setText(model.displayAddress());
            defaultCheckBox.setTextColor(Colors.CHECKED_TINT);
            // Only def_addr equal to 1 counts as default; any other value leaves the box
            // unchecked.
            defaultCheckBox.setChecked(model.def_addr == 1);
        }
    }

    /**
     * Opens the list for browsing only; fromOrigin becomes true, so row taps are ignored.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AddressManageActivity.class);
        starter.putExtra(EXTRA_ORIGIN, true);
        context.startActivity(starter);
    }

    /**
     * Opens the list as a picker; a tapped row finishes with RESULT_OK and puts the address under
     * EXTRA_SELECTED_ADDRESS.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent starter = new Intent(activity, AddressManageActivity.class);
        starter.putExtra(EXTRA_ORIGIN, false);
        activity.startActivityForResult(starter, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);
        initViews();

        // This is read after initViews, and taps can only arrive after onCreate returns, so the
        // flag is already set when onAddressSelected runs.
        fromOrigin = getIntent().getBooleanExtra(EXTRA_ORIGIN, false);
    }

    @Override
    protected boolean shouldShowTitleBar() {
        return false;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRefreshLayout.setColorSchemeColors(Colors.PRIMARY);
        // Pull-to-refresh and the first load both go through loadAddressList.
        mRefreshLayout.setOnRefreshListener(() -> {
            loadAddressList();
        });

        // The posted load runs after initViews returns, so setupAdapter below has already created
        // the adapter that showAddressList fills.
        mRefreshLayout.post(() -> {
            loadAddressList();
        });

        setupAdapter();
    }

    /**
     * A failed load is handled like an empty list: showAddressList(null) hides loading, shows the
     * empty state and stops the spinner.
     */
    private void onLoadError(Throwable t) {
        showAddressList(null);
    }

    private void loadAddressList() {
        exec(
                ApiKt.getPopApi().addressList(),
                this::showAddressList,
                this::onLoadError
        );
    }

    private void setupAdapter() {
        adapter = new CommonAdapter<>(mActivity, AddressHolder.class);
        // Row taps go to onAddressSelected; the adapter passes an item type as the first argument.
        adapter.setOnItemClickListener((itemType, addressModel) -> onAddressSelected(itemType, addressModel));
        // Puts an 8dp gap, converted to pixels, between rows.
        mRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(ViewUtil.dp2px(8.0F)));
        mRecyclerView.setAdapter(adapter);
        // The bind listener runs each time a holder is bound, so the edit, delete and default
        // listeners are set again with that row's model.
        adapter.setOnBindListener((itemType, item, h) -> bindItemListeners(itemType, item, h));
    }

    private void onAddressSelected(int itemType, AddressModel address) {
        // In picker mode the tapped address goes back to the caller and the screen closes; in
        // browse mode the tap has no effect.
        if (!fromOrigin) {
            Intent data = new Intent();
            data.putExtra(EXTRA_SELECTED_ADDRESS, address);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    private void bindItemListeners(int itemType, AddressModel address, AddressHolder holder) {
        holder.editButton.setOnClickListener(v -> onEditClick(address, v));
        holder.deleteButton.setOnClickListener(v -> onDeleteClick(address, itemType, v));
        // The default toggle listens on the surrounding layout and reads the holder's checkbox to
        // decide what to do.
        holder.checkLayout.setOnClickListener(v -> onDefaultClick(holder, address, v));
    }



    private void onEditClick(AddressModel address, View view) {
        // Passing the address puts EditAddressActivity in edit mode; its RESULT_OK triggers a
        // reload here.
        EditAddressActivity.start(mActivity, address, REQUEST_EDIT_ADDRESS);
    }

    /**
     * Asks for confirmation first; confirming calls deleteAddress, and cancelling dismisses the
     * dialog and reloads.
     */
    private void onDeleteClick(AddressModel address, int position, View view) {
        new CustomDialog.Builder(mActivity)
                .setMessageCentered(true)
                .setMessageTextSize(18)
                .setMessage("是否确定删除地址")
                .setPositiveTextColor(R.color.btn_blue)
                .setPositiveButton(R.string.confirm, (dialog, which) -> deleteAddress(address, position, dialog, which))
                .setNegativeButton(R.string.cancel, (dialog, which) -> onCancelDelete(dialog, which))
                .create()
                .show();
    }

    private void deleteAddress(AddressModel address, int position, DialogInterface dialog, int which) {
        // The request starts before the dialog is dismissed; its outcome arrives later through
        // onDeleteSuccess or onDeleteError with the same position.
        exec(
                ApiKt.getPopApi().deleteAddress(address.addr_id),
                o -> onDeleteSuccess(position, o),
                t -> onDeleteError(position, t)
        );
        dialog.dismiss();
    }

    /**
     * The response body is ignored; only success matters.
     */
    private void onDeleteSuccess(int position, Object o) {
        onDeleteResult(true, position);
    }

    // A failed request reports the failure and leaves the list as it is.
    private void onDeleteError(int position, Throwable t) {
        onDeleteResult(false, position);
    }

    private void onCancelDelete(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Cancelling still reloads the list from the server.
        loadAddressList();
    }



    private void onDefaultClick(AddressHolder h, AddressModel address, View view) {
        // Tapping the current default does nothing; otherwise the server sets this address as
        // default and a reload updates every row's checkbox.
        if (h.defaultCheckBox.isChecked()) return;
        exec(ApiKt.getPopApi().setDefaultAddress(address.addr_id),
                o -> onSetDefaultSuccess(o)
        );
    }

    private void onSetDefaultSuccess(Object o) {
        loadAddressList();
    }



    /**
     * A null collection, a null list and an empty list all lead to the empty state, and the
     * spinner stops in every case.
     */
    public void showAddressList(AddressWrapModels.Collection wrapped) {
        hideLoading();
        if (wrapped != null && wrapped.addressList != null && wrapped.addressList.size() > 0) {
            mState.showContent();
            // Clearing before addAll replaces the rows instead of appending, so repeated reloads
            // never duplicate addresses.
            adapter.clear();
            adapter.addAll(wrapped.addressList);
            adapter.notifyDataSetChanged();
        } else {
            mState.showCustom(new EmptyStateOptions());
        }

        mRefreshLayout.setRefreshing(false);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the shared edit/add request code together with RESULT_OK triggers a reload; a
        // cancelled editor leaves the list as it is.
        if (requestCode == REQUEST_EDIT_ADDRESS && resultCode == RESULT_OK)
            loadAddressList();
    }

    /**
     * On success the row is removed locally by position, not by
     * reloading, so the position must still match the current list.
     */
    public void onDeleteResult(boolean state, int position) {
        if (state) {
            ToastUtil.show("地址删除成功！");
            // The stored selected address is cleared whichever address was deleted.
            Settings.get().selectedAddress().clear();
            adapter.getData().remove(position);
            adapter.notifyDataSetChanged();
            // Removing the last row switches to the same empty state as an empty or failed load.
            if(adapter.getItemCount() == 0){
                mState.showCustom(new EmptyStateOptions());
            }
        } else {
            ToastUtil.show("地址删除失败");
        }
        // Stops any refresh spinner whether or not the delete succeeded.
        mRefreshLayout.setRefreshing(false);
    }

    //添加收货地址
    @OnClick(R.id.rl_add)
    public void onClick() {
        // Bound to the add button; passing null opens EditAddressActivity in add mode.
        EditAddressActivity.start(this, null, REQUEST_EDIT_ADDRESS);
    }


    /**
     * Empty state given to StatefulLayout when there are no addresses; it inflates a simple layout
     * and fills its message text and image.
     */
    public static class EmptyStateOptions extends com.lanmetro.gclub.ui.widget.state.EmptyStateOptions {


        @Override
        protected int layoutId() {
            return R.layout.state_simple_state;
        }

        @Override
        protected void init(View view) {
            TextView tv = (TextView) view.findViewById(R.id.tv_message);
            tv.setText("没有收货地址\n点击下方按钮新增");

            // The image id comes from another module's R class, so the state layout must contain a
            // view with that id.
            ImageView iv = (ImageView) view.findViewById(com.pririren.component.R.id.iv_image);
            iv.setImageResource(R.drawable.no_address);
        }
    }

}
