/*
 * Shows one subject, loaded by the id extra, with a header image and logo, contact text, a share
 * action in the title bar and a list of its events. onCreate binds the views, fetches the detail
 * and builds the list. The list itself is loaded from onResume, which hands a reload task to
 * taskValve; onCreate opens the valve only after the adapter exists. Tapping an event opens
 * ActiveDetailsActivity by id, and sharing works only after the detail has arrived.
 */
package com.lanmetro.gclub.ui.subject;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.lanmetro.gclub.config.NetConfig;
import com.lanmetro.gclub.config.glide.GlideApp;
import com.lanmetro.gclub.network.model.ActivityItem;
import com.lanmetro.gclub.network.model.SignActiveModel;
import com.lanmetro.gclub.network.model.SubjectDetail;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.helper.VerticalSpaceItemDecoration;
import com.lanmetro.gclub.ui.subject.adapter.ActivityViewHolder;
import com.lanmetro.gclub.ui.widget.CircleImageView;
import com.lanmetro.gclub.ui.widget.MyNestedScrollView;
import com.lanmetro.gclub.ui.widget.TitleBar;
import com.lanmetro.gclub.util.ShareUtil;
import com.lanmetro.gclub.util.TaskValve;
import com.lanmetro.gclub.util.ToastUtil;
import com.lanmetro.gclub.util.ViewUtil;
import com.pririren.component.R;
import com.norbevex.commonadapter.library.adapter.CommonAdapter;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.media.UMImage;

import java.util.List;

import rx.functions.Action1;

public class SubjectDetailActivity extends BaseActivity {

    private static final String DETAIL_KEY = "detail";

    private SubjectDetail subjectDetail;

    @BindView(R.id.ll_contain)
    FrameLayout mHeaderContainer;
    @BindView(org.litepal.R.id.scrollView)
    MyNestedScrollView scrollView;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(com.lanmetro.gclub.R.id.iv_logo)
    CircleImageView ivLogo;
    @BindView(com.lanmetro.gclub.R.id.tv_subject_name)
    TextView tvSubjectName;
    @BindView(com.lanmetro.gclub.R.id.tv_subject_address)
    TextView tvSubjectAddress;
    @BindView(com.lanmetro.gclub.R.id.tv_subject_telephone)
    TextView tvSubjectTelephone;
    @BindView(com.lanmetro.gclub.R.id.tv_subject_description)
    TextView tvSubjectDescription;
    @BindView(com.lanmetro.gclub.R.id.title)
    TitleBar title;
    @BindView(com.lanmetro.gclub.R.id.rv_activities)
    RecyclerView rvActivities;

    private String detailId;
    private CommonAdapter<ActivityItem, ActivityViewHolder> activityAdapter;

    /**
     * Opened only at the end of onCreate and only when the id is non-empty. onResume submits each
     * reload through it.
     */
    private TaskValve taskValve = TaskValve.create();

    public static void start(String id, Context c) {
        Intent intent = new Intent(c, SubjectDetailActivity.class);
        intent.putExtra(DETAIL_KEY, id);
        // NEW_TASK lets callers start this screen from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.lanmetro.gclub.R.layout.activity_subject_detail);
        ButterKnife.bind(this);

        ViewUtil.bindScrollEffect(scrollView, mHeaderContainer, ivImage);

        detailId = getIntent().getStringExtra(DETAIL_KEY);

        // A missing or empty id stops here with a toast. The title bar, detail request, list and
        // valve are never set up, and only the first scroll effect is bound.
        if (TextUtils.isEmpty(detailId)) {
            ToastUtil.show("信息加载失败");
            return;
        }

        setupTitleBar();
        fetchSubjectDetail(detailId, this::showSubjectDetail);

        // Binds the scroll effect a second time, now for the title bar container, so both the
        // header and the title bar react to scrolling.
        ViewUtil.bindScrollEffect(scrollView, title.getContainerView(), ivImage);
        setupActivityList();
        taskValve.open();
    }

