/*
 * Shows picked photos from local file paths, followed by one add tile. getItemCount adds one slot
 * to a non-empty list and caps the total at MAX_COUNT. getItemViewType marks the slot just after
 * the last photo as TYPE_ADD. createPhotoViewHolder inflates the layout for each type, and
 * loadImage loads images through Glide only for photo rows.
 */
package com.lanmetro.gclub.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.glide.GlideApp;
import com.lanmetro.gclub.util.AndroidLifecycleUtils;

import java.io.File;
import java.util.ArrayList;

public class PhotoAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    /**
     * Upper bound on the number of visible slots, the add tile included.
     */
    public static final int MAX_COUNT = 9;
    private ArrayList<String> photoPaths;
    private Context context;

    private static final int TYPE_PHOTO = 2;
    public static final int TYPE_ADD = 1;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        loadImage((PhotoViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPhotoViewHolder(parent, viewType);
    }

    public PhotoAdapter(Context context, ArrayList<String> photoPaths) {
        this.photoPaths = photoPaths;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public PhotoViewHolder createPhotoViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        switch (viewType) {
            case TYPE_PHOTO:
                itemView = inflater.inflate(R.layout.__picker_item_photo, parent, false);
                break;
            case TYPE_ADD:
                itemView = inflater.inflate(R.layout.item_add, parent, false);
                break;
        }
        return new PhotoViewHolder(itemView);
    }

    public void loadImage(PhotoViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_PHOTO) {
            // Each path names a local file; Uri.fromFile turns it into a file URI for Glide.
            Uri uri = Uri.fromFile(new File(photoPaths.get(position)));

            // Skips the load when AndroidLifecycleUtils reports that the holder's context cannot
            // load images.
            if (AndroidLifecycleUtils.canLoadImage(holder.ivPhoto.getContext())) {
                RequestOptions options = RequestOptions.centerCropTransform()
                        .placeholder(R.drawable.__picker_ic_photo_black_48dp)
                        .error(R.drawable.__picker_ic_broken_image_black_48dp);

                // Centre-crops the image, shows a placeholder while loading and a broken-image
                // icon on error, and loads a thumbnail at 10% size first.
                GlideApp.with(context)
                        .load(uri)
                        .apply(options)
                        .thumbnail(0.1f)
                        .into(holder.ivPhoto);
            }
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // An empty list gives 0 items, so even the add tile is hidden. Examples: 3 paths give 4
        // slots, 8 give 9, and 9 or more give 9 with no room for the add tile.
        if (photoPaths.size() > 0) {
            count = photoPaths.size() + 1;
        }
        return count > MAX_COUNT ? MAX_COUNT : count;
    }

    @Override
    public int getItemViewType(int position) {

        // With 3 paths, position 3 is the add tile. With 9 paths the positions stop at 8, so no
        // slot is TYPE_ADD.
        return (position == (photoPaths.size()) && position != MAX_COUNT) ?
                TYPE_ADD : TYPE_PHOTO;

    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivPhoto;
        private View vSelected;

        PhotoViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            vSelected = itemView.findViewById(R.id.v_selected);
            // The null check lets layouts without a v_selected view through; when present, the
            // selection marker is hidden.
            if (vSelected != null) {
                vSelected.setVisibility(View.GONE);
            }
        }

    }
}
