/*
 * Shows a paged list of circles matching a keyword and lets the user join or leave each one. Pages
 * of ten are fetched with the sortId of the last loaded row as a cursor, and every response is
 * appended to the shared groups list that backs the adapter. onStart and pull-to-refresh clear the
 * list and reload from cursor 0, and a downward scroll that settles on the last row fetches the
 * next page. A tap on a row's button becomes a follow or unfollow request, which can first pass
 * through an upload-status check and an identity dialog. A successful result restyles the button,
 * adjusts the member count label and the row's hasRel, and posts a WatchGroup event.
 */
package com.lanmetro.gclub.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.Colors;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.network.Event;
import com.lanmetro.gclub.network.model.ListOfCircleModel;
import com.lanmetro.gclub.network.model.TZzanModel;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.activity.QzUploadDataActivity;
import com.lanmetro.gclub.ui.adapter.ListQZSelectorAdapter;
import com.lanmetro.gclub.ui.base.BaseFragment;
import com.lanmetro.gclub.ui.widget.MySwipeRefreshLayout;
import com.lanmetro.gclub.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ListOfCirclesFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.lv_listofcircles)
    RecyclerView lvListofcircles;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    //设置关键字
    private String keyword;
    @BindView(org.litepal.R.id.content)
    MySwipeRefreshLayout content;
    /**
     * Backing list shared with the adapter, so appending or clearing here followed by
     * notifyDataSetChanged is enough to redraw.
     */
    private List<ListOfCircleModel.DataBean> groups = new ArrayList<>();
    private ListQZSelectorAdapter adapter;
    /**
     * Paging cursor: the sortId of the last row shown, sent as the start point of the next page
     * request.
     */
    private int lastSortId;
    private String source;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getSource() {
        return source;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_of_circles;
    }


    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        ButterKnife.bind(this, rootView);

        lvListofcircles.setLayoutManager(new LinearLayoutManager(getContext()));

        content.setOnRefreshListener(this);
        // A next page loads only when scrolling comes to rest with the last row fully visible
        // after a downward move. Example: with 10 rows, position 9 fully visible and itemCount 10,
        // it requests the page after lastSortId.
        lvListofcircles.setOnScrollListener(new RecyclerView.OnScrollListener() {
            //定义初始状态为false
            boolean scrolledDown = false;
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    int maxPosition = layoutManager.getItemCount();
                    // On an empty list the last visible position is NO_POSITION (-1), which would
                    // equal maxPosition - 1 and trigger a load without this guard.
                    if (maxPosition <= 0){
                        return;
                    }
                    if (lastVisibleItemPosition == maxPosition - 1 && scrolledDown){
                        loadGroupList(lastSortId);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0){
                    scrolledDown = true;
                }else {
                    scrolledDown = false;
                }
            }
        });
    }

    public void loadGroupList(int sortId) {
        // The keyword, the stored phone number, the page cursor and a page size of 10 go to the
        // server, and the response is handled by showGroupList.
        exec(ApiKt.getCommunityApi().getGroupList(getKeyword(), Settings.get().userTel().get(), "2", sortId, 10), this::showGroupList);
    }

    private void showGroupList(ListOfCircleModel listOfCircleModel) {
        // The adapter is made on the first response and keeps a reference to groups, so later
        // pages need only a notify.
        if (adapter == null) {
            adapter = new ListQZSelectorAdapter(groups, getContext(), this, getSource());
            lvListofcircles.setAdapter(adapter);
        }
        groups.addAll(listOfCircleModel.data);
        // The early return leaves lastSortId unchanged and attaches no click listener while the
        // list is empty.
        if(groups.size()==0){
            //没有数据时也要关闭加载动画并显示空视图
            content.setRefreshing(false);
            llEmpty.setVisibility(View.VISIBLE);
            return;
        }
        adapter.notifyDataSetChanged();
        //显示完成后,关闭加载动画
        content.setRefreshing(false);
        // Example: if the last appended row has sortId 57, the next scroll-triggered load requests
        // from 57.
        lastSortId = groups.get(groups.size() - 1).sortId;
        if (groups.toString().equals("[]")) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
        }
        // Attached again after every page, which routes each row's button and member count views
        // to onItemAction.
        adapter.setOnItemClickListener((btnOperate, tvUsers, position) -> onItemAction(btnOperate, tvUsers, position));
    }

    /**
     * Branches on the button label: "已加入" is ignored, "加入" follows, and any other label, such as
     * "退出" set by setQuitStyle, unfollows.
     */
    private void onItemAction(TextView btnOperate, TextView tvUsers, int position) {
        if (btnOperate.getText().equals("已加入")) {
            //已加入时不做处理
        } else if (btnOperate.getText().equals("加入")) {
            // Circles with houseType "2" need their upload status checked before the follow
            // request; other circles are followed directly.
            if (groups.get(position).houseType.equals("2")) {
                //判断房产是否申请过
                exec(ApiKt.getCommunityApi().getUploadCheckInfoStatus(groups.get(position).id + "", Settings.get().userTel().get()), tZzanModel -> onUploadStatus(position, btnOperate, tvUsers, tZzanModel));
            } else {
                followGroup(groups.get(position), btnOperate, tvUsers);
            }
        } else {
            unfollowGroup(groups.get(position), btnOperate, tvUsers);
        }
    }

    private void onUploadStatus(int position, TextView btnOperate, TextView tvUsers, TZzanModel tZzanModel) {
        // The status string is split on '#'. Field 0 is the state, and fields 1 and 2 become the
        // extras for the verification screen; "2#P#C", for instance, opens the dialog and passes
        // "P" and "C".
        String[] data = tZzanModel.data.split("#");
        //审核状态为2,代表需要用于提交审核,为跳转界面逻辑
        if (data[0].equals("2") || groups.get(position).power.equals("4")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("<" + groups.get(position).name + ">社区面向业主开放，请进行身份验证");
            builder.setPositiveButton("确定", (dialog, which) -> openIdentityVerify(data, dialog, which));
            builder.setNegativeButton("取消", (dialog, which) -> dismissDialog(dialog, which));
            builder.show();

        } else if (data[0].equals("0")) {
            //用于提示加入的房子正在审核
            ToastUtil.show("您加入的" + groups.get(position).name + "的申请正在审核!");
        } else if (data[0].equals("3")||data[0].equals("1")) {
            followGroup(groups.get(position), btnOperate, tvUsers);
        }
    }

    /**
     * Expects at least three '#'-separated fields in data; with fewer, indexing throws.
     */
    private void openIdentityVerify(String[] data, DialogInterface dialog, int which) {
        Intent intent = new Intent(getContext(), QzUploadDataActivity.class);
        intent.putExtra("projectName", data[1]);
        intent.putExtra("communityId", data[2]);
        startActivity(intent);
        dialog.dismiss();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * The "退出" label makes the next tap on this button unfollow through onItemAction.
     */
    private void setQuitStyle(TextView btnOperate) {
        btnOperate.setText("退出");
        btnOperate.setTextColor(Colors.GRAY);
        btnOperate.setBackgroundResource(R.drawable.shape_signout_qz);
        ViewCompat.setBackgroundTintList(btnOperate, ColorStateList.valueOf(Colors.GRAY));
    }

    /**
     * Restores the "加入" label, so the next tap follows again.
     */
    private void setJoinStyle(TextView btnOperate) {
        btnOperate.setText("加入");
        btnOperate.setTextColor(Colors.PRIMARY);
        btnOperate.setBackgroundResource(R.drawable.shape_injoy_qz);
        ViewCompat.setBackgroundTintList(btnOperate, ColorStateList.valueOf(Colors.PRIMARY));
    }


    private void followGroup(ListOfCircleModel.DataBean group, TextView tv, TextView tvUsers) {
        exec(ApiKt.getCommunityApi().addGroup(Settings.get().userTel().get(), group.id + ""), (tZzanModel) -> onFollowResult(group, tv, tvUsers, tZzanModel));
    }

    /**
     * Only status "0" changes the UI and the model; "1", "2" and "3" only show a toast, and other
     * statuses are ignored.
     */
    private void onFollowResult(ListOfCircleModel.DataBean group, TextView tv, TextView tvUsers, TZzanModel tZzanModel) {
        //状态为1为业主没有上传凭证
        if (tZzanModel.status.equals("1")) {
            ToastUtil.show("当前圈子未上传过验证资料,请上传!");
            //状态为2为待审核
        } else if (tZzanModel.status.equals("2")) {
            ToastUtil.show("当前圈子验证资料,正在审核当中!");
            //状态为3为审核未通过
        } else if (tZzanModel.status.equals("3")) {
            ToastUtil.show("当前圈子验证资料,未通过，请重新上传!");
        } else if (tZzanModel.status.equals("0")) {
            setQuitStyle(tv);
            EventBus.getDefault().post(new Event.WatchGroup());
            // The member count and hasRel change only once the server accepts. parseInt throws if
            // the label is not a plain integer.
            tvUsers.setText(String.valueOf(Integer.parseInt(tvUsers.getText().toString().trim()) + 1));
            ToastUtil.show("关注圈子成功");
            group.hasRel = 1;
        }
    }


    private void unfollowGroup(ListOfCircleModel.DataBean group, TextView tv, TextView tvUsers) {
        exec(ApiKt.getCommunityApi().delGroup(Settings.get().userTel().get(), group.id + ""), (tZzanModel) -> onUnfollowResult(group, tv, tvUsers, tZzanModel));
    }

    /**
     * On status "0" this undoes what onFollowResult did; e.g. a count label of "12" becomes "11".
     * Status "1" means the server refused, and the toast says at least one circle must stay
     * followed.
     */
    private void onUnfollowResult(ListOfCircleModel.DataBean group, TextView tv, TextView tvUsers, TZzanModel tZzanModel) {
        if (tZzanModel.status.equals("0")) {
            setJoinStyle(tv);
            EventBus.getDefault().post(new Event.WatchGroup());
            // parseInt throws if the count label is not a plain integer.
            tvUsers.setText(String.valueOf(Integer.parseInt(tvUsers.getText().toString().trim()) - 1));
            group.hasRel = 0;
            ToastUtil.show("圈子取消关注成功");
        } else if (tZzanModel.status.equals("1")) {
            ToastUtil.show("至少关注一个圈子,才能使用圈子功能");
        } else if (tZzanModel.status.equals("BUSI")) {
            ToastUtil.show("圈子取消关注失败");
        }
    }

    @Override
    public void onRefresh() {
        // The list is cleared and notified before the request so stale rows are not shown while
        // page one loads from cursor 0.
        groups.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        loadGroupList(0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because this runs on every start, coming back from QzUploadDataActivity reloads the list
        // from the first page.
        onRefresh();
    }
}
