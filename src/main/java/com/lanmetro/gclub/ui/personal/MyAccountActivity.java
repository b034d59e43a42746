/*
 * Account screen that shows the user's avatar and nickname and leads to nickname, password and
 * phone-number changes, logout and avatar replacement. User data is fetched from the SSO API when
 * the screen is created and again on every resume, then stored in Settings and rendered into the
 * bound views. Replacing the avatar runs as a chain: permission request, image picker, activity
 * result, file upload, an update on the community API, and then an update on the SSO API. The new
 * image is shown from the local file only after both updates succeed.
 */
package com.lanmetro.gclub.ui.personal;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.LoginState;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.network.model.RspImageUploadModel;
import com.lanmetro.gclub.network.model.SsoUser;
import com.lanmetro.gclub.network.model.TZzanModel;
import com.lanmetro.gclub.network.request.ApiUtils;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.helper.CustomDialog;
import com.lanmetro.gclub.ui.main.LoginActivity;
import com.lanmetro.gclub.ui.personal.modifyPhone.VerifyPasswordActivity;
import com.lanmetro.gclub.ui.widget.CircleImageView;
import com.lanmetro.gclub.util.AppUtil;
import com.lanmetro.gclub.util.CacheManager;
import com.lanmetro.gclub.util.FileLoadUtil;
import com.lanmetro.gclub.util.ImageLoaderUtil;
import com.lanmetro.gclub.util.JsonHelper;
import com.lanmetro.gclub.util.ToastUtil;
import com.norrotia.imagepicker.SImagePicker;
import com.norbevex.permissionx.PermissionX;

import java.io.File;
import java.util.ArrayList;

public class MyAccountActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Matched in onActivityResult to recognise the picker's result.
     */
    private static final int REQUEST_CODE_PICK_AVATAR = 1004;
    /**
     * Used to build the cache path that is handed to the picker as avatarFilePath.
     */
    private static final String AVATAR_FILE_NAME = "avatar.png";

    @BindView(R.id.rl_avatar)
    RelativeLayout rlAvatar;

    @BindView(R.id.rl_nick)
    RelativeLayout rlNick;

    @BindView(R.id.rl_account_pwd)
    RelativeLayout rlAccountPwd;

    @BindView(R.id.rl_modify_phone)
    RelativeLayout rlModifyPhone;

    @BindView(R.id.bt_logout)
    Button btLogout;

    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;

    @BindView(R.id.tv_nick)
    TextView tvNick;

    /**
     * Last nickname shown, which is passed to ModifyNickActivity; it stays null until the first
     * user-info response arrives.
     */
    private String nickName;


    public static void start(Context context) {
        Intent intent = new Intent(context, MyAccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_count);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes nickname and avatar each time the screen returns to the
        // foreground, for instance after coming back from the screens opened in onClick.
        refresh();
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        rlAvatar.setOnClickListener(this);
        rlNick.setOnClickListener(this);
        rlAccountPwd.setOnClickListener(this);
        btLogout.setOnClickListener(this);
        rlModifyPhone.setOnClickListener(this);

        refresh();
    }

    private void refresh() {
        fetchUserInfo();
    }

    private void fetchUserInfo() {
        exec(ApiKt.getSsoApi().userInfo(), this::onUserInfoLoaded);
    }

    private void onUserInfoLoaded(SsoUser u) {
        // A null user is treated as a lost session: the login screen is opened and nothing is
        // cached or displayed.
        if (u == null) {
            ToastUtil.show("请重新登录");
            AppUtil.startActivity(this, LoginActivity.class);
            return;
        }
        Settings.get().ssoUser().set(u);
        ImageLoaderUtil.getInstance().displayImage(ApiUtils.getImageUrl(u.cmptname), civAvatar, R.drawable.default_avatar);
        nickName = u.wrapName();
        tvNick.setText(nickName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_avatar:
                chooseAvatar();
                break;
            case R.id.rl_nick:
                ModifyNickActivity.start(MyAccountActivity.this, nickName);
                break;
            case R.id.rl_account_pwd:
                AppUtil.startActivity(this, ModifyPwdActivity.class);
                break;
            case R.id.rl_modify_phone:
                new VerifyPasswordActivity.Starter().launch(this);
                break;
            case R.id.bt_logout:
                // Only the positive button reaches logout; the negative one just dismisses the
                // dialog.
                new CustomDialog.Builder(this)
                        .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                        .setPositiveButton("确认", this::logout)
                        .setTitle((String) null)
                        .setMessage("是否确认退出登录")
                        .create()
                        .show();
                break;
            default:
                break;
        }
    }

    private void logout(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        LoginState.logout(this);
    }

    private void chooseAvatar() {
        // Camera and storage permissions are requested together. The picker opens only from
        // onGranted; otherwise a toast explains why nothing happens.
        PermissionX.request(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
                .onGranted(this::openImagePicker)
                .onDenied(MyAccountActivity::showPermissionDenied);
    }

    private void openImagePicker() {
        SImagePicker.from(this)
                .pickMode(SImagePicker.MODE_AVATAR)
                .showCamera(true)
                .avatarFilePath(CacheManager.getInstance().getCache().getFilePath(AVATAR_FILE_NAME))
                .forResult(REQUEST_CODE_PICK_AVATAR);
    }

    private static void showPermissionDenied() {
        ToastUtil.show("请允许拍照、存储权限以使用选择图片功能");
    }

    private void uploadAvatar(File file) {
        // The callback carries the file along so that the local copy can be shown once both
        // servers accept the new path.
        FileLoadUtil.upload(file, (code, json) -> onUploadResult(file, code, json));
    }

    private void onUploadResult(File file, int code, String json) {
        RspImageUploadModel data = JsonHelper.getInstance().fromJson(json, RspImageUploadModel.class);
        // A null parse result or any non-zero status ends the chain here with a toast, so neither
        // server record is touched.
        if (data == null || data.getStatus() != 0) {
            ToastUtil.show("上传失败，请重新上传");
            return;
        }
        updateAvatar(data.getData().getPath(), file);
    }

    private void updateAvatar(String path, File file) {
        // The uploaded path is recorded first with the community API, keyed by the stored phone
        // number. The SSO update in onAvatarUpdated runs only from this call's success handler,
        // and a failure at either step shows the same toast.
        exec(ApiKt.getCommunityApi().modifyUserInfo(Settings.get().userTel().get(), path, null),
                d -> onAvatarUpdated(path, file, d), MyAccountActivity::onModifyInfoError);
    }

    private void onAvatarUpdated(String path, File file, TZzanModel data) {
        exec(ApiKt.getSsoApi().changeUserInfo(null, path),
                d -> showAvatar(file, d), MyAccountActivity::onChangeUserInfoError);
    }

    private void showAvatar(File file, Object o) {
        ToastUtil.show("头像修改成功");
        // The image comes from the local file instead of being downloaded again from the uploaded
        // path.
        civAvatar.setImageURI(Uri.fromFile(file));
    }

    private static void onChangeUserInfoError(Throwable throwable) {
        ToastUtil.show("头像修改失败");
    }

    private static void onModifyInfoError(Throwable throwable) {
        ToastUtil.show("头像修改失败");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored, so nothing is uploaded.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_PICK_AVATAR:
                // Only the first selected path is used; an absent or empty list leaves the avatar
                // unchanged.
                ArrayList<String> paths = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
                if (paths != null && paths.size() > 0) {
                    uploadAvatar(new File(paths.get(0)));
                }
                break;
        }
    }
}
