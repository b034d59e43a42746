/*
 * Lists events in a pull-to-refresh RecyclerView and pages through them with a server cursor. A
 * refresh, first triggered automatically just after the views are set up, resets cursor to "" and
 * loads the first page. Scrolling near the end loads again with the stored cursor. Each response
 * clears the adapter only while cursor is "", hands the items to the adapter and keeps next_cursor
 * for the next load. An empty page or a failure shows the no-more-data snackbar, and tapping a row
 * opens ActiveDetailsActivity with the row's fields as extras.
 */
package com.lanmetro.gclub.ui.subject;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanmetro.gclub.network.model.ActivityListModel;
import com.lanmetro.gclub.network.model.ActivityModel;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.base.BaseFragment;
import com.lanmetro.gclub.ui.helper.EndlessRecyclerOnScrollListener;
import com.lanmetro.gclub.ui.helper.GRecyclerView;
import com.lanmetro.gclub.ui.helper.UIHelper;
import com.lanmetro.gclub.ui.subject.adapter.ActiveRVAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.litepal.R;

public class HomeActivityFragment extends BaseFragment {

    /**
     * "" means the first page. It is replaced by next_cursor from every non-empty response.
     */
    private String cursor = "";

    private ActiveRVAdapter adapter;

    @BindView(R.id.content)
    PtrFrameLayout content;
    @BindView(com.pririren.component.R.id.container)
    CoordinatorLayout snackLayout;
    @BindView(com.lanmetro.gclub.R.id.lv_aa_active)
    GRecyclerView lvActive;

    private Unbinder unbinder;

    public static BaseFragment newInstance() {
        return new HomeActivityFragment();
    }

    @Override
    protected int getLayoutId() {
        return com.lanmetro.gclub.R.layout.fragment_home_activities;
    }

    @Override
    protected void setupTitle(View view) {
        getTitleBar().setTitleText("活动");
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        unbinder = ButterKnife.bind(this, view);

        setupPtrFrame(content);
        // Posted with a 100 ms delay, so it runs after initViews returns and the refresh handler
        // below is already set.
        content.postDelayed(this::autoRefresh, 100);
        content.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refreshing resets the cursor to "" so the first page reloads. The list is
                // cleared only while the cursor is still "".
                cursor = "";
                loadActivities();
            }
        });

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Starts with no items; onActivitiesLoaded fills it.
        adapter = new ActiveRVAdapter(null);
        adapter.setOnItemClickListener(this::onItemClick);

        // Shares the layoutManager that is also set on the list below, so end-of-list detection
        // reads the list's own positions.
        lvActive.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore() {
                // Sends whatever cursor the last non-empty response stored.
                loadActivities();
            }
        });

        lvActive.setLayoutManager(layoutManager);
        lvActive.setItemAnimator(new DefaultItemAnimator());
        lvActive.setAdapter(adapter);
    }

    private void autoRefresh() {
        content.autoRefresh(true);
    }

    private void onItemClick(View view, int position) {
        ActivityModel am = adapter.getItems().get(position);
        Intent intent = new Intent(getActivity(), ActiveDetailsActivity.class);
        // ActiveDetailsActivity reads "id" with getStringExtra and, when it is non-null, requests
        // the detail by it.
        intent.putExtra("id", am.getId());
        intent.putExtra("name", am.getName());
        intent.putExtra("address", am.getAddress());
        intent.putExtra("start_time", am.getStart_time());
        intent.putExtra("end_time", am.getEnd_time());
        intent.putExtra("content", am.getContent());
        intent.putExtra("images", am.getImages());
        // The mobile extra is added only when the row has an apply record with a mobile.
        if (am.getApply() != null && am.getApply().getMobile() != null) {
            intent.putExtra("mobile", am.getApply().getMobile());
        }
        startActivity(intent);
    }

    private void loadActivities() {
        final String cursor = this.cursor;
        fetchActivities(cursor);
    }

    private void fetchActivities(String cursor) {
        exec(ApiKt.getMogeApi().getActivityList(cursor), this::onActivitiesLoaded, this::onLoadError);
    }

    private void onActivitiesLoaded(ActivityListModel activityListModel) {
        // Checks the field at response time. Example: a refresh sets it to "", so that response
        // clears and fills the list and stores next_cursor; the next scroll sends that value, and
        // its response skips the clear.
        if (cursor.equals("")) {
            adapter.clear();
        }
        if (activityListModel.getActivitys() != null
                && activityListModel.getActivitys().size() > 0) {

            List<ActivityModel> data = activityListModel.getActivitys();
            adapter.setItems(data);
            adapter.notifyDataSetChanged();

            // If the server returns "" here, the following load sends "" again and its response
            // clears the list first.
            cursor = activityListModel.getNext_cursor();
        } else {
            // cursor is left unchanged, so the next scroll repeats the same request.
            UIHelper.showSnackbarRes(snackLayout, com.lanmetro.gclub.R.string.no_more_data);
        }
    }

    private void onLoadError(Throwable throwable) {
        // Failures show the same message and also leave cursor unchanged.
        UIHelper.showSnackbarRes(snackLayout, com.lanmetro.gclub.R.string.no_more_data);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View parentView = super.onCreateView(inflater, container, savedInstanceState);
        if (parentView != null) {
            // Binds to the view the base class created. The unbinder released in onDestroyView is
            // the one kept by initViews.
            ButterKnife.bind(this, parentView);
        }
        return parentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers the view being destroyed before initViews ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
