package com.norrotia.imagepicker;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.StringRes;

/**
 * Builder that opens the image picker for a result:
 * {@code SImagePicker.from(activity).pickMode(mode).maxCount(maxCount).forResult(requestCode)}. The result intent carries
 * the picked images as file paths in {@link #EXTRA_RESULT_SELECTION}.
 */
public final class SImagePicker {

    /**
     * Several images, up to the max count.
     */
    public static final int MODE_MULTIPLE = 1;
    /**
     * One image, written to the avatar file path.
     */
    public static final int MODE_AVATAR = 2;

    public static final String EXTRA_RESULT_SELECTION = "EXTRA_RESULT_SELECTION";

    private final Activity activity;
    private int mode = MODE_MULTIPLE;
    private int maxCount = 1;
    private boolean showCamera;
    private String avatarFilePath;
    @StringRes
    private int titleRes;

    private SImagePicker(Activity activity) {
        this.activity = activity;
    }

    public static SImagePicker from(Activity activity) {
        return new SImagePicker(activity);
    }

    /**
     * Pick mode, {@link #MODE_MULTIPLE} or {@link #MODE_AVATAR}.
     */
    public SImagePicker pickMode(int mode) {
        this.mode = mode;
        return this;
    }

    /**
     * Whether the camera is offered next to the gallery.
     */
    public SImagePicker showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    /**
     * File the avatar-mode image is written to.
     */
    public SImagePicker avatarFilePath(String avatarFilePath) {
        this.avatarFilePath = avatarFilePath;
        return this;
    }

    /**
     * Most images returned in multiple mode.
     */
    public SImagePicker maxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    /**
     * Title of the picker chooser.
     */
    public SImagePicker titleRes(@StringRes int titleRes) {
        this.titleRes = titleRes;
        return this;
    }

    /**
     * Opens the picker; the result arrives in the activity's onActivityResult under requestCode.
     */
    public void forResult(int requestCode) {
        Intent intent = new Intent(activity, ImagePickerActivity.class)
                .putExtra(ImagePickerActivity.EXTRA_MODE, mode)
                .putExtra(ImagePickerActivity.EXTRA_MAX_COUNT, mode == MODE_AVATAR ? 1 : Math.max(1, maxCount))
                .putExtra(ImagePickerActivity.EXTRA_SHOW_CAMERA, showCamera)
                .putExtra(ImagePickerActivity.EXTRA_AVATAR_PATH, avatarFilePath)
                .putExtra(ImagePickerActivity.EXTRA_TITLE_RES, titleRes);
        activity.startActivityForResult(intent, requestCode);
    }
}
