/*
 * Shows community topic posts in a RecyclerView where adapter position 0 is always a header row
 * and each later position p shows data item p-1. The header depends on tabType: "2" shows an
 * identity-verification prompt whose button opens QzUploadDataActivity, "0" shows the same prompt
 * with a review label instead of the button, and other values use a separate layout. Post rows
 * show author, time, decoded content, counts and an image grid, and send taps to the share, like,
 * comment and detail handlers. Like and unlike requests run through the fragment's exec; the
 * callbacks update the cached isZan flag and repaint the row only if its holder still sits at the
 * same position.
 */
package com.lanmetro.gclub.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.lanmetro.gclub.AppApplication;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.NetConfig;
import com.lanmetro.gclub.config.glide.GlideApp;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.network.model.HomeHotTopicModel;
import com.lanmetro.gclub.network.model.TZzanModel;
import com.lanmetro.gclub.network.request.ApiUtils;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.activity.QzUploadDataActivity;
import com.lanmetro.gclub.ui.base.BaseFragment;
import com.lanmetro.gclub.ui.widget.RoundedImageView;
import com.lanmetro.gclub.util.ShareUtil;
import com.lanmetro.gclub.util.ToastUtil;
import com.lanmetro.gclub.util.Unicode;
import com.umeng.socialize.media.UMImage;

import java.util.List;

/**
 * getItems, getItem and removeItem come from BaseDataTopicFragmentAdapter, which also receives
 * tabType.
 */
public class TopicFragmentAdapter extends BaseDataTopicFragmentAdapter<HomeHotTopicModel.DataBean> {

    /**
     * Used for inflating, Glide loads and starting activities, and cast to Activity in shareTopic,
     * so sharing needs the adapter to be built with an Activity context.
     */
    private Context context2;
    /**
     * Its exec method runs the like and unlike API calls and hands each response to the given
     * callback.
     */
    private BaseFragment fragment;
    /**
     * Receives the data index (adapter position minus one) for comment, body and whole-row taps;
     * while it is null those taps do nothing.
     */
    private TopicItemClickListener topicItemClickListener;
    /**
     * Compared with equals in both create and bind, so it must be non-null.
     */
    private String tabType;

    public void setTopicItemClickListener(TopicItemClickListener topicItemClickListener) {
        this.topicItemClickListener = topicItemClickListener;
    }

    public TopicFragmentAdapter(Context context, List<HomeHotTopicModel.DataBean> datas, BaseFragment fragment, String tabType) {
        super(context, datas,tabType);
        this.context2 = context;
        this.fragment = fragment;
        this.tabType = tabType;
    }

