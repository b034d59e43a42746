/*
 * Shows the user's groups as scrollable tabs, each tab holding a list of topic posts, plus a
 * floating animated shortcut and a one-time guide. A reload goes from fetchUserInfo to
 * fetchMyGroups to setupPages, which builds a fresh ViewPager with one RecyclerView per group and
 * binds it to the TabLayout. Selecting a page runs selectPage, which sets groupId and loads that
 * group's posts ten at a time through loadTopics. The per-page arrays topicModels, topicAdapters
 * and pageOffsets share the page index with groups, pageViews and pageTitles. Event-bus handlers
 * and refresh gestures either rebuild every page or reload or patch the selected one.
 */
package com.lanmetro.gclub.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lanmetro.gclub.AppApplication;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.network.Event;
import com.lanmetro.gclub.network.model.GetMeCircleOfConcernModel;
import com.lanmetro.gclub.network.model.HomeHotTopicModel;
import com.lanmetro.gclub.network.model.SsoUser;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.network.retrofit.RequestHandler;
import com.lanmetro.gclub.service.PushDispatcher;
import com.lanmetro.gclub.ui.activity.CityChooseActivity;
import com.lanmetro.gclub.ui.activity.CreateQZActivity;
import com.lanmetro.gclub.ui.activity.ListOfCirclesActivity;
import com.lanmetro.gclub.ui.activity.MicroTextActivity;
import com.lanmetro.gclub.ui.activity.TZDecActivity;
import com.lanmetro.gclub.ui.activity.TopicGuideActivity;
import com.lanmetro.gclub.ui.adapter.MeqZDataAdapter;
import com.lanmetro.gclub.ui.adapter.TopicFragmentAdapter;
import com.lanmetro.gclub.ui.base.BaseFragment;
import com.lanmetro.gclub.ui.helper.CustomDialog;
import com.lanmetro.gclub.ui.helper.DragHelper;
import com.lanmetro.gclub.ui.helper.InfiniteViewPager;
import com.lanmetro.gclub.ui.subject.SubjectActivity;
import com.lanmetro.gclub.ui.widget.FrameAnimation;
import com.lanmetro.gclub.ui.widget.RecyclerViewLanJieChildView;
import com.lanmetro.gclub.util.DisplayUtil;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.ToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for the first global layout to place the first-launch guide, and handles post clicks
 * from the per-page adapters.
 */
