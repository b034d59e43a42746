/*
 * Fills a RecyclerView with a fixed set of 78 emoji cells, each computed from its position. The
 * click listener goes to every EmojiViewHolder, so a tap reports the chosen emoji string.
 */
package com.lanmetro.gclub.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmetro.gclub.R;

public class EmojiAdapter extends RecyclerView.Adapter {
    private Context context;
    private OnEmojiClickListener clickListener;

    public EmojiAdapter(Context context, OnEmojiClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createEmojiViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The unchecked cast holds because onCreateViewHolder only ever returns an
        // EmojiViewHolder.
        bindEmojiViewHolder((EmojiViewHolder) holder, position);
    }

    /**
     * 创建表情ViewHolder
     */
    public EmojiViewHolder createEmojiViewHolder(ViewGroup parent, int viewType) {
        return new EmojiViewHolder(LayoutInflater.from(context).inflate(R.layout.item_emoji, parent, false));
    }

    /**
     * 绑定表情ViewHolder
     */
    public void bindEmojiViewHolder(EmojiViewHolder holder, int position) {
        // 表情码点从U+1F600开始
        holder.bind(position + 128513 - 1, clickListener);
    }

    @Override
    public int getItemCount() {
        // Positions 0 to 77 become code points 128512 (U+1F600) to 128589 (U+1F64D) in
        // bindEmojiViewHolder.
        return 78;
    }

    public interface OnEmojiClickListener {
        void onEmojiSelected(String emoji);
    }
}
