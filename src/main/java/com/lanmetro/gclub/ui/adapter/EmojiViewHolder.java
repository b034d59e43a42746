/*
 * Holds one emoji cell: bind shows the character for a code point and sets a click listener that
 * reports it.
 */
package com.lanmetro.gclub.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.util.EmojiUtils;

public class EmojiViewHolder extends RecyclerView.ViewHolder {
    private TextView emojiView;

    public EmojiViewHolder(View itemView) {
        super(itemView);
        emojiView = itemView.findViewById(R.id.tv_emoji);
    }

    /**
     * resId carries the code point from EmojiAdapter; each bind replaces the old click listener,
     * so a recycled cell reports its new emoji.
     */
    public void bind(int resId, EmojiAdapter.OnEmojiClickListener listener) {
        emojiView.setText(EmojiUtils.getEmojiByUnicode(resId));
        itemView.setOnClickListener(v -> onEmojiClicked(listener, v));
    }

    private void onEmojiClicked(EmojiAdapter.OnEmojiClickListener listener, View v) {
        // Reads the text back from the view, so the listener gets exactly the string that is
        // shown.
        listener.onEmojiSelected(emojiView.getText().toString());
    }
}