    /**
     * viewType -1 comes from getItemViewType for position 0 and builds the header; every other
     * type builds a post row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == -1) {
            if(tabType.equals("2")){
                view = LayoutInflater.from(context2).inflate(R.layout.item_topic_fragment_no_permition,parent,false);
                TextView tv = view.findViewById(R.id.tv);
                Drawable drawable= AppApplication.getInstance().getResources().getDrawable(R.drawable.grop_no);
                // setCompoundDrawables draws with the drawable's current bounds, so they are set
                // to its minimum size first or the icon would have empty bounds.
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                tv.setCompoundDrawables(null,drawable,null,null);
                TextView shenghe = view.findViewById(R.id.tv_shenghe);
                TextView tzBt = view.findViewById(R.id.bt);
                shenghe.setVisibility(View.GONE);
                tzBt.setVisibility(View.VISIBLE);
                // Read once when the header is created; the click lambda captures this value, so
                // later changes to the setting are not seen until a new header is created.
                String cityProjectName = Settings.get().cityProjectName().get();
                tv.setText("<"+cityProjectName+">社区面向业主开放,\n请进行身份验证");
                // communityId, unlike the project name, is read from settings at click time.
                tzBt.setOnClickListener((v)->{
                    Intent intent = new Intent(context2, QzUploadDataActivity.class);
                    intent.putExtra("projectName",cityProjectName);
                    intent.putExtra("communityId",Settings.get().communityId().get());
                    context2.startActivity(intent);
                });
            }else if(tabType.equals("0")){
                view = LayoutInflater.from(context2).inflate(R.layout.item_topic_fragment_no_permition,parent,false);
                TextView tv = view.findViewById(R.id.tv);
                Drawable drawable= AppApplication.getInstance().getResources().getDrawable(R.drawable.grop_exa);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                tv.setCompoundDrawables(null,drawable,null,null);
                TextView shenghe = view.findViewById(R.id.tv_shenghe);
                TextView tzBt = view.findViewById(R.id.bt);
                shenghe.setVisibility(View.VISIBLE);
                tzBt.setVisibility(View.GONE);
                String cityProjectName = Settings.get().cityProjectName().get();
                tv.setText("<"+cityProjectName+">社区面向业主开放,\n请进行身份验证");
            }else {
                // Any other tab type gets a header layout whose views are not filled in here.
                view = LayoutInflater.from(context2).inflate(R.layout.item_topic_fragment_notz,parent,false);
            }
            return new HeadViewHolder(view);
        } else {
            // Inflated without a parent, so the root's XML width and height are not turned into
            // layout params; RecyclerView gives the row its layout manager's default params when
            // it is added.
            view = View.inflate(context2, R.layout.item_hot_topic_activity, null);
            return new ViewHolder(view);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Position 0 is the header; data items are offset by one.
        if (position == 0) {
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            // Both visibility and the layout params' size are changed and written back, so the
            // header either fills the list or takes no space.
            RecyclerView.LayoutParams cardViewLP = (RecyclerView.LayoutParams) headViewHolder.itemView.getLayoutParams();
            // Example: with items present, tab "1" collapses the header to 0x0, while tabs "2" and
            // "0" keep it full size; with an empty list every tab shows the header, so it also
            // works as the empty-state view.
            if (getItems().size() > 0) {
                if(tabType.equals("2") || tabType.equals("0")){
                    headViewHolder.itemView.setVisibility(View.VISIBLE);
                    cardViewLP.height = RecyclerView.LayoutParams.MATCH_PARENT;
                    cardViewLP.width = RecyclerView.LayoutParams.MATCH_PARENT;
                    headViewHolder.itemView.setLayoutParams(cardViewLP);
                }else {
                    headViewHolder.itemView.setVisibility(View.GONE);
                    cardViewLP.height = 0;
                    cardViewLP.width = 0;
                    headViewHolder.itemView.setLayoutParams(cardViewLP);

                }
            } else {
                headViewHolder.itemView.setVisibility(View.VISIBLE);
                cardViewLP.height = RecyclerView.LayoutParams.MATCH_PARENT;
                cardViewLP.width = RecyclerView.LayoutParams.MATCH_PARENT;
                headViewHolder.itemView.setLayoutParams(cardViewLP);
            }

        } else {
            // Each getItem call below uses position-1, e.g. adapter position 3 shows data item 2.
            ViewHolder vh = (ViewHolder) holder;
            GlideApp.with(context2).load(ApiUtils.getImageUrl(getItem(position-1).headImage)).apply(RequestOptions.placeholderOf(R.drawable.default_avatar)).into(vh.avatarImage);
            // Both branches set the icon and colour so a recycled holder never keeps the previous
            // row's like state.
            if (getItem(position-1).isZan){
                vh.zanIcon.setImageResource(R.drawable.grop_fab02);
                vh.zanCountText.setTextColor(Color.parseColor("#FFA800"));

            }else {
                vh.zanIcon.setImageResource(R.drawable.grop_fab);
                vh.zanCountText.setTextColor(Color.parseColor("#999999"));

            }
            // The delete icon shows only for posts whose userId equals the stored userTel; userId
            // must be non-null here.
            if(getItem(position-1).userId.equals(Settings.get().userTel().get())){
                vh.deleteIcon.setVisibility(View.VISIBLE);
            }else {
                vh.deleteIcon.setVisibility(View.GONE);
            }
            String userName = getItem(position - 1).userName;
            // Example: an empty userName with userId "13800001234" shows "会员1234"; userId needs at
            // least four characters or substring throws.
            if (userName.length() > 0) {
                vh.titleText.setText(userName);
            } else {
                String userId = getItem(position - 1).userId;
                vh.titleText.setText("会员" + userId.substring(userId.length() - 4, userId.length()));
            }
            vh.timeText.setText(getItem(position - 1).createDate);
            // After Unicode.decode, the regex "\\\\r" matches a literal backslash followed by r
            // and swaps it for a real carriage return, and the same for n; e.g. the text a\nb
            // (four characters) becomes a, newline, b.
            String content = Unicode.decode(getItem(position-1).content)
                            .replaceAll("\\\\r", "\r").replaceAll("\\\\n", "\n");
            vh.descText.setText(content);
            // The counts are joined with "" to get a String, because setText(int) would read the
            // number as a resource id.
            vh.commentCountText.setText(getItem(position - 1).commentCount + "");
            vh.zanCountText.setText(getItem(position - 1).zanCount + "");
            vh.reportLayout.setVisibility(View.GONE);
            String imgUrl = getItem(position - 1).imgUrl;
            CustomLinearLayoutManager lm = new CustomLinearLayoutManager(context2,3);
            lm.setAutoMeasureEnabled(true);
            // Stays empty when the post has no images, which makes shareTopic skip the share
            // image.
            String imgFirst = "";
            // imgUrl is a comma-separated list; e.g. "a.jpg,b.jpg" gives two grid cells, and a.jpg
            // becomes the share image.
            if (imgUrl != null && !imgUrl.isEmpty()) {
                vh.imageList.setVisibility(View.VISIBLE);
                imgFirst = imgUrl.split(",")[0];
                vh.imageList.setLayoutManager(new GridLayoutManager(context2,3));
                // With nested scrolling off, the inner grid does not scroll on its own and moves
                // with the outer list.
                vh.imageList.setNestedScrollingEnabled(false);
                vh.imageList.setFocusable(false);
                // A new grid adapter is built on every bind, so a recycled holder always shows
                // this post's images.
                final HotTopicTZAdapter topicTZAdapter = new HotTopicTZAdapter(context2, imgUrl.split(","));
                vh.imageList.setAdapter(topicTZAdapter);
                topicTZAdapter.notifyDataSetChanged();
            } else {
                vh.imageList.setVisibility(View.GONE);
            }
            // The lambda needs an effectively final copy, since imgFirst is reassigned above.
            String finalImgFirst = imgFirst;
            // The lambdas capture the position from bind time; each handler subtracts one to reach
            // the data item.
            vh.shareLayout.setOnClickListener((v) -> shareTopic(position, finalImgFirst,v));
            vh.zanLayout.setOnClickListener((v) ->onZanClick(position,vh,v));
            vh.commentLayout.setOnClickListener((v) -> onCommentClick(position,v));
            vh.itemClickLayout.setOnClickListener((v)->onTopicClick(position,v));
            // The delete listener is attached only if setOnItemClickListener was called before
            // this row was bound.
            if(itemClickListener != null){
                vh.deleteIcon.setOnClickListener((v)->onExtraItemClick(position,v));
            }
            // The whole row and itemClickLayout both lead to topicItemClickListener, the same as
            // onTopicClick.
            vh.itemView.setOnClickListener((v -> onItemClick(position,v)));
        }

    }

    /**
     * Builds a share link from the user's phone and the post id, uses the decoded content as both
     * title and description, and adds an image only when one is given, prefixed with
     * NetConfig.ADMIN_BASE_URL.
     */
    private void shareTopic(int position, String finalImgUrl,View view) {
        ShareUtil.ShareContentBuilder builder = new ShareUtil.ShareContentBuilder();
        String url = "http://wechat.community.example/exchange.php/Topic/index.html?userId="
                + Settings.get().userTel().get() + "&postId=" + getItem(position-1).id;
        ShareUtil.ShareContentBuilder shareContent = builder
                .title(Unicode.decode(getItem(position - 1).content))
                .description(Unicode.decode( getItem(position - 1).content))
                .url(url);
        if (!TextUtils.isEmpty(finalImgUrl)) {
            shareContent.image(new UMImage(context2, NetConfig.ADMIN_BASE_URL + finalImgUrl));
        }
        ShareUtil.share((Activity) context2,shareContent.build());
    }
    private  void onZanClick(int position,ViewHolder vh,View v){
        // Status 2 means the post is locked.
        if (getItem(position - 1).status == 2) {
            ToastUtil.show("帖子被锁住,暂时关闭点赞");
        } else {
            // A liked post is unliked; otherwise the like request carries the liking user's
            // nickname, with the "会员" fallback, and the stored head image URL, or
            // the string "null" if none is stored.
            if (getItem(position - 1).isZan){
                // Unlike is chosen from the cached isZan, which the result callbacks keep current.
                fragment.exec(ApiKt.getCommunityApi().delPostZan(getItem(position - 1).id+"",Settings.get().userTel().get()),(res)->onUnzanResult(vh,position,res));

            }else {
                String headImageUrl = Settings.get().headImageUrl().get();
                String userTel = Settings.get().userTel().get();
                // userInfo().get() must be non-null, since getNickname is called on it directly.
                String userName =  Settings.get().userInfo().get().getNickname();
                String headImage = "null";
                if(headImageUrl != null){
                    headImage = headImageUrl;
                }
                if(userName == null || userName.equals("")){
                    userName = "会员"+userTel.substring(userTel.length()-4, userTel.length());
                }
                // The holder and bind-time position go to onZanResult so it can check the row
                // before repainting.
                fragment.exec(ApiKt.getCommunityApi().zanPost(getItem(position - 1).id +"", Settings.get().userTel().get(),userName,headImage), (res) -> onZanResult(vh,position,res));
            }
        }
    }

