/*
 * Shows a paged list of store orders for one status string passed as an argument. onCreateView
 * binds the views, reads the status and registers with EventBus. onViewCreated then builds the
 * PageSizeHelper, which pages orderList through filterOrders into the adapter and switches the
 * state layout between content and an empty view. The list is refreshed on every onResume and
 * whenever a RefreshOrderStatus event arrives. Tapping an order opens its detail screen.
 */
package com.lanmetro.gclub.ui.store.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.Event;
import com.lanmetro.gclub.network.model.StoreOrder;
import com.lanmetro.gclub.network.model.SurroundPageModel;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.base.BaseFragment;
import com.lanmetro.gclub.ui.helper.PageSizeHelper;
import com.lanmetro.gclub.ui.helper.UIHelper;
import com.lanmetro.gclub.ui.helper.VerticalSpaceItemDecoration;
import com.lanmetro.gclub.ui.store.OrderDetailActivity;
import com.lanmetro.gclub.ui.store.adapter.OrderHolder;
import com.lanmetro.gclub.ui.store.helper.OrderStateHelper;
import com.lanmetro.gclub.ui.widget.PrimaryRefreshLayout;
import com.lanmetro.gclub.ui.widget.state.NoOrderOptions;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.RxUtil;
import com.lanmetro.gclub.util.SerialUtils;
import com.lanmetro.gclub.util.ViewUtil;
import com.velnoro.views.StatefulLayout;
import com.norbevex.commonadapter.library.adapter.CommonAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import rx.Observable;

public class OrderListFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.state_layout)
    StatefulLayout mState;
    @BindView(R.id.srlLayout)
    PrimaryRefreshLayout mRefreshLayout;

    /**
     * Assigned in onViewCreated and null before that, hence the null checks in onResume and in the
     * event handler.
     */
    private PageSizeHelper<StoreOrder> pageHelper;

    private static final String ARG_STATUS = "status";
    /**
     * Read in onCreateView, which runs before onViewCreated builds the helper, so requestOrders
     * always sends the argument's value.
     */
    private String status;

    public static OrderListFragment newInstance(String status) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CommonAdapter adapter = new CommonAdapter<>(getActivity(), OrderHolder.class);
        mRefreshLayout.setScrollUpChild(mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The 6dp gap is converted to pixels before the decoration receives it.
        mRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(ViewUtil.dp2px(6.0F)));
        pageHelper = PageSizeHelper.create()
                .setRecyclerView(mRecyclerView)
                .setRefreshLayout(mRefreshLayout)
                .setAdapter(adapter)
                .setShowContentListener(this::showContent)
                .setEmptyListener(this::showEmpty)
                .setNoMoreListener(this::showNoMoreData)
                .setLoadListener(this::requestOrders);
        // Only setup is called here. onResume, which runs after this method, calls refresh on the
        // helper.
        pageHelper.setup();
        adapter.setOnItemClickListener((CommonAdapter.OnItemClickListener<StoreOrder>) (position, model) -> {
            onOrderClick(position, model);
        });
    }

    private void showContent() {
        mState.showContent();
    }

    private void showEmpty() {
        mState.showCustom(new NoOrderOptions());
    }

    private void showNoMoreData() {
        UIHelper.showSnackbar(mRecyclerView, "所有订单已加载");
    }

    private void onOrderClick(int position, StoreOrder model) {
        OrderDetailActivity.start(getActivity(), model);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    private Observable<SurroundPageModel<StoreOrder>> requestOrders(int pageIndex, int pageSize) {
        // The map runs filterOrders on each page response before the helper receives it.
        return RxUtil.applySchedulers(ApiKt.getPopApi().orderList(status, pageIndex, pageSize))
                .map(OrderListFragment::filterOrders);
    }

    // Orders in a split state are expanded into one entry per child shop order
    private static SurroundPageModel filterOrders(SurroundPageModel model) {
        // For example, a page holding one pending-payment order and one other order with three
        // child orders becomes four entries: the first order unchanged, then one copy per child.
        // An order that is not pending payment and has an empty childOrder list adds no entries.
        // The relative order of orders is kept.
        List<StoreOrder> result = new ArrayList<>();
        for (Iterator iterator = model.result.iterator(); iterator.hasNext(); ) {
            StoreOrder order = (StoreOrder) iterator.next();
            // A pending-payment order stays as one entry, with all its child orders.
            if (OrderStateHelper.isPendingPayment(order.parentOrder.status)) {
                result.add(order);
            } else {
                for (StoreOrder.ShopOrder shopOrder : order.childOrder) {
                    // Each entry needs its own deep copy. If the entries shared one parentOrder,
                    // they would all end up with the last child's status.
                    StoreOrder orderCopy = SerialUtils.deepCopy(order);
                    orderCopy.parentOrder.status = shopOrder.status;
                    // singletonList is immutable, so a copy's childOrder cannot be added to later.
                    orderCopy.childOrder = Collections.singletonList(shopOrder);
                    result.add(orderCopy);
                }
            }
        }
        // The response model is changed in place. Its result may now hold more entries than
        // pageSize.
        model.result = result;
        return model;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        assert view != null;
        ButterKnife.bind(this, view);

        // getArguments is non-null only for fragments created through newInstance.
        status = getArguments().getString(ARG_STATUS);
        // Registered here and unregistered in onDestroyView, so each view lifetime registers
        // exactly once. EventBus throws if a subscriber that is already registered registers
        // again.
        EventBus.getDefault().register(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (pageHelper != null) {
            pageHelper.refresh();
        }
    }

    /**
     * EventBus delivers this event on the main thread, chosen by the onEventMainThread method
     * name.
     */
    public void onEventMainThread(Event.RefreshOrderStatus e) {
        if (mState != null || FunctionUtils.isEqual(e.status, status)) {
            if (pageHelper != null) {
                // The spinner is turned on by hand because this refresh does not start from a pull
                // gesture.
                mRefreshLayout.setRefreshing(true);
                pageHelper.refresh();
            }
        }
    }

}