@SuppressWarnings({"UnusedDeclaration"})
public class TopicFragment extends BaseFragment implements ViewTreeObserver.OnGlobalLayoutListener,
        TopicFragmentAdapter.TopicItemClickListener {
    // One RecyclerView per group; index i here matches groups, pageTitles and the per-page arrays.
    private List<RecyclerView> pageViews = new ArrayList<>();
    // Group names, used as tab titles and to find the remembered tab again after a rebuild.
    private List<String> pageTitles = new ArrayList<>();
    @BindView(R.id.tv_topic_title)
    TextView tvTopicTitle;
    @BindView(R.id.iv_topic_add)
    RelativeLayout ivTopicAdd;
    @BindView(R.id.rlv_topic_add)
    TabLayout rlvTopicAdd;
    @BindView(R.id.vp_me_tz)
    FrameLayout vpMeTz;
    @BindView(R.id.ib_pl)
    View ibPl;
    @BindView(R.id.tv_add)
    ImageView tvAdd;
    @BindView(R.id.tv_quanzi_create)
    TextView tvQuanziCreate;
    @BindView(R.id.tv_fih_active_more)
    TextView tvFihActiveMore;
    @BindView(R.id.tv_city_choose)
    TextView tvCityChoose;
    @BindView(R.id.singer_appbar)
    AppBarLayout singerAppbar;
    @BindView(R.id.singer_cool_title)
    CollapsingToolbarLayout singerCoolTitle;
    @BindView(R.id.singer_root_view)
    CoordinatorLayout singerRootView;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    // 添加动画
    @BindView(R.id.rl_water)
    RelativeLayout rlWater;
    @BindView(R.id.iv_water)
    ImageView ivWater;
    @BindView(R.id.iv_water_close)
    ImageView ivWaterClose;
    @BindView(R.id.view_pager)
    InfiniteViewPager coverFlow;
    @BindView(R.id.gallery_previous)
    View galleryPrevious;
    @BindView(R.id.gallery_next)
    View galleryNext;
    @BindView(R.id.header_container)
    FrameLayout headerContainer;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    // A single footer serves every page, so its finished flag reflects the most recent load on any
    // page.
    private ClassicsFooter footer;
    // Created anew by each setupPages call; it stays null until groups first arrive, which
    // openMicroText checks.
    private ViewPager viewPager;
    // Starts empty, so the first non-empty community id triggers a fetch, while a repeated id does
    // not.
    private String lastCommunityId = "";
    private MeqZDataAdapter pagerAdapter;
    // TopicFragmentAdpater
    private TopicFragmentAdapter[] topicAdapters;
    // Posts gathered for each page; loadTopics appends to the same list that the page's adapter
    // displays.
    private HomeHotTopicModel[] topicModels;
    // Page number for each group; the request offset is this times 10, so a value of 2 asks for
    // items from 20 on.
    private int[] pageOffsets;
    private LinearLayoutManager layoutManager;
    private List<GetMeCircleOfConcernModel.DataBean> groups;
    // Title of the last selected tab, compared after a rebuild to decide whether the same tab can
    // be reselected.
    private String selectedTabName;
    // Id of the group at selectedIndex as a string; loadTopics and openMicroText send it.
    private String groupId;

    // Position of the post last opened, so that a later like or comment update can patch it.
    private int clickedPosition;
    // Set by the WatchGroup event and consumed by the next refreshByCommunity call.
    private boolean pendingRefresh;
    // -1 means no page is selected; it is reset on each rebuild so that selectPage loads even the
    // same index again.
    private int selectedIndex = -1;
    // Tab index to restore after a rebuild; it is reset to 0 when the community changes.
    private int currentItem = 0;
    // True for a first-page load and false for a load-more; it decides whether to scroll to the
    // top and how to set the footer.
    private boolean isRefreshing;

    private ViewPager.OnPageChangeListener pageChangeListener;


    // The frame paths built in initWaterAnimation run from water/0.png to water/77.png.
    private static final int FRAME_COUNT = 78;
    private static final int FRAME_DURATION = 50;


    public static BaseFragment newInstance() {
        return new TopicFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_topic;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Binding has to happen before initWaterAnimation and initRefreshLayout, because both use
        // bound views.
        ButterKnife.bind(this, view);
        initWaterAnimation();
        ibPl.setOnClickListener((v) -> openMicroText(v));
        DragHelper.enableDrag(ibPl, singerRootView);
        initRefreshLayout();
        // The fragment's own onGlobalLayout runs after the first layout, when tvAdd has a real
        // on-screen position for the guide.
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);

    }

    // Checks the power of the group on the current tab: "2" means no permission and "0" means
    // review not passed, and each shows a toast; any other value opens the composer for groupId.
    private void openMicroText(View v) {
        if (viewPager == null) {
            return;
        }

        // The group is looked up by the pager's current item, while groupId comes from
        // selectedIndex.
        GetMeCircleOfConcernModel.DataBean bean = groups.get(viewPager.getCurrentItem());
        if (bean.power.equals("2")) {
            ToastUtil.show("您在该项目下暂无权限!");
        } else if (bean.power.equals("0")) {
            ToastUtil.show("您在该项目下资料审核暂未通过!");
        } else {
            Intent intent = new Intent(getContext(), MicroTextActivity.class);
            intent.putExtra("groupId", groupId);
            startActivity(intent);
        }
    }

    // Builds the list of frame paths and sizes the overlay; on a 1080x1920 screen it is 360 wide
    // with a bottom margin of 384.
    private void initWaterAnimation() {
        String fileName = null;
        String[] strArrays = new String[FRAME_COUNT];
        for (int i = 0; i < FRAME_COUNT; i++) {
            fileName = "water/" + i + ".png";
            strArrays[i] = fileName;
        }

        FrameAnimation frameAnimation = new FrameAnimation(this.getActivity(), ivWater, strArrays, FRAME_DURATION, true);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rlWater.getLayoutParams();
        lp.width = DisplayUtil.getScreenWidth(getActivity()) / 3;
        lp.bottomMargin = DisplayUtil.getScreenHeight(getActivity()) / 5;
        rlWater.setLayoutParams(lp);

        rlWater.setOnClickListener((v) -> onWaterClick(frameAnimation, v));
        ivWaterClose.setOnClickListener((v) -> onWaterCloseClick(frameAnimation, v));
    }

    // Opens the game H5 link, then releases the frames and hides the overlay, as the close button
    // also does; neither path shows it again.
    private void onWaterClick(FrameAnimation frameAnimation, View v) {
        // 跳转
        PushDispatcher.openLinkWithoutTitle(activity, Settings.get().h5Urls().get().game_h5_URL);
        frameAnimation.release();
        rlWater.setVisibility(View.GONE);
    }

    private void onWaterCloseClick(FrameAnimation frameAnimation, View v) {
        frameAnimation.release();
        rlWater.setVisibility(View.GONE);
    }

    // Starts the full reload chain: user info, then groups, then a rebuild of the pages.
    private void fetchUserInfo() {
        exec(ApiKt.getSsoApi().userInfo(), (model) -> onUserInfoLoaded(model));
    }

    private void onUserInfoLoaded(SsoUser model) {
        // The raw model is stored before handleUserInfoError runs, and groups are fetched only if
        // that call returns non-null.
        Settings.get().ssoUser().set(model);
        model = RequestHandler.handleUserInfoError(model);
        if (model != null) {
            fetchMyGroups();
        }
    }

    private void fetchMyGroups() {
        // Asks for groups from offset 0 with a size of 10000, so every group comes in one request
        // for the current community.
        exec(ApiKt.getCommunityApi().getMyGroup(Settings.get().userTel().get(), 0, 10000, Settings.get().communityId().get()), (model) -> onGroupsLoaded(model));
    }

    private void onGroupsLoaded(GetMeCircleOfConcernModel model) {
        // A null response or null data leaves the existing pages as they are.
        if (model == null || model.data == null) return;
        setupPages(model.data);
    }

    private void initRefreshLayout() {
        MaterialHeader header = new MaterialHeader(getContext());
        header.setShowBezierWave(false);
        refreshLayout.setRefreshHeader(header);

        footer = new ClassicsFooter(getContext());
        refreshLayout.setRefreshFooter(footer);

        refreshLayout.setOnRefreshListener((OnRefreshListener) (layout) -> onRefresh(layout));
        refreshLayout.setOnLoadmoreListener((OnLoadmoreListener) (layout) -> onLoadMore(layout));
    }

    // A pull-to-refresh rebuilds every page through fetchUserInfo, not only the current one;
    // either way the spinner closes after a delay of 1000.
    private void onRefresh(RefreshLayout layout) {
        boolean isF = FunctionUtils.isNetworkConnected(AppApplication.getInstance());
        if (isF) {
            fetchUserInfo();
            refreshLayout.finishRefresh(1000);
        } else {
            ToastUtil.show("请检查网络!");
            refreshLayout.finishRefresh(1000);
        }
    }

    // Clears the finished flag so the footer can load again; loadTopics sets it once the response
    // arrives. Nothing loads until a page exists and is selected.
    private void onLoadMore(RefreshLayout refreshLayout) {
        footer.setLoadmoreFinished(false);
        if (pageOffsets != null && selectedIndex >= 0) {
            loadMoreTopics(selectedIndex);
        }
        refreshLayout.finishLoadmore(1000);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // First load when the view is created; later community changes come in through the
        // ChangeProject event.
        refreshByCommunity();
    }

    // Fetches again when the stored community id is non-empty and differs from the last one, then
    // also fetches if a WatchGroup event left a refresh pending.
    private void refreshByCommunity() {

        String cityChooseText = Settings.get().cityProjectName().get();
        String communityId = Settings.get().communityId().get();

        if (!TextUtils.isEmpty(communityId) && !lastCommunityId.equals(communityId)) {
            // Recorded before the network check, so an offline attempt is not repeated for the
            // same id.
            lastCommunityId = communityId;
            boolean isF = FunctionUtils.isNetworkConnected(AppApplication.getInstance());
            if (isF) {
                // A new community starts on the first tab instead of restoring the old index.
                currentItem = 0;
                fetchUserInfo();
            } else {
                ToastUtil.show("请检查网络!");
            }
        }

        tvCityChoose.setText(cityChooseText);
        if (pendingRefresh) {
            boolean isF = FunctionUtils.isNetworkConnected(AppApplication.getInstance());
            if (isF)
                fetchUserInfo();
            else {
                ToastUtil.show("请检查网络!");
            }
            // Cleared whether or not a fetch was made.
            pendingRefresh = false;
        }
    }

    // Rebuilds every page from scratch: old views are removed, the cached posts, adapters and
    // offsets are replaced by new arrays, and a new ViewPager is attached. With null groups it
    // stops after storing null and clearing the selection.
    public void setupPages(List<GetMeCircleOfConcernModel.DataBean> groups) {
        selectedIndex = -1;
        this.groups = groups;
        if (groups == null) return;

        pageViews.clear();
        pageTitles.clear();
        vpMeTz.removeAllViews();

        for (int i = 0; i < groups.size(); i++) {
            RecyclerView recyclerView = new RecyclerViewLanJieChildView(getContext());
            pageViews.add(recyclerView);
            pageTitles.add(groups.get(i).name);
        }

        topicModels = new HomeHotTopicModel[groups.size()];
        topicAdapters = new TopicFragmentAdapter[groups.size()];
        pageOffsets = new int[groups.size()];
        pagerAdapter = new MeqZDataAdapter(pageViews, pageTitles);
        rlvTopicAdd.setTabMode(TabLayout.MODE_SCROLLABLE);
        viewPager = new ViewPager(getContext());
        viewPager.setAdapter(pagerAdapter);
        rlvTopicAdd.setupWithViewPager(viewPager);
        vpMeTz.addView(viewPager);

        // Reads the pager's current item to remember the tab, then loads the page through
        // selectPage.
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentItem = viewPager.getCurrentItem();
                selectedTabName = pageTitles.get(currentItem);
                selectPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };

        // after the first layout, select the remembered tab if it still exists, otherwise the first one
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // For example, if the old index 2 still holds the same title, tab 2 is reselected;
                // otherwise tab 0 is, which includes the first build when selectedTabName is null.
                if (currentItem < pageViews.size() && pageTitles.get(currentItem).equals(selectedTabName)) {
                    pageChangeListener.onPageSelected(currentItem);
                } else {
                    pageChangeListener.onPageSelected(0);
                }
                vpMeTz.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        viewPager.addOnPageChangeListener(pageChangeListener);

        // The layout callback calls onPageSelected directly, so the starting page loads even if no
        // page change is reported; selectPage drops a repeat for the same index.
        if (currentItem < pageViews.size() && pageTitles.get(currentItem).equals(selectedTabName)) {
            viewPager.setCurrentItem(currentItem, true);
        } else {
            viewPager.setCurrentItem(0, true);
        }
    }


    // Requests 10 posts for groupId starting at pageOffsets[projectIndex]*10, so offset 3 starts
    // at 30, and appends them to that page's list. groupId belongs to the selected group, and
    // every caller passes selectedIndex.
    public void loadTopics(int projectIndex) {
        exec(ApiKt.getCommunityApi().getPostsByGroupId(Settings.get().userTel().get(), "0", groupId, pageOffsets[projectIndex] * 10, 10), (model) -> {
            RecyclerView recyclerView = pageViews.get(projectIndex);
            if (topicModels[projectIndex] == null || topicModels[projectIndex].data == null) {
                topicModels[projectIndex] = new HomeHotTopicModel();
                topicModels[projectIndex].data = new ArrayList<>();
            }
            // 数据加在这里

            topicModels[projectIndex].data.addAll(model.data);
            if (topicAdapters[projectIndex] == null) {
                // The adapter holds the page's list itself, so later appends and clears show up
                // after notifyDataSetChanged.
                final TopicFragmentAdapter adapter = new TopicFragmentAdapter(getContext(), topicModels[projectIndex].data, TopicFragment.this, groups.get(projectIndex).power);
                adapter.setTopicItemClickListener(TopicFragment.this);
                adapter.setOnItemClickListener(new TopicFragmentAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, int id) {
                        // Asks before deleting. On status "0" it removes the row at the position
                        // captured at click time; otherwise it shows the server's data text. The
                        // dialog closes only after the response.
                        new CustomDialog.Builder(context).setMessageCentered(true).setMessageTextSize(16).setMessage("是否删除帖子").setNegativeButton("取消", (dialog, which) -> {
                            dialog.dismiss();
                        }).setPositiveButton("确定", (dialog, which) -> {
                            exec(ApiKt.getCommunityApi().getDeleteTopic(Settings.get().userTel().get(), String.valueOf(id)), (result) -> {
                                if (result.status.equals("0")) {
                                    ToastUtil.show("删除成功");
                                    adapter.removeItem2(position);
                                } else {
                                    ToastUtil.show(result.data);
                                }
                                dialog.dismiss();
                            });

                        }).create().show();
                    }

                    @Override
                    public void onItemClick(View view, int position, HomeHotTopicModel.DataBean bean) {

                    }
                });

                layoutManager = new LinearLayoutManager(getContext());

                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
                topicAdapters[projectIndex] = adapter;

            }

            // 做更新操作
            topicAdapters[projectIndex].notifyDataSetChanged();
            // After a refresh, not a load-more, the list is scrolled back to its first item.
            if (recyclerView != null && isRefreshing) {
                restoreScrollPosition(0, recyclerView, (LinearLayoutManager) recyclerView.getLayoutManager());
            }

            // After a refresh the flag stays false; after a load-more an empty batch marks the end
            // of the data.
            footer.setLoadmoreFinished(false);
            if (!isRefreshing) {
                if (model.data.size() <= 0) {
                    footer.setLoadmoreFinished(true);
                } else {
                    footer.setLoadmoreFinished(false);
                }
            }
        });
    }

    // 上拉
    private void loadMoreTopics(int projectIndex) {
        // The offset is advanced before the request, so going from 0 to 1 asks for items 10 to 19.
        isRefreshing = false;
        pageOffsets[projectIndex]++;
        loadTopics(projectIndex);
    }

    // Clears the list in place, because the adapter holds this same list object.
    private void refreshTopics(int projectIndex) {
        isRefreshing = true;
        pageOffsets[projectIndex] = 0;
        if (topicModels[projectIndex] != null && topicModels[projectIndex].data != null)
            topicModels[projectIndex].data.clear();
        loadTopics(projectIndex);
    }

    // Loads only when the page has no cached posts, so returning to a visited tab shows its
    // earlier posts without a request.
    private void selectPage(int projectIndex) {
        if (projectIndex == selectedIndex) {
            return;
        }
        selectedIndex = projectIndex;
        groupId = groups.get(projectIndex).id + "";
        if (topicModels[projectIndex] == null || topicModels[projectIndex].data == null || topicModels[projectIndex].data.size() == 0) {
            refreshTopics(projectIndex);
        }
    }

    @OnClick({R.id.tv_quanzi_create, R.id.iv_topic_add, R.id.tv_city_choose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_quanzi_create:
                Intent intent = new Intent(getContext(), CreateQZActivity.class);
                // Request code 1000 is matched in onActivityResult to reload the groups.
                startActivityForResult(intent, 1000);
                break;
            case R.id.iv_topic_add:
                startActivity(new Intent(getContext(), ListOfCirclesActivity.class));
                break;
            case R.id.tv_city_choose:
                startActivity(new Intent(getContext(), CityChooseActivity.class));
                break;
        }
    }

    // Reloads the selected page if it is still the visible one; otherwise it treats the visible
    // page as newly selected.
    public void onEventMainThread(Event.PublishTopic event) {
        if (selectedIndex >= 0 && selectedIndex == viewPager.getCurrentItem()) {
            refreshTopics(selectedIndex);
        } else {
            pageChangeListener.onPageSelected(viewPager.getCurrentItem());
        }
    }

    // Only sets a flag; the fetch happens on the next refreshByCommunity.
    public void onEventMainThread(Event.WatchGroup event) {
        pendingRefresh = true;
    }

    @Override
    public void onTopicItemClick(int position, HomeHotTopicModel.DataBean topic) {

        // Remembered so that TopicCommentLikeUpdateEvent can find this post again.
        clickedPosition = position;

        Intent intent = new Intent(context, TZDecActivity.class);
        intent.putExtra("topicId", "" + topic.id);
        context.startActivity(intent);
    }

    public void onEventMainThread(Event.TopicCommentLikeUpdateEvent event) {
        // Patches the post only if the remembered position is in range and still holds the same
        // topic id.
        if (clickedPosition < 0 || clickedPosition >= topicModels[selectedIndex].data.size()) return;
        HomeHotTopicModel.DataBean topic = topicModels[selectedIndex].data.get(clickedPosition);
        if (topic.id == event.getTopicId()) {
            topic.zanCount = event.getLikes();
            topic.commentCount = event.getComments();
            topic.isZan = event.isLiked();
            topicAdapters[selectedIndex].notifyDataSetChanged();
        }
    }

    // Reloads the selected page from the first batch.
    public void onEventMainThread(Event.TopicPostEvent event) {
        refreshTopics(selectedIndex);
    }

    public void onEventMainThread(Event.NewGroupEvent event) {
        // Shows the refresh header and leads to onRefresh, which rebuilds all the pages.
        refreshLayout.autoRefresh();
    }

    public void onEventMainThread(Event.ChangeProject event) {
        refreshByCommunity();
    }

    // If pos is at or before the first visible row, it jumps to it; if it is visible, it scrolls
    // by its top so that it lines up with the top. A pos past the last visible row does nothing.
    // Called with 0, it usually takes the first branch.
    private void restoreScrollPosition(int pos, RecyclerView recyclerView, LinearLayoutManager layoutManager) {
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();

        if (pos <= first) {
            recyclerView.scrollToPosition(pos);
        } else if (pos <= last) {
            int top = recyclerView.getChildAt(pos - first).getTop();
            recyclerView.scrollBy(0, top);
        }
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so that the code runs once per view; the flag is set before the guide
        // starts, so the guide opens only on the first launch, at tvAdd's window position.
        getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (Settings.get().firstLaunch().getOrDefault(true)) {
            Settings.get().firstLaunch().set(false);

            int[] location = new int[2];
            tvAdd.getLocationInWindow(location);
            int x = location[0];
            int y = location[1];

            TopicGuideActivity.start(getContext(), x, y);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any result from the create-group screen, whatever the resultCode, reloads the groups
        // when online.
        if (requestCode == 1000) {
            boolean isF = FunctionUtils.isNetworkConnected(AppApplication.getInstance());
            if (isF)
                fetchUserInfo();
            else {
                ToastUtil.show("请检查网络!");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.rl_line_active)
    public void onViewClicked() {
        SubjectActivity.start(getContext());
    }
}
