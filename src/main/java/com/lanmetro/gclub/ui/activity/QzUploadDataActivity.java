/*
 * Collects a name, sex, address, document type and document photo, then uploads them as a
 * community check-in record. On submit, each field is validated in turn, each failure showing its
 * own toast. The chosen photo is decoded and recompressed to JPEG on an IO thread. The resulting
 * bytes are uploaded as a multipart file, and the returned image path is then placed, together
 * with the form values, into uploadModel for a second request. The loading indicator opened at
 * submit is hidden on each failure path handled here and on success; success also closes the
 * screen.
 */
package com.lanmetro.gclub.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.glide.GlideApp;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.network.model.CommunityUploadDataModel;
import com.lanmetro.gclub.network.model.TZzanModel;
import com.lanmetro.gclub.network.model.UpLoadQNModel;
import com.lanmetro.gclub.network.request.ApiUtils;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.JsonHelper;
import com.lanmetro.gclub.util.PictureCompressionUtil;
import com.lanmetro.gclub.util.SystemBarTintManager;
import com.lanmetro.gclub.util.ToastUtil;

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
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class QzUploadDataActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {
    @BindView(R.id.tv_ch_title)
    TextView tvChTitle;
    @BindView(R.id.rl_general_header)
    RelativeLayout rlGeneralHeader;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_sex_selector)
    TextView tvSexSelector;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.ll_pic)
    LinearLayout llPic;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.iv_ch_right)
    ImageView ivChRight;
    @BindView(R.id.tv_ch_right)
    TextView tvChRight;
    @BindView(R.id.tv_ch_left_project_name)
    TextView tvChLeftProjectName;
    @BindView(R.id.rl_ch_back)
    RelativeLayout rlChBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_name)
    EditText etName;
    /**
     * Pre-filled into the address field; communityId is only forwarded in the final request.
     */
    private String projectName;
    private List<String> picTypes = new ArrayList<>();
    /**
     * Set from the spinner position as a one-based string, so the three entries map to "1", "2"
     * and "3".
     */
    private String picType;
    /**
     * File path of the selected photo; it stays null until onActivityResult accepts a result,
     * which blocks submission.
     */
    private String picPath;
    private String sex;//男 1 女 0
    private String communityId;

    private CommunityUploadDataModel uploadModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qz_upload_data);
        ButterKnife.bind(this);
        setupStatusBar();
        Intent intent = getIntent();
        projectName = intent.getStringExtra("projectName");
        communityId = intent.getStringExtra("communityId");
        etAddress.setText(projectName);
        // The order of these three entries fixes the numbering written to picType.
        picTypes.add("房产证电子照");
        picTypes.add("租赁合同电子照");
        picTypes.add("水电煤电子照");
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, picTypes);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arrayAdapter);
        spinner.setOnItemSelectedListener(this);
        uploadModel = new CommunityUploadDataModel();
    }

    /**
     * One handler serves the back area, the sex chooser, the photo slot and the submit button.
     */
    @OnClick({R.id.rl_ch_back, R.id.tv_sex_selector, R.id.iv_pic, R.id.tv_ch_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_ch_back:
                onBackPressed();
                break;
            case R.id.tv_sex_selector:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("请选择性别");
                final String[] sexs = {"女", "男"};
                // The dialog index becomes the stored value, so the first item stores "0" and the
                // second stores "1", which matches the mapping noted on the sex field.
                builder.setItems(sexs, (dialogInterface, i) -> {
                    tvSexSelector.setText(sexs[i]);
                    tvSexSelector.setTextColor(Color.parseColor("#333333"));
                    sex = i + "";
                    dialogInterface.dismiss();
                });
                builder.show();
                break;

            case R.id.iv_pic:
                // Requests camera permission, then storage permission, and only then opens the
                // picker; each step runs as the callback of the one before.
                requireCameraPermission(this::requestPermissionAndPick);
                break;
            case R.id.tv_ch_right:
                // The checks run in form order and return at the first failure, so only one toast
                // shows per tap.
                if (etName.getText().toString().trim().isEmpty()) {
                    ToastUtil.show("姓名不能为空");
                    return;
                }
                if (sex == null) {
                    ToastUtil.show("您还没有选择性别");
                    return;
                }
                if (etAddress.getText().toString().trim().isEmpty()) {
                    ToastUtil.show("地址不能为空");
                    return;
                }
                if (picType == null) {
                    ToastUtil.show("必须选择一个证件类型");
                    return;
                }

                if (picPath == null) {
                    ToastUtil.show("您还没有选择证件照");
                    return;
                }

                // Name and address are captured before the async work begins; sex and picType are
                // read later, when submitInfo runs.
                String name = etName.getText().toString().trim();
                String address = etAddress.getText().toString().trim();
                showLoading(null);
                File file = new File(picPath);
                // Decoding and recompression run on an IO thread; a failed decode goes to onError,
                // which the second subscribe lambda turns into the failure toast.
                Observable.create(new Observable.OnSubscribe<byte[]>() {
                    @Override
                    public void call(Subscriber<? super byte[]> subscriber) {
                        Bitmap bitmap = PictureCompressionUtil.compressFileToBitmap(file.getAbsolutePath(), 100.0);
                        if (bitmap == null) {
                            subscriber.onError(new IllegalStateException("bitmap decode failed"));
                            return;
                        }
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // Quality 50 recompression sets the size of the uploaded bytes, whatever
                        // the source file's format was.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                        subscriber.onNext(stream.toByteArray());
                        subscriber.onCompleted();

                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<byte[]>() {
                            @Override
                            public void call(byte[] bytes) {
                                String url = ApiUtils.getImageUrl("/public/upload");
                                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), bytes);
                                // The form part is named "file", and its filename is the current
                                // time in milliseconds.
                                MultipartBody.Part body = MultipartBody.Part.createFormData("file", System.currentTimeMillis() + "", requestFile);
                                Observable<JsonElement> observable = ApiKt.getOtherApi().uploadImage(url, body);
                                // The upload result is passed to submitInfo for the second
                                // request; an upload error goes to onSubmitError, which hides the
                                // loading indicator and shows the failure toast.
                                QzUploadDataActivity.this.execCatchError(observable, element -> submitInfo(address, name, element), this::onSubmitError);
                            }

                            private void submitInfo(String address, String name, JsonElement element) {
                                String result = element.toString();
                                // The returned JSON is read as UpLoadQNModel and only data.path is
                                // kept; it is converted by FunctionUtils.toPicUrl before being
                                // stored.
                                String imgUrl = JsonHelper.getInstance().fromJson(result, UpLoadQNModel.class).data.path;
                                uploadModel.address = address;
                                uploadModel.name = name;
                                uploadModel.sex = sex;
                                uploadModel.communityId = communityId;
                                uploadModel.picType = picType;
                                // The user id sent is the phone number held in Settings.
                                uploadModel.userId = Settings.get().userTel().get();
                                uploadModel.picUrl = FunctionUtils.toPicUrl(imgUrl);

                                QzUploadDataActivity.this.exec(ApiKt.getCommunityApi().uploadCheckInfo(uploadModel), this::onSubmitSuccess);

                            }

                            // The success toast appears only for status "0", but loading is hidden
                            // and the screen finishes whatever the status.
                            private void onSubmitSuccess(TZzanModel tZzanModel) {
                                if (tZzanModel.status.equals("0")) {
                                    ToastUtil.show("上传成功");
                                }

                                QzUploadDataActivity.this.hideLoading();
                                QzUploadDataActivity.this.finish();
                            }

                            private Boolean onSubmitError(Throwable e) {
                                QzUploadDataActivity.this.hideLoading();
                                ToastUtil.show("上传失败!");
                                return false;
                            }
                        }, throwable -> {
                            QzUploadDataActivity.this.hideLoading();
                            ToastUtil.show("上传失败!");
                        });

                break;
        }
    }

    private void requestPermissionAndPick() {
        requireStoragePermission(this::startImageSelect);
    }

    private static final int REQUEST_CODE_IMAGE = 1000;

    private void startImageSelect() {
        startActivityForResult(new Intent(this, ImageSelecteActivity.class), REQUEST_CODE_IMAGE);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Converts the zero-based spinner index into the one-based type code, e.g. position 2
        // gives "3".
        picType = (i + 1) + "";
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker signals its source through the result code (2000 for camera, 1000 for
        // gallery), and a result with null data is ignored.
        boolean chooseFromCamera = data != null && resultCode == 2000;
        boolean chooseFromGallery = data != null && resultCode == 1000;
        if (chooseFromGallery) {
            picPath = data.getStringExtra("imageUrl");
            GlideApp.with(this)
                    .load("file://" + picPath)
                    .into(ivPic);
        } else if (chooseFromCamera) {
            // For camera results the path is rebuilt from external storage and the returned "time"
            // value, with ".jpg" appended.
            picPath = Environment.getExternalStorageDirectory() + "/" + data.getStringExtra("time") + ".jpg";
            GlideApp.with(this)
                    .load("file://" + picPath)
                    .into(ivPic);
        }

    }

    /**
     * Applies only above API 18: it makes the status bar translucent, then tints it with
     * colorPrimary through SystemBarTintManager.
     */
    private void setupStatusBar() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
    }
}
