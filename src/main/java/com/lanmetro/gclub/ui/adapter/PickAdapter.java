/*
 * Shows a list of image paths or URLs in an AdapterView, one thumbnail per string. setItems
 * replaces the whole list and asks the view to redraw. getView reuses row views through a
 * ViewHolder kept under a keyed tag. Each bind first shows a fixed drawable and then has Glide
 * load the item into the same ImageView, skipping both the memory and the disk cache.
 */
package com.lanmetro.gclub.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lanmetro.gclub.AppApplication;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.glide.GlideApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择适配器
 */
public class PickAdapter extends BaseAdapter {

    /**
     * The adapter's own list: setItems copies entries into it, so later changes to the caller's
     * list do not reach the adapter.
     */
    private List<String> items = new ArrayList<>();
    private LayoutInflater inflater;

    public PickAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces all items, treating null as empty; notifyDataSetChanged makes the view query
     * getCount again and rebind its rows.
     */
    public void setItems(List<String> strings) {
        items.clear();
        if(strings != null) {
            items.addAll(strings);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id is not stable across setItems.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_micro_image, null, false);
            holder = new ViewHolder();
            holder.image = view.findViewById(R.id.image);
            holder.tvDelete = view.findViewById(R.id.tv_delete);
            view.setTag(R.id.default_tag_id, holder);
        } else {
            holder = (ViewHolder) view.getTag(R.id.default_tag_id);
        }
        // Set before the load so a recycled row does not keep showing the previous item's picture
        // while Glide works.
        holder.image.setImageResource(R.drawable.ic_album_tick_blue);
        GlideApp.with(AppApplication.getInstance())
                .load(items.get(i))
                .apply(RequestOptions.skipMemoryCacheOf(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate())
                .into(holder.image);
        return view;
    }

    class ViewHolder {
        public ImageView image;
        public TextView tvDelete;
    }
}
