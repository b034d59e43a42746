/*
 * Shows one community post with its comments, and lets the user comment, reply, like, share,
 * report and delete. onCreate requires a stored phone number and takes the post id from an extra
 * or a deep-link query. requestPostInfo then loads the post, and onPostInfoLoaded stores it in
 * topicData, which almost every other handler reads, before it starts loading comments page by
 * page. When the intent marks the screen as a home topic, the comment, like, share and more-menu
 * actions first ask the server for the user's membership status, and they go ahead only for
 * statuses other than 0, 2 and 4. Loading the post, liking and unliking each post a
 * TopicCommentLikeUpdateEvent on EventBus with the post id, comment count, like count and liked
 * flag.
 */
package com.lanmetro.gclub.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.NetConfig;
import com.lanmetro.gclub.config.glide.GlideApp;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.network.Event;
import com.lanmetro.gclub.network.model.TZzanModel;
import com.lanmetro.gclub.network.model.TzDecModel;
import com.lanmetro.gclub.network.model.TzPlModel;
import com.lanmetro.gclub.ui.adapter.EmojiAdapter;
import com.lanmetro.gclub.ui.adapter.HotTopicTZAdapter;
import com.lanmetro.gclub.ui.adapter.TzPlAdapter;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.helper.CustomDialog;
import com.lanmetro.gclub.ui.main.LoginActivity;
import com.lanmetro.gclub.ui.main.MainActivity;
import com.lanmetro.gclub.ui.widget.RoundedImageView;
import com.lanmetro.gclub.ui.widget.TitleBar;
import com.lanmetro.gclub.util.AppUtil;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.IgnoredNull;
import com.lanmetro.gclub.util.ShareUtil;
import com.lanmetro.gclub.util.SystemBarTintManager;
import com.lanmetro.gclub.util.ToastUtil;
import com.lanmetro.gclub.util.Unicode;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.media.UMImage;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static com.lanmetro.gclub.network.retrofit.ApiKt.getCommunityApi;

/**
 * Serves as the TextWatcher for the comment box, as the click listener for the controls inside the
 * report dialog, and as the selection listener for the emoji grid.
 */
public class TZDecActivity extends BaseActivity implements TextWatcher, View.OnClickListener, EmojiAdapter.OnEmojiClickListener {
    public static final String TAG = "TZDecActivity";

    @BindView(R.id.rlv_home_hot_topic)
    RecyclerView rlvHomeHotTopic;
    @BindView(R.id.tv_hot_topic_title)
    TextView tvHotTopicTitle;
    @BindView(R.id.tv_hot_topic_time)
    TextView tvHotTopicTime;
    @BindView(R.id.tv_home_hot_topic_desc)
    TextView tvHomeHotTopicDesc;
    @BindView(R.id.riv_home_hot_topic)
    RoundedImageView rivHomeHotTopic;
    @BindView(R.id.iv_zan)
    ImageView ivZan;
    @BindView(R.id.tv_dz_count)
    TextView tvDzCount;
    @BindView(R.id.tv_pl_count)
    TextView tvPlCount;

    @BindView(R.id.tv_pl_counts)
    TextView tvPlCounts;
    @BindView(R.id.recyc_pl)
    RecyclerView recycPl;
    @BindView(R.id.ll_no_pl)
    LinearLayout llNoPl;
    @BindView(R.id.rv_emoji_choose)
    RecyclerView rvEmojiChoose;

    /**
     * Parent id sent with a new comment. "0" posts at the top level, and a comment's id posts a
     * reply to it. A tap on a list item sets it, and the comment button or a successful send
     * resets it to "0".
     */
    private String replyParentId = "0";

    private TzPlAdapter commentAdapter;
    /**
     * The same list instance is handed to TzPlAdapter, so every change here must be followed by a
     * notify call. It is cleared on reset and on each post reload, and pages are appended to it.
     * The delete callback looks comments up in it by adapter position.
     */
    List<TzPlModel.DataBean> commentList = new ArrayList<>();

    /**
     * Zero-based page index. requestComments turns it into an offset of page × 10, so page 2 asks
     * for items 20 to 29.
     */
    private int commentPage = 0;

    /**
     * Null until the first post response arrives, and replaced on every reload. Like and unlike
     * update isZan and zanCount on it directly, and those values then go out in the EventBus
     * event.
     */
    private TzDecModel.DataBean topicData;

    /**
     * The report dialog. showReportDialog creates it and onReportResult dismisses it once the
     * server answers.
     */
    private Dialog dialog;

    /**
     * These three boxes act as a single choice, but only because onClick sets all three by hand.
     * They are looked up again from a fresh view each time the dialog opens.
     */
    private CheckBox reportSpamCheck;
    private CheckBox reportSexCheck;
    private CheckBox reportIllegalCheck;
    private Button reportSubmitButton;

    private boolean reportReasonChosen;

    /**
     * Holds the label of the last reason chosen. reportTargetId is the post id captured when the
     * dialog opens.
     */
    private String reportReason;
    private int reportTargetId;

