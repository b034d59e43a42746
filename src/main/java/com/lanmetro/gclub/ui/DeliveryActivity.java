/*
 * Shows the user's parcels in two tabs, unpicked and picked, inside a pull-to-refresh scroll view.
 * Each tab has its own list view, adapter and paging cursor. The checked field records the active
 * tab and decides which request a pull starts. changeTab builds a fresh adapter for the chosen tab
 * and loads its first page with an empty cursor. Pull-down does the same reload, and pull-up asks
 * for the next page with the stored cursor. Each response handler adds rows to the adapter, stores
 * next_cursor, toggles the empty text and ends the refresh animation.
 */
package com.lanmetro.gclub.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.mglibrary.network.MGNetworkRequest;
import com.android.mglibrary.network.MGNetworkResponse;
import com.android.mglibrary.network.MGResponseListener;
import com.android.mglibrary.util.MGAppUtil;
import com.android.mglibrary.util.MGLogUtil;
import com.android.mglibrary.util.MGToastUtil;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.model.DeliveryBoxListModel;
import com.lanmetro.gclub.network.model.RspUserDeliveryListModel;
import com.lanmetro.gclub.network.request.ApiClient;
import com.lanmetro.gclub.ui.adapter.TabPickedListAdapter;
import com.lanmetro.gclub.ui.adapter.TabUnpickedListAdapter;
import com.lanmetro.gclub.ui.view.MGPullToScrollView;
import com.lanmetro.gclub.ui.widget.MyListView;
import com.lanmetro.gclub.ui.view.Title;
import com.lanmetro.gclub.util.DialogUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class DeliveryActivity extends BaseActivity {


    @Bind(R.id.rb_unpicked)
    RadioButton rbUnpicked;

    @Bind(R.id.rb_picked)
    RadioButton rbPicked;

    @Bind(R.id.rg_menu)
    RadioGroup rgMenu;

    @Bind(R.id.lv_unpicked)
    MyListView lvUnpicked;

    @Bind(R.id.lv_picked)
    MyListView lvPicked;

    @Bind(R.id.sv_content)
    MGPullToScrollView svContent;
    @Bind(R.id.tv_empty)
    TextView empty;
    private TabUnpickedListAdapter unPickedAdapter;   //未取件适配器
    private static String Tag = "HomeFragment:+";
    private DialogUtil dialogUtil;  //dialog工具类
    private TabPickedListAdapter pickedAdapter;/*取件适配器*/
    /**
     * Holds Check_Unpick or Check_Picked. Both pull handlers read it, so it must match the visible
     * list.
     */
    private int checked;//  记录tab选中状态
    private int Check_Unpick = 1;//未取件
    private int Check_Picked = 2;//已取件
    /**
     * An empty value marks the next unpicked response as a first page, which clears the adapter.
     * The callback reads this field when the response arrives, not the cursor that was sent with
     * the request.
     */
    private String unpickedNextCursor = "";//未取件订单起始位置
    /**
     * The picked callback reads this field when the response arrives, and it clears the picked
     * adapter only when that field is empty and the page has rows.
     */
    private String pickedNextCursor = "";  //取件订单起始位置


    /**
     * 页面生命周期方法
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery);

        // This must run before initView, because initView and changeTab use rbUnpicked, rgMenu,
        // svContent and both list views right away.
        ButterKnife.bind(this);//初始化控件

        initView();
    }

    protected void initTitle() {
        super.initTitle();
        // The flags and texts in data only reach the title bar through the setData call below.
        data.titleTVLVisible = true;
        data.backRLLVisible = true;
        data.titleTVContent = "我的快递";
        data.rightRLVisible = true;
        data.rightTVContent = "搜索";
        title.setData(data, this);

        title.setOnTitleClickListener(new Title.OnTitleClickListener() {
            @Override
            public void onTitleClick(int type) {
                // A click type of 2 opens the search screen, and Title.backClick closes this one.
                // The two checks are separate ifs, not an if/else chain.
                MGLogUtil.i(Tag + type);
                if (type == 2) {
                    MGAppUtil.redirectActivity(mContext, SearchDeliveryActivity.class);
                }
                if (type == Title.backClick) {
                    finish();
                }
            }
        });
    }


    /**
     * 根据请求内容初始化页面
     */
    protected void initView() {
        super.initView();
        // changeTab below starts the first unpicked request before dialogUtil is created and
        // shown.
        initTitle();
        /*页面默认未取件*/
        rbUnpicked.setChecked(true);
        // The checked-change listener is attached only further down, so checking rbUnpicked above
        // does not fire it. That is why checked is set and changeTab is called by hand here.
        checked = Check_Unpick;
        changeTab();
        /*dialog工具类*/
        dialogUtil = new DialogUtil();
        /*创建菊花*/
        dialogUtil.createProgressDialog(this);
        dialogUtil.showProgressDialog();
        /**
         *rb选中状态监听*/
        rgMenu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Ids other than the two radio buttons leave checked unchanged, but changeTab
                // still runs. That rebuilds the current tab's adapter and reloads its first page.
                switch (i) {
                    case R.id.rb_unpicked:
                        checked = Check_Unpick;
                        break;
                    case R.id.rb_picked:
                        checked = Check_Picked;
                        break;
                    default:
                        break;
                }
                // Reselecting a tab also discards that tab's rows, because changeTab creates a new
                // adapter each time.
                changeTab();
            }
        });

        //添加前后监听
        svContent.setMode(PullToRefreshBase.Mode.BOTH);
        //实现 OnRefreshListener2 接口
        svContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down restarts the active tab from its first page, because the init methods
                // reset the cursor to empty before requesting.
                if (checked == Check_Picked) {
                    initPickedData();
                } else if (checked == Check_Unpick) {
                    initUnpickData();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-up sends the cursor stored by the last response that had rows. For example,
                // after a first page whose next_cursor is "x", this requests with "x".
                if (checked == Check_Unpick) {
                    doUpickedDelivery(unpickedNextCursor);
                } else if (checked == Check_Picked) {
                    doPickedDelivery(pickedNextCursor);
                }
            }
        });
        svContent.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ScrollView>() {
            @Override
            public void onPullEvent(PullToRefreshBase<ScrollView> refreshView, PullToRefreshBase.State
                    state, PullToRefreshBase.Mode direction) {

                if (state == PullToRefreshBase.State.PULL_TO_REFRESH) {

                    /**
                     * 当前的状态是下拉刷新
                     */

                } else if (state == PullToRefreshBase.State.RESET) {

                }

            }
        });
        /*初始化取件数据*/
        pickedNextCursor = "";
        // This separate picked request runs at startup. Its handler, doPickedDelivery2, only hides
        // the loading view and reads the row count. It does not fill pickedAdapter or move
        // pickedNextCursor.
        doPickedDelivery2("");

    }
    
    /*初始化取件数据*/
    private void doPickedDelivery2(String lastRequestCursor) {
        ApiClient.getPicked(this, lastRequestCursor, new MGResponseListener() {
            @Override
            public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
                hideLoadingView();
                RspUserDeliveryListModel result = response.getModel(RspUserDeliveryListModel.class);
                if (result != null && result.getStatus() == 0) {
                    DeliveryBoxListModel listModel = result.getData();
                    if (listModel != null && listModel.getDeliverys() != null && listModel.getDeliverys().size() > 0) {
                        if (listModel != null && listModel.getDeliverys() != null && listModel.getDeliverys().size() > 0) {
                            listModel.getDeliverys().size();
                        }
                    }
                }
            }

        });
    }

    /*初始化未取件数据*/
    private void initUnpickData() {
        // Resetting the field matters because the response handler tests the field, not the
        // argument, to decide whether to clear the old rows.
        unpickedNextCursor = "";
        doUpickedDelivery(unpickedNextCursor);
    }

    /*初始化取件数据*/
    private void initPickedData() {
        // Unlike the unpicked tab, the picked handler clears old rows only when the first page has
        // rows. An empty first page therefore leaves the previous rows in place.
        pickedNextCursor = "";
        doPickedDelivery(pickedNextCursor);
    }

    /*获取未取件信息*/
    private void doUpickedDelivery(String nextCursor) {
        //调用网络接口，请求数据
        ApiClient.getUnpick(this, nextCursor, new MGResponseListener() {
            @Override
            public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
                /*关闭菊花*/
                dialogUtil.closeProgressDialog();
                //获取model
                RspUserDeliveryListModel result = response.getModel(RspUserDeliveryListModel.class);
                // Only a non-null model with status 0 changes the list. Otherwise the handler just
                // closes the dialog, ends the refresh and notifies the adapter.
                if (result != null && result.getStatus() == 0) {
                    DeliveryBoxListModel listModel = result.getData();
                    //标记分页加载
                    if (TextUtils.isEmpty(unpickedNextCursor)) {
                        // A first-page response replaces the old rows, even when it is empty.
                        unPickedAdapter.clear();
                    }

                    // The clear above runs first, so the adapter count here excludes stale rows. A
                    // first page with 0 rows shows the empty text. A later page with 0 rows after
                    // 10 loaded rows hides it.
                    if (empty != null) {
                        if ((listModel == null || listModel.getDeliverys() == null || listModel.getDeliverys().size() == 0) && unPickedAdapter.getCount() == 0) {
                            empty.setVisibility(View.VISIBLE);
                        } else {
                            empty.setVisibility(View.GONE);
                        }
                    }
                    if (result.getData() != null && result.getData().getDeliverys() != null && result.getData().getDeliverys().size() > 0) {
                        //更新数据
                        if (listModel != null && listModel.getDeliverys() != null && listModel.getDeliverys().size() > 0) {
                            // The cursor is advanced only when rows arrive. After an empty page it
                            // keeps its old value, so the next pull-up repeats the same request.
                            // If next_cursor is empty or null, the next pull-up is treated as a
                            // first page and clears the list.
                            unpickedNextCursor = listModel.getNext_cursor();
                            unPickedAdapter.addAll(listModel.getDeliverys());
                            int size = listModel.getDeliverys().size();
                            if (rbUnpicked != null) {
                                // Shows the adapter total. For example, after pages of 10 and 3
                                // the text reads "未取件13".
                                rbUnpicked.setText("未取件" + unPickedAdapter.getCount());
                            }
                            MGLogUtil.i(Tag + "size" + size);
                        }
                    }

                }
                //页面加载完成
                if (svContent != null) {
                    svContent.onRefreshComplete();
                }
                // This runs on failed responses too, and it uses whichever adapter the field holds
                // at that moment. If changeTab replaced that adapter meanwhile, the new one is
                // notified.
                unPickedAdapter.notifyDataSetChanged();
            }
        });
    }

    /*获取已取件信息*/
    private void doPickedDelivery(String nextCursor) {

        /*获取已取件信息*/
        ApiClient.getPicked(this, nextCursor, new MGResponseListener() {

            @Override
            public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
                // pickedAdapter is created only when the picked tab is first shown, and this
                // handler uses it without a null check. doPickedDelivery should therefore run only
                // after changeTab has selected the picked tab.
                hideLoadingView();
                RspUserDeliveryListModel result = response.getModel(RspUserDeliveryListModel.class);
                MGLogUtil.i(Tag + "doPickedDelivery" + response.getResult());
                if (result != null && result.getStatus() == 0) {
                    DeliveryBoxListModel listModel = result.getData();
                    if (empty != null) {
                        // Unlike the unpicked handler, this check runs before any clear, so it
                        // counts the old rows. With 5 rows loaded and an empty first page, the
                        // count is 5: the empty text stays hidden and the 5 rows remain.
                        if ((listModel == null || listModel.getDeliverys() == null || listModel.getDeliverys().size() == 0) && pickedAdapter.getCount() == 0) {
                            empty.setVisibility(View.VISIBLE);
                        } else {
                            empty.setVisibility(View.GONE);
                        }
                    }

                    if (listModel != null && listModel.getDeliverys() != null && listModel.getDeliverys().size() > 0) {
                        //分页
                        if (TextUtils.isEmpty(pickedNextCursor)) {
                            // The clear happens only here, inside the has-rows branch, just before
                            // the new page is added.
                            pickedAdapter.clear();
                        }
                        if (listModel != null && listModel.getDeliverys() != null && listModel.getDeliverys().size() > 0) {
                            pickedNextCursor = listModel.getNext_cursor();
                            pickedAdapter.addAll(listModel.getDeliverys());
                            listModel.getDeliverys().size();
                        }
                    }
                } else {
                    // A null model or a non-zero status shows the "no more data" toast. A
                    // successful response with no rows does not.
                    MGToastUtil.show(R.string.no_more_data);
                }
                svContent.onRefreshComplete();
                pickedAdapter.notifyDataSetChanged();
            }
        });

        // The scroll to the top happens as soon as the request is sent, before any response
        // arrives.
        svContent.getRefreshableView().scrollTo(0, 0);

    }


    /**
     * 标签页切换
     */
    private void changeTab() {
        // Each call replaces the active tab's adapter and leaves the other tab's adapter as it
        // was. The list becomes empty until the reload that follows returns.
        svContent.getRefreshableView().scrollTo(0, 0);
        if (checked == Check_Picked) {
            pickedAdapter = new TabPickedListAdapter(this);
            lvPicked.setVisibility(View.VISIBLE);
            lvUnpicked.setVisibility(View.GONE);
            lvPicked.setAdapter(pickedAdapter);
            initPickedData();
        } else if (checked == Check_Unpick) {
            unPickedAdapter = new TabUnpickedListAdapter(this);
            lvPicked.setVisibility(View.GONE);
            lvUnpicked.setVisibility(View.VISIBLE);
            lvUnpicked.setAdapter(unPickedAdapter);
            initUnpickData();
        }
    }
}
