/*
 * Lists areas in a RecyclerView, where each row shows the area name above a nested three-column
 * grid of that area's communities. Each bind hands the area's community list and the
 * CityChooseActivity to a new CommunityItemAdapter, which handles selection and closes the
 * activity.
 */
package com.lanmetro.gclub.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.model.CommunityAreaModel;
import com.lanmetro.gclub.ui.activity.CityChooseActivity;

import java.util.List;

public class CommunityAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Only passed on to the nested adapters, which finish this activity after a selection.
     */
    private CityChooseActivity cityActivity;
    private List<CommunityAreaModel.DataBean> communities;

    public CommunityAdapter(Context context, List<CommunityAreaModel.DataBean> communities, CityChooseActivity activity) {
        this.context = context;
        this.communities = communities;
        this.cityActivity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated without being attached to the parent, because RecyclerView attaches
        // them itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_choose_city, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.nameView.setText(communities.get(position).name);
        // A new inner adapter and GridLayoutManager are made on every bind, so a recycled row
        // never keeps the grid of the area it showed before.
        final CommunityItemAdapter adapter = new CommunityItemAdapter(context, communities.get(position).communityList, cityActivity);
        viewHolder.projectList.setLayoutManager(new GridLayoutManager(context, 3));
        viewHolder.projectList.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; unlike the inner adapter, this count has no null check.
        return communities.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView nameView;
        RecyclerView projectList;
        LinearLayout communityLayout;
        View divider;

        ViewHolder(View itemView) {
            super(itemView);
            nameView = (AppCompatTextView) itemView.findViewById(R.id.tv_city_name);
            projectList = (RecyclerView) itemView.findViewById(R.id.rcyc_project);
            communityLayout = (LinearLayout) itemView.findViewById(R.id.ll_community);
            divider = itemView.findViewById(R.id.view_xian);
        }
    }
}