    /**
     * Handles the bound views. The comment row, send button and more menu each run the same status
     * check when sourceType is "homeTopic", and run their action directly otherwise.
     */
    @OnClick({R.id.ll_home_hot_topic_pl, R.id.iv_imoji_bq, R.id.tv_fabiao, R.id.et_comment, R.id.rl_white_pot, R.id.delete_topic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_home_hot_topic_pl: {

                if (sourceType.equals("homeTopic")) {
                    // The rest of this case runs only in the callback, using the status reply for
                    // this post's group and the stored phone number.
                    exec(getCommunityApi().getUploadCheckInfoStatus(topicData.groupId + "", Settings.get().userTel().value()), (TZzanModel model) -> {

                        // data holds "status#projectName#communityId"
                        String[] datas = model.data.split("#");

                        // Statuses "2" and "4" ask the user to verify identity. Confirming opens
                        // QzUploadDataActivity with the project name and community id taken from
                        // the reply.
                        if (datas[0].equals("2") || datas[0].equals("4")) {

                            CustomDialog.Builder builder = new CustomDialog.Builder(context);
                            builder.setMessageCentered(true);
                            builder.setMessageTextSize(16);
                            builder.setMessage("<" + datas[1] + ">社区面向业主开放，请进行身份验证");
                            builder.setNegativeButton("取消", (dialogInterface, i) -> {
                                dialogInterface.dismiss();
                            });

                            builder.setPositiveButton("确定", (dialogInterface, i) -> {

                                Intent intent = new Intent(context, QzUploadDataActivity.class);
                                intent.putExtra("projectName", datas[1]);
                                intent.putExtra("communityId", datas[2]);
                                context.startActivity(intent);
                                dialogInterface.dismiss();
                            });
                            builder.create().show();
                        } else if (datas[0].equals("0")) {

                            // Status "0" only tells the user that the join request is under
                            // review. Nothing else happens.
                            CustomDialog.Builder builder = new CustomDialog.Builder(context);
                            builder.setMessageCentered(true);
                            builder.setMessageTextSize(16);
                            builder.setMessage("您加入的" + datas[1] + "的申请正在审核!");
                            builder.setPositiveButton("确定", (dialogInterface, i) -> {
                                dialogInterface.dismiss();
                            });
                            builder.create().show();
                        } else {

                            // A post status of 2 blocks commenting. The same check guards sharing
                            // and liking.
                            if (topicData.status == 2) {
                                ToastUtil.show("帖子被锁住,无法评论");
                                return;
                            }

                            etComment.setHint("评论 :");
                            etComment.requestFocus();
                            // Clears any reply target chosen earlier, so a tap on the comment row
                            // always starts a top-level comment.
                            replyParentId = "0";
                            // The flag 2 is the value of InputMethodManager.HIDE_NOT_ALWAYS, which
                            // is also what the reply path passes by name.
                            inputMethodManager.toggleSoftInput(0, 2);

                        }
                    });
                } else {

                    if (topicData.status == 2) {
                        ToastUtil.show("帖子被锁住,无法评论");
                        return;
                    }

                    etComment.setHint("评论 :");
                    etComment.requestFocus();
                    replyParentId = "0";
                    inputMethodManager.toggleSoftInput(0, 2);
                }
            }
            break;

            case R.id.iv_imoji_bq:
                // Shows the emoji panel or the keyboard, never both, and swaps the toggle icon to
                // match.
                if (rvEmojiChoose.getVisibility() == View.GONE) {
                    showEmojiPanel();
                    FunctionUtils.hideKeyboard(etComment, context);
                } else {
                    hideEmojiPanel();
                    FunctionUtils.showKeyboard(etComment, context);
                }
                break;

            case R.id.tv_fabiao: {
                // Reads the text once, at the moment of the tap. The gated callback below sends
                // this snapshot, not whatever the box holds when the reply comes back.
                String commentContent = etComment.getText().toString().trim();

                // The fallback here is the last four digits of the phone on their own, so a number
                // ending in 5678 posts as "5678". Other fallbacks in this class add a prefix.
                nickName = Settings.get().userInfo().value().getNickname();
                if (nickName == null || nickName.equals("")) {
                    // 如果昵称为空，取手机号的后4位
                    nickName = Settings.get().userTel().value().substring(Settings.get().userTel().value().length() - 4, Settings.get().userTel().value().length());
                }

                if (sourceType.equals("homeTopic")) {

                    exec(getCommunityApi().getUploadCheckInfoStatus(topicData.groupId + "", Settings.get().userTel().value()), (TZzanModel model) -> {

                        String[] datas = model.data.split("#");

                        if (datas[0].equals("2") || datas[0].equals("4")) {

                            CustomDialog.Builder builder = new CustomDialog.Builder(context);
                            builder.setMessageCentered(true);
                            builder.setMessageTextSize(16);
                            builder.setMessage("<" + datas[1] + ">社区面向业主开放，请进行身份验证");
                            builder.setNegativeButton("取消", (dialogInterface, i) -> {
                                dialogInterface.dismiss();
                            });

                            builder.setPositiveButton("确定", (dialogInterface, i) -> {

                                Intent intent = new Intent(context, QzUploadDataActivity.class);
                                intent.putExtra("projectName", datas[1]);
                                intent.putExtra("communityId", datas[2]);
                                context.startActivity(intent);
                                dialogInterface.dismiss();
                            });
                            builder.create().show();

                        } else if (datas[0].equals("0")) {

                            CustomDialog.Builder builder = new CustomDialog.Builder(context);
                            builder.setMessageCentered(true);
                            builder.setMessageTextSize(16);
                            builder.setMessage("您加入的" + datas[1] + "的申请正在审核!");
                            builder.setPositiveButton("确定", (dialogInterface, i) -> {
                                dialogInterface.dismiss();
                            });
                            builder.create().show();
                        } else {

                            if (topicData.status == 2) {
                                ToastUtil.show("本帖暂时无法进行评论，谢谢您的关注！");
                                return;
                            }

                            // Checks run in this order: post locked, text empty, then length. A
                            // trimmed text of exactly 250 chars is accepted and 251 is refused.
                            if (TextUtils.isEmpty(commentContent)) {
                                ToastUtil.show("评论内容不能为空!");
                                return;
                            }

                            if (commentContent.length() > 250) {
                                ToastUtil.show("250字已经是上限了噢！");
                                return;
                            }

                            String headImageUrl = Settings.get().headImageUrl().value();
                            if (headImageUrl == null) {
                                headImageUrl = "aaa";
                            }

                            HashMap<String, Object> map = new HashMap<String, Object>(); // 将表单填入hashmap
                            map.put("postId", topicData.id + "");
                            map.put("userId", Settings.get().userTel().value());
                            map.put("userName", nickName);
                            map.put("headImage", headImageUrl);
                            map.put("parentId", replyParentId);//默认发表帖子下的评论
                            // Content is sent through Unicode.encode. Post content coming back
                            // from the server is read through Unicode.decode.
                            map.put("content", Unicode.encode(commentContent));


                            // onCommentResult reloads the post and the first page of comments
                            // whether or not the send succeeded.
                            exec(getCommunityApi().addPostComment(map), model1 -> {
                                onCommentResult(model1);
                            });

                        }
                    });
                } else {

                    // Repeats the gated branch's checks and request without the membership query.
                    if (topicData.status == 2) {
                        ToastUtil.show("本帖暂时无法进行评论，谢谢您的关注！");
                        return;
                    }

                    if (TextUtils.isEmpty(commentContent)) {
                        ToastUtil.show("评论内容不能为空!");
                        return;
                    }

                    if (commentContent.length() > 250) {
                        ToastUtil.show("250字已经是上限了噢！");
                        return;
                    }

                    String headImageUrl = Settings.get().headImageUrl().value();
                    if (headImageUrl == null) {
                        headImageUrl = "aaa";
                    }

                    HashMap<String, Object> map = new HashMap<String, Object>(); // 将表单填入hashmap
                    map.put("postId", topicData.id + "");
                    map.put("userId", Settings.get().userTel().value());
                    map.put("userName", nickName);
                    map.put("headImage", headImageUrl);
                    map.put("parentId", replyParentId);//默认发表帖子下的评论
                    map.put("content", Unicode.encode(commentContent));


                    exec(getCommunityApi().addPostComment(map), model1 -> {
                        onCommentResult(model1);
                    });
                }

            }
            break;
            case R.id.et_comment:
                // Tapping the input closes the emoji panel and also puts back the emoji icon.
                hideEmojiPanel();
                break;
            case R.id.rl_white_pot: {

                if (sourceType.equals("homeTopic")) {

                    exec(getCommunityApi().getUploadCheckInfoStatus(topicData.groupId + "", Settings.get().userTel().value()), (TZzanModel model) -> {

                        String[] datas = model.data.split("#");

                        if (datas[0].equals("2") || datas[0].equals("4")) {

                            CustomDialog.Builder builder = new CustomDialog.Builder(context);
                            builder.setMessageCentered(true);
                            builder.setMessageTextSize(16);
                            builder.setMessage("<" + datas[1] + ">社区面向业主开放，请进行身份验证");
                            builder.setNegativeButton("取消", (dialogInterface, i) -> {
                                dialogInterface.dismiss();
                            });

                            builder.setPositiveButton("确定", (dialogInterface, i) -> {

                                Intent intent = new Intent(context, QzUploadDataActivity.class);
                                intent.putExtra("projectName", datas[1]);
                                intent.putExtra("communityId", datas[2]);
                                context.startActivity(intent);
                                dialogInterface.dismiss();
                            });
                            builder.create().show();

                        } else if (datas[0].equals("0")) {

                            CustomDialog.Builder builder = new CustomDialog.Builder(context);
                            builder.setMessageCentered(true);
                            builder.setMessageTextSize(16);
                            builder.setMessage("您加入的" + datas[1] + "的申请正在审核!");
                            builder.setPositiveButton("确定", (dialogInterface, i) -> {
                                dialogInterface.dismiss();
                            });
                            builder.create().show();
                        } else {
                            androidx.appcompat.app.AlertDialog.Builder alertDialog =
                                    new androidx.appcompat.app.AlertDialog.Builder(TZDecActivity.this);

                            // Item index 0 shares and index 1 reports. The authors of a post
                            // cannot report their own post: the stored phone number is compared
                            // with the post's userId.
                            String[] items = new String[]{"分享", "举报"};
                            alertDialog.setItems(items, (dialog, which) -> {

                                switch (which) {
                                    case 0:

                                        // For home topics, shareTopic runs its own status check
                                        // before it shares.
                                        shareTopic();
                                        break;
                                    case 1: {

                                        if (Settings.get().userTel().value().equals(topicData.userId)) {

                                            ToastUtil.show("这是您自己发布的帖子,无法举报");
                                        } else {

                                            showReportDialog();
                                        }
                                    }
                                    break;
                                    default:
                                        break;
                                }
                            });
                            alertDialog.show();
                        }
                    });
                } else {

                    androidx.appcompat.app.AlertDialog.Builder alertDialog =
                            new androidx.appcompat.app.AlertDialog.Builder(TZDecActivity.this);

                    String[] items = new String[]{"分享", "举报"};
                    alertDialog.setItems(items, (dialog, which) -> {

                        switch (which) {
                            case 0:

                                shareTopic();
                                break;
                            case 1: {

                                if (Settings.get().userTel().value().equals(topicData.userId)) {

                                    ToastUtil.show("这是您自己发布的帖子,无法举报");
                                } else {

                                    showReportDialog();
                                }
                            }
                            break;
                            default:
                                break;
                        }
                    });
                    alertDialog.show();
                }
            }

            break;
            case R.id.delete_topic:
                showDeleteDialog();
                break;

            default:
                break;
        }
    }

