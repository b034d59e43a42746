/*
 * Lets the user take a photo or pick one from the gallery, crop it to a square, save it as a JPEG
 * and upload it as their avatar. Control passes through onActivityResult by request code: the
 * camera (3) writes into the cache file and the gallery (5) returns a Uri, and both then open the
 * crop screen (6). The cropped bitmap comes back in mPhoto and is written to the cache file once
 * write permission arrives, which sets hasPhoto. Submitting uploads that file only when hasPhoto
 * is true. A successful upload sends the returned path to the profile-change request and stores it
 * locally. getMyCachePicFile names the single file shared by the camera, save and upload steps.
 */
package com.lanmetro.gclub.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.mglibrary.network.MGJsonHelper;
import com.android.mglibrary.network.MGNetwokFileUtil;
import com.android.mglibrary.network.MGNetworkRequest;
import com.android.mglibrary.network.MGNetworkResponse;
import com.android.mglibrary.network.MGRequestParams;
import com.android.mglibrary.network.MGResponseListener;
import com.android.mglibrary.network.entity.MGStringHttpResponseListener;
import com.android.mglibrary.util.MGLogUtil;
import com.android.mglibrary.util.MGToastUtil;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.PersistentData;
import com.lanmetro.gclub.network.model.ImageUploadModel;
import com.lanmetro.gclub.network.model.OretModel;
import com.lanmetro.gclub.network.model.RspImageUploadModel;
import com.lanmetro.gclub.network.model.RspOretModel;
import com.lanmetro.gclub.network.request.ApiClient;
import com.lanmetro.gclub.ui.helper.UIHelper;
import com.lanmetro.gclub.util.DialogUtil;
import com.lanmetro.gclub.util.FunctionUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedHashMap;