    private void showSubjectDetail(SubjectDetail subjectDetail) {
        this.subjectDetail = subjectDetail;
        RequestManager manager = GlideApp.with(mContext);
        // cover and logo are paths that get appended to ADMIN_BASE_URL before loading.
        manager.load(NetConfig.ADMIN_BASE_URL + subjectDetail.cover).into(ivImage);
        manager.load(NetConfig.ADMIN_BASE_URL + subjectDetail.logo).into(ivLogo);

        tvSubjectName.setText(subjectDetail.name);
        tvSubjectAddress.setText(String.format("地址: %s", subjectDetail.address));
        tvSubjectTelephone.setText(String.format("电话: %s", subjectDetail.tel));
        tvSubjectDescription.setText(subjectDetail.desc);
    }

    private void setupActivityList() {
        // Nested scrolling is off so the list scrolls with the enclosing scroll view instead of on
        // its own.
        ViewCompat.setNestedScrollingEnabled(rvActivities, false);
        rvActivities.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Puts a 12 dp gap, converted to pixels, between rows.
        rvActivities.addItemDecoration(new VerticalSpaceItemDecoration(ViewUtil.dp2px(12f)));
        activityAdapter = new CommonAdapter<ActivityItem, ActivityViewHolder>(mContext, ActivityViewHolder.class) {
            @Override
            public long getItemId(int position) {
                // Reports each item's own id as its RecyclerView item id.
                final ActivityItem item = getItem(position);
                return item.id;
            }
        };
        activityAdapter.setOnItemClickListener(this::onActivityClick);
        rvActivities.setAdapter(activityAdapter);
    }

    private void onActivityClick(int position, ActivityItem item) {
        // The numeric id is turned into a string because startById stores it as a string extra,
        // which ActiveDetailsActivity reads with getStringExtra.
        ActiveDetailsActivity.startById(mContext, String.valueOf(item.id));
    }

    private void loadActivities(String id) {
        loadActivitiesBySubject(id, this::showActivities);
    }

    private void showActivities(List<ActivityItem> activityItems) {
        if (activityAdapter != null) {
            // Clearing before addAll replaces the rows, so every resume shows a fresh list rather
            // than a longer one.
            activityAdapter.clear();
            activityAdapter.addAll(activityItems);
            activityAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.iv_actionback)
    public void onBackClick() {
        onBackPressed();
    }

    protected void setupTitleBar() {
        getTitleBar().setRightImage(com.lanmetro.gclub.R.drawable.ic_share);
        getTitleBar().setRightClickListener(this::onShareClick);
    }

    private void onShareClick(View view) {
        // Until the detail response arrives, a click does nothing.
        if (subjectDetail != null) {
            ShareContent content = new ShareUtil.ShareContentBuilder()
                    .setTitle(subjectDetail.name)
                    .setText(subjectDetail.desc)
                    .setMedia(new UMImage(this, NetConfig.ADMIN_BASE_URL + subjectDetail.logo))
                    .setTargetUrl("http://wechat.club.example/exchange.php/Theme/show?themeId=" + subjectDetail._id)
                    .build();
            ShareUtil.share(mContext, content);
        }
    }

    private void fetchSubjectDetail(String id, Action1<SubjectDetail> callback) {
        exec(ApiKt.getMogeApi().getSubjectDetail(id), callback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume submits a reload, so returning from an event screen refreshes the list.
        taskValve.submit(this::scheduleReload);
    }

    private void scheduleReload() {
        // runOnUiThread runs at once on the main thread and posts otherwise, so the request and
        // later adapter updates start on the main thread.
        runOnUiThread(this::reloadActivities);
    }

    private void reloadActivities() {
        loadActivities(detailId);
    }

    private void loadActivitiesBySubject(String id, Action1<List<ActivityItem>> dataCallback) {
        // The response is routed through dispatchActivities, so the callback receives only the
        // list.
        exec(ApiKt.getMogeApi().getActivityListBySubject(id),
                result -> dispatchActivities(dataCallback, result));
    }

    /**
     * A null result or a null list skips the callback, so the adapter keeps its earlier rows. An
     * empty list still reaches the callback and empties the adapter.
     */
    private static void dispatchActivities(Action1 dataCallback, SignActiveModel result) {
        if (result == null) {
            return;
        }

        if (result.activitys == null) {
            return;
        }

        dataCallback.call(result.activitys);
    }
}