    /**
     * Asks for confirmation, then sends the phone number and post id. A status of "0" closes the
     * screen. Any other status shows the server's data text as the message. The dialog closes only
     * after the reply.
     */
    public void showDeleteDialog() {

        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessageCentered(true);
        builder.setMessageTextSize(16);
        builder.setMessage("是否删除帖子");
        builder.setNegativeButton("取消", (dialogInterface, i) -> {
            dialogInterface.dismiss();
        });

        builder.setPositiveButton("确定", (dialogInterface, i) -> {

            exec(getCommunityApi().getDeleteTopic(Settings.get().userTel().value(), String.valueOf(""+topicData.id)), (TZzanModel model) -> {

                if(model.status.equals("0")){

                    ToastUtil.show("删除成功");
                    finish();

                }else {

                    ToastUtil.show(model.data);
                }

                dialogInterface.dismiss();
            });
        });
        builder.create().show();
    }

    @BindView(R.id.et_comment)
    EditText etComment;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.title)
    TitleBar title;

    @BindView(R.id.headerContainer)
    FrameLayout headerContainer;

    @BindView(R.id.iv_imoji_bq)
    ImageView ivImojiBq;

    @BindView(R.id.ll_topic_click_dec)
    LinearLayout llTopicClickDec;

    /**
     * Set only when the post has an empty userName, and then used to build the title fallback.
     */
    private String authorId;

    /**
     * Comes from the "topicId" extra or from the deep link's "topic_id" query parameter.
     * resetComments reuses it for every reload.
     */
    private String topicId;

    private InputMethodManager inputMethodManager;

    @BindView(R.id.ll_home_hot_topic_share)
    LinearLayout llHomeHotTopicShare;

    @BindView(R.id.ll_home_hot_topic_pl)
    LinearLayout llHomeHotTopicPl;

    private String nickName;

    /**
     * Takes its value from the extra named "homeTopic" and defaults to "1". The only value ever
     * tested is "homeTopic", and that turns on the status gate.
     */
    private String sourceType;

    @BindView(R.id.ll_home_hot_topic_jb)
    LinearLayout llHomeHotTopicJb;

    @BindView(R.id.sv_content)
    NestedScrollView svContent;

    /**
     * One-shot flag, so only the first focus change schedules the scroll to the top.
     */
    private boolean scrolledToTop;

    @BindView(R.id.ll_home_hot_topic_dz)
    LinearLayout llHomeHotTopicDz;

    /**
     * When true, back navigation opens MainActivity, because the screen was reached from a URI
     * rather than from inside the app.
     */
    private boolean fromDeepLink;

    /**
     * Sets only "topicId", so a screen opened this way keeps sourceType "1" and skips the
     * membership gate.
     */
    public static void startTopic(Context context, String topicId) {

        Intent intent = new Intent(context, TZDecActivity.class);
        intent.putExtra("topicId", topicId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tzdec);

        ButterKnife.bind(this);

        sourceType = getIntent().getStringExtra("homeTopic");
        if (sourceType == null) {

            sourceType = "1";
        }

        topicId = getIntent().getStringExtra("topicId");

        // With no stored phone number the screen goes to login and finishes without building any
        // views or asking for the post.
        if (TextUtils.isEmpty(Settings.get().userTel().value())) {

            AppUtil.startActivity(TZDecActivity.this, LoginActivity.class);
            finish();
        } else {

            // A missing extra is taken to mean a deep link, so getData() must be non-null here. A
            // URI with topic_id=42 gives "42".
            if (TextUtils.isEmpty(topicId)) {
                Uri data = getIntent().getData();
                topicId = data.getQueryParameter("topic_id");
                fromDeepLink = true;
            }

            // initTopic starts the post request before initViews creates commentAdapter, which
            // onCommentsLoaded and resetComments both use.
            initTopic();
            initViews();
            setupStatusBar();
        }
    }

    /**
     * On the first focus change, whether focus was gained or lost, posts a smooth scroll to the
     * top 100 ms later.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!scrolledToTop) {
            scrolledToTop = true;
            svContent.postDelayed(TZDecActivity.this::scrollToTop, 100);
        }
    }

    private void scrollToTop() {
        svContent.smoothScrollTo(0, 0);
    }

    private void setupStatusBar() {

        // Runs on API level 19 and above: makes the status bar translucent and tints it with
        // colorPrimary through SystemBarTintManager.
        if (Build.VERSION.SDK_INT > 18) {

            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
    }

    /**
     * A six-column emoji grid. Taps come back to onEmojiSelected because this activity is passed
     * in as the listener.
     */
    private void initEmojiList() {

        EmojiAdapter emojiAdapter = new EmojiAdapter(this, this);
        rvEmojiChoose.setLayoutManager(new GridLayoutManager(this, 6));
        rvEmojiChoose.setAdapter(emojiAdapter);
    }

    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new MaterialHeader(this).setShowBezierWave(false));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Pull-down reloads the post and the first comment page. The indicator closes after a
        // fixed 1000 ms, whether or not the requests have finished.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                resetComments();

                refreshLayout.finishRefresh(1000);
            }
        });
        // Load-more moves to the next page and appends to the list. It also closes after a fixed
        // 1000 ms.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                loadMoreComments();
                refreshlayout.finishLoadmore(1000);
            }
        });
    }

    protected void initViews() {

        // 表情选择项
        initEmojiList();
        // 沉浸式状态栏
        setupStatusBar();

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        etComment.addTextChangedListener(this);

        // 刷新/加载
        initRefreshLayout();

        // 初始化评论列表
        recycPl.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so the comment list scrolls together with the outer
        // NestedScrollView instead of inside it.
        recycPl.setNestedScrollingEnabled(false);


        commentAdapter = new TzPlAdapter(commentList, this);
        recycPl.setAdapter(commentAdapter);
        commentAdapter.setOnItemClickListener(new TzPlAdapter.OnItemClickListener() {

            @Override
            public void onDelete(View view, final int position, int id) {


                AlertDialog.Builder dialog = new AlertDialog.Builder(TZDecActivity.this);
                dialog.setTitle("是否删除评论");
                dialog.setNegativeButton("取消", (dialogInterface, i) -> {

                    dialogInterface.dismiss();
                });


                dialog.setPositiveButton("确定", (new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        exec(getCommunityApi().delCommentInfo(Settings.get().userTel().value(), commentList.get(position).id + ""), (TZzanModel model) -> {

                            if (model.status.equals("0")) {

                                ToastUtil.show("删除成功");

                                commentList.remove(position);
                                commentAdapter.notifyItemRemoved(position);
                                // Rebinds the rows after the removed one so their stored positions
                                // shift down by one.
                                commentAdapter.notifyItemRangeChanged(position, commentList.size());

                                // The post is reloaded to refresh the comment count, and the
                                // list is rebuilt from the first page.
                                resetComments();
                            } else {

                                ToastUtil.show("删除失败");
                            }

                            dialog.dismiss();
                        });
                    }
                }));
                dialog.show();
            }

            @Override
            public void onItemClick(View view, final int position, int commentId, String userName, String userId) {

                if (userName == null || userName.equals("")) {

                    userName = "会员" + userId.substring(userId.length() - 4, userId.length());
                }

                etComment.setHint("回复 :" + userName);
                etComment.requestFocus();

                replyParentId = commentId + "";
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }

    /**
     * Requests the post and wires the share row. The like row is wired only after the post loads.
     */
    private void initTopic() {

        requestPostInfo(topicId);

        llHomeHotTopicShare.setOnClickListener(view -> onShareClick(view));
    }

    private void onShareClick(View view) {

        shareTopic();
    }

    /**
     * Shares directly unless sourceType is "homeTopic". In that case the same status reply decides
     * between the verify prompt, the pending notice and sharing.
     */
    private void shareTopic() {

        if(sourceType.equals("homeTopic")){

            exec(getCommunityApi().getUploadCheckInfoStatus(topicData.groupId + "", Settings.get().userTel().value()), (TZzanModel model) -> {

                String[] datas = model.data.split("#");

                if (datas[0].equals("2") || datas[0].equals("4")) {

                    CustomDialog.Builder builder = new CustomDialog.Builder(context);
                    builder.setMessageCentered(true);
                    builder.setMessageTextSize(16);
                    builder.setMessage("<" + datas[1] + ">社区面向业主开放，请进行身份验证");
                    builder.setNegativeButton("取消", (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                    });

                    builder.setPositiveButton("确定", (dialogInterface, i) -> {

                        Intent intent = new Intent(context, QzUploadDataActivity.class);
                        intent.putExtra("projectName", datas[1]);
                        intent.putExtra("communityId", datas[2]);
                        context.startActivity(intent);
                        dialogInterface.dismiss();
                    });
                    builder.create().show();
                } else if (datas[0].equals("0")) {

                    CustomDialog.Builder builder = new CustomDialog.Builder(context);
                    builder.setMessageCentered(true);
                    builder.setMessageTextSize(16);
                    builder.setMessage("您加入的" + datas[1] + "的申请正在审核!");
                    builder.setPositiveButton("确定", (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                    });
                    builder.create().show();
                } else {

                    shareWeb();
                }
            });
        } else {

            shareWeb();
        }
    }

    /**
     * Locked posts (status 2) are not shared. The decoded content is used as both title and text,
     * and the link carries the phone number and post id.
     */
    private void shareWeb() {

        if (topicData.status == 2) {

            ToastUtil.show("本帖暂时无法进行分享，谢谢您的关注！");
        } else {

            String shareText = Unicode.decode(topicData.content);
            String shareContentUrl = String.format("http://wechat.community.example/exchange.php/Topic/index.html?userId=%s&postId=%d", Settings.get().userTel().value(), topicData.id);

            UMImage shareImage = null;
            String images = topicData.imgUrl;
            String image = "";
            // imgUrl holds comma-separated paths and only the first is shared: "a.jpg,b.jpg" gives
            // "a.jpg", prefixed with NetConfig.ADMIN_BASE_URL.
            if (!TextUtils.isEmpty(images)) {
                String[] imageList = images.split(",");
                image = imageList[0];
            }

            ShareUtil.ShareContentBuilder contentBuilder = new ShareUtil.ShareContentBuilder();
            contentBuilder.setTitle(shareText);
            contentBuilder.setText(shareText);
            contentBuilder.setTargetUrl(shareContentUrl);

            if (!TextUtils.isEmpty(image)) {
                shareImage = new UMImage(context, NetConfig.ADMIN_BASE_URL + image);
                contentBuilder.setMedia(shareImage);
            }
            ShareUtil.share(context, contentBuilder.build());
        }
    }

    /**
     * Goes back to page 0, empties the list, and reloads the post. onPostInfoLoaded then asks for
     * comments again, so the header and the first page both refresh.
     */
    private void resetComments() {
        commentPage = 0;
        commentList.clear();
        commentAdapter.notifyDataSetChanged();

        requestPostInfo(topicId);
    }

    /**
     * Moves to the next page before the request, since requestComments reads commentPage.
     */
    private void loadMoreComments() {
        commentPage++;
        requestComments();
    }

    private void requestComments() {
        // Passes the post author's userId and post id, with offset commentPage × 10 and page size
        // 10.
        exec(getCommunityApi().getCommentsByPostIdNew(topicData.userId, topicData.id + "", commentPage * 10, 10), this::onCommentsLoaded);
    }

    /**
     * Appends the page. The empty-state view appears only when the whole list is still empty, so
     * an empty later page leaves the earlier items on screen.
     */
    private void onCommentsLoaded(TzPlModel model) {

        commentList.addAll(model.data);
        if (commentList.size() == 0) {
            llNoPl.setVisibility(View.VISIBLE);
        } else {
            llNoPl.setVisibility(View.GONE);
        }
        commentAdapter.notifyDataSetChanged();
    }

    private void requestPostInfo(String topicId) {
        exec(getCommunityApi().getPostInfo(Settings.get().userTel().value(), topicId), this::onPostInfoLoaded);
    }

    /**
     * Stores the new post, then clears and reloads comments at the current commentPage. Both
     * callers of requestPostInfo run with that page at 0.
     */
    private void onPostInfoLoaded(TzDecModel model) {

        topicData = model.data;

        commentList.clear();
        requestComments();

        // Passes the loaded post to updateOwnerControls through IgnoredNull.
        IgnoredNull.of(this::getTopicData)
                .ifPresent(this::updateOwnerControls);

        String userName = model.data.userName;

        // An empty userName is shown as "会员" plus the last four characters of userId, so an id
        // ending in 1234 shows "会员1234".
        if (userName.equals("")) {

            authorId = model.data.userId;
            tvHotTopicTitle.setText("会员" + authorId.substring(authorId.length() - 4, authorId.length()));
        } else {

            tvHotTopicTitle.setText(userName);
        }

        tvHotTopicTime.setText(model.data.createDate);

        String content = Unicode.decode(model.data.content);

        // The regex "\\\\r" matches a backslash followed by r, so the four literal characters a\nb
        // become "a", a line break, "b".
        content = content.replaceAll("\\\\r", "\r");
        content = content.replaceAll("\\\\n", "\n");

        tvHomeHotTopicDesc.setText(content);
        GlideApp.with(this)
                .load(FunctionUtils.getFullImageUrl(model.data.headImage))
                .apply(RequestOptions.placeholderOf(R.drawable.default_avatar))
                .into(rivHomeHotTopic);
        tvDzCount.setText(model.data.zanCount + "");
        tvPlCount.setText(model.data.commentCount + "");
        tvPlCounts.setText("评论 " + model.data.commentCount);

        boolean isZan = model.data.isZan;
        // The liked state uses the filled icon and highlight colour. The unliked state uses the
        // outline icon and grey. onLikeResult and onUnlikeResult use the same pairs.
        if (isZan) {
            ivZan.setImageResource(R.drawable.grop_fab02);
            tvDzCount.setTextColor(Color.parseColor("#FFA800"));
        } else {
            ivZan.setImageResource(R.drawable.grop_fab);
            tvDzCount.setTextColor(Color.parseColor("#999999"));
        }
        String imgUrl = model.data.imgUrl;
        // Splitting "" on "," gives one empty element, so a post without images fails the
        // first-element check and hides the grid. Otherwise the images show in three columns.
        String[] imgUrls = imgUrl.split(",");

        if (imgUrls.length >= 0 && !imgUrls[0].equals("")) {
            rlvHomeHotTopic.setNestedScrollingEnabled(false);
            rlvHomeHotTopic.setLayoutManager(new GridLayoutManager(context, 3));
            rlvHomeHotTopic.setAdapter(new HotTopicTZAdapter(context, imgUrls));
        } else {

            rlvHomeHotTopic.setVisibility(View.GONE);
        }

        // The like row reacts only from here on, after the first post response.
        llHomeHotTopicDz.setOnClickListener(this::onLikeClick);

        topicData.commentCount = model.data.commentCount;
        // Tells other screens the current counts and liked flag for this post id.
        EventBus.getDefault().post(new Event.TopicCommentLikeUpdateEvent(
                topicData.id,
                topicData.commentCount,
                topicData.zanCount,
                topicData.isZan
        ));
    }

    private TzDecModel.DataBean getTopicData() {
        return topicData;
    }

    /**
     * The delete icon shows only when the post's userId matches the stored phone. The more icon is
     * shown either way.
     */
    private void updateOwnerControls(TzDecModel.DataBean data) {
        if (data.userId.equals(Settings.get().userTel().get())) {

            deleteTopic.setVisibility(View.VISIBLE);
            rlWhitePot.setVisibility(View.VISIBLE);
        } else {

            deleteTopic.setVisibility(View.GONE);
            rlWhitePot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches between like and unlike based on topicData.isZan. For home topics this happens only
     * after the membership status allows it, and a locked post (status 2) gets a toast instead.
     */
    private void onLikeClick(View view) {

        if (sourceType.equals("homeTopic")) {

            exec(getCommunityApi().getUploadCheckInfoStatus(topicData.groupId + "", Settings.get().userTel().value()), (TZzanModel model) -> {

                String[] datas = model.data.split("#");

                if (datas[0].equals("2") || datas[0].equals("4")) {

                    CustomDialog.Builder builder = new CustomDialog.Builder(context);
                    builder.setMessageCentered(true);
                    builder.setMessageTextSize(16);
                    builder.setMessage("<" + datas[1] + ">社区面向业主开放，请进行身份验证");
                    builder.setNegativeButton("取消", (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                    });

                    builder.setPositiveButton("确定", (dialogInterface, i) -> {

                        Intent intent = new Intent(context, QzUploadDataActivity.class);
                        intent.putExtra("projectName", datas[1]);
                        intent.putExtra("communityId", datas[2]);
                        context.startActivity(intent);
                        dialogInterface.dismiss();
                    });
                    builder.create().show();

                } else if (datas[0].equals("0")) {

                    CustomDialog.Builder builder = new CustomDialog.Builder(context);
                    builder.setMessageCentered(true);
                    builder.setMessageTextSize(16);
                    builder.setMessage("您加入的" + datas[1] + "的申请正在审核!");
                    builder.setPositiveButton("确定", (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                    });
                    builder.create().show();
                } else {

                    if (topicData.status == 2) {
                        ToastUtil.show("本帖暂时无法进行点赞，谢谢您的关注！");
                    } else {
                        if (topicData.isZan) {
                            unlikePost(topicData);
                        } else {
                            likePost(topicData);
                        }
                    }
                }
            });
        } else {

            if (topicData.status == 2) {
                ToastUtil.show("本帖暂时无法进行点赞，谢谢您的关注！");
            } else {
                if (topicData.isZan) {
                    unlikePost(topicData);
                } else {
                    likePost(topicData);
                }
            }
        }
    }

    /**
     * Sends the post id, phone number, display name and head image. An empty nickname falls back
     * to "会员" plus the last four digits of the phone number.
     */
    private void likePost(TzDecModel.DataBean data) {

        String userId = Settings.get().userTel().value();
        String headImageUrl = Settings.get().headImageUrl().value();
        if (headImageUrl == null) {

            headImageUrl = "null";
        }

        String userName = Settings.get().userInfo().value().getNickname();
        if (userName == null || userName.equals("")) {

            userName = "会员" + userId.substring(userId.length() - 4, userId.length());
        }
        exec(getCommunityApi().zanPost(data.id + "", Settings.get().userTel().value(), userName, headImageUrl), this::onLikeResult);
    }

    /**
     * When status is "0", data must be the new like count as a decimal string: "13" sets zanCount
     * to 13 and the label to "13". Any other status shows data as the error text.
     */
    private void onLikeResult(TZzanModel model) {

        if (model.status.equals("0")) {
            topicData.isZan = true;
            topicData.zanCount = Integer.parseInt(model.data);
            tvDzCount.setText(model.data);

            ivZan.setImageResource(R.drawable.grop_fab02);
            tvDzCount.setTextColor(Color.parseColor("#FFA800"));

            EventBus.getDefault().post(new Event.TopicCommentLikeUpdateEvent(
                    topicData.id,
                    topicData.commentCount,
                    topicData.zanCount,
                    topicData.isZan
            ));
        } else {
            ToastUtil.show(model.data);
        }
    }

    /**
     * Removes this user's like from the post. onUnlikeResult reads the reply in the same way as
     * onLikeResult.
     */
    private void unlikePost(TzDecModel.DataBean data) {

        exec(getCommunityApi().delPostZan(data.id + "", Settings.get().userTel().value()), this::onUnlikeResult);
    }

    private void onUnlikeResult(TZzanModel model) {

        if (model.status.equals("0")) {

            topicData.isZan = false;
            topicData.zanCount = Integer.parseInt(model.data);
            tvDzCount.setText(model.data);

            ivZan.setImageResource(R.drawable.grop_fab);
            tvDzCount.setTextColor(Color.parseColor("#999999"));

            EventBus.getDefault().post(new Event.TopicCommentLikeUpdateEvent(
                    topicData.id,
                    topicData.commentCount,
                    topicData.zanCount,
                    topicData.isZan
            ));
        } else {
            ToastUtil.show(model.data);
        }
    }

    /**
     * Handles taps inside the report dialog. Each reason box checks itself and clears the other
     * two, then gives the submit button its active fill and white text.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.rb_001:
                reportSpamCheck.setChecked(true);
                reportSexCheck.setChecked(false);
                reportIllegalCheck.setChecked(false);
                reportSubmitButton.setBackgroundColor(Color.parseColor("#00897b"));
                reportSubmitButton.setTextColor(Color.parseColor("#FFFFFF"));
                reportReasonChosen = true;
                break;
            case R.id.rb_002:
                reportSpamCheck.setChecked(false);
                reportSexCheck.setChecked(true);
                reportIllegalCheck.setChecked(false);
                reportSubmitButton.setBackgroundColor(Color.parseColor("#00897b"));
                reportSubmitButton.setTextColor(Color.parseColor("#FFFFFF"));
                reportReasonChosen = true;
                break;
            case R.id.rb_003:
                reportSpamCheck.setChecked(false);
                reportSexCheck.setChecked(false);
                reportIllegalCheck.setChecked(true);
                reportSubmitButton.setBackgroundColor(Color.parseColor("#00897b"));
                reportSubmitButton.setTextColor(Color.parseColor("#FFFFFF"));
                reportReasonChosen = true;
                break;
            case R.id.btn_report:
                // Submitting does nothing until a reason has been picked. Opening or cancelling
                // the dialog clears the choice.
                if (!reportReasonChosen) return;
                // Only one box is ever checked after a tap, so exactly one of these assignments
                // runs.
                if (reportSpamCheck.isChecked()) {
                    reportReason = "欺诈骗钱";
                }
                if (reportSexCheck.isChecked()) {
                    reportReason = "淫秽色情";
                }
                if (reportIllegalCheck.isChecked()) {
                    reportReason = "违法信息";
                }

                // Reports the post id captured when the dialog opened, with the chosen reason and
                // the stored profile's username, nickname and avatar.
                exec(getCommunityApi().getReport(
                        String.valueOf(reportTargetId),
                        reportReason,
                        Settings.get().userInfo().value().getUsername(),
                        Settings.get().userInfo().value().getNickname(),
                        Settings.get().userInfo().value().getAvatar()), model -> {
                    onReportResult(model);
                });
                break;
            default:
                break;

        }

    }


    /**
     * Shows a success or failure notice, then closes the report dialog. The dialog stays open
     * until this reply arrives.
     */
    private void onReportResult(TZzanModel model) {
        if (model.status.equals("0")) {
            showResultDialog("举报成功");
        } else {
            showResultDialog("举报失败");
        }
        dialog.dismiss();
    }

    private void showResultDialog(String content) {

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(content);
        dialog.setPositiveButton("知道了", (dialogInterface, i) -> {
            dialogInterface.dismiss();
        });
        dialog.show();
    }

    /**
     * The reload runs for both outcomes. Only success clears the text, hides the emoji panel and
     * goes back to a top-level comment with parent "0".
     */
    private void onCommentResult(TZzanModel model) {
        resetComments();
        if (model.status.equals("0")) {
            if (rvEmojiChoose.getVisibility() == View.VISIBLE) {
                rvEmojiChoose.setVisibility(View.GONE);
            }
            ToastUtil.show("评论成功");
            etComment.setText("");
            etComment.setHint("评论 :");
            replyParentId = "0";
        } else {
            ToastUtil.show("评论失败");
        }
    }

    /**
     * Inflates a new view each time, so earlier checks and button styling do not carry over. It
     * rebinds the box and button fields and clears the chosen flag before showing.
     */
    private void showReportDialog() {
        reportTargetId = topicData.id;
        reportReasonChosen = false;
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.item_report_dialog, null);
        reportSpamCheck = view.findViewById(R.id.rb_001);
        reportSexCheck = view.findViewById(R.id.rb_002);
        reportIllegalCheck = view.findViewById(R.id.rb_003);
        reportSpamCheck.setOnClickListener(this);
        reportSexCheck.setOnClickListener(this);
        reportIllegalCheck.setOnClickListener(this);
        reportSubmitButton = view.findViewById(R.id.btn_report);
        reportSubmitButton.setOnClickListener(this);
        dialog = new Dialog(this);
        dialog.setContentView(view);
        dialog.show();
        // Cancelling with back or an outside tap clears the choice, but the inflated view is
        // dropped anyway and the next open builds a new one.
        dialog.setOnCancelListener(dialogInterface -> {
            reportReasonChosen = false;
        });
    }

    @BindView(R.id.tv_fabiao)
    TextView tvFabiao;

    /**
     * Adds the emoji key to the end of the current text and moves the cursor to the end. setText
     * fires the TextWatcher, so the send colour and length warning update too.
     */
    @Override
    public void onEmojiSelected(String key) {
        etComment.setText(etComment.getText().append(key));
        etComment.setSelection(etComment.getText().length());
    }

    /**
     * Sees the text before the edit, so onTextChanged decides the final colour. Deleting the last
     * character gives green here and then grey there.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        String content = s.toString();
        if (TextUtils.isEmpty(content)) {
            tvFabiao.setTextColor(Color.parseColor("#a3a3a3"));
        } else {
            tvFabiao.setTextColor(Color.parseColor("#107e76"));
        }
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        String content = s.toString();
        if (TextUtils.isEmpty(content)) {
            tvFabiao.setTextColor(Color.parseColor("#a3a3a3"));
        } else {
            tvFabiao.setTextColor(Color.parseColor("#107e76"));
        }

        // Only warns, and warns again on every change while the length is 250 or more. Sending
        // still accepts up to 250 characters after trimming.
        int num = s.length();
        if (num >= 250) {
            ToastUtil.show("250字已经是上限了噢！");
        }
    }


    @BindView(R.id.ll_report)
    LinearLayout llReport;

    @BindView(R.id.delete_topic)
    ImageView deleteTopic;

    @BindView(R.id.rl_white_pot)
    ImageView rlWhitePot;

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * A single back press closes the emoji panel and also leaves the screen. A deep-link entry
     * goes to MainActivity instead of the previous screen.
     */
    @Override
    public void onBackPressed() {

        if (rvEmojiChoose.getVisibility() == View.VISIBLE)
            rvEmojiChoose.setVisibility(View.GONE);

        if (fromDeepLink) {
            AppUtil.startActivity(this, MainActivity.class);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Panel visibility and toggle icon change together, so the icon shows what the next tap will
     * open.
     */
    private void hideEmojiPanel() {
        rvEmojiChoose.setVisibility(View.GONE);
        ivImojiBq.setImageResource(R.drawable.grop_exp);
    }

    private void showEmojiPanel() {
        rvEmojiChoose.setVisibility(View.VISIBLE);
        ivImojiBq.setImageResource(R.drawable.icon_keyboard);
    }
}
