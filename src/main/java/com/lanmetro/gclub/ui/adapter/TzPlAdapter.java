/*
 * Shows a list of TzPlModel.DataBean entries in a RecyclerView, with one item_tzpl row per entry.
 * onBindViewHolder loads the avatar through Glide and fills the time and name. It then shows
 * either a plain content line or a combined reply line, depending on parentId. The delete control
 * appears only when the entry's user_id equals the Settings userTel value. Taps on the delete
 * control and on the row go to the listener from setOnItemClickListener, along with the entry's
 * id.
 */
package com.lanmetro.gclub.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.glide.GlideApp;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.network.model.TzPlModel;
import com.lanmetro.gclub.ui.widget.RoundedImageView;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.Unicode;

import java.util.List;

public class TzPlAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<TzPlModel.DataBean> items;
    private OnItemClickListener itemClickListener;

    public TzPlAdapter(List<TzPlModel.DataBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's layout_* attributes from XML are not applied
        // against the RecyclerView.
        return new ViewHolder(View.inflate(context, R.layout.item_tzpl, null));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        GlideApp.with(context).load(FunctionUtils.getImageUrl(items.get(position).headImage)).apply(RequestOptions.placeholderOf(R.drawable.default_avatar)).into(viewHolder.rivTzPl);
        viewHolder.tvTime.setText(items.get(position).createDate);
        String nikeName = items.get(position).userName;
        // userName must be non-null here. An empty name is replaced by the prefix plus the last
        // four characters of user_id, so user_id must have at least four characters: "5551234"
        // gives the prefix followed by "1234".
        if (nikeName.equals("")) {
            String tel = items.get(position).user_id;
            nikeName = "会员" + tel.substring(tel.length() - 4, tel.length());
        }
        viewHolder.tvNikename.setText(nikeName);
        // The decoded text feeds both branches below, the plain line and the reply line.
        String content = Unicode.decode(items.get(position).content);
        //是否回复
        if (items.get(position).parentId != 0) {
            // Both branches set visibility on both text views, because a recycled holder keeps
            // whatever the previous row left.
            viewHolder.tv_ParentName.setVisibility(View.VISIBLE);
            viewHolder.tvContent.setVisibility(View.GONE);
            // The reply header is wrapped in a font tag with its own color, and the content is
            // wrapped in a second tag with #4d4d4d.
            String parentName = String.format("<font color=\"%s\">%s", "#a3a3a3a3", "回复" + items.get(position).parentName + ":");
            String parentContent = String.format("<font color=\"%s\">%s", "#4d4d4d", content);
            // setText followed by append puts the header and the content into the same TextView,
            // one after the other.
            viewHolder.tv_ParentName.setText(Html.fromHtml(parentName));
            viewHolder.tv_ParentName.append(Html.fromHtml(parentContent));

        } else {
            //不是回复
            viewHolder.tv_ParentName.setVisibility(View.GONE);
            viewHolder.tvContent.setVisibility(View.VISIBLE);
            viewHolder.tvContent.setText(content);
        }


        //当自己评论时显示删除
        if (Settings.get().userTel().get().equals(items.get(position).user_id)) {
            viewHolder.ivDelete.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivDelete.setVisibility(View.GONE);
        }
        // Handlers are attached only if the listener already exists when the row binds. Each
        // lambda captures the position from this bind.
        if (itemClickListener != null) {
            viewHolder.ivDelete.setOnClickListener(v -> onDeleteClick(position, v));
            viewHolder.item.setOnClickListener(v -> onItemClick(position, v));
        }
    }

    private void onDeleteClick(int position, View view) {
        itemClickListener.onDelete(view, position, items.get(position).id);
    }

    private void onItemClick(int position, View view) {
        // Passes the entry's id, userName and user_id to the listener, along with the tapped view
        // and position.
        itemClickListener.onItemClick(view, position, items.get(position).id, items.get(position).userName, items.get(position).user_id);
    }


    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        if (items != null) {
            return items.size();

        }

        return 0;
    }


    @Override
    public int getItemViewType(int position) {
        // Position 0 gets type -1 and every other row the default type. onCreateViewHolder ignores
        // the type, so both inflate the same layout, but they use separate recycle pools.
        if (position == 0) {
            return -1;
        }

        return super.getItemViewType(position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onDelete(View v, int position, int id);

        void onItemClick(View view, int position, int id, String userName, String user_id);
    }

    /**
     * ButterKnife.bind fills these fields through TzPlAdapter$ViewHolder_ViewBinding. Each field's
     * type must match its view in item_tzpl.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.riv_tz_pl)
        RoundedImageView rivTzPl;
        @BindView(R.id.tv_nikename)
        TextView tvNikename;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_delete)
        LinearLayout ivDelete;
        @BindView(R.id.tv_parentname)
        TextView tv_ParentName;
        @BindView(R.id.rl_pl_item)
        RelativeLayout item;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
