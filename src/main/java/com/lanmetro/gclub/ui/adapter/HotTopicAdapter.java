/*
 * Builds a feed of community posts below one fixed header row, so data item i sits at adapter row
 * i + 1 and every data lookup uses position - 1. Each post row shows the author, the text, counts,
 * a like state and an image grid handed to HotTopicTZAdapter. The like, comment and share buttons
 * first fetch the user's membership status for the post's group. That status arrives as a
 * '#'-separated string and picks one of three outcomes: a review-pending toast, an
 * identity-verification dialog that opens QzUploadDataActivity, or the action itself. The progress
 * dialog in dialogUtil is shared by all rows.
 */
package com.lanmetro.gclub.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.NetConfig;
import com.lanmetro.gclub.config.glide.GlideApp;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.network.model.HomeHotTopicModel;
import com.lanmetro.gclub.network.model.TZzanModel;
import com.lanmetro.gclub.network.request.ApiUtils;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.activity.QzUploadDataActivity;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.widget.RoundedImageView;
import com.lanmetro.gclub.util.DialogUtil;
import com.lanmetro.gclub.util.ShareUtil;
import com.lanmetro.gclub.util.ToastUtil;
import com.lanmetro.gclub.util.Unicode;
import com.umeng.socialize.media.UMImage;

import java.util.List;

/**
 * Rows bind HomeHotTopicModel.DataBean items from BaseDataAdapter, with the header row added in
 * front.
 */
public class HotTopicAdapter extends BaseDataAdapter<HomeHotTopicModel.DataBean> {
    private View titleView;

    /**
     * activity sends the like and unlike calls and parentActivity sends the membership checks. The
     * header reuses the single titleView passed here, and utils is the progress dialog that the
     * like and comment flows show and dismiss.
     */
    public HotTopicAdapter(Context context, List<HomeHotTopicModel.DataBean> data , BaseActivity activity, View titleView, BaseActivity parentActivity, DialogUtil utils) {
        super(context, data);
        this.activity = activity;
        this.titleView = titleView;
        this.parentActivity = parentActivity;
        this.dialogUtil = utils;
    }

    private BaseActivity activity;
    private BaseActivity parentActivity;
    private DialogUtil dialogUtil;

    /**
     * item点击事件的监听器
     */
    private HotTopicItemClickListener itemClickListener;

    public void setItemClickListener(HotTopicItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only row 0 gets type -1, so exactly one TitleViewHolder wraps the shared titleView.
        if (viewType == -1) {
            return new TitleViewHolder(titleView);
        } else {
            // The row is inflated with no parent, so the layout's root parameters are not resolved
            // against the RecyclerView.
            View view = View.inflate(context, R.layout.item_hot_topic_activity, null);
            return new ViewHolder(view);
        }
    }

