/*
 * Shows a list of circles, each row with an icon loaded through Glide, a name, a follower count
 * and a join/quit button. onBindViewHolder first gives the button a join or quit look based on
 * hasRel. Then default_add, houseType and power may change its text and hide the count views. A
 * tap on the button goes through dispatchItemClick to the OnItemClickListener set most recently.
 * That listener gets the button and count views so the caller can restyle them. The adapter keeps
 * the caller's list by reference, so whoever owns the list changes it and must notify the adapter.
 */
package com.lanmetro.gclub.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.Colors;
import com.lanmetro.gclub.config.glide.GlideApp;
import com.lanmetro.gclub.network.model.ListOfCircleModel;
import com.lanmetro.gclub.network.request.ApiUtils;
import com.lanmetro.gclub.ui.base.BaseFragment;
import com.lanmetro.gclub.ui.widget.RoundedImageView;

import java.util.List;

public class ListQZSelectorAdapter extends RecyclerView.Adapter
{
    private List<ListOfCircleModel.DataBean> dataList;
    private Context                                     context;
    private BaseFragment                                fragment;
    private String label;

    public ListQZSelectorAdapter(List<ListOfCircleModel.DataBean> dataList, Context context, BaseFragment fragment,String lable) {
        this.dataList = dataList;
        this.context = context;
        this.fragment = fragment;
        this.label=lable;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {

        // Inflates with no parent, so the row's root view takes its layout params from the
        // RecyclerView rather than from its XML.
        ViewHolder holder = new ViewHolder(View.inflate(context, R.layout.item_activity_listofcircles, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvTitle.setText(dataList.get(position).name);
        // Appending "" turns the number into text; passing an int to setText would make it look up
        // a string resource id instead.
        viewHolder.tvCount.setText(dataList.get(position).followCount + "");
        // Glide loads the full URL that ApiUtils.getImageUrl builds, and shows icon_default until
        // the image arrives.
        GlideApp.with(context)
                .load(ApiUtils.getImageUrl(dataList.get(position).imageUrl))
                .apply(RequestOptions.placeholderOf(R.drawable.icon_default))
                .into(viewHolder.ivIcon);
        // hasRel 0 gives the join look (加入, primary colour); any other value gives the quit look
        // (退出, gray).
        if (dataList.get(position).hasRel == 0)
        {
            showJoinState(viewHolder);
        } else
        {
            showQuitState(viewHolder);
        }
     // default_add must be non-null here, and houseType too when it is "1". In the first two
     // branches the row ends with no count and a gray 已加入 button. The third branch keeps the join
     // or quit look set above.
     if(dataList.get(position).default_add.equals("1")){
       if(dataList.get(position).houseType.equals("1")){  // 默认添加且房型为"1"：只显示"已加入"
           viewHolder.tvCount.setVisibility(View.GONE);
           viewHolder.tvRen.setVisibility(View.GONE);
           viewHolder.btnJoin.setText("已加入");
           viewHolder.btnJoin.setTextColor(Colors.GRAY);
           viewHolder.btnJoin.setBackgroundResource(R.drawable.shape_signout_qz);
           ViewCompat.setBackgroundTintList(viewHolder.btnJoin, ColorStateList.valueOf(Colors.GRAY));
           viewHolder.tvRen.setVisibility(View.GONE);
       }else
       {
           // power 为 "1" 或 "3" 时同样只显示"已加入"
           if(dataList.get(position).power.equals("1")||dataList.get(position).power.equals("3") ){
                    // power is read only when default_add is "1" and houseType is not, and it must
                    // then be non-null.
                    viewHolder.tvCount.setVisibility(View.GONE);
               viewHolder.btnJoin.setText("已加入");
               viewHolder.btnJoin.setTextColor(Colors.GRAY);
               viewHolder.tvRen.setVisibility(View.GONE);
               viewHolder.btnJoin.setBackgroundResource(R.drawable.shape_signout_qz);
               ViewCompat.setBackgroundTintList(viewHolder.btnJoin, ColorStateList.valueOf(Colors.GRAY));
           }else{
               // Any other power keeps the join or quit look from hasRel and only hides the count
               // and tvRen.
               viewHolder.tvCount.setVisibility(View.GONE);
               viewHolder.btnJoin.setVisibility(View.VISIBLE);
               viewHolder.tvRen.setVisibility(View.GONE);
         }
        }

     }else{
         // All three views are made visible again because a recycled holder may still carry GONE
         // from an earlier row.
         viewHolder.tvCount.setVisibility(View.VISIBLE);
         viewHolder.btnJoin.setVisibility(View.VISIBLE);
         viewHolder.tvRen.setVisibility(View.VISIBLE);
     }




        // The lambda captures the position of this bind, and each rebind replaces the listener
        // with a new one.
        viewHolder.btnJoin.setOnClickListener(
                view -> ListQZSelectorAdapter.this.dispatchItemClick(viewHolder, position, view)
        );
    }

    /**
     * Looks up the row views once per inflated item so that later binds skip findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        RoundedImageView ivIcon;
        TextView         tvTitle;
        TextView         tvCount;
        TextView         btnJoin;
        TextView tvRen;

        ViewHolder(View item) {
            super(item);
            ivIcon = item.findViewById(R.id.riv_listofcirels_icon);
            tvTitle = item.findViewById(R.id.tv_selector_qz_title);
            tvCount = item.findViewById(R.id.tv_selector_qz_count);
            btnJoin = item.findViewById(R.id.injoy_qz);
           tvRen= item.findViewById(R.id.tv_ren_jr);
        }
    }

    /**
     * Reads the field into a local before the null check, then passes the button, the count view
     * and the position. If no listener is set, the tap does nothing.
     */
    private void dispatchItemClick(ViewHolder holder, int position, View view)
    {
        OnItemClickListener listener = itemClickListener;
        if (listener != null)
            listener.onItemClick(holder.btnJoin, holder.tvCount, position);
    }


    /**
     * Sets both the background and the tint, so a recycled holder loses the primary tint of the
     * join look.
     */
    private void showQuitState(ViewHolder holder)
    {
        holder.btnJoin.setText("退出");
        holder.btnJoin.setTextColor(Colors.GRAY);
        holder.btnJoin.setBackgroundResource(R.drawable.shape_signout_qz);
        ViewCompat.setBackgroundTintList(holder.btnJoin, ColorStateList.valueOf(Colors.GRAY));
    }

    /**
     * Primary-colour 加入 look, the counterpart of showQuitState, using shape_injoy_qz.
     */
    private void showJoinState(ViewHolder holder)
    {
        holder.btnJoin.setText("加入");
        holder.btnJoin.setTextColor(Colors.PRIMARY);
        holder.btnJoin.setBackgroundResource(R.drawable.shape_injoy_qz);
        ViewCompat.setBackgroundTintList(holder.btnJoin, ColorStateList.valueOf(Colors.PRIMARY));
    }

    @Override
    public int getItemCount()
    {
        // A null list counts as empty.
        return dataList == null ? 0 : dataList.size();
    }

    public interface OnItemClickListener
    {
        /**
         * Gets the join button and count view of the tapped row, with the position captured at
         * bind time.
         */
        void onItemClick(TextView btnJoin, TextView tvCout, int position);
    }

    /**
     * Null until setOnItemClickListener is called; each later call replaces the earlier listener.
     */
    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener)
    {
        itemClickListener = listener;
    }
}
