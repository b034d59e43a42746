/*
 * Runs the screen for writing a new post: text typed or filled with emoji, plus up to nine
 * selected images shown in a four-column grid. Submitting with images runs two stages. First, a
 * background stage re-encodes every image as JPEG bytes and emits them together. Then each byte
 * array is uploaded on the main thread, and the returned paths are collected until their count
 * matches the selection. Only then does sendPost send the post, with the text and comma-joined
 * paths. A text-only post skips both stages. A success response clears the selection, posts two
 * EventBus events and finishes the activity.
 */
package com.lanmetro.gclub.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.network.Event;
import com.lanmetro.gclub.network.model.GameRequest;
import com.lanmetro.gclub.network.model.TZzanModel;
import com.lanmetro.gclub.network.model.UpLoadQNModel;
import com.lanmetro.gclub.network.request.ApiUtils;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.adapter.EmojiAdapter;
import com.lanmetro.gclub.ui.adapter.PhotoAdapter;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.view.RecyclerItemClickListener;
import com.lanmetro.gclub.ui.widget.TitleBar;
import com.lanmetro.gclub.util.DialogUtil;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.JsonHelper;
import com.lanmetro.gclub.util.LogUtil;
import com.lanmetro.gclub.util.PictureCompressionUtil;
import com.lanmetro.gclub.util.SystemBarTintManager;
import com.lanmetro.gclub.util.ToastUtil;
import com.lanmetro.gclub.util.Unicode;
import com.norrotia.imagepicker.SImagePicker;
import com.norbevex.permissionx.PermissionX;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/** 发布帖子页面 */
public class MicroTextActivity extends BaseActivity implements TextWatcher, EmojiAdapter.OnEmojiClickListener {
  /**
   * Request code for the picker; onActivityResult matches it to route the picked paths back into
   * selectedImagePaths.
   */
  private static final int REQUEST_IMAGE_PICK = 1002;


  @BindView(R.id.title) TitleBar title;
  @BindView(R.id.iv_selecte_pic) ImageView ivSelectePic;
  @BindView(R.id.iv_selecte_bq) ImageView ivSelecteBq;
  @BindView(R.id.et_pl_content) EditText etPlContent;
  @BindView(R.id.rv_emoji_choose) RecyclerView rvEmojiChoose;
  @BindView(R.id.recycler_view) RecyclerView recyclerView;

