/*
 * Lists the user's saved delivery addresses in a pull-to-refresh list and lets the user pick,
 * edit, add or swipe-delete one. Every load goes through initData, which asks the presenter for
 * addresses and rebuilds the adapter. The presenter answers through showAddress, which fills the
 * adapter or shows the empty view. A delete records the row in mPosition and asks the presenter to
 * delete its _id; showAddressDeleteRsp then removes that row and starts a refresh. The chosen
 * address lives in the PersistentData singleton: a row tap writes it, and the rows read it to mark
 * the selected one.
 */
package com.lanmetro.gclub.view.impl;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.mglibrary.network.MGJsonHelper;
import com.android.mglibrary.util.MGAppUtil;
import com.android.mglibrary.util.MGLogUtil;
import com.android.mglibrary.util.MGToastUtil;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.PersistentData;
import com.lanmetro.gclub.network.model.RspGAddressModel;
import com.lanmetro.gclub.presenter.impl.AddAddressPresenter;
import com.lanmetro.gclub.ui.helper.GCommonRVAdapter;
import com.lanmetro.gclub.ui.helper.GRecyclerView;
import com.lanmetro.gclub.ui.helper.GViewHolder;
import com.lanmetro.gclub.ui.view.Title;
import com.lanmetro.gclub.view.BaseMVPActivity;
import com.lanmetro.gclub.view.IAddAddressView;
import com.lanmetro.gclub.view.helper.CustomDialog;
import com.lanmetro.gclub.view.helper.GVItemTouchHelper;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class AddAddressActivity extends BaseMVPActivity<IAddAddressView, AddAddressPresenter> implements IAddAddressView {
    private static final String TAG = "AddAddressActivity:";

    @Bind(R.id.grv_aaa_address)
    GRecyclerView grvAaaAddress;
    @Bind(R.id.ll_aaa_empty)
    LinearLayout llAaaEmpty;
    @Bind(R.id.rl_aaa_add)
    RelativeLayout rlAaaAdd;
    @Bind(R.id.content)
    PtrFrameLayout content;

    private GCommonRVAdapter<RspGAddressModel.DataBean.AddressBean> mAddressAdapter;
    /**
     * Starts empty and is handed to each new adapter. showAddress replaces it with the server list
     * or a fresh empty list, and showAddressDeleteRsp removes rows from it by index.
     */
    public List<RspGAddressModel.DataBean.AddressBean> mAddressBeanLists = new ArrayList<>();
    /**
     * Position of the row whose delete was requested. onDeletedAction and the delete dialog set it, and
     * showAddressDeleteRsp removes this index from the list.
     */
    private int mPosition;

    private Title title;
    private Title.TitleData data;
    private boolean mFromPerson = false; //是否从个人中心过来


    @Override
    public AddAddressPresenter createPresenter() {
        return new AddAddressPresenter();
    }

    @Override
    public IAddAddressView createViewer() {
        return this;
    }

    @Override
    protected void initTitle() {
        title = (Title) findViewById(R.id.title);
        data = title.new TitleData();
        data.titleTVLVisible = true;
        data.backRLLVisible = true;
        data.titleTVContent = "添加新地址";
        title.setData(data, this);
    }

    @Override
    protected void onResume() {
        // Reloads on every return to the foreground, so an address added or changed in
        // EditAddressActivity shows up when the user comes back.
        super.onResume();
        initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);
        initView();
        // A missing or empty "from" extra leaves mFromPerson false. The check ignores case, so
        // "Person" also counts.
        String from = getIntent().getStringExtra("from");
        if (!TextUtils.isEmpty(from) && from.equalsIgnoreCase("person")) {
            mFromPerson = true;
        }

    }

    /**
     * Initialize the view
     */
    @Override
    protected void initView() {
        super.initView();
        initTitle();
        initPtrRefresh(content);
        // The delayed runnable runs after setPtrHandler below has installed the handler, so the
        // automatic refresh reaches onRefreshBegin and loads the data. On a first display onResume
        // loads as well, so two requests can go out.
        content.postDelayed(new Runnable() {
            @Override
            public void run() {
                content.autoRefresh(true);
            }
        }, 100);
        //下拉刷新
        content.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initData();
            }
        });

        setMoveDelete();

    }

    /**
     * Rows can be dragged up or down and swiped left. Both delete callbacks store the row's
     * position in mPosition before asking the presenter to delete that row's _id, so
     * showAddressDeleteRsp later removes the same index.
     */
    private void setMoveDelete() {
        // 侧滑移动／删除
        GVItemTouchHelper<RspGAddressModel.DataBean.AddressBean> mCallBack = new GVItemTouchHelper<RspGAddressModel.DataBean.AddressBean>(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT,
                new GVItemTouchHelper.GVItemActionCallBack() {
                    @Override
                    public void onDeletedAction(int position) {
                        // Does nothing when the adapter has not been built yet or holds no rows.
                        if (mAddressAdapter != null && mAddressAdapter.getAll() != null && mAddressAdapter.getAll().size() > 0) {
                            mPosition = position;
                            mPresenter.toDeleteAddress(mContext, mAddressAdapter.getAll().get(position).get_id());
                        }
                    }

                    @Override
                    public void onBeginDeleteAction(final int position) {
                        // Deletion waits for the confirm button; cancel only dismisses the dialog
                        // and leaves mPosition as it was.
                        new CustomDialog.Builder(mContext)
                                .setNoTitle(true)
                                .setMessageTextSize(18)
                                .setMessage("是否确定删除地址")
                                .setPositiveButtonColor(R.color.btn_blue)
                                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        mPosition = position;
                                        // The id is read from the adapter when the button is
                                        // pressed, not when the dialog opened.
                                        mPresenter.toDeleteAddress(mContext, mAddressAdapter.getAll().get(position).get_id());
                                    }
                                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();

                    }

                }

        );
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(mCallBack);
        itemTouchHelper.attachToRecyclerView(grvAaaAddress);

    }

    private void initData() {
        mPresenter.toGetAddressData(mContext);

        setAddressView();
    }


    /**
     * Each call builds a new layout manager and a new adapter over mAddressBeanLists, so every
     * load discards the previous adapter and its item click listener.
     */
    private void setAddressView() {
        grvAaaAddress.setLayoutManager(new LinearLayoutManager(mContext));
        mAddressAdapter = new GCommonRVAdapter<RspGAddressModel.DataBean.AddressBean>(mContext, R.layout.item_gv_order_address, mAddressBeanLists) {
            @Override
            public void convert(GViewHolder gViewHolder, final RspGAddressModel.DataBean.AddressBean bean) {
                MGLogUtil.i(TAG + MGJsonHelper.instance().objToJson(bean));
                ImageView selectStateIV = (ImageView) gViewHolder.getView(R.id.iv_igoa_select);
                ImageView editIV = (ImageView) gViewHolder.getView(R.id.iv_igoa_edit);
                gViewHolder.setText(R.id.tv_igoa_name, bean.getName());
                gViewHolder.setText(R.id.tv_igoa_mobile, bean.getMobile());
                // Province, city, district name and street are joined with no separator. With
                // province "A", city "B", district "C" and street "No. 5", the row reads "ABCNo.
                // 5".
                gViewHolder.setText(R.id.tv_igoa_address, bean.getDistrict().getProvince() + bean.getDistrict().getCity() + bean.getDistrict().getName() + bean.getAddress());

                //比较是否与缓存的相同 先从缓存读取默认地址 判断是否相同进行展示
                RspGAddressModel.DataBean.AddressBean cacheBean = PersistentData.instance().getSelectedAddress();
                // With no cached selection, the select indicator keeps whatever visibility it
                // already had. Otherwise only the row whose _id equals the cached one shows it.
                if (cacheBean != null) {
                    if (cacheBean.get_id().equals(bean.get_id())) {
                        selectStateIV.setVisibility(View.VISIBLE);

                    } else {
                        selectStateIV.setVisibility(View.INVISIBLE);
                    }
                }
                editIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The edit screen receives the whole row as a Serializable under
                        // "addressbean".
                        Intent intent = new Intent(mContext, EditAddressActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("addressbean", bean);
                        intent.putExtras(bundle);

                        mContext.startActivity(intent);

                    }
                });
            }
        };
        mAddressAdapter.setOnGItemClickListener(new GCommonRVAdapter.OnGItemClickListener<RspGAddressModel.DataBean.AddressBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, RspGAddressModel.DataBean.AddressBean bean, int position) {
                // The tapped row becomes the cached selected address. The screen then closes,
                // unless it was opened with from=person, in which case it stays open.
                PersistentData.instance().setSelectedAddress(bean);
                if (!mFromPerson) {
                    finish();
                }
            }
        });

        grvAaaAddress.setAdapter(mAddressAdapter);

    }

    @Override
    public void showAddress(RspGAddressModel model) {
        MGLogUtil.i(TAG + "网络收货地址：" + MGJsonHelper.instance().objToJson(model));
        // Ends the pull-to-refresh animation before the reply is checked, so it also stops for
        // empty replies.
        content.refreshComplete();
        checkNetOk();
        // Only a non-empty reply replaces the rows; a null or empty reply clears the adapter and
        // attaches the empty view.
        if (model != null && model.getData() != null && model.getData().getAddress() != null && model.getData().getAddress().size() > 0) {
            mAddressBeanLists = model.getData().getAddress();
            mAddressAdapter.clear();
            mAddressAdapter.addAll(mAddressBeanLists);

        } else {
            mAddressAdapter.clear();
            mAddressBeanLists = new ArrayList<>();
            grvAaaAddress.setEmptyView(llAaaEmpty);
        }

    }

    @Override
    public void showAddressDeleteRsp(boolean b) {
        // On success the cached selected address is cleared, whichever row was deleted. The row at
        // mPosition is then removed from the list and the adapter is told of that single removal.
        // If the list is already empty, the adapter is cleared and the empty view shown instead.
        if (b) {
            MGToastUtil.show("地址删除成功！");
            PersistentData.instance().clearSelectedAddress(); //清除地址
            if (mAddressBeanLists.size() > 0) {
                mAddressBeanLists.remove(mPosition);
                mAddressAdapter.notifyItemRemoved(mPosition);
            } else {
                mAddressAdapter.clear();
                grvAaaAddress.setEmptyView(llAaaEmpty);
            }
        } else {
            MGToastUtil.show("地址删除失败");
        }
        // Runs after both success and failure. The refresh reaches onRefreshBegin and initData, so
        // the list is reloaded from the server either way.
        content.autoRefresh();
    }


    /**
     * Opens the editor without an "addressbean" extra, unlike the row's edit icon.
     */
    @OnClick(R.id.rl_aaa_add)
    public void onClick() {

        MGAppUtil.redirectActivity(mContext, EditAddressActivity.class);
    }


}
