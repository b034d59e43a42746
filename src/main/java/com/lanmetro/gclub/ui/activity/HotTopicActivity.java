/*
 * Shows one hot topic: a header with its cover image and title from the launching intent, then a
 * paged list of its posts. CommunityPageHelper drives loading and paging, calling requestPosts for
 * each page and the callbacks for content, empty and end of data. Tapping a post first asks the
 * server for the user's status in the post's group, then either shows a dialog or opens the post
 * detail. The opened post's position is kept, so a later like and comment update event can patch
 * that post in place.
 */
package com.lanmetro.gclub.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.glide.GlideApp;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.network.Event;
import com.lanmetro.gclub.network.model.CommunityModel;
import com.lanmetro.gclub.network.model.HomeHotTopicModel;
import com.lanmetro.gclub.network.model.TZzanModel;
import com.lanmetro.gclub.network.request.ApiUtils;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.adapter.HotTopicAdapter;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.helper.CommunityPageHelper;
import com.lanmetro.gclub.ui.helper.CustomDialog;
import com.lanmetro.gclub.ui.helper.UIHelper;
import com.lanmetro.gclub.ui.widget.AspectRatioView;
import com.lanmetro.gclub.ui.widget.PrimaryRefreshLayout;
import com.lanmetro.gclub.ui.widget.PrimaryStateLayout;
import com.lanmetro.gclub.ui.widget.TitleBar;
import com.lanmetro.gclub.ui.widget.state.EmptyTopicOptions;
import com.lanmetro.gclub.util.DialogUtil;
import com.lanmetro.gclub.util.RxUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 热门话题详情
 */
public class HotTopicActivity extends BaseActivity implements HotTopicAdapter.HotTopicItemClickListener {
    public static final String TAG = "HotTopicActivity";

    @BindView(R.id.recycleView)
    RecyclerView mRecyclerView;

    @BindView(R.id.title)
    TitleBar title;

    @BindView(R.id.stateL)
    PrimaryStateLayout mState;
    @BindView(R.id.refreshLayout)
    PrimaryRefreshLayout mRefreshLayout;

    private DialogUtil dialogUtil;
    private HotTopicAdapter adapter;

    private String topicId;
    private String coverUrl;
    private String topicTitle;

    /**
     * Handed to the adapter. onEventMainThread indexes it with clickedPosition, the position the
     * adapter reported.
     */
    private List<HomeHotTopicModel.DataBean> topics = new ArrayList<>();

    /**
     * onCreate reads the three extras back under the same keys, and imageUrl goes through
     * ApiUtils.getImageUrl before loading.
     */
    public static void start(Context context, String id, String imageUrl, String titles) {
        Intent i = new Intent(context, HotTopicActivity.class);
        i.putExtra("id", id);
        i.putExtra("imageUrl", imageUrl);
        i.putExtra("titles", titles);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_topic);
        ButterKnife.bind(this);
        // Extras are read before initView because the header uses coverUrl and topicTitle.
        topicId = getIntent().getStringExtra("id");
        coverUrl = getIntent().getStringExtra("imageUrl");
        topicTitle = getIntent().getStringExtra("titles");
        // dialogUtil must exist before initView, which passes it to the adapter.
        dialogUtil = new DialogUtil();
        dialogUtil.init(this);
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        // Inflated without a parent and handed to the adapter as its header view.
        View header = View.inflate(this, R.layout.header_topic, null);
        TextView tv_home_topic_desc = header.findViewById(R.id.tv_home_topic_desc);
        tv_home_topic_desc.setTextSize(15);
        AspectRatioView iv_home_topic_icon = header.findViewById(R.id.iv_home_topic_icon);
        // The banner placeholder shows while the cover loads.
        GlideApp.with(this)
                .load(ApiUtils.getImageUrl(coverUrl))
                .apply(RequestOptions.placeholderOf(R.drawable.banner_default))
                .into(iv_home_topic_icon);
        tv_home_topic_desc.setText(topicTitle);

        adapter = new HotTopicAdapter(this, topics, this, header, this, dialogUtil);
        adapter.setItemClickListener(this);

        mRefreshLayout.setScrollUpChild(mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // All callbacks are method references on this activity, so the helper reports results back
        // here.
        CommunityPageHelper.<HomeHotTopicModel.DataBean>create()
                .setRecyclerView(mRecyclerView)
                .setRefreshLayout(mRefreshLayout)
                .setAdapter(adapter)
                .setShowContentListener(this::showContent)
                .setEmptyListener(this::showEmpty)
                .setNoMoreDataListener(this::showNoMoreData)
                .setLoadDataListener(this::requestPosts)
                .start();

    }

    private void showContent() {
        mState.showContent();
    }

    private void showEmpty() {
        mState.showState(new EmptyTopicOptions());
    }