    // 判断当前item是否是HeadView，如果是就返回-1
    // 如果不是HeadView则返回数据条数
    public int getItemViewType(int position) {
        // A data count is never negative, so it never equals -1, and every row after the header
        // builds a post ViewHolder.
        if (position == 0) {
            return -1;
        } else {
            return super.getItemCount();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The header has nothing to bind, and returning here keeps the cast to ViewHolder below
        // from running on a TitleViewHolder.
        if (position == 0) {
            return;
        }

        ViewHolder viewHolder = (ViewHolder) holder;

        // The avatar URL goes through ApiUtils.getImageUrl, and default_avatar shows while the
        // image loads.
        GlideApp.with(context)
                .load(ApiUtils.getImageUrl(getItem(position - 1).headImage))
                .apply(RequestOptions.placeholderOf(R.drawable.default_avatar))
                .into(viewHolder.avatar);

        // Holders are recycled, so both icon and colour are set on every bind. Without this, a row
        // would keep the like state of the post it showed before.
        if(getItem(position - 1).isZan){
            viewHolder.zanIcon.setImageResource(R.drawable.grop_fab02);
            viewHolder.zanCount.setTextColor(Color.parseColor("#FFA800"));
        }else{
            viewHolder.zanIcon.setImageResource(R.drawable.grop_fab);
            viewHolder.zanCount.setTextColor(Color.parseColor("#999999"));
        }
        // The delete icon shows only when the post's userId equals the stored user id. equals is
        // called on userId, so the post must carry a non-null userId.
        if (getItem(position - 1).userId.equals(Settings.get().userTel().get())){
            viewHolder.deleteIcon.setVisibility(View.VISIBLE);
        }else{
            viewHolder.deleteIcon.setVisibility(View.GONE);
        }
        String titleText = getItem(position - 1).userName;
        String imgUrl = "";
        // A missing or empty user name falls back to a label plus the last four characters of
        // userId. For example, userId "u0005678" gives the label followed by "5678", so userId
        // needs at least four characters.
        if (titleText == null||titleText.equals("")) {
            titleText = "会员" + getItem(position - 1).userId.substring(getItem(position - 1).userId.length() - 4,
                    getItem(position - 1).userId.length());
        }

        viewHolder.titleText.setText(titleText);
        viewHolder.timeText.setText(getItem(position - 1).createDate);

        // After Unicode decoding, a literal backslash followed by r or n becomes a real carriage
        // return or line feed. For example, the six characters a\nb show as "a", a line break,
        // then "b".
        String descStr = Unicode.decode(getItem(position - 1).content).
                replaceAll("\\\\r", "\r").replaceAll("\\\\n", "\n");
        viewHolder.descText.setText(descStr);

        // The counts are numbers, and concatenating with "" turns them into strings. That matters
        // because setText(int) would treat the value as a resource id.
        viewHolder.commentCount.setText(getItem(position - 1).commentCount + "");
        viewHolder.zanCount.setText(getItem(position - 1).zanCount + "");


        // The progress dialog stays up through both the membership check and the like or unlike
        // request. Every branch that ends the flow dismisses it.
        viewHolder.zanLayout.setOnClickListener(view->{
            dialogUtil.show();
            parentActivity.execCatchError(
                    ApiKt.getCommunityApi().getUploadCheckInfoStatus(
                            "" + getItem(position -1).groupId,
                            Settings.get().userTel().get()),
                            (TZzanModel tZzanModel) -> {
                                // The status string splits on '#'. Field 0 is the status code,
                                // field 1 the name used in messages and the dialog, and field 2
                                // the id sent as communityId. For example, "2#Garden#17" gives
                                // ["2", "Garden", "17"].
                                String [] strings = tZzanModel.data.split("#");
                                // Status 2 on the post blocks liking, but only after the
                                // membership request has come back, so the dialog is still
                                // dismissed here.
                                if(getItem(position - 1).status == 2){
                                    dialogUtil.dismiss();
                                    ToastUtil.show("本帖暂时无法进行点赞，谢谢您的关注！");
                                }else{
                                    // Codes "2" and "4" go to the verification dialog in the else
                                    // branch, and "0" gives the review-pending toast. Any other
                                    // code goes on to the like or unlike request.
                                    if(!strings[0].equals("2") && !strings[0].equals("4")){
                                        if(strings[0].equals("0")){
                                            dialogUtil.dismiss();
                                            ToastUtil.show("您加入的" + strings[1] + "的申请正在审核!");
                                        }else{
                                            // isZan picks unlike or like. On status "0" the
                                            // server's data is the new like count, and the isZan
                                            // flag is updated, plus the icon and colour in place
                                            // if the row still shows this post. On any other status, data is shown as a
                                            // message.
                                            if(getItem(position - 1).isZan){
                                                activity.execCatchError(
                                                        ApiKt.getCommunityApi().delPostZan(
                                                                "" + getItem(position - 1).id,
                                                                Settings.get().userTel().get()),
                                                        (TZzanModel tZzanModel1) -> {
                                                            dialogUtil.dismiss();
                                                            if (tZzanModel1.status.equals("0")){
                                                                // position is fixed when this listener is made, but
                                                                // the holder may be bound to another row by the time
                                                                // the reply arrives. The views are touched only if
                                                                // the holder still sits at that row. The data item's
                                                                // isZan is updated either way, so the next bind
                                                                // shows the right state.
                                                                if (viewHolder.getAdapterPosition() == position) {
                                                                    viewHolder.zanCount.setText(tZzanModel1.data);
                                                                    viewHolder.zanIcon.setImageResource(R.drawable.grop_fab);
                                                                    viewHolder.zanCount.setTextColor(Color.parseColor("#999999"));
                                                                }
                                                                getItem(position - 1).isZan = false;
                                                            }else{
                                                                ToastUtil.show(tZzanModel1.data);
                                                            }
                                                        },
                                                        (Throwable e1) -> {
                                                            dialogUtil.dismiss();
                                                            return false;
                                                        }
                                                );
                                            }else{
                                                // Nickname and avatar URL come from the stored
                                                // settings and go with the like request. A null
                                                // avatar URL is sent as the literal text "null".
                                                String headImageUrl = Settings.get().headImageUrl().get();
                                                String nickname = Settings.get().userInfo().get().getNickname();
                                                if (headImageUrl == null) {
                                                    headImageUrl = "null";
                                                }

                                                activity.execCatchError(ApiKt.getCommunityApi().zanPost(
                                                        "" + getItem(position - 1).id,
                                                        Settings.get().userTel().get(),
                                                        nickname,
                                                        headImageUrl),
                                                        (TZzanModel tZzanModel1) -> {
                                                            dialogUtil.dismiss();
                                                            if (tZzanModel1.status.equals("0")){
                                                                // This has the same stale-row guard as the unlike
                                                                // reply. Here the liked icon and colour are set, and
                                                                // isZan becomes true.
                                                                if (viewHolder.getAdapterPosition() == position) {
                                                                    viewHolder.zanCount.setText(tZzanModel1.data);
                                                                    viewHolder.zanIcon.setImageResource(R.drawable.grop_fab02);
                                                                    viewHolder.zanCount.setTextColor(Color.parseColor("#FFA800"));
                                                                }
                                                                getItem(position - 1).isZan = true;
                                                            }else{
                                                                ToastUtil.show(tZzanModel1.data);
                                                            }

                                                        },
                                                        (Throwable throwable) -> {
                                                            dialogUtil.dismiss();
                                                            return false;
                                                        }
                                                );
                                            }
                                        }
                                    }else{
                                        // With the dialog dismissed, the user is asked to verify.
                                        // Confirming opens QzUploadDataActivity with projectName
                                        // from field 1 and communityId from field 2, so this
                                        // branch needs at least three fields. With "2#Garden#17",
                                        // projectName is "Garden" and communityId is "17".
                                        dialogUtil.dismiss();
                                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                        builder.setTitle("<" + strings[1] + ">" + "社区面向业主开放，请进行身份验证");
                                        builder.setPositiveButton("确定", (dialog, which) -> {
                                            Intent intent = new Intent(context, QzUploadDataActivity.class);
                                            intent.putExtra("projectName", strings[1]);
                                            intent.putExtra("communityId", strings[2]);
                                            context.startActivity(intent);
                                            dialog.dismiss();
                                        });
                                        builder.setNegativeButton("取消", (dialog, which) -> {
                                            dialog.dismiss();
                                        });
                                        builder.show();
                                    }
                                }
                            },
                            (Throwable throwable) -> {
                                dialogUtil.dismiss();
                                return false;
                            }
            );

        });
        // The progress dialog is shown only if no other flow has it up. It is dismissed as soon as
        // the membership reply arrives, before any branch runs.
        viewHolder.commentLayout.setOnClickListener(view -> {
            if(!dialogUtil.isShowing()){
                dialogUtil.show();
            }
            parentActivity.execCatchError(
                    ApiKt.getCommunityApi().getUploadCheckInfoStatus(
                            "" + getItem(position -1).groupId,
                            Settings.get().userTel().get()),
                            (TZzanModel tZzanModel) -> {
                                dialogUtil.dismiss();
                                String [] strings = tZzanModel.data.split("#");
                                // As with likes, post status 2 blocks commenting. When the checks
                                // pass, the comment action is left to itemClickListener, which
                                // gets the data index position - 1.
                                if(getItem(position - 1).status == 2){
                                    ToastUtil.show("本帖暂时无法进行评论，谢谢您的关注！");
                                }else{
                                    if(!strings[0].equals("2") && !strings[0].equals("4")){
                                        if(strings[0].equals("0")){
                                                ToastUtil.show("您加入的" + strings[1] + "的申请正在审核!");
                                            }else{
                                                if (itemClickListener != null) {
                                                    itemClickListener.onItemClick(position - 1,getItem(position - 1));
                                                }
                                            }
                                    }else{
                                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                        builder.setTitle("<" + strings[1] + ">" + "社区面向业主开放，请进行身份验证");
                                        builder.setPositiveButton("确定", (dialog, which) -> {
                                            Intent intent = new Intent(context, QzUploadDataActivity.class);
                                            intent.putExtra("projectName", strings[1]);
                                            intent.putExtra("communityId", strings[2]);
                                            context.startActivity(intent);
                                            dialog.dismiss();
                                        });
                                        builder.setNegativeButton("取消", (dialog, which) -> {
                                            dialog.dismiss();
                                        });
                                        builder.show();
                                    }
                                }
                            },
                            (Throwable throwable) -> {
                                dialogUtil.dismiss();
                                return false;
                            }
            );
        });
        //处理九宫格图片
        imgUrl = getItem(position - 1).imgUrl;
        // imgUrl is a comma-separated list. For example, "a.jpg,b.jpg" fills two cells of a
        // 3-column grid, and imgUrl keeps "a.jpg" for the share thumbnail. When there are no
        // images, imgUrl stays null or empty and the share has no picture.
        if(imgUrl!=null&&!imgUrl.equals(""))
        {
            viewHolder.imageList.setVisibility(View.VISIBLE);

            String[] urls = imgUrl.split(",");
            imgUrl = urls[0];
            // Each bind sets a new layout manager and a new HotTopicTZAdapter for the nested list.
            // Nested scrolling is off so the grid does not scroll apart from the feed.
            viewHolder.imageList.setLayoutManager(new GridLayoutManager(context, 3));
            viewHolder.imageList.setFocusable(false);
            viewHolder.imageList.setNestedScrollingEnabled(false);
            HotTopicTZAdapter adviceAdapter = new HotTopicTZAdapter(context, urls);
            viewHolder.imageList.setAdapter(adviceAdapter);
        }
        else
        {
            viewHolder.imageList.setVisibility(View.GONE);
        }



        // imgUrl is reassigned above, so the share lambda needs this effectively final copy.
        String finalImgUrl = imgUrl;
        // Sharing uses exec with no error callback, and it shows no progress dialog. It also skips
        // the post-status-2 check that likes and comments make.
        viewHolder.shareLayout.setOnClickListener(view -> {
            parentActivity.exec(
                    ApiKt.getCommunityApi().getUploadCheckInfoStatus(
                            "" + getItem(position -1).groupId,
                            Settings.get().userTel().get()),
                            (TZzanModel tZzanModel) -> {
                                String [] strings = tZzanModel.data.split("#");
                                if(!strings[0].equals("2") && !strings[0].equals("4")){
                                    if(strings[0].equals("0")){
                                        ToastUtil.show("您加入的" + strings[1] + "的申请正在审核!");
                                    }else{
                                        String userId = Settings.get().userTel().get();
                                        // The shared link carries the stored user id and the post
                                        // id as query parameters.
                                        String qrUrl = "http://share.example/exchange.php/Topic/index.html?userId=" + userId + "&" + "postId=" + getItem(position - 1).id;
                                        ShareUtil.ShareContentBuilder builder = new ShareUtil.ShareContentBuilder()
                                                .title(Unicode.decode(getItem(position - 1).content))
                                                .text(Unicode.decode(getItem(position - 1).content))
                                                .url(qrUrl);

                                        // if有图
                                        if (!TextUtils.isEmpty(finalImgUrl)) {
                                            // The thumbnail joins NetConfig.ADMIN_BASE_URL
                                            // directly to the first image path, not through
                                            // ApiUtils.getImageUrl as the avatar does.
                                            builder.image(new UMImage(context, NetConfig.ADMIN_BASE_URL + finalImgUrl));
                                        }

                                        ShareUtil.ShareContent shareContent = builder.build();
                                        // The cast requires the adapter's context to be an
                                        // Activity. Any other Context throws ClassCastException
                                        // here.
                                        ShareUtil.share((Activity) context, shareContent);
                                    }
                                }else{
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setTitle("<" + strings[1] + ">" + "社区面向业主开放，请进行身份验证");
                                    builder.setPositiveButton("确定", (dialog, which) -> {
                                        Intent intent = new Intent(context, QzUploadDataActivity.class);
                                        intent.putExtra("projectName", strings[1]);
                                        intent.putExtra("communityId", strings[2]);
                                        context.startActivity(intent);
                                        dialog.dismiss();
                                    });
                                    builder.setNegativeButton("取消", (dialog, which) -> {
                                        dialog.dismiss();
                                    });
                                    builder.show();
                                }
                            }
            );

        });
        // A tap on the row itself calls the listener directly, with no membership check.
        viewHolder.itemView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position - 1,getItem(position - 1));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The result is always the data size plus one, so an empty list still shows the header.
        // For example, 5 posts give 6 rows, and row 3 binds data item 2.
        if (super.getItemCount() == 0) {
            return 1;
        } else {
            return super.getItemCount() + 1;
        }
    }

