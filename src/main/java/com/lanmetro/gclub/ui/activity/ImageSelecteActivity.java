/*
 * Shows a four-column grid of the device's images, led by a camera tile, and returns the chosen
 * image to the caller. onCreate starts a background thread that queries MediaStore, groups each
 * path under its parent folder's name in imagesByFolder, and also stores the full list under a
 * fixed combined key. It then messages handler, which runs on the main thread: it copies the
 * combined list into currentImages, builds the per-folder summaries and attaches MyAdapter.
 * Tapping an image returns its path with result 1000; tapping the camera tile returns a timestamp
 * with result 2000.
 */
package com.lanmetro.gclub.ui.activity;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.glide.GlideApp;
import com.lanmetro.gclub.network.model.ImageBean;
import com.lanmetro.gclub.ui.widget.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageSelecteActivity extends AppCompatActivity implements View.OnClickListener {

    private TitleBar titleBar;
    private RecyclerView recyclerView;
    /**
     * Keys are folder names only, not full directories, so folders with the same name in different
     * places share one list. The loader thread fills this map and handler reads it.
     */
    private Map<String, List<String>> imagesByFolder = new HashMap<>();
    private List<ImageBean> imageBeans = new ArrayList<>();
    /**
     * This same list object is handed to MyAdapter, so its contents are what the grid shows.
     */
    private List<String> currentImages = new ArrayList<>();
    private final static int REQUEST_PICK = 1;
    private static final int RESULT_PICK_IMAGE = 1000;
    private static final int RESULT_CAMERA = 1000;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selector);

        titleBar = findViewById(R.id.title);
        titleBar.setBackClickListener(this);
        recyclerView = findViewById(R.id.recyc);
        loadImages();

    }

    private void loadImages() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = getContentResolver();
                // No direction is given with DATE_MODIFIED, so rows come back oldest first.
                Cursor mCursor = mContentResolver.query(mImageUri, null,
                        null, null, MediaStore.Images.Media.DATE_MODIFIED);
                // With no cursor the thread ends without messaging handler, and the grid is never
                // set up.
                if (mCursor == null) return;
                List<String> allImagePaths = new ArrayList<>();
                while (mCursor.moveToNext()) {
                    String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    // Rows with no file path or no parent directory are skipped, so they appear in
                    // no list. For example, /sdcard/DCIM/Camera/a.jpg is filed under "Camera".
                    if (path == null) continue;
                    File parent = new File(path).getParentFile();
                    if (parent == null) continue;
                    String folderName = parent.getName();
                    allImagePaths.add(path);
                    if (!imagesByFolder.containsKey(folderName)) {
                        List<String> images = new ArrayList<>();
                        images.add(path);
                        imagesByFolder.put(folderName, images);
                    } else {
                        imagesByFolder.get(folderName).add(path);
                    }
                }
                // This is added after the loop, so it replaces any device folder that has the same
                // name as the combined key.
                imagesByFolder.put("所有图片", allImagePaths);
                handler.sendEmptyMessage(0);
                mCursor.close();
            }
        }).start();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            currentImages.clear();
            // By the time the message arrives the combined key is always present, since the loader
            // puts it before sending.
            currentImages.addAll(imagesByFolder.get("所有图片"));
            buildImageBeans();
            // Grid of 4 columns; the adapter adds one extra cell at position 0 for the camera
            // tile.
            recyclerView.setLayoutManager(new GridLayoutManager(ImageSelecteActivity.this, 4));
            recyclerView.setAdapter(new MyAdapter(currentImages));
        }
    };

    private void buildImageBeans() {
        // Every folder list is created with one path, so once any image exists, get(0) below
        // cannot fail. The guard only skips the case of no images at all.
        if (currentImages.size() <= 0) {
            return;
        }
        for (Map.Entry<String, List<String>> entry : imagesByFolder.entrySet()) {
            ImageBean imageBean = new ImageBean();
            imageBean.setFileName(entry.getKey());
            imageBean.setFirstPicPath(entry.getValue().get(0));
            imageBean.setCount(entry.getValue().size());
            if (entry.getKey().equals("所有图片")) {
                // The combined entry goes first. The others follow in HashMap iteration order,
                // which is unspecified.
                imageBeans.add(0, imageBean);
            } else {
                imageBeans.add(imageBean);
            }
        }
    }

    @Override
    public void onClick(View view) {
        finish();
    }

    /**
     * Position 0 is the camera tile, and position p for p ≥ 1 shows images.get(p - 1). With 10
     * images there are 11 cells.
     */
    private class MyAdapter extends RecyclerView.Adapter {
        private List<String> images;
        public MyAdapter(List<String> images) {
            this.images = images;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // A view type of -1 (position 0 only) yields a HeaderHolder. Both holder kinds inflate
            // the same item layout and use its iv image view.
            return i == -1 ? new HeaderHolder(View.inflate(ImageSelecteActivity.this,
                    R.layout.item_image_selector, null)) : new ViewHolder(View.inflate(ImageSelecteActivity.this,
                    R.layout.item_image_selector, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            // This branches on position rather than view type. That is consistent only because
            // getItemViewType gives -1 to position 0 alone.
            if (i == 0) {
                HeaderHolder headerHolder = (HeaderHolder) viewHolder;
                headerHolder.image.setImageResource(R.drawable.group_photo);
                headerHolder.image.setOnClickListener(MyAdapter.this::takePhoto);
            } else {
                ViewHolder holder = (ViewHolder) viewHolder;
                GlideApp.with(ImageSelecteActivity.this)
                        .load("file://" + images.get(i - 1))
                        .into(holder.image);
                // The listener captures the bind position i, and selectImage shifts it back by one
                // to index images.
                holder.image.setOnClickListener(v -> selectImage(i, v));
            }
        }

        private void takePhoto(View view) {
            // The camera output goes to <current millis>.jpg in the external storage root. The
            // same millis string is returned as the "time" extra with result code 2000, so the
            // caller can locate the file, and the picker then finishes.
            Intent i = new Intent("android.media.action.IMAGE_CAPTURE");
            String time = System.currentTimeMillis() + "";
            i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                    time + ".jpg")));
            startActivityForResult(i, 2000);
            Intent data = new Intent();
            data.putExtra("time", time);
            setResult(2000, data);
            finish();
        }

        private void selectImage(int i, View view) {
            returnSelectedImage(images.get(i - 1));
        }

        @Override
        public int getItemCount() {
            // With a null list only the camera tile is shown.
            return images == null ? 1 : images.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // -1 marks the camera tile. Every other position keeps the default type 0.
            if (position == 0) return -1;
            return super.getItemViewType(position);
        }

        private class ViewHolder extends RecyclerView.ViewHolder{
            ImageView image;
            public ViewHolder(View v) {
                super(v);
                image = (ImageView) v.findViewById(R.id.iv);
            }
        }

        private class HeaderHolder extends RecyclerView.ViewHolder{
            ImageView image;
            public HeaderHolder(View v) {
                super(v);
                image = (ImageView) v.findViewById(R.id.iv);
            }
        }
    }

    /**
     * Returns the path under "imageUrl" with result code 1000 and closes the picker. The
     * QzUploadDataActivity component is only set on the result intent.
     */
    public void returnSelectedImage(String s){
        Intent intent = new Intent(ImageSelecteActivity.this, QzUploadDataActivity.class);
        intent.putExtra("imageUrl", s);
        setResult(1000, intent);
        finish();
    }
}
