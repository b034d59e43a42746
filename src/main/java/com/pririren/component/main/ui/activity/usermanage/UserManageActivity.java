/*
 * Lists the users of the cached home and lets the signed-in user approve applicants, remove
 * members, and take or give up the manager role. Every action goes through UserManagePresenter,
 * and each server reply comes back to one of the View callbacks. A successful reply reloads the
 * list, so showUserList is the one place where both lists, isAdmin and the manager controls are
 * rebuilt. The JSON array is split by roleName: "inactive" entries fill the apply list and all
 * others fill the member list. Requests use the token and home id cached in Const, with the home
 * id prefixed by "Bearer ".
 */
package com.pririren.component.main.ui.activity.usermanage;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pririren.component.R;
import com.pririren.component.main.adapter.UserManageApplyAdapter;
import com.pririren.component.main.adapter.UserManageListAdapter;
import com.pririren.component.main.base.BaseActivity;
import com.pririren.component.main.baseadapter.BaseQuickAdapter;
import com.pririren.component.main.model.GateUser;
import com.pririren.component.main.service.CoreService;
import com.pririren.component.main.utils.Const;
import com.pririren.component.main.utils.LoadingDialog;
import com.pririren.component.main.utils.ToastUtils;
import com.pririren.component.main.utils.alertview.AlertView;
import com.pririren.component.main.utils.mvp.Injection;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserManageActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, UserManageContract.View {

    RecyclerView recyclerViewApply;
    RecyclerView recyclerViewList;
    TextView tvUsername;
    TextView tvManage;
    RelativeLayout reChoose;
    ImageView ivAvatar;
    ImageView ivEdit;

    SwipeRefreshLayout swipeRefreshLayout;

    private UserManagePresenter presenter;

    private UserManageApplyAdapter applyAdapter;
    private UserManageListAdapter listAdapter;

    /**
     * Both lists are handed to the adapters in initView, then cleared and refilled in place by
     * showUserList before notifyDataSetChanged is called.
     */
    private List<GateUser> applyUsers = new ArrayList<>();
    private List<GateUser> userList = new ArrayList<>();

    /**
     * Read from the CoreService singleton in onPostInit; it is used to find the signed-in user's
     * own entry and as the target of promote and demote.
     */
    private String currentUsername;

    /**
     * Shown only in onPostInit and dismissed at the end of every showUserList call, whether
     * parsing succeeds or fails.
     */
    private LoadingDialog loadingDialog;

    /**
     * True when the last parsed list gave currentUsername the role "admin"; it decides which
     * dialog the manage button opens.
     */
    private boolean isAdmin = false;

    @Override
    protected int getLayoutId() {
        return R.layout.os_activity_user_manage;
    }

    /**
     * Must run before initEvent and the rest of initView, which dereference these fields.
     */
    private void bindViews() {
        recyclerViewApply = (RecyclerView) findViewById(R.id.recycleView_1);
        recyclerViewList = (RecyclerView) findViewById(R.id.recycleView_2);
        tvUsername = (TextView) findViewById(R.id.tv_username);
        tvManage = (TextView) findViewById(R.id.tv_manage);
        reChoose = (RelativeLayout) findViewById(R.id.re_choose);
        ivAvatar = (ImageView) findViewById(R.id.iv_1);
        ivEdit = (ImageView) findViewById(R.id.iv_edit);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.SwipeRefreshLayout);
    }

    private void initEvent() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        tvManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showToggleManagerDialog();
            }
        });
    }

    @Override
    protected void initView() {
        // initEvent attaches listeners to ivEdit and tvManage, so those views have to be bound
        // first.
        bindViews();
        initEvent();

        /** initial a loading indicator */
        loadingDialog = new LoadingDialog(this);

        // The presenter is created here; the click listeners and onPostInit read it, so they
        // depend on initView having run.
        presenter = new UserManagePresenter(
                this, Injection.provideHttpInterface(getApplicationContext())
        );

        /** initial recyclerview of apply */
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerViewApply.setLayoutManager(linearLayoutManager);

        applyAdapter = new UserManageApplyAdapter(R.layout.os_item_user_manage_apply, applyUsers);
        recyclerViewApply.setAdapter(applyAdapter);

        // Tapping a child view in the apply list approves that user at once, while removals from
        // the member list first go through a confirmation dialog.
        applyAdapter.setOnItemChildClickListener(approveClickListener);

        /** initial recyclerview of user list */
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        recyclerViewList.setLayoutManager(linearLayoutManager2);

        listAdapter = new UserManageListAdapter(R.layout.os_item_user_manage_list, userList);
        recyclerViewList.setAdapter(listAdapter);

        listAdapter.setOnItemChildClickListener(removeClickListener);


        // A pull gesture calls onRefresh on this activity.
        swipeRefreshLayout.setOnRefreshListener(this);

        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_green_dark, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    @Override
    protected void handleIntent(Intent intent) {
        /** Nothing to do here */
    }

    /**
     * These listener fields are set at construction, but they read presenter only when clicked,
     * which is after initView.
     */
    BaseQuickAdapter.OnItemChildClickListener approveClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            GateUser u = (GateUser) adapter.getItem(position);
            presenter.approveUser("Bearer " + Const.cachedHomeId, Const.cachedToken, u.getUsername());
        }
    };

    BaseQuickAdapter.OnItemChildClickListener removeClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            showRemoveDialog(adapter, position);
        }
    };

    private AlertView removeDialog;

    private void showRemoveDialog(final BaseQuickAdapter adapter, final int position) {
        // Held in a final local so the anonymous dialog listener can name the user from the tapped
        // row.
        final GateUser u = (GateUser) adapter.getItem(position);
        // The dialog is stored in a field so the listener can match its source object against it
        // by identity; each call replaces the previous dialog.
        removeDialog = new AlertView("移除成员",
                "是否移除成员", getString(R.string.cancel), null, new String[]{getString(R.string.sure)},
                UserManageActivity.this, AlertView.Style.Alert, new com.pririren.component.main.utils.alertview.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // -1 is the cancel button
                if (o == removeDialog && position == -1) {
                    removeDialog.dismiss();
                } else if (o == removeDialog) {
                    // The reply arrives in onRemoveManagerResult.
                    presenter.removeUser("Bearer " + Const.cachedHomeId, Const.cachedToken, u.getUsername());
                }
            }
        });
        removeDialog.show();
    }

    @Override
    protected void onPostInit() {
        // Relies on initView having already created loadingDialog and presenter.
        loadingDialog.show();

        currentUsername = CoreService.getInstance().userName;
        tvUsername.setText(currentUsername);

        presenter.loadUserList(Const.cachedToken, "Bearer " + Const.cachedHomeId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK reloads the list; other results are ignored.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            presenter.loadUserList(Const.cachedToken, "Bearer " + Const.cachedHomeId);
        }
    }

    private AlertView demoteDialog;
    private AlertView promoteDialog;

    private void showToggleManagerDialog() {
        if (isAdmin) {
            // The demote path acts on the signed-in user's own account and reports through
            // onRemoveManagerPendingResult.
            demoteDialog = new AlertView("解除管理员",
                    "是否解除管理员", getString(R.string.cancel), null, new String[]{getString(R.string.sure)},
                    UserManageActivity.this, AlertView.Style.Alert, new com.pririren.component.main.utils.alertview.OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int pos) {
                    if (o == demoteDialog && pos == -1) {
                        demoteDialog.dismiss();
                    } else if (o == demoteDialog) {
                        presenter.demoteManager("Bearer " + Const.cachedHomeId, Const.cachedToken, currentUsername);
                    }
                }
            });
            demoteDialog.show();
        } else {
            // The promote path reports through onAddManagerResult.
            promoteDialog = new AlertView("成为管理员",
                    "是否成为管理员", getString(R.string.cancel), null, new String[]{getString(R.string.sure)},
                    UserManageActivity.this, AlertView.Style.Alert, new com.pririren.component.main.utils.alertview.OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int pos) {
                    if (o == promoteDialog && pos == -1) {
                        promoteDialog.dismiss();
                    } else if (o == promoteDialog) {
                        presenter.promoteManager("Bearer " + Const.cachedHomeId, Const.cachedToken, currentUsername);
                    }
                }
            });
            promoteDialog.show();
        }
    }

    @Override
    public void showUserList(String s) {
        // Both lists are cleared before parsing, so a reply that fails to parse leaves them empty.
        userList.clear();

        applyUsers.clear();

        // Set when any entry, not only the signed-in user, has the role "admin".
        boolean contain = false;
        try {
            JSONArray json = new JSONArray(s);
            // The reset happens only after the JSONArray constructor succeeds; if it throws,
            // isAdmin keeps its previous value.
            isAdmin = false;
            for (int i = 0; i < json.length(); ++i) {
                JSONObject obj = json.getJSONObject(i);

                GateUser u = new GateUser();

                // optString gives "" for a missing key, so un is never null; if currentUsername is
                // null, the equals check below is false.
                String un = obj.optString("username");
                String rn = obj.optString("roleName");
                u.setUsername(un);
                u.setRoleName(rn);

                if ("admin".equals(rn)) {
                    contain = true;
                }

                // For example, with currentUsername "a" and the entries [a/admin, b/inactive],
                // contain and isAdmin both become true, b goes to applyUsers and a goes to
                // userList.
                if ((un.equals(currentUsername)) && "admin".equals(rn)) {
                    isAdmin = true;
                }

                // Each entry lands in exactly one of the two lists.
                if ("inactive".equals(rn)) {
                    applyUsers.add(u);
                } else {
                    userList.add(u);
                }
            }

            // There are three cases: an admin exists and it is this user (show the demote control
            // and the apply list), an admin exists and it is someone else (hide both), or no admin
            // exists (offer promotion).
            if (contain) {
                if (isAdmin) {
                    reChoose.setVisibility(View.VISIBLE);
                    tvManage.setText("解除管理员");
                    ivAvatar.setImageResource(R.mipmap.icon_manager);
                    recyclerViewApply.setVisibility(View.VISIBLE);
                    ivEdit.setVisibility(View.GONE);
                } else {
                    ivEdit.setVisibility(View.GONE);
                    reChoose.setVisibility(View.GONE);
                    recyclerViewApply.setVisibility(View.GONE);
                }
            } else {
                // This branch leaves recyclerViewApply's visibility as it was after the previous
                // load.
                reChoose.setVisibility(View.VISIBLE);
                tvManage.setText("成为管理员");
                ivEdit.setVisibility(View.GONE);
                ivAvatar.setImageResource(R.mipmap.icon_user_mange_member);
            }

            applyAdapter.notifyDataSetChanged();
            listAdapter.notifyDataSetChanged();

            // The adapter receives manage mode and the current name on every successful parse,
            // after the data change has been signalled.
            listAdapter.setManageMode(isAdmin);
            listAdapter.setCurrentUserName(currentUsername);

        } catch (JSONException e) {
            e.printStackTrace();
            // The cleared lists are signalled as changed so the views drop any stale rows.
            applyAdapter.notifyDataSetChanged();
            listAdapter.notifyDataSetChanged();
            ToastUtils.showLongDirect("加载失败");
        }

        // Runs on both the success and the failure path.
        loadingDialog.dismiss();
    }

    @Override
    public void onSetUserResult(String s) {
        // Only the exact string "1" counts as success; any other value, including null, shows the
        // failure toast.
        if ("1".equals(s)) {
            // refresh list
            presenter.loadUserList(Const.cachedToken, "Bearer " + Const.cachedHomeId);
            ToastUtils.showLongDirect("设置成功");
        } else {
            ToastUtils.showLongDirect("设置失败");
        }
    }

    @Override
    public void onRemoveManagerResult(String s) {
        if ("1".equals(s)) {
            // Reached after removeUser; the flipped flag lasts only until the reload's
            // showUserList resets and recomputes isAdmin.
            isAdmin = !isAdmin;
            ToastUtils.showLongDirect("解除成功");
            // refresh list
            presenter.loadUserList(Const.cachedToken, "Bearer " + Const.cachedHomeId);
        } else {
            ToastUtils.showLongDirect("解除失败");
        }
    }

    @Override
    public void onAddManagerResult(String s) {
        if ("1".equals(s)) {
            // The same pattern applies here: the reload replaces this toggled value with the one
            // derived from the new list.
            isAdmin = !isAdmin;
            ToastUtils.showLongDirect("设置成功");
            // refresh list
            presenter.loadUserList(Const.cachedToken, "Bearer " + Const.cachedHomeId);
        } else {
            ToastUtils.showLongDirect("设置失败");
        }
    }

    @Override
    public void onRemoveManagerPendingResult(String s) {
        if ("1".equals(s)) {
            isAdmin = !isAdmin;
            ToastUtils.showLongDirect("解除成功");
            presenter.loadUserList(Const.cachedToken, "Bearer " + Const.cachedHomeId);
        } else if ("0".equals(s)) {
            ToastUtils.showLongDirect("存在未处理加入网关请求，请处理后再操作");
        } else {
            ToastUtils.showLongDirect("解除失败");
        }
    }

    @Override
    public void onRefresh() {
        // The spinner stops immediately instead of when data arrives, and the loading dialog is
        // not shown on this path.
        swipeRefreshLayout.setRefreshing(false);
        presenter.loadUserList(Const.cachedToken, "Bearer " + Const.cachedHomeId);
    }
}