    /**
     * Holds the views of one post row, looked up once in the constructor so each bind can reuse
     * them.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView avatar;
        TextView timeText;
        TextView descText;
        TextView titleText;
        TextView commentCount;
        TextView zanCount;
        LinearLayout zanLayout;
        LinearLayout commentLayout;
        LinearLayout shareLayout;
        LinearLayout reportLayout;
        ImageView zanIcon;
        LinearLayout clickDescLayout;
        ImageView deleteIcon;
        RecyclerView imageList;

        ViewHolder(View itemView) {
            super(itemView);
            avatar = (RoundedImageView) itemView.findViewById(R.id.riv_home_hot_topic);
            titleText = (TextView) itemView.findViewById(R.id.tv_hot_topic_title);
            timeText = (TextView) itemView.findViewById(R.id.tv_hot_topic_time);
            descText = (TextView) itemView.findViewById(R.id.tv_home_hot_topic_desc);
            imageList = (RecyclerView) itemView.findViewById(R.id.rlv_home_hot_topic);
            shareLayout = itemView.findViewById(R.id.ll_home_hot_topic_share);
            commentCount = itemView.findViewById(R.id.tv_pl_count);
            commentLayout = (LinearLayout) itemView.findViewById(R.id.ll_home_hot_topic_pl);
            zanCount = itemView.findViewById(R.id.tv_dz_count);
            zanLayout = itemView.findViewById(R.id.ll_home_hot_topic_dz);
            reportLayout = itemView.findViewById(R.id.ll_home_hot_topic_jb);
            zanIcon = itemView.findViewById(R.id.iv_zan);
            clickDescLayout = itemView.findViewById(R.id.ll_topic_click_dec);
            deleteIcon = itemView.findViewById(R.id.delete_topic);
        }
    }

    private class TitleViewHolder extends RecyclerView.ViewHolder {

        public TitleViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Gets the index into the data list, already shifted past the header, along with the post
     * itself.
     */
    public interface HotTopicItemClickListener {
        void onItemClick(int position, HomeHotTopicModel.DataBean dataBean);
    }
}