    private void showNoMoreData() {
        UIHelper.showSnackbar(mRecyclerView, "所有帖子已加载");
    }

    private Observable<CommunityModel<HomeHotTopicModel.DataBean>>
    requestPosts(int page, int count) {
        String tel = Settings.get().userTel().get();
        // The third argument is page times count: page 2 with count 10 sends 20 and 10.
        return RxUtil.applySchedulers(ApiKt.getCommunityApi().getPostsByTopicId(topicId, tel, page * count, count));
    }


    /**
     * Set only in the default branch, when the detail screen opens, and not when a dialog is
     * shown.
     */
    private int clickedPosition;

    @Override
    public void onItemClick(int position, HomeHotTopicModel.DataBean bean) {
        // groupId and id become strings by concatenation with an empty string.
        exec(ApiKt.getCommunityApi().getUploadCheckInfoStatus(bean.groupId + "", Settings.get().userTel().get()),
                model -> {
                    // data is split on '#'. The first part selects the branch, the second is a
                    // community name shown in the dialogs, and the third, read in branches 2 and
                    // 4, is the community id.
                    String   info  = model.data;
                    String[] infos = info.split("#");
                    // Status 0 shows an acknowledgement dialog, and 2 and 4 both offer identity
                    // verification. Any other value opens the post.
                    switch (infos[0]) {
                        case "0":
                            new CustomDialog.Builder(mContext)
                                    .setCancelable(true)
                                    .setMessageTextSize(16)
                                    .setMessage("您加入的" + infos[1] + "的申请正在审核!")
                                    .setPositiveButton("确定", HotTopicActivity::acknowledgeDialog)
                                    .create()
                                    .show();
                            break;
                        case "2":
                            new CustomDialog.Builder(mContext)
                                    .setCancelable(true)
                                    .setMessageTextSize(16)
                                    .setMessage("<" + infos[1] + ">社区面向业主开放，请进行身份验证")
                                    .setNegativeButton("取消", HotTopicActivity::dismissDialog)
                                    .setPositiveButton("确定", (dialog, which) -> {
                                        // Confirming opens QzUploadDataActivity with the community
                                        // name and id, then dismisses the dialog.
                                        Intent intent = new Intent(mContext, QzUploadDataActivity.class);
                                        intent.putExtra("projectName", infos[1]);
                                        intent.putExtra("communityId", infos[2]);
                                        mContext.startActivity(intent);
                                        dialog.dismiss();
                                    })
                                    .create()
                                    .show();
                            break;
                        case "4":
                            new CustomDialog.Builder(mContext)
                                    .setCancelable(true)
                                    .setMessageTextSize(16)
                                    .setMessage("<" + infos[1] + ">社区面向业主开放，请进行身份验证")
                                    .setNegativeButton("取消", HotTopicActivity::dismissDialog)
                                    .setPositiveButton("确定", (dialog, which) -> {
                                        Intent intent = new Intent(mContext, QzUploadDataActivity.class);
                                        intent.putExtra("projectName", infos[1]);
                                        intent.putExtra("communityId", infos[2]);
                                        mContext.startActivity(intent);
                                        dialog.dismiss();
                                    })
                                    .create()
                                    .show();
                            break;
                        default:
                            // Remembered so that a later TopicCommentLikeUpdateEvent can be
                            // applied to this post.
                            clickedPosition = position;
                            Intent intent = new Intent(mContext, TZDecActivity.class);
                            intent.putExtra("topicId", bean.id + "");
                            mContext.startActivity(intent);
                            break;
                    }
                });

    }

    /**
     * Used for the cancel button. acknowledgeDialog serves the single OK button, and both only
     * dismiss.
     */
    private static void dismissDialog(DialogInterface dialogInterface, int j) {
        dialogInterface.dismiss();
    }

    private static void acknowledgeDialog(DialogInterface dialogInterface, int j) {
        dialogInterface.dismiss();
    }

    @Override
    protected boolean needsLogin() {
        return false;
    }

    public void onEventMainThread(Event.TopicCommentLikeUpdateEvent event){
        // The base handler runs first, then this post's like count, comment count and liked flag
        // are patched in place.
        super.onEventMainThread(event);
        // The bounds check covers a list refreshed or shortened since the click. clickedPosition
        // is 0 before any click, and the post id match keeps a stale index from changing the wrong
        // post.
        if ( clickedPosition >= 0 && clickedPosition < topics.size()){
            HomeHotTopicModel.DataBean bean = topics.get(clickedPosition);
            if (bean.id == event.getTopicId()){
                bean.zanCount = event.getLikes();
                bean.commentCount = event.getComments();
                bean.isZan = event.isLiked();
                // Redraws every row so that the new counts show.
                adapter.notifyDataSetChanged();
            }
        }
    }
}
