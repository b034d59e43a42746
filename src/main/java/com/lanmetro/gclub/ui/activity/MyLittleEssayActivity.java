/*
 * Lists the current user's own posts in pages of ten, using the sortId of the last loaded post as
 * the cursor. Pull-to-refresh clears the list and reloads from cursor 0, and load-more continues
 * from the saved cursor. Tapping a post remembers its position and opens the detail screen. A like
 * or comment update event later patches that post if its id still matches. A long-press style item
 * callback asks for confirmation and deletes a post on the server, then removes it from the
 * adapter.
 */
package com.lanmetro.gclub.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.AppApplication;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.network.Event;
import com.lanmetro.gclub.network.model.CommunityModel;
import com.lanmetro.gclub.network.model.HomeHotTopicModel;
import com.lanmetro.gclub.network.model.TZzanModel;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.adapter.TopicFragmentAdapter;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.fragment.TopicFragment;
import com.lanmetro.gclub.ui.widget.RecyclerViewLanJieChildView;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.LogUtil;
import com.lanmetro.gclub.util.ToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class MyLittleEssayActivity extends BaseActivity
    implements TopicFragmentAdapter.TopicItemClickListener {
  @BindView(R.id.my_topic_iv) RecyclerViewLanJieChildView mRecyclerView;
  @BindView(R.id.smartrefreshlayout) SmartRefreshLayout mRefreshLayout;

  private TopicFragmentAdapter topicAdapter;
  private ClassicsFooter footer;
  private List<HomeHotTopicModel.DataBean> topics = new ArrayList<>();
  /**
   * 0 requests the first page; onTopicsLoaded moves it forward and onRefresh resets it.
   */
  private int lastSortId = 0;//上次最后拉到的帖子sortid
  /**
   * Starts at 0 and is set on each tap; it is bounds-checked before use because the list may have
   * changed since.
   */
  private int clickedPosition;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_little_essay);
    ButterKnife.bind(this);
    initViews();
  }

  @Override protected void initViews() {
    super.initViews();
    //设置 Header
    mRefreshLayout.setRefreshHeader(new MaterialHeader(this).setShowBezierWave(false));
    footer = new ClassicsFooter(this);
    //设置加载更多
    mRefreshLayout.setRefreshFooter(footer);
    //刷新监听
    mRefreshLayout.setOnRefreshListener(this::onRefresh);
    mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
      @Override
      public void onLoadmore(RefreshLayout refreshlayout) {
        loadTopics(lastSortId, 10);
        // The footer animation ends after a 1000 ms delay, whether or not the request has
        // returned.
        refreshlayout.finishLoadmore(1000);
      }
    });
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    loadTopics(0, 10);
  }

  private void onRefresh(RefreshLayout refreshlayout) {
    // Without network the list and cursor are kept and only the refresh animation ends.
    if (FunctionUtils.isNetworkAvailable(AppApplication.getInstance())) {
      topics.clear();
      if (topicAdapter != null) {
        topicAdapter.notifyDataSetChanged();
      }
      lastSortId = 0;
      loadTopics(lastSortId, 10);
      mRefreshLayout.finishRefresh(1000);
    }
    else {
      ToastUtil.show("请检查网络!");
      mRefreshLayout.finishRefresh(1000);
    }
  }

  private void loadTopics(int sort, int pageSize) {
    exec(ApiKt.getCommunityApi().getMyTopic(Settings.get().userTel().get(), sort, pageSize),
        data -> {
          // A response for a cursor that has since moved on is dropped, so a page is added once.
          if (sort == lastSortId) {
            onTopicsLoaded(data);
          }
        });
  }

  private void onTopicsLoaded(CommunityModel data) {
    // An empty page leaves the cursor unchanged. Otherwise it moves to the last post's sortId; for
    // example, pages ending in sortIds 50, 42, 37 set lastSortId to 37, and the next load passes
    // 37.
    if (data.data.size() > 0) {
      this.topics.addAll(data.data);
      lastSortId = topics.get(topics.size() - 1).sortId;
    }

    // The adapter is created on the first response with the shared topics list; later responses
    // only notify it.
    if (topicAdapter == null) {
      topicAdapter = new TopicFragmentAdapter(this, topics, TopicFragment.newInstance(), "1");
      mRecyclerView.setAdapter(topicAdapter);
    }
    else {
      topicAdapter.notifyDataSetChanged();
    }

    // Both listeners are set again after every page load, replacing the earlier ones.
    topicAdapter.setTopicItemClickListener(this);
    topicAdapter.setOnItemClickListener(new TopicFragmentAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position, int topid) {
        AlertDialog.Builder builder = new AlertDialog.Builder(MyLittleEssayActivity.this);
        builder.setTitle("是否删除帖子");
        builder.setNegativeButton("取消", (dialog, which) -> dismissDialog(dialog, which));
        // Only the confirm button sends the delete; cancel just closes the dialog.
        builder.setPositiveButton("确定", (dialog, which) -> deleteTopic(topid, position, dialog, which));
        builder.show();
      }

      @Override
      public void onItemClick(View view, int position, HomeHotTopicModel.DataBean mdata) {
      }

      private void deleteTopic(int topid, int position, DialogInterface dialog, int which) {
        exec(ApiKt.getCommunityApi().getDeleteTopic(Settings.get().userTel().get(), String.valueOf(topid)),
            data -> onDeleteResult(position, dialog, data));
      }

      private void onDeleteResult(int position, DialogInterface dialog, TZzanModel data) {
        // On success the row is removed by position; on failure the server's data text is shown.
        // The dialog is closed in both cases.
        if (data.status.equals("0")) {
          ToastUtil.show("删除成功");
          topicAdapter.removeItem2(position);
        }
        else {
          ToastUtil.show(data.data);
        }
        dialog.dismiss();
      }

      private void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    });
  }

  @Override public void onTopicItemClick(int position, HomeHotTopicModel.DataBean itemData) {
    this.clickedPosition = position;
    Intent intent = new Intent(context, TZDecActivity.class);
    // The topic id is passed as a String extra.
    intent.putExtra("topicId", "" + itemData.id);
    context.startActivity(intent);
  }

  public void onEventMainThread(Event.TopicCommentLikeUpdateEvent event) {
    super.onEventMainThread(event);
    LogUtil.logFormat("comment = %d, like = %d", event.getComments(), event.getLikes());
    // The update applies only when the remembered index is in range and its post id equals the
    // event's topic id, so a stale index cannot change the wrong post.
    if (clickedPosition >= 0 && clickedPosition < topics.size()) {
      HomeHotTopicModel.DataBean topicModel = topics.get(clickedPosition);
      if (topicModel.id == event.getTopicId()) {
        topicModel.zanCount = event.getLikes();
        topicModel.commentCount = event.getComments();
        topicModel.isZan = event.isLiked();
        topicAdapter.notifyDataSetChanged();
      }
    }
  }
}
