/*
 * Shows the communities of one area as names and saves the one the user taps as the current
 * project. Binding colours each name from its status and from the community id stored in Settings.
 * A tap on an open entry writes the new city, name, id and type into Settings, posts
 * Event.ChangeProject on EventBus and finishes the CityChooseActivity.
 */
package com.lanmetro.gclub.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmetro.gclub.AppApplication;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.network.Event;
import com.lanmetro.gclub.network.model.CommunityAreaModel;
import com.lanmetro.gclub.ui.activity.CityChooseActivity;
import com.lanmetro.gclub.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CommunityItemAdapter extends RecyclerView.Adapter {
    private Context context;
    private CityChooseActivity cityActivity;
    private List<CommunityAreaModel.DataBean.CommunityListBean> communities;

    /**
     * Package-private, so it is only built inside this package, as CommunityAdapter does for each
     * area row.
     */
    CommunityItemAdapter(Context context, List<CommunityAreaModel.DataBean.CommunityListBean> communities, CityChooseActivity activity) {
        this.context = context;
        this.communities = communities;
        this.cityActivity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_commnuity_project, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Spaces are trimmed only for display; selectCommunity saves the untrimmed name.
        String projectName = communities.get(position).name.trim();
        viewHolder.nameView.setText(projectName);
        if (communities.get(position).status == 0) {
            String communityId = Settings.get().communityId().get();
            // The stored id is a string, so the numeric id is turned into one first: a stored "12"
            // matches an entry with id 12, which is then shown selected in the primary colour.
            if (communityId != null && communityId.equals("" + communities.get(position).id)) {
                viewHolder.nameView.setSelected(true);
                viewHolder.nameView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            } else {
                viewHolder.nameView.setSelected(false);
                viewHolder.nameView.setTextColor(ContextCompat.getColor(context, R.color.text_888_color));
            }
        } else {
            // Any status other than 0 is drawn light grey and is never marked selected.
            viewHolder.nameView.setSelected(false);
            viewHolder.nameView.setTextColor(ContextCompat.getColor(context, R.color.light_gray));
        }
        viewHolder.nameView.setOnClickListener(v -> selectCommunity(position, v));
    }

    private void selectCommunity(int position, View view) {
        // Only status 1 is rejected here; any other status goes on to save the selection.
        if (communities.get(position).status == 1) {
            ToastUtil.show("该项目暂未开通");
            return;
        }
        AppApplication.getInstance().infoCompleted = false;
        Settings.get().selectedCityId().set(communities.get(position).parentId + "");
        Settings.get().cityProjectName().set(communities.get(position).name);
        Settings.get().communityId().set("" + communities.get(position).id);
        Settings.get().cityProjectType().set(String.valueOf(communities.get(position).type));

        // Posted only after all the Settings writes, so ChangeProject subscribers read the new
        // project values; the activity is closed last.
        EventBus.getDefault().post(new Event.ChangeProject());
        cityActivity.finish();
    }

    @Override
    public int getItemCount() {
        return communities == null ? 0 : communities.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = (AppCompatTextView) itemView.findViewById(R.id.tv_project);
        }
    }
}
