/*
 * Shows activities in a RecyclerView, each row with title, date, address, image and a state label.
 * onCreateViewHolder and onBindViewHolder forward to public create and bind methods. The items
 * list is shared with callers, and addItem, removeItem and clear change it and send the matching
 * notification. Each holder records the state label's inflated text, colors and background, and
 * binding restores them before choosing 进行中, 已报名 or 已结束, so a recycled row never keeps an earlier
 * row's label.
 */
package com.lanmetro.gclub.ui.subject.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.network.model.ActivityModel;
import com.lanmetro.gclub.network.model.SsoUser;
import com.lanmetro.gclub.network.request.ApiUtils;
import com.lanmetro.gclub.util.ImageLoaderUtil;
import com.lanmetro.gclub.util.TimeUtil;

import java.util.List;

public class ActiveRVAdapter extends RecyclerView.Adapter {

    public interface ISample {
        void perform();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns an ActiveViewHolder every time.
        bindActiveViewHolder((ActiveViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createActiveViewHolder(parent, viewType);
    }

    public class ActiveViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.activityImage)
        ImageView activityImage;
        @BindView(R.id.titleText)
        TextView titleText;
        @BindView(R.id.timeText)
        TextView timeText;
        @BindView(R.id.locationText)
        TextView locationText;
        @BindView(R.id.state)
        TextView state;
        @BindView(R.id.ll_content)
        LinearLayout content;
        /**
         * Snapshot of the state label as inflated, taken before any bind changes it; each bind
         * writes these three values back first.
         */
        CharSequence stateText;
        ColorStateList stateColors;
        Drawable stateBackground;

        public ActiveViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            stateText = state.getText();
            stateColors = state.getTextColors();
            stateBackground = state.getBackground();
        }
    }

    private List<ActivityModel> items;
    /**
     * Optional; while it is null, bound rows get no click listener.
     */
    private ActiveRVAdapter.OnItemClickLitener listener;
    /**
     * Taken from the parent in createActiveViewHolder, so it is null until the first holder is
     * created; bind uses it to resolve colors.
     */
    private Context context;
    /**
     * Only the value 1 inflates a row layout; the viewType that RecyclerView passes in is not
     * consulted.
     */
    private int viewType = 1;

    /**
     * The list is kept by reference, so the adapter and the caller share one list.
     */
    public ActiveRVAdapter(List<ActivityModel> items) {
        this.items = items;
    }

    public void setOnItemClickListener(ActiveRVAdapter.OnItemClickLitener listener) {
        this.listener = listener;
    }

    public void setItems(List<ActivityModel> items) {
        this.items = items;
        // Replacing the list redraws every row because old and new contents are not compared.
        notifyDataSetChanged();
    }

    public List<ActivityModel> getItems() {
        return items;
    }

    /**
     * index must be in 0..size, as List.add requires; notifyItemInserted lets RecyclerView animate
     * just that row.
     */
    public void addItem(int index, ActivityModel item) {
        this.items.add(index, item);
        notifyItemInserted(index);
    }

    /**
     * index must be in 0..size-1, or List.remove throws before any notification is sent.
     */
    public void removeItem(int index) {
        items.remove(index);
        notifyItemRemoved(index);
    }

    /**
     * Empties the shared list in place, so the caller's reference sees it empty too; a null list
     * only triggers the notification.
     */
    public void clear() {
        if (null != items) {
            items.clear();
        }
        notifyDataSetChanged();
    }

    public ActiveViewHolder createActiveViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        context = parent.getContext();

        if (this.viewType == 1) {

            view = LayoutInflater.from(context).inflate(R.layout.bar_active2, parent, false);

        }

        return new ActiveViewHolder(view);
    }


    public void bindActiveViewHolder(final ActiveViewHolder holder, final int position) {

        // A null entry leaves the text fields and image untouched, but the state label is still
        // reset below.
        ActivityModel model = items.get(position);
        if (model != null) {
            holder.titleText.setText(model.getName());
            // Keeps the first 10 characters of start_time when it has at least 10 characters.
            if (model.getStart_time() != null && model.getStart_time().length() > 9) {
                holder.timeText.setText(model.getStart_time().substring(0, 10));
            } else {
                holder.timeText.setText("");
            }
            holder.locationText.setText(model.getAddress());
        }

        SsoUser user = Settings.get().ssoUser().get();
        String mobile = null;
        if (user != null) {
            mobile = user.cmmobile;
        }

        // The branches below change only some of these, e.g. 已结束 sets a background but no color,
        // so restoring all three first keeps stale styling off recycled rows.
        holder.state.setText(holder.stateText);
        holder.state.setTextColor(holder.stateColors);
        holder.state.setBackground(holder.stateBackground);
        if (model != null && model.getStatus().trim().equals("0")) {
            // 进行中 needs the end time to be still ahead; it becomes 已报名 in yellow when the
            // application's mobile equals the user's.
            if (TimeUtil.isFutureDateTime(model.getEnd_time())) {
                holder.state.setText("进行中");
                holder.state.setTextColor(context.getResources().getColor(R.color.btn_red));
                //进行中, 已报名
                if (model.getApply() != null && model.getApply().getMobile() != null) {
                    String applyMobile = model.getApply().getMobile();
                    if (applyMobile.equals(mobile)) {
                        holder.state.setText("已报名");
                        holder.state.setTextColor(context.getResources().getColor(R.color.btn_yellow));
                    }
                }

            } else {
                holder.state.setBackgroundResource(R.color.active_over_bg);
                holder.state.setText("已结束");
            }
        }

        if (model != null) {
            ImageLoaderUtil.getInstance().displayImage(ApiUtils.getImageUrl(model.getImages()), holder.activityImage, R.drawable.coffee);
        }

        if (listener != null) {
            // A fresh listener is attached on every bind. It reads the position at click time, so
            // a row that moved since binding reports its current index, and a row without a
            // position (NO_POSITION) is ignored.
            holder.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        listener.onItemClick(holder.content, adapterPosition);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