  private PhotoAdapter photoAdapter;
  private DialogUtil dialogUtil;
  private String groupId;
  /**
   * Paths of the images the user picked; the adapter is built with this list, and submitPost
   * compares the upload count against its size.
   */
  private ArrayList<String> selectedImagePaths = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_micro_text);
    ButterKnife.bind(this);

    dialogUtil = new DialogUtil();
    dialogUtil.init(this);
    photoAdapter = new PhotoAdapter(this, selectedImagePaths);
    // Stops the scrolling parent from taking touch events while the finger is on the text field,
    // so long text can scroll inside it; returning false leaves normal handling to the EditText.
    etPlContent.setOnTouchListener((v, event) -> {
      v.getParent().requestDisallowInterceptTouchEvent(true);
      return false;
    });
    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(photoAdapter);
    etPlContent.addTextChangedListener(this);
    setupStatusBar();
    title.setRightText("发表");
    // May be null if the caller passed no extra; it is sent unchanged as the post's groupId.
    groupId = getIntent().getStringExtra("groupId");
    initEmojiList();

    title.setRightClickListener(v -> submitPost(v));
    // Taps on the image grid are routed by view type in onPhotoItemClick.
    recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, (v, position) -> onPhotoItemClick(v, position)));
  }

  private void submitPost(View v) {
    // Trimming means text of only spaces counts as empty and is rejected before any dialog or
    // network work.
    final String content = etPlContent.getText().toString().trim();
    if (TextUtils.isEmpty(content)) {
      ToastUtil.show("帖子内容不能为空");
      return;
    }

    // The progress dialog stays up until onPostResult or one of the error handlers dismisses it.
    dialogUtil.show();

    if (selectedImagePaths.size() > 0) {
      final List<String> listUrl = new ArrayList<>();
      // This stage runs on the io scheduler and delivers to the main thread, so bitmap decoding
      // and JPEG encoding stay off the UI thread.
      Observable.create(new Observable.OnSubscribe<List<byte[]>>() {
        @Override public void call(Subscriber<? super List<byte[]>> sub) {
          List<byte[]> pictures = new ArrayList<>();

          for (String path : selectedImagePaths) {
            Bitmap x = PictureCompressionUtil.compressFileToBitmap(path,100);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Re-encodes at JPEG quality 50, so the upload bytes are usually smaller than the
            // source file.
            x.compress(Bitmap.CompressFormat.JPEG, 50, bos);
            LogUtil.log("===================qqq" + bos.toByteArray().length);

            pictures.add(bos.toByteArray());
          }
          // A single list is emitted only after every path has been processed, so uploads start
          // together once all images are ready.
          sub.onNext(pictures);
          sub.onCompleted();
        }
      }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<byte[]>>() {
        @Override public void call(List<byte[]> pictures) {
          for (byte[] pic : pictures) {
            String endPoint = ApiUtils.getImageUrl("/public/upload");
            // MultipartBody.Part is used to send also the actual file name
            RequestBody photo = RequestBody.create(MediaType.parse("image/*"), pic);
            // The file part uses the form field "file" and the current time in milliseconds as its
            // file name.
            MultipartBody.Part photoFile = MultipartBody.Part.createFormData("file", "" + System.currentTimeMillis(), photo);
            Observable<JsonElement> upload = ApiKt.getOtherApi().uploadImage(endPoint, photoFile);

            execCatchError(upload, data -> {
              String path = JsonHelper.getInstance().fromJson(data.toString(), UpLoadQNModel.class).data.path;
              LogUtil.logFormat("upload result path = %s", path);
              listUrl.add(path);
              // Upload callbacks arrive one by one, so the post is sent only by the one that
              // brings the count up to the selection size. If an upload fails, the count stays
              // short and this path never calls sendPost.
              if (listUrl.size() == selectedImagePaths.size()) {
                sendPost(listUrl, content);
              }
            }, e -> {
              dialogUtil.dismiss();
              ToastUtil.show("上传失败");
              LogUtil.log(e.getMessage());
              return false;
            });
          }
        }
      }, e -> {
        // Reached if the compression stage throws, so no upload has started.
        dialogUtil.dismiss();
        ToastUtil.show("上传失败");
      });
    }
    else {
      publishWithContent(content);
    }
  }

  private void onPhotoItemClick(View view, int position) {
    // An item of view type 1 starts the permission and picker flow; any other item opens the
    // preview at that index.
    if (photoAdapter.getItemViewType(position) == 1) {
      requestPickPermissions();
    }
    else {
      PreviewActivity.start(this, selectedImagePaths, position);
    }
  }

  private void requestPickPermissions() {
    // The picker needs both the camera and storage permissions; if either is refused, only a toast
    // is shown.
    PermissionX.request(this, new String[] { "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE" })
        .onGranted(() -> openImagePicker())
        .onDenied(() -> showPermissionDeniedToast());
  }

  private void openImagePicker() {
    SImagePicker.from(this)
        .pickMode(SImagePicker.MODE_MULTIPLE)
        .showCamera(true)
        .titleRes(R.string.choose)
        .maxCount(9 - photoAdapter.getItemCount())
        .forResult(REQUEST_IMAGE_PICK);
  }

  private static void showPermissionDeniedToast() {
    ToastUtil.show("请允许拍照、存储权限以使用选择图片功能");
  }

  private void publishWithContent(String content) {
    sendPost(null, content);
  }

  private void sendPost(List<String> listPicturePath, final String content) {
    HashMap<String, Object> map = new HashMap<>();
    map.put("userId", Settings.get().userTel().get());
    map.put("userName", Settings.get().userInfo().get().getNickname());
    String avatarUrl = Settings.get().headImageUrl().get();
    // A null avatar is replaced by the fixed string "aa", so the headImage key never holds null.
    if (avatarUrl == null) {
      avatarUrl = "aa";
    }
    map.put("headImage", avatarUrl);
    map.put("groupId", groupId);
    // The text is sent through Unicode.encode, so emoji and non-ASCII characters go over the wire
    // in that encoded form.
    map.put("content", Unicode.encode(content));

    StringBuffer sb = new StringBuffer();
    // Joins at most the first nine paths with commas and cuts the trailing comma. For example,
    // ["a","b"] builds "a,b," and is sent as "a,b"; a null or empty list sends "".
    if (listPicturePath != null && listPicturePath.size() > 0) {
      for (int i = 0; i < listPicturePath.size(); i++) {
        if (i < 9) {
          sb.append(listPicturePath.get(i) + ",");
        }
      }
      map.put("imgUrl", sb.toString().substring(0, sb.toString().length() - 1));
    }
    else {
      map.put("imgUrl", "");
    }
    exec(ApiKt.getCommunityApi().addPost(map), data -> onPostResult(listPicturePath, data));
  }

  private void onPostResult(List<String> listPicturePath, TZzanModel data) {
    dialogUtil.dismiss();
    // Status "0" is the only success case; the dialog is dismissed on both branches.
    if (data.status.equals("0")) {
      selectedImagePaths.clear();
      // listPicturePath is null for text-only posts, so it is cleared only when present.
      if (listPicturePath != null) {
        listPicturePath.clear();
      }
      setResult(2003);
      ToastUtil.show("帖子发布成功！");
      // PublishTopic is posted before finish() and TopicPostEvent after it; both are posted while
      // this activity is still in the call.
      EventBus.getDefault().post(new Event.PublishTopic());
      finish();
      EventBus.getDefault().post(new Event.TopicPostEvent());
      GameRequest.log("6");
    }
    else {
      ToastUtil.show("发布失败");
    }
  }

  private void initEmojiList() {
    EmojiAdapter emojiAdapter = new EmojiAdapter(this, this);
    // Six emoji per row; the adapter reports choices back through onEmojiSelected.
    rvEmojiChoose.setLayoutManager(new GridLayoutManager(this, 6));
    rvEmojiChoose.setAdapter(emojiAdapter);
  }

  private void setupStatusBar() {
    // The translucent status bar is set only above API 18, and the tint view then draws the fixed
    // status colour under it.
    if (Build.VERSION.SDK_INT > 18) {
      Window window = getWindow();
      window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

      SystemBarTintManager tintManager = new SystemBarTintManager(this);
      tintManager.setStatusBarTintEnabled(true);
      tintManager.setStatusBarTintColor(Color.parseColor("#107e76"));
    }
  }

  @OnClick({ R.id.iv_selecte_pic, R.id.iv_selecte_bq, R.id.et_pl_content })
  public void onViewClicked(View view) {
    if (view == ivSelectePic) {
      // The nine-image cap is checked against the selected paths before permissions are requested.
      if (selectedImagePaths.size() >= 9) {
        ToastUtil.show("最多9张图片喔亲~");
        return;
      }
      requestPickPermissions();
    }
    else if (view == ivSelecteBq) {
      // Shows or hides the emoji panel. Opening it hides the soft keyboard and switches the icon
      // to a keyboard; closing it brings the keyboard back and restores the icon.
      if (rvEmojiChoose.getVisibility() == View.GONE) {
        showEmojiPanel();
        FunctionUtils.hideSoftInput(etPlContent, context);
      }
      else {
        hideEmojiPanel();
        FunctionUtils.showSoftInput(etPlContent, context);
      }
    }
    else {
      // Tapping the text field closes the emoji panel so it does not sit under the keyboard.
      hideEmojiPanel();
    }
  }

  private void hideEmojiPanel() {
    rvEmojiChoose.setVisibility(View.GONE);
    ivSelecteBq.setImageResource(R.drawable.grop_exp);
  }

  private void showEmojiPanel() {
    rvEmojiChoose.setVisibility(View.VISIBLE);
    ivSelecteBq.setImageResource(R.drawable.icon_keyboard);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled or failed picks are ignored, and the selection stays as it was.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case REQUEST_IMAGE_PICK:
          ArrayList<String> selectionList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
          if (selectionList != null) {
            // New picks are appended, so repeated picks add to earlier ones instead of replacing
            // them.
            selectedImagePaths.addAll(selectionList);
          }
          photoAdapter.notifyDataSetChanged();
          break;
      }
    }
  }

  @Override
  protected boolean isSwipeEnabled() {
    // Returns false to BaseActivity's swipe check for this screen.
    return false;
  }

  @Override public void onEmojiSelected(String key) {
    // The emoji is always added at the end of the text, not at the cursor, and the cursor then
    // moves to the end.
    etPlContent.setText(etPlContent.getText().append(key));
    etPlContent.setSelection(etPlContent.getText().length());
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // The toast repeats on every change while the length is 500 or more; nothing here cuts the
    // text.
    if (s.length() >= 500) {
      ToastUtil.show("500字已经是上限了喔！");
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void afterTextChanged(Editable s) {

  }
}
