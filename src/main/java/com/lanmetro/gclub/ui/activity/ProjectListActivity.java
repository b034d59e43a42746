/*
 * Lists the available projects in a pull-to-refresh RecyclerView and opens one of two destinations
 * when a project is tapped. The launch helpers store a type, and for the web type also a URL, in
 * the intent. Shortly after creation the activity triggers a refresh whose handler calls
 * loadProjects. loadProjects fetches the list through the API and hands it to showProjects, which
 * ends the refresh and replaces the adapter's contents. The stored type decides the click route: a
 * native detail screen for the three numbered types, or a web page built from the enterprise URL
 * and the project id.
 */
package com.lanmetro.gclub.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.NetConfig;
import com.lanmetro.gclub.config.glide.GlideApp;
import com.lanmetro.gclub.network.model.StartupProjectModel;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.helper.GRecyclerView;
import com.lanmetro.gclub.ui.helper.VerticalSpaceItemDecoration;
import com.lanmetro.gclub.ui.officeplus.old.ProjectDetailActivity;
import com.lanmetro.gclub.util.ViewUtil;
import com.norbevex.commonadapter.library.LayoutId;
import com.norbevex.commonadapter.library.ViewId;
import com.norbevex.commonadapter.library.adapter.CommonAdapter;
import com.norbevex.commonadapter.library.holder.CommonHolder;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class ProjectListActivity extends BaseActivity {

    public static void startWithType(Context context, int type) {
        Intent example = new Intent(context, ProjectListActivity.class);
        example.putExtra(EXTRA_TYPE, type);
        context.startActivity(example);
    }

    /**
     * Always sets TYPE_WEB, because onProjectClick reads the enterprise URL only in that branch.
     */
    public static void startWithEnterprise(Context context, String url) {
        Intent example = new Intent(context, ProjectListActivity.class);
        example.putExtra(EXTRA_TYPE, TYPE_WEB);
        example.putExtra(EXTRA_ENTERPRISE_URL, url);
        context.startActivity(example);
    }

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_WEB = 4;

    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_ENTERPRISE_URL = "enterpriseUrl";

    @BindView(R.id.rv_projects)
    GRecyclerView rvProjects;
    @BindView(R.id.content)
    PtrFrameLayout content;
    @BindView(R.id.container)
    CoordinatorLayout container;

    private int projectType;

    private CommonAdapter<StartupProjectModel, ProjectHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_list);
        ButterKnife.bind(this);
        // Defaults to 0, which matches no case in onProjectClick, so taps on items do nothing when
        // the extra is missing.
        projectType = getIntent().getIntExtra(EXTRA_TYPE, 0);
        initPtrFrame(content);
        // Pulling down and the delayed autoRefresh both reach onRefreshBegin, so loadProjects is
        // the only place that fetches data.
        content.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadProjects();
            }
        });
        // Runs 100 ms later on the main thread, after onCreate has created and attached the
        // adapter, so showProjects finds it non-null.
        content.postDelayed(this::autoRefresh, 100);
        adapter = new CommonAdapter<>(this, ProjectHolder.class);
        rvProjects.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvProjects.addItemDecoration(new VerticalSpaceItemDecoration(ViewUtil.dpToPx(12.0F)));
        rvProjects.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onProjectClick);
    }

    private void autoRefresh() {
        content.autoRefresh();
    }

    /**
     * The three numbered types all open ProjectDetailActivity and pass the type along; only
     * TYPE_WEB builds a URL instead.
     */
    private void onProjectClick(int index, StartupProjectModel model) {
        switch (projectType) {
            case TYPE_ONE:
            case TYPE_TWO:
            case TYPE_THREE:
                ProjectDetailActivity.start(mActivity, model._id, projectType);
                break;
            case TYPE_WEB:
                String enterpriseUrl = getIntent().getStringExtra(EXTRA_ENTERPRISE_URL);
                String id = model._id;
                // Appends the id as a query string, e.g. base URL U and id 42 give
                // U?buildingid=42; the base is read from the intent on each click.
                WebPageActivity.launchCanDirect(mActivity, enterpriseUrl + "?buildingid=" + id, false);
                break;
        }
    }

    private void loadProjects() {
        exec(ApiKt.getMogeApi().getProjectList(), this::showProjects);
    }

    /**
     * Ends the pull-to-refresh animation first, then swaps the entire list (clear, add all,
     * notify) rather than appending to it.
     */
    private void showProjects(List<StartupProjectModel> models) {
        content.refreshComplete();
        if (adapter != null) {
            adapter.clear();
            adapter.addAll(models);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Row holder for item_office_project: text fields come straight from the model, and the image
     * path is joined to the admin base URL and centre-cropped.
     */
    @LayoutId(R.layout.item_office_project)
    public static class ProjectHolder extends CommonHolder<StartupProjectModel> {

        @ViewId(R.id.img_project)
        ImageView imgProject;

        @ViewId(R.id.tv_name)
        TextView tvProjectName;

        @ViewId(R.id.tv_address)
        TextView tvProjectAddr;

        @ViewId(R.id.tv_desc)
        TextView tvProjectDesc;

        @Override
        public void bindData(StartupProjectModel data) {
            tvProjectName.setText(data.name);
            tvProjectAddr.setText(data.addr);
            tvProjectDesc.setText(data.desc);
            GlideApp.with(getItemView().getContext())
                    .load(NetConfig.ADMIN_BASE_URL + data.image)
                    .apply(RequestOptions.centerCropTransform())
                    .into(imgProject);
        }
    }
}