    /**
     * Status "0" means success and data holds the new like count; any other status shows data as a
     * toast.
     */
    private void onUnzanResult(ViewHolder vh, int position, TZzanModel tZzanModel) {
        if(tZzanModel.status.equals("0")){
            // The holder may have been recycled for another row while the request was pending; the
            // view is repainted only if it is still at this position.
            if (vh.getAdapterPosition() == position) {
                vh.zanCountText.setText(tZzanModel.data);
                vh.zanCountText.setTextColor(Color.parseColor("#999999"));
                vh.zanIcon.setImageResource(R.drawable.grop_fab);
            }
            // The cached flag changes even when the row is off screen, so the next bind shows the
            // right state.
            getItem(position - 1).isZan = false;
        }else {
            ToastUtil.show(tZzanModel.data);
        }
    }

    /**
     * Mirror of onUnzanResult: on status "0" it shows the new count in the liked colour and sets
     * isZan to true.
     */
    private void onZanResult(ViewHolder vh, int position, TZzanModel res) {
        if(res.status.equals("0")){
            if (vh.getAdapterPosition() == position) {
                vh.zanCountText.setText(res.data);
                vh.zanCountText.setTextColor(Color.parseColor("#FFA800"));
                vh.zanIcon.setImageResource(R.drawable.grop_fab02);
            }
            getItem(position - 1).isZan = true;
        }else {
            ToastUtil.show(res.data);
        }
    }
    /**
     * Comment taps go to the same listener as body taps but are blocked while the post is locked.
     */
    private void onCommentClick(int position,View view) {
        // Status 2 means the post is locked.
        if (getItem(position - 1).status == 2) {
            ToastUtil.show("帖子被锁住,暂时关闭评论");
        } else {

            if (topicItemClickListener != null) {
                topicItemClickListener.onTopicItemClick(position - 1, getItem(position - 1));
            }
        }
    }