public class UploadAvatarActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.bt_tack_pic)
    Button btTackPic;
    @Bind(R.id.bt_register)
    Button btRegister;
    @Bind(R.id.bt_dicm)
    Button btDicm;
    @Bind(R.id.view)
    View view;
    private DialogUtil dialogUtil;

    private String Tag = "UploadAvatarActivity+:";
    /**
     * 本地图片
     */
    private Uri mUri;
    /**
     * Cropped bitmap from request 6, kept until the write-permission callback can pass it to
     * savePic.
     */
    private Bitmap mPhoto;
    /**
     * Becomes true only after savePic writes the file, and is reset in onCreate, so each new
     * screen needs a saved photo before submit will upload.
     */
    private boolean hasPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_avatar);
        ButterKnife.bind(this);
        initView();
        hasPhoto = false;
    }

    @Override
    protected void initView() {
        super.initView();
        btTackPic.setOnClickListener(this);
        btRegister.setOnClickListener(this);
        btDicm.setOnClickListener(this);
        view.setOnClickListener(this);
        dialogUtil = new DialogUtil();
        // One progress dialog is created here and reused; it is shown on submit and closed by the
        // upload callbacks.
        dialogUtil.createProgressDialog(this);
    }

    @Override
    protected void onGetCameraPermission() {
        super.onGetCameraPermission();
        // Opening the camera from this callback instead of from onClick ties the launch to the
        // camera-permission result.
        showCamer();
    }

    @Override
    protected void onGetWriteSDPermission() {
        super.onGetWriteSDPermission();
        // Saves the bitmap kept by setPicToView; if nothing was cropped yet, mPhoto is null and
        // savePic returns at once.
        savePic(mPhoto);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view:
                finish();
                overridePendingTransition(R.anim.push_bottom_out, R.anim.push_bottom_in);
                break;
            case R.id.bt_register:
                // The dialog is shown before the photo check, which is why onConfimAction closes
                // it again when there is no photo.
                dialogUtil.showProgressDialog();
                onConfimAction();
                break;
            case R.id.bt_tack_pic:
                //拍照前先检查相机权限
                checkCameraPermission(mContext);
                break;
            case R.id.bt_dicm:
                showDICM();
                break;
            default:
                break;
        }
    }


    /**
     * 提交设置的头像
     */
    private void onConfimAction() {
        if (!hasPhoto) {
            dialogUtil.closeProgressDialog();
            MGToastUtil.show("请先设置头像");
        } else {
            //上传图片
            MGLogUtil.i(Tag + getMyCachePicFile().getAbsolutePath());
            MGRequestParams params = new MGRequestParams();
            // Uploads the same cache file that savePic wrote, as a JPEG part named "file".
            params.putFile("file", getMyCachePicFile(), "image/jpeg");
            MGNetwokFileUtil.getInstance().upload("http://admin.upload.example/public/upload", params, new MGStringHttpResponseListener() {
                @Override
                public void onSuccess(int statusCode, String responseString) {
                    MGLogUtil.i(Tag + ":上传图片成功" + statusCode + "==" + responseString);
                    dialogUtil.closeProgressDialog();
                    RspImageUploadModel rspImageUploadModel = MGJsonHelper.instance().jsonToModel(responseString, RspImageUploadModel.class);
                    // A null model, for example from a response that cannot be parsed, or any
                    // status other than 0 falls to the retry toast.
                    if (rspImageUploadModel != null && rspImageUploadModel.getStatus() == 0) {
                        //将上传成功返回的图片路径和当前用户对应好【网络请求】
                        ImageUploadModel uploadModel = rspImageUploadModel.getData();
                        String path = uploadModel.getPath();
                        // The profile request starts first, and the path is stored locally right
                        // away, whatever that request later returns.
                        doUploadPicNameRequest(path);
                        //本地保存头像路径
                        MGLogUtil.i(Tag + ":开始对返回的图片路径保存" + path);
                        PersistentData.instance().setUserAvatar(path);
                    } else {
                        //上传失败，提示重新上传
                        MGToastUtil.show("上传失败，请重新上传");
                    }

                }

                @Override
                public void onStart() {
                    MGLogUtil.i(Tag + "开始");
                }

                @Override
                public void onFinish() {
                    MGLogUtil.i(Tag + "结束");
                    // The dialog is also closed in onSuccess and onFailure, so it is closed
                    // whichever of these callbacks runs.
                    dialogUtil.closeProgressDialog();
                }

                @Override
                public void onFailure(int statusCode, String responseString, Throwable throwable) {
                    MGLogUtil.i(Tag + ":失败" + statusCode + "==" + responseString);
                    MGToastUtil.show(responseString);
                    dialogUtil.closeProgressDialog();
                }
            });
        }

    }

    private void doUploadPicNameRequest(final String path) {
        MGRequestParams gParams = new MGRequestParams();
        //生成后台验证所需的时间戳和签名
        String time = String.valueOf(System.currentTimeMillis());
        gParams.put("timestamp", time);
        // LinkedHashMap keeps insertion order, so p_token is always placed before p_cmptname in
        // the nested params.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("p_token", PersistentData.instance().getOToken());
        params.put("p_cmptname", path);
        gParams.put("params", params);
        gParams.put("sign", FunctionUtils.getsign(time));
        ApiClient.gChangeUserInfo(this, gParams, new MGResponseListener() {
            @Override
            public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
                RspOretModel rspOretModel = response.getModel(RspOretModel.class);
                // A missing model or a code other than "0" stops here with a failure toast, before
                // getData is read.
                if (rspOretModel == null || !rspOretModel.getCode().equals("0")) {
                    MGToastUtil.show("头像修改失败");
                    return;
                }
                OretModel oretModel = rspOretModel.getData();
                //检查token的有效性
                UIHelper.handleLoginCode(oretModel.getO_ret(), UploadAvatarActivity.this);
                //token有效，判断返回结果，
                if (oretModel.getO_ret().equals("0")) {
                    //修改成功
                    MGToastUtil.show("头像修改成功");
                    finish();
                }
                // This runs on success too, after finish, so a successful change shows the
                // server's o_retmsg after the success toast.
                MGToastUtil.show(oretModel.getO_retmsg());
            }
        });
    }

    /**
     * 调用系统DCIM里面的图片
     */
    private void showDICM() {
        // Opens a picker over external-storage images; the chosen image's Uri comes back under
        // request code 5.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 5);//跳到dcim
    }

    /**
     * 调用系统相机
     */
    private void showCamer() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the camera writes its photo into the cache file, and the
        // request-3 branch reads it from that same path.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getMyCachePicFile()));
        startActivityForResult(intent, 3);// 返回获取图片
    }

    /**
     * 保存图片到内存卡
     */
    private void setPicToView(Intent picdata) {
        // The crop is started with return-data true, so the cropped bitmap comes back in the
        // "data" extra.
        Bundle extras = picdata.getExtras();
        MGToastUtil.show("请提交，完成图片上传");
        if (extras != null) {
            // The button label changes to its reset text only when the crop returned extras;
            // otherwise it shows the normal take-photo text.
            btTackPic.setText(getResources().getString(R.string.confim_tack_pic_reset));
            mPhoto = extras.getParcelable("data");
            //保存图片之前需要先检查获取写入sd卡权限
            checkWriteSDPermission(mContext);
        } else {
            btTackPic.setText(getResources().getString(R.string.confim_tack_pic));
        }
    }

    private void savePic(Bitmap face) {
        MGLogUtil.i("zzh:将图片保存在本地");
        if (face == null) {
            return;
        }
        File file = getMyCachePicFile();
        // An existing file is deleted so that the new JPEG fully replaces the previous picture.
        if (file.exists()) {
            file.delete();
        }
        try
        {
            file.createNewFile();
            OutputStream outStream = null;
            outStream = new FileOutputStream(file);
            // JPEG at quality 100, the highest setting Bitmap.compress accepts.
            face.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.flush();
            outStream.close();
            // Reached only when create, write, flush and close all succeed; on an IOException
            // hasPhoto keeps its earlier value.
            hasPhoto = true;
        } catch (FileNotFoundException e)
        {
            e.printStackTrace();
            MGToastUtil.show("头像保存失败");
        } catch (IOException e)
        {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the current photo state is left unchanged.
        if (resultCode == RESULT_OK) {// 判断是否成功接收
            switch (requestCode) {
                case 3: {
                    //获取图像文件
                    File temp = new File(getMyCachePicFile().toString());
                    mUri = Uri.fromFile(temp);
                    //剪切头像
                    startPhotoZoom(mUri);
                    break;
                }

                case 5: {
                    if (data != null) {
                        mUri = data.getData();
                        //截图
                        startPhotoZoom(mUri);
                        // Shown as soon as the crop opens, before any cropped bitmap has been
                        // received or saved.
                        MGToastUtil.show("请提交，完成图片上传");
                    }
                    break;
                }
                case 6: {
                    if (data != null) {
                        setPicToView(data);
                    }
                    break;
                }
            }

        }
    }

    /**
     * 剪切头像
     *
     * @param uri uri
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // Asks for a 1:1 crop scaled to 400 by 400 pixels, returned inline as data under request
        // code 6.
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 400);
        intent.putExtra("outputY", 400);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 6);
    }


    /**
     * Creates the cache directory if it is missing and returns the avatar file inside it; the file
     * itself is created later by savePic.
     */
    public File getMyCachePicFile() {
        File path = new File(getBaseCachePath());
        if (!path.exists()) {
            path.mkdirs();
        }
        return new File(getBaseCachePath(), getMyPicName());
    }

    public String getBaseCachePath() {
        return getSDPath() + "/com.lanmetro.gclub/cache";
    }

    public String getMyPicName() {
        // The file is named after the username, so users on one device get separate files; a null
        // or empty name falls back to glub_pic.jpg.
        String name = PersistentData.instance().getUserInfo().getUsername();
        if (TextUtils.isEmpty(name)){
            name="glub_pic";
        }
        return name + ".jpg";
    }
    public String getSDPath() {
        File sdDir = null;
        // 判断sd卡是否存在
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();// 获取跟目录
        } else {
            Log.e("ERROR", "没有内存卡");
        }
        // With no mounted external storage the app's internal cache dir is used, giving for
        // example <cacheDir>/com.lanmetro.gclub/cache/<name>.jpg.
        return sdDir == null ? getCacheDir().toString() : sdDir.toString();
    }
}
