/*
 * Shows the signed-in user's points total and a paged list of point entries, with pull-to-refresh
 * and load-more on scroll. init sets up the pull frame and schedules an automatic refresh; the
 * refresh handler resets page to 1 and calls loadData. Scrolling to the end also calls loadData,
 * which requests the current page, and onDataLoaded appends the reply and moves page forward.
 * loadPending keeps a second load-more request from starting while one is still waiting for its
 * reply.
 */
package com.lanmetro.gclub.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.network.model.PointInfoModel;
import com.lanmetro.gclub.network.model.SsoUser;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.helper.EndlessRecyclerOnScrollListener;
import com.lanmetro.gclub.ui.helper.GCommonRVAdapter;
import com.lanmetro.gclub.ui.helper.GRecyclerView;
import com.lanmetro.gclub.ui.helper.GViewHolder;
import com.lanmetro.gclub.ui.helper.UIHelper;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MyPointsActivity extends BaseActivity {
    @BindView(org.litepal.R.id.content)
    PtrFrameLayout content;

    @BindView(R.id.gv_amp_points)
    GRecyclerView gvAmpPoints;
    @BindView(R.id.tv_points)
    TextView tvPoints;
    @BindView(R.id.ll_aaa_empty)
    LinearLayout llAaaEmpty;
    @BindView(com.pririren.component.R.id.container)
    CoordinatorLayout container;
    /**
     * Next page to request. It starts at 1, is set back to 1 by pull-to-refresh, and moves forward
     * only after a non-empty response, so an empty reply asks for the same page again next time.
     */
    private int page = 1;
    /**
     * True while a points request is pending; cleared when its reply arrives.
     */
    private boolean loadPending;

    private Context context;

    /**
     * Opens this screen with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MyPointsActivity.class);
        context.startActivity(starter);
    }

    private GCommonRVAdapter<PointInfoModel> adapter;
    /**
     * Backing list handed to the adapter when it is built; onDataLoaded clears it when a page-1
     * reply arrives.
     */
    private List<PointInfoModel> points = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_points2);
        context = this;
        // Runs after setContentView, because the bound views must exist before init uses them.
        ButterKnife.bind(this);


        init();

    }

    @Override
    protected void init() {
        super.init();
        initToolbar();
        setupPtrFrame(content);

        // Posts the refresh to run 100 ms later instead of calling loadData here, so the first
        // load goes through the refresh handler below and the pull indicator shows.
        content.postDelayed(this::autoRefresh, 100);

        content.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting before loadData makes the request ask for page 1 and makes
                // onDataLoaded drop the old rows.
                page = 1;
                loadData();
            }
        });

        setupAdapter();
    }

    private void autoRefresh() {
        content.autoRefresh(true);
    }

    @Override
    protected void onResume() {
        super.onResume();

        SsoUser ssoUser = Settings.get().ssoUser().get();

        // Null or empty points text leaves the text as it is too.
        if (ssoUser != null && !TextUtils.isEmpty(ssoUser.cmtotjf)) {
            // Parses the stored text as a float and truncates it toward zero, so "123.9" shows as
            // 123; text that is not a number throws NumberFormatException.
            int pointsNum = Float.valueOf(Float.valueOf(ssoUser.cmtotjf)).intValue();
            tvPoints.setText(String.valueOf(pointsNum));
        }
    }

    private void setupAdapter() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        gvAmpPoints.setLayoutManager(linearLayoutManager);


        adapter = new GCommonRVAdapter<PointInfoModel>(context, R.layout.item_income, points) {
            @Override
            public void convert(final GViewHolder holder, PointInfoModel item) {
                holder.setText(R.id.tv_title, item.Cdlmemo);
                holder.setText(R.id.tv_point, String.valueOf(item.Cdlcurjffs));
            }
        };

        // Fires when the list is scrolled to its end, and this is what requests every page after
        // the first.
        gvAmpPoints.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore() {
                // While a request is pending page has not moved on, so this would ask for the same
                // page again; reset lets the next scroll to the end ask once the reply is in.
                if (loadPending) {
                    reset();
                    return;
                }
                loadData();
            }
        });

        gvAmpPoints.setAdapter(adapter);
    }

    private void loadData() {
        SsoUser ssoUser = Settings.get().ssoUser().get();

        if (ssoUser != null && !TextUtils.isEmpty(ssoUser.cmtotjf)) {
            int pointsNum = Float.valueOf(Float.valueOf(ssoUser.cmtotjf)).intValue();
            tvPoints.setText(String.valueOf(pointsNum));
        }
        // Set before the request goes out, so onLoadMore ignores scrolls until the reply arrives.
        loadPending = true;
        // Requests the current page; the reply list is passed to onDataLoaded.
        exec(ApiKt.getSsoApi().pointInfo(page), this::onDataLoaded);
    }


    public void onDataLoaded(List<PointInfoModel> pointInfos) {
        // Stops the pull indicator whether the load came from a refresh or from load-more.
        content.refreshComplete();
        loadPending = false;
        gvAmpPoints.setEmptyView(llAaaEmpty);
        // A page-1 reply replaces the list. For example, after a refresh a reply of 10 entries
        // leaves 10 rows and sets page to 2.
        if (page == 1) {
            points.clear();
        }

        if (pointInfos != null && pointInfos.size() > 0) {
            page++;
            adapter.addData(pointInfos);
        } else if (adapter.getItemCount() > 0) {
            UIHelper.showSnackbarRes(container, R.string.no_more_data);

        }
        adapter.notifyDataSetChanged();
    }
}
