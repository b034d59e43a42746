/*
 * Shows activities in a RecyclerView using the same row layout and state-label rules as the
 * ListView adapter, and adds a background swap for ended activities. The adapter holds a list
 * supplied by the caller. addItem, removeItem and clear change that list in place, and addAll
 * replaces it; each is followed by the matching notify call. onBindViewHolder fills a row, derives
 * the label from the status, the end time and the stored user's mobile, and attaches the optional
 * click listener. The context is taken from the parent in onCreateViewHolder and later used for
 * colour lookups.
 */
package com.lanmetro.gclub.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.mglibrary.network.MGJsonHelper;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.PersistentData;
import com.lanmetro.gclub.network.model.ActivityModel;
import com.lanmetro.gclub.network.model.GUserModel;
import com.lanmetro.gclub.util.ImageLoaderUtil;
import com.lanmetro.gclub.util.TimeUtil;

import java.util.List;

/**
 * 活动列表适配器 兼容RecyclerView
 */


public class ActiveRVAdapter extends RecyclerView.Adapter<ActiveRVAdapter.ActiveViewHolder> {

    /**
     * Shared with the caller: addItem, removeItem and clear modify this same list object; a null
     * list is reported as zero items by getItemCount.
     */
    private  List<ActivityModel> activityModels;


    /**
     * Selects the row layout in onCreateViewHolder; only the value 1 inflates a layout.
     */
    private int layerType = 1;
    /**
     * Set from the parent in onCreateViewHolder and read for colours in onBindViewHolder, so
     * binding relies on a holder having been created first.
     */
    private Context mContent;

    public ActiveRVAdapter(List<ActivityModel> activityModels){
        this.activityModels = activityModels;
    }

    /**
     * item的点击事件
     * RV是inflater出来的绑定点击事件
     */
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Takes effect for rows bound after this call; rows already bound keep the handler they were
     * given.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * 替换列表数据
     * @param  list 新的列表
     */
    public void addAll(List<ActivityModel> list){
        // Stores the given list itself rather than a copy, then redraws every row.
        activityModels = list;
        notifyDataSetChanged();
    }

    /**
     * 获得RV的列表数据
     * @return 列表数据
     */
    public List<ActivityModel> getAll(){
        return activityModels;
    }

    /**
     * 手动增加RV的ViewItem
     * @param position 位置
     * @param activityModel item实体
     */
    public void addItem(int position,ActivityModel activityModel){
        // Position must lie between 0 and the current size; notifyItemInserted then updates just
        // that row instead of a full refresh.
        activityModels.add(position,activityModel);
        ActiveRVAdapter.this.notifyItemInserted(position);

    }

    /**
     * 移除item
     * @param position 位置
     */
    public void removeItem(int position){
        // Uses the int overload, so it removes by index, and the position must be a current index.
        activityModels.remove(position);
        ActiveRVAdapter.this.notifyItemRemoved(position);
    }

    /**
     * 清空数据
     */
    public void clear(){
        // A null list is skipped, but the full refresh still runs.
        if (activityModels!=null) activityModels.clear();
        notifyDataSetChanged();
    }

    @Override
    public ActiveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view  =null;
        // Stored so that onBindViewHolder can resolve colour resources.
        mContent = parent.getContext();
        if(layerType==1){
            view = LayoutInflater.from(mContent).inflate(R.layout.bar_active2, parent, false);
        }else if(layerType==2)
        {

        }

        ActiveViewHolder activeViewHolder = new ActiveViewHolder(view);
        return activeViewHolder;
    }

    @Override
    public void onBindViewHolder(final ActiveViewHolder holder, final int position) {
        ActivityModel am = activityModels.get(position);
        if (am != null) {
            holder.titleText.setText(am.getName());
            if (am.getStart_time() != null && am.getStart_time().length() > 9) {
                holder.timeText.setText(am.getStart_time().substring(0, 10));
            }
            holder.locationText.setText(am.getAddress());
        }

        String phone = PersistentData.instance().getGUserModel();
        GUserModel mod = MGJsonHelper.instance().jsonToModel(phone, GUserModel.class);
        String mobile=null;
        if(mod!=null){
            mobile = mod.getCmmobile1();
        }

        // Only status "0" sets the state label. For any other status the label is cleared.
        if (am != null && am.getStatus().trim().equals("0")) {
            boolean timeRes = TimeUtil.compareToNow(am.getEnd_time());
            if (timeRes) {
                // Restores the background captured when the holder was created, undoing the solid
                // ended-state background that a recycled row may still carry.
                holder.state.setBackgroundDrawable(holder.stateBackground);
                holder.state.setText("进行中");
                holder.state.setTextColor(mContent.getResources().getColor(R.color.btn_red));
                if(am.getApply() != null && am.getApply().getMobile()!=null){
                    if(mobile != null && mobile.equals(am.getApply().getMobile())){
                        holder.state.setText("已报名");
                        holder.state.setTextColor(mContent.getResources().getColor(R.color.btn_yellow));
                    }
                }
            } else {
                // Ended rows swap the label background to a solid colour; the other branches put
                // stateBackground back when the holder is rebound.
                holder.state.setBackgroundResource(R.color.active_over_bg);
                holder.state.setText("已结束");
            }
        } else {
            holder.state.setBackgroundDrawable(holder.stateBackground);
            holder.state.setText("");
        }

        if (am != null) {
            ImageLoaderUtil.instance().displayImage("http://admin.example" + am.getImages(), holder.activityImage, R.drawable.coffee);
        }
        // The handler is attached only when a listener exists. It reports the content view and the
        // holder's current adapter position at click time.
        if (mOnItemClickLitener != null) {
            holder.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    // NO_POSITION is reported while the holder is being removed or before its
                    // position is settled, so the click is ignored then.
                    if (pos == RecyclerView.NO_POSITION) return;
                    mOnItemClickLitener.onItemClick(holder.content, pos);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return  activityModels == null ?  0 : activityModels.size();
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }


    public interface ISample
    {
        void onButtonClick();
    }
    /**
     * Inner holder class whose content layout is the click target handed to the listener.
     */
    public class ActiveViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.activityImage)
        ImageView activityImage;
        @Bind(R.id.titleText)
        TextView titleText;
        @Bind(R.id.timeText)
        TextView timeText;
        @Bind(R.id.locationText)
        TextView locationText;
        @Bind(R.id.state)
        TextView state;
        @Bind(R.id.ll_content)
        LinearLayout content;
        Drawable stateBackground;

        public ActiveViewHolder(View view) {
            super(view);
           ButterKnife.bind(this,view);
            // Saves the layout's original label background so later binds can restore it after an
            // ended row replaced it.
            stateBackground = state.getBackground();
        }
    }
}