    /**
     * Body taps skip the lock check that onCommentClick applies.
     */
    private void onTopicClick(int position,View view) {
            if (topicItemClickListener != null) {
                topicItemClickListener.onTopicItemClick(position - 1, getItem(position - 1));
            }
    }
    /**
     * Sends the tapped view, the data index and the post id to the delete listener.
     */
    private void onExtraItemClick(int position,View view) {
        itemClickListener.onItemClick(view, position-1, getItem(position-1).id);
    }
    private void onItemClick(int position,View view) {
        if (topicItemClickListener != null) {
            topicItemClickListener.onTopicItemClick(position - 1, getItem(position - 1));
        }
    }

    /**
     * The same index goes to removeItem and notifyItemRemoved; notifyItemRangeChanged then rebinds
     * the rows after it, so their click lambdas stop holding the old positions.
     */
    public void removeItem2(int position) {
        removeItem(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * Set through setOnItemClickListener and read only when a row is bound, for the delete icon.
     */
    private OnItemClickListener itemClickListener;

    /**
     * Both overloads take the data index, not the adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position,int id);
        void onItemClick(View view, int position, HomeHotTopicModel.DataBean data);
    }

    /**
     * Sends a like using the account username and the post's own head image, or "aa" when that is
     * null.
     */
    private void zanTopic(ViewHolder vh, int position){
        String picture = getItem(position - 1).headImage;
        String url="aa";
        if (picture!=null&&picture!=""){
            url = picture;
        }
        fragment.exec(ApiKt.getCommunityApi().zanPost(getItem(position - 1).id+"", Settings.get().userTel().get()
                , Settings.get().userInfo().get().getUsername(), url), (res) -> onZanResponse(vh,position,res));
    }

    // On failure, retries by cancelling the like instead.
    private void onZanResponse(ViewHolder vh, int position, TZzanModel res) {
        // Success is decided by comparing data with a fixed failure text; the success path updates
        // the holder without a position check and leaves isZan unchanged.
        if (res.data.equals("帖子点赞失败")) {
            unzanTopic(vh,position - 1);
        } else {
            vh.zanCountText.setText(res.data);
            vh.zanIcon.setImageResource(R.drawable.grop_fab02);
            ToastUtil.show("帖子点赞成功");
        }
    }

    /**
     * Sends the unlike request and passes the response, holder and given position to
     * onUnzanResponse.
     */
    private void unzanTopic(ViewHolder vh,int position){
        fragment.exec(ApiKt.getCommunityApi().delPostZan(getItem(position - 1).id+"",Settings.get().userTel().get()),res->onUnzanResponse(vh,position,res));
    }

    // On failure, retries by liking instead.
    private void onUnzanResponse(ViewHolder vh, int position, TZzanModel res) {
        // The success path shows the returned count and the plain like icon, and leaves isZan
        // unchanged.
        if (res.data.equals("取消点赞失败")) {
            zanTopic(vh,position-1);
        } else {
            vh.zanCountText.setText(res.data);
            vh.zanIcon.setImageResource(R.drawable.grop_fab);
            ToastUtil.show("取消帖子点赞成功");
        }
    }

    /**
     * -1 marks the header; the base class's types must never be -1, or post rows would be built as
     * headers.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return -1;
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * position is the data index, already reduced by one from the adapter position.
     */
    public interface TopicItemClickListener {
        void onTopicItemClick(int position, HomeHotTopicModel.DataBean item);
    }


    /**
     * Looks up every view of the post row once at construction, so binding never repeats
     * findViewById.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView avatarImage;
        TextView titleText;
        TextView timeText;
        TextView descText;
        RecyclerView imageList;
        LinearLayout shareLayout;
        TextView commentCountText;
        LinearLayout commentLayout;
        TextView zanCountText;
        LinearLayout zanLayout;
        LinearLayout reportLayout;
        ImageView zanIcon;
        LinearLayout clickDescLayout;
        LinearLayout reportButton;
        ImageView deleteIcon;
        ImageView whitePotImage;
        LinearLayout itemClickLayout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(R.id.riv_home_hot_topic);
            titleText = itemView.findViewById(R.id.tv_hot_topic_title);
            timeText = itemView.findViewById(R.id.tv_hot_topic_time);
            descText = itemView.findViewById(R.id.tv_home_hot_topic_desc);
            imageList = itemView.findViewById(R.id.rlv_home_hot_topic);
            shareLayout = itemView.findViewById(R.id.ll_home_hot_topic_share);
            commentCountText = itemView.findViewById(R.id.tv_pl_count);
            commentLayout = itemView.findViewById(R.id.ll_home_hot_topic_pl);
            zanCountText = itemView.findViewById(R.id.tv_dz_count);
            zanLayout = itemView.findViewById(R.id.ll_home_hot_topic_dz);

            reportLayout = itemView.findViewById(R.id.ll_home_hot_topic_jb);
            zanIcon = itemView.findViewById(R.id.iv_zan);
            clickDescLayout = itemView.findViewById(R.id.ll_topic_click_dec);
            reportButton = itemView.findViewById(R.id.ll_report);
            deleteIcon = itemView.findViewById(R.id.delete_topic);
            whitePotImage = itemView.findViewById(R.id.rl_white_pot);
            itemClickLayout = itemView.findViewById(R.id.ll_item_click);

        }
    }


    /**
     * findViewById returns null for noPermissionLayout when the inflated header layout has no view
     * with that id.
     */
    public class HeadViewHolder extends RecyclerView.ViewHolder {

        LinearLayout noPermissionLayout;

        public HeadViewHolder(@NonNull View itemView) {
            super(itemView);
            noPermissionLayout = itemView.findViewById(R.id.ll_notz);
        }
    }

    /**
     * A grid layout manager whose vertical scrolling can be turned off; canScrollVertically is
     * true only while the flag is set and the base class allows scrolling.
     */
    public class CustomLinearLayoutManager extends GridLayoutManager {
        private boolean scrollEnabled = true;

        public CustomLinearLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }


        /**
         * Takes effect the next time the RecyclerView asks canScrollVertically.
         */
        public void setScrollEnabled(boolean flag) {
            this.scrollEnabled = flag;
        }

        @Override
        public boolean canScrollVertically() {
            return scrollEnabled && super.canScrollVertically();
        }
    }
}
