/*
 * Shows a post's image URLs as a grid, one cell per array entry, with each image loaded through
 * Glide. Loading uses a placeholder, centre cropping and disk caching of the decoded resource.
 * Tapping any image opens BigPicSeeActivity with the whole list and the tapped index. Empty or
 * null entries still count as cells but stay hidden.
 */
package com.lanmetro.gclub.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.glide.GlideApp;
import com.lanmetro.gclub.network.request.ApiUtils;
import com.lanmetro.gclub.ui.activity.BigPicSeeActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public class HotTopicTZAdapter extends RecyclerView.Adapter {

    private Context context;

    private String[] imageUrls;

    public HotTopicTZAdapter(Context context, String[] imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cell is inflated with no parent, so its root layout parameters are not resolved
        // against the grid.
        View view = View.inflate(context, R.layout.item_hot_topic_tz_pic, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        String url = imageUrls[position];
        // The empty-string check goes through Objects.equals, so a null entry does not throw.
        // Splitting "a.jpg,,b.jpg" gives an empty middle entry, and that cell is hidden.
        if(Objects.equals(url, "")||url==null)
        {
            viewHolder.imageView.setVisibility(View.GONE);
        }
        else
        {
            // Visibility is set in both branches because recycled cells may have been hidden by an
            // earlier bind.
            viewHolder.imageView.setVisibility(View.VISIBLE);
            GlideApp.with(context)
                    .load(ApiUtils.getImageUrl(url))
                    .apply(RequestOptions.placeholderOf(R.drawable.icon_default)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .centerCrop())
                    .into(viewHolder.imageView);
        }

        viewHolder.imageView.setOnClickListener(view -> {
            // 点击图片
            Intent intent = new Intent(context,BigPicSeeActivity.class);
            ArrayList<String> urls = new ArrayList<>();
            // The full array is passed, empty entries included, so position still matches the
            // tapped entry's index in the list.
            Collections.addAll(urls,imageUrls);
            intent.putStringArrayListExtra("url",urls);
            intent.putExtra("position",position);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // A null array counts as zero cells.
        return imageUrls != null ? imageUrls.length : 0;
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_hot_topic_tz);
        }
    }
}
