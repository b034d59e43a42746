/*
 * Lets the user create a community group: it loads the user's open communities into a spinner,
 * collects a picked image and a name, then runs a chain of server calls. A tap on the right title
 * text checks the input and asks the server for the user's standing in the chosen community. Only
 * on status "1" does it compress the image off the main thread, upload it, and send the create
 * request with the returned path. The spinner position indexes two parallel lists, and imagePath,
 * set in onActivityResult, must be present before submission. A successful creation ends with
 * result code 2002.
 */
package com.lanmetro.gclub.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.glide.GlideApp;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.network.model.CommunityAreaModel;
import com.lanmetro.gclub.network.model.TZzanModel;
import com.lanmetro.gclub.network.model.UpLoadQNModel;
import com.lanmetro.gclub.network.request.ApiUtils;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.helper.CustomDialog;
import com.lanmetro.gclub.ui.widget.ReSpinner;
import com.lanmetro.gclub.util.CacheManager;
import com.lanmetro.gclub.util.EmojiFilter;
import com.lanmetro.gclub.util.JsonHelper;
import com.lanmetro.gclub.util.PictureCompressionUtil;
import com.lanmetro.gclub.util.ToastUtil;
import com.norrotia.imagepicker.SImagePicker;
import com.norbevex.permissionx.PermissionX;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CreateQZActivity extends BaseActivity implements AdapterView.OnItemSelectedListener{
    @BindView(R.id.tv_ch_right)
    TextView tvChRight;
    @BindView(R.id.spinner)
    ReSpinner spinner;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.qz_project)
    TextView qzProject;
    @BindView(R.id.group_name)
    EditText groupName;
    @BindView(R.id.rl_ch_back)
    RelativeLayout rlChBack;
    /**
     * Parallel to communityIds: onAreaLoaded appends to both in the same step, so spinner position
     * i maps to communityIds.get(i).
     */
    private List<String> projectNames = new ArrayList<>();
    private List<String> communityIds = new ArrayList<>();
    private String projectName;
    /**
     * Set only by onItemSelected; it is sent to the status check, the create request and the
     * verification screen.
     */
    private String communityId;
    private String userTel;
    /**
     * Output file for the picker, resolved in the file cache under avatarFileName just before
     * permissions are requested.
     */
    private String avatarPath;
    private static final String avatarFileName = "avatar.png";

    private static final int requestCodeImagePick = 2001;
    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_qz);
        ButterKnife.bind(this);
        loadCommunityArea();
    }

    private void setupSpinner()
    {
        ArrayAdapter<String> areaAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, projectNames);
        areaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(areaAdapter);
        spinner.setOnItemSelectedListener(this);
        // Attaching the adapter fires an initial selection callback; this flag makes
        // onItemSelected drop it, so qzProject is only filled by a real user choice.
        ignoreNextSelection = true;
    }
    private void loadCommunityArea() {
        // Fetches the areas for the stored user phone; results go to onAreaLoaded and failures go
        // to onAreaLoadError.
        execCatchError(
                ApiKt.getCommunityApi().getArea(Settings.get().userTel().get()),
                this::onAreaLoaded,
                this::onAreaLoadError);
    }
    private void onAreaLoaded(CommunityAreaModel t)
    {
        List<CommunityAreaModel.DataBean> areaDatas = t.data;
        // Flattens areas into communities and keeps only those whose status is 0; an area whose
        // communities have status 0, 1, 0 adds two names and two ids.
        for (int i = 0; i < areaDatas.size(); ++i) {
            for (int j = 0; j < areaDatas.get(i).communityList.size(); j++) {
                if (areaDatas.get(i).communityList.get(j).status == 0) {
                    projectNames.add(areaDatas.get(i).communityList.get(j).name2);
                    String id = String.valueOf(areaDatas.get(i).communityList.get(j).id);
                    communityIds.add(id);
                }
            }
        }
        // The adapter is built only after both lists are filled, so spinner positions match list
        // indexes.
        setupSpinner();
    }

    private Boolean onAreaLoadError(Throwable t)
    {
        hideLoading();
        return false;
    }


    @OnClick(R.id.tv_ch_right)
    public void onViewClicked() {
        String catogoryStr = qzProject.getText().toString().trim();
        String groupNamestr = groupName.getText().toString().trim();
        // Checks run in order and stop at the first failure: prompt text still present, empty
        // name, emoji, no image, then a name over five characters after trimming; a six-character
        // name passes the first four and fails the last.
        if (catogoryStr.contains("请选择所属项目"))
        {
            ToastUtil.show("请选择项目");
            return;
        }
        if (0 >= groupNamestr.length())
        {
            ToastUtil.show("请填写圈子信息");
            return;
        }
        if (EmojiFilter.containsEmoji(groupNamestr))
        {
            ToastUtil.show("圈子名称不可包含表情!");
            return;
        }

        if (null==imagePath)
        {
            ToastUtil.show("请上传圈子图片");
            return;
        }
        if (groupNamestr.length()>5) {
            ToastUtil.show("圈子名称过长");
            return;
        }
        // Valid input alone does not create the group; the server status check decides whether the
        // upload starts.
        checkQzStatus();

    }

    private void compressAndUpload() {
        File file = new File(imagePath);
        // The loading indicator stays up across compression, upload and the create call;
        // onCreateGroupResult or onUploadError hides it.
        showLoading(null);
        // Compression runs on the io scheduler and the bytes are delivered on the main thread,
        // where uploadImageBytes starts the network call.
        Observable.create((Observable.OnSubscribe<byte[]>) subscriber -> compressImage(file, subscriber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::uploadImageBytes, this::onUploadError);
    }

    private static void compressImage(File file, Subscriber<? super byte[]> subscriber) {
        // Downscales through the helper, then re-encodes as JPEG at quality 50; exactly one byte
        // array is emitted before completion.
        Bitmap b = PictureCompressionUtil.compress(file.getAbsolutePath(), 100.0D);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 50, out);
        subscriber.onNext(out.toByteArray());
        subscriber.onCompleted();
    }

    private void uploadImageBytes(byte[] qzImgData){
        String ossUrl = ApiUtils.getImageUrl("/public/upload");

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("image/*"), qzImgData);

        MultipartBody.Part uploadFilePart = MultipartBody
                .Part.createFormData("file", System.currentTimeMillis() + "", requestBody);

        execCatchError(ApiKt.getOtherApi().uploadImage(
                ossUrl,
                uploadFilePart),this::onImageUploaded,this::onUploadError);
    }
    private void onImageUploaded(JsonElement t)
    {

        JsonHelper mParser = JsonHelper.getInstance();
        String data = t.toString();
        // The raw JSON is parsed into UpLoadQNModel, and data.path becomes the image reference for
        // the create request.
        UpLoadQNModel modelPic = mParser.fromJson(data, UpLoadQNModel.class);
        String pic = modelPic.data.path;
        userTel = Settings.get().userTel().get();
        // Sends the phone, the trimmed name (read from the field again, so edits made during the
        // upload are sent), the image path and communityId, plus a fixed last argument.
        exec(ApiKt.getCommunityApi().getCreateMyGroup(userTel, groupName.getText().toString().trim(),
                pic, communityId,"无"), this::onCreateGroupResult);
    }


    private void onCreateGroupResult(TZzanModel t)
    {
        hideLoading();
        // Status 0 is success, and 1 and 2 each show their own message; the checks are separate
        // ifs, and any other status shows nothing.
        if (t.status.equals("0"))
        {
            new CustomDialog.Builder(this)
                    .setCancelable(true)
                    .setMessageTextSize(16)
                    .setMessage("圈子已创建成功")
                    .setPositiveButton("知道了", this::onCreateSuccessConfirmed)
                    .create()
                    .show();

        }
        if (t.status.equals("1"))
        {
            showMessageDialog("当前创建圈子总数 已超过规定数量");
        }

        if (t.status.equals("2"))
        {
            showMessageDialog("当前创建圈子名称已存在,请重新输入");

        }

    }
    private void onCreateSuccessConfirmed(DialogInterface dialogInterface, int i)
    {
        // Result code 2002 goes to the launching activity before this screen closes.
        setResult(2002);
        finish();
        dialogInterface.dismiss();
    }

    private Boolean onUploadError(Throwable t)
    {
        hideLoading();
        ToastUtil.show("上传失败!");
        return false;
    }

    private void showMessageDialog(String message)
    {
        new CustomDialog.Builder(this).setCancelable(true).setMessageTextSize(16)
                .setMessage(message)
                .setPositiveButton("知道了", CreateQZActivity::dismissDialog)
                .create()
                .show();
    }

    private static void dismissDialog(DialogInterface dialogInterface, int i)
    {
        dialogInterface.dismiss();
    }
    // Skips the selection event fired when the adapter is first attached.
    private boolean ignoreNextSelection = true;
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // Consumes only the first callback after setupSpinner; later selections update both the
        // project name and the community id.
        if (ignoreNextSelection) {
            ignoreNextSelection = false;
            return;
        }
        this.projectName = projectNames.get(pos).toString();
        communityId = communityIds.get(pos);
        if (null != projectName)
        {
            qzProject.setText(projectName);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    public void checkQzStatus() {
        exec(ApiKt.getCommunityApi().getQzCheckInfoStatus(communityId,Settings.get().userTel().get()),this::onQzStatusResult);
    }

    private void onQzStatusResult(TZzanModel t) {
        // The decision reads data, not status: 2 asks for identity verification, 0 reports a
        // pending join application, and 1 proceeds to compress and upload; any other value does
        // nothing.
        String status = t.data.toString();
        if (status.equals("2")) {
            new CustomDialog.Builder(this)
                    .setCancelable(true)
                    .setMessageTextSize(16)
                    .setMessage(String.format("<%s>社区面向业主开放,请进行身份验证", projectName))
                    .setNegativeButton("取消",CreateQZActivity::onCancelClick)
                    .setPositiveButton("确定",this::onIdentityVerifyConfirm)
                    .create()
                    .show();
        }
        else if (status.equals("0")) {
            new CustomDialog.Builder(this)
                    .setCancelable(true)
                    .setMessageTextSize(16)
                    .setMessage(String.format("您加入<%s>的申请正在审核!", projectName))
                    .setPositiveButton("确定",CreateQZActivity::onDismissClick)
                    .create()
                    .show();
        }
        else if (status.equals("1")){
            compressAndUpload();
        }
    }

    private static void onCancelClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.dismiss();
    }

    private void onIdentityVerifyConfirm(DialogInterface dialogInterface, int i)
    {
        // Hands the chosen project and community to the verification screen; this screen stays
        // open behind it.
        Intent intent = new Intent(CreateQZActivity.this, QzUploadDataActivity.class);
        intent.putExtra("projectName", projectName);
        intent.putExtra("communityId", communityId);
        startActivity(intent);
        dialogInterface.dismiss();
    }

    private static void onDismissClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.dismiss();
    }




    @OnClick({R.id.iv_pic, R.id.rl_ch_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_pic:
                runAfterCheck(this::requestPermissionsAndPick);
                break;
            case R.id.rl_ch_back:
                this.finish();
                break;
        }
    }
    private void requestPermissionsAndPick() {
        avatarPath = CacheManager.getInstance().getFileCache().getFilePath(avatarFileName);
        // Camera and storage read are requested together; the picker opens only when both are
        // granted, otherwise a toast explains why they are needed.
        PermissionX.request(this, new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
        })
                .onGranted(this::openImagePicker)
                .onDenied(CreateQZActivity::showPermissionDenied);
    }

    private void openImagePicker() {
        // Avatar mode with the camera option writes to avatarPath, and the result returns to
        // onActivityResult under code 2001.
        SImagePicker.from(this)
                .pickMode(SImagePicker.MODE_AVATAR)
                .showCamera(true)
                .avatarFilePath(avatarPath)
                .forResult(requestCodeImagePick);
    }

    private static void showPermissionDenied() {
        ToastUtil.show("请允许拍照、存储权限以使用选择图片功能");
    }
    private String imagePath;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful pick with code 2001 is handled; a cancellation leaves any earlier
        // imagePath and preview unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case requestCodeImagePick: {
                    ArrayList<String> pathList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
                    // The first selected path becomes imagePath, which onViewClicked requires and
                    // compressAndUpload reads; the preview is loaded into ivPic from the same
                    // path.
                    imagePath = pathList.get(0);
                    GlideApp.with(this).load(imagePath).into(ivPic);
                    break;
                }
            }
        }
    }
}
