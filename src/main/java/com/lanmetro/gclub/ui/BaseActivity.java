package com.lanmetro.gclub.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.mglibrary.app.MGBaseActivity;
import com.android.mglibrary.network.MGNetworkRequest;
import com.android.mglibrary.network.MGNetworkResponse;
import com.android.mglibrary.network.MGResponseListener;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.view.Title;
import com.lanmetro.gclub.ui.widget.EmptyView;

import de.greenrobot.event.EventBus;

/**
 * Base of the older screens, which use the ui.view.Title header and the MG network requests.
 * Once the layout is set, the Title of the layout (if any) is in title, with a fresh data to fill
 * and this activity as its click listener: back finishes. It also offers the network check, the
 * loading view (an EmptyView with id loadingView, or a toast without one), the camera and
 * storage permission checks, and EventBus delivery to onEvent/onEventMainThread.
 */
public class BaseActivity extends MGBaseActivity implements MGResponseListener, Title.OnTitleClickListener {

    private static final int REQUEST_CAMERA_PERMISSION = 101;
    private static final int REQUEST_WRITE_SD_PERMISSION = 102;

    protected Context mContext;
    protected Title title;
    protected Title.TitleData data;
    private EmptyView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        findViews();
    }

    private void findViews() {
        View root = getWindow().getDecorView();
        Title found = findTitle(root);
        if (found != null && found != title) {
            title = found;
            data = title.new TitleData();
            title.setOnTitleClickListener(this);
        }
        View loading = findViewById(R.id.loadingView);
        loadingView = loading instanceof EmptyView ? (EmptyView) loading : null;
    }

    private static Title findTitle(View view) {
        if (view instanceof Title) {
            return (Title) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Title found = findTitle(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Subclasses set up their views here, after setContentView.
     */
    protected void initView() {
        findViews();
    }

    /**
     * Subclasses fill data here and pass it to title.setData.
     */
    protected void initTitle() {
        if (title == null) {
            findViews();
        }
    }

    /**
     * Back finishes the screen; the right-hand button does nothing unless overridden.
     */
    @Override
    public void onTitleClick(int clickType) {
        if (clickType == Title.backClick) {
            finish();
        }
    }

    @Override
    public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
    }

    /**
     * EventBus handlers; the empty ones let every subclass register.
     */
    public void onEvent(Object event) {
    }

    public void onEventMainThread(Object event) {
    }

    /**
     * True when a network is connected; otherwise a toast says so.
     */
    public boolean checkNetOk() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        if (!connected) {
            Toast.makeText(this, R.string.network_exception, Toast.LENGTH_SHORT).show();
        }
        return connected;
    }

    public void showLoadingView() {
        if (loadingView != null) {
            loadingView.showLoading();
        }
    }

    public void hideLoadingView() {
        if (loadingView != null) {
            loadingView.hide();
        }
    }

    public void showLoadFailView(String message) {
        if (loadingView != null) {
            loadingView.showFailed(message);
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showLoadEmptyView(String message) {
        if (loadingView != null) {
            loadingView.showEmpty(message);
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Calls onGetCameraPermission once the camera may be used, asking the user first if needed.
     */
    protected void checkCameraPermission(Context context) {
        checkPermission(context, Manifest.permission.CAMERA, REQUEST_CAMERA_PERMISSION);
    }

    /**
     * Calls onGetWriteSDPermission once external storage may be written, asking first if needed.
     */
    protected void checkWriteSDPermission(Context context) {
        checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_WRITE_SD_PERMISSION);
    }

    private void checkPermission(Context context, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted(requestCode);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA_PERMISSION && requestCode != REQUEST_WRITE_SD_PERMISSION) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted(requestCode);
        } else {
            Toast.makeText(this, requestCode == REQUEST_CAMERA_PERMISSION
                    ? "请在应用设置中允许相机权限，否则无法使用该功能"
                    : "请在应用设置中允许读取存储权限，否则无法使用该功能", Toast.LENGTH_SHORT).show();
        }
    }

    private void onPermissionGranted(int requestCode) {
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            onGetCameraPermission();
        } else {
            onGetWriteSDPermission();
        }
    }

    protected void onGetCameraPermission() {
    }

    protected void onGetWriteSDPermission() {
    }
}
