/*
 * Hosts a web page in a WebView and answers its requests for native features. start puts the page
 * URL in the intent, and onCreate builds the user agent, sets up the WebView and tints the status
 * bar. The WebView client handles package downloads and phone links itself. The chrome client
 * shows loading progress and, once a page reaches 100, passes its URL to handleBridgeUrl. That
 * method either asks for a photo source, whose result returns in onActivityResult and goes to
 * uploadImage, or offers the installed map apps. Fields such as serverUrl, imageSize and photoName
 * carry state between these asynchronous steps.
 */
package com.lanmetro.gclub.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.AppApplication;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.helper.CustomDialog;
import com.lanmetro.gclub.ui.widget.TitleBar;
import com.lanmetro.gclub.util.LogUtil;
import com.lanmetro.gclub.util.OpenLocalMapUtil;
import com.lanmetro.gclub.util.PictureCompressionUtil;
import com.lanmetro.gclub.util.SystemBarTintManager;
import com.lanmetro.gclub.util.ToastUtil;
import com.lanmetro.gclub.util.UrlUtils;
import com.lanmetro.gclub.util.WebUtil;
import com.lanmetro.gclub.util.ZipUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class EvCardActivity extends BaseActivity {
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.wv_bannerDetail)
    WebView wvBannerDetail;
    private ProgressBar progressBar;
    private String currentUrl;
    private WebView currentWebView;
    private Uri apkUri;
    /**
     * onActivityResult uses these request codes to tell a camera capture from a gallery pick.
     */
    private static final int REQUEST_PICK_IMAGE = 1, REQUEST_CAPTURE_IMAGE = 2;
    private final static String MIME_IMAGE = "image/*";
    /**
     * Target size read from the page's imgSize parameter; it is passed to the compressor for both
     * photo sources.
     */
    private double imageSize;
    /**
     * Base name of the camera output file. It is set before the camera starts and read back in
     * onActivityResult, so a null value means no capture was started.
     */
    private String photoName;
    /**
     * Upload endpoint taken from the page's serverurl parameter; uploadImage posts to whatever
     * value the last upload command left here.
     */
    private String serverUrl;
    private String userAgent;
    private String phoneNumber;
    private String pageUrl;

    public static boolean start(Context context, String url) {
        Intent intent = new Intent(context, EvCardActivity.class);
        intent.putExtra("chuxing_url", url);
        context.startActivity(intent);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evcard);
        ButterKnife.bind(this);
        pageUrl = getIntent().getStringExtra("chuxing_url");
        // For example, with the release string "10" the result is
        // HostApp/5.0.7(android;10;scale/S), where S is the value from WebUtil.getScale.
        userAgent = "HostApp/5.0.7(android;" + android.os.Build.VERSION.RELEASE + ";scale/" + WebUtil.getScale(this) + ")";
        initWebView();
        // The translucent status flag is set only above API 18, and the tint manager then paints
        // the status bar area in the given color.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Window window = getWindow();
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(Color.parseColor("#107e76"));
        }

    }

    private void initWebView() {
        title.setTitleText("共享出行");
        wvBannerDetail = (WebView) findViewById(R.id.wv_bannerDetail);
        // A 4-pixel horizontal bar is added as a child of the WebView, and onProgressChanged below
        // drives it.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 4));
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar_states));
        progressBar.setIndeterminate(false);
        wvBannerDetail.addView(progressBar);
        // Web View的基本设置
        WebSettings settings = wvBannerDetail.getSettings();
        // Geolocation is turned on here; the chrome client answers each page's permission prompt
        // through askGeolocation.
        settings.setGeolocationEnabled(true);

        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        settings.setDomStorageEnabled(true);
        // 8 * 1024 * 1024 = 8,388,608 bytes of application cache, stored in the app's cache
        // directory.
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        settings.setAppCachePath(AppApplication.getInstance().getCacheDir().getAbsolutePath());
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptEnabled(true);
        settings.setUserAgentString(userAgent);
        wvBannerDetail.loadUrl(pageUrl);
        wvBannerDetail.setWebViewClient(new WebViewClient() {
            // URLs ending in .apk go to the system through a view intent once the
            // download-permission callback runs. tel: URLs open a confirmation dialog. Returning
            // true in both cases keeps the WebView from loading them; any other URL gets the
            // default handling.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //APK 链接交给系统打开
                if (url.endsWith(".apk")) {
                    // The URI is kept in a field because launchViewIntent runs later, from the
                    // permission callback.
                    apkUri = Uri.parse(url);
                    requestDownloadPermission(this::launchViewIntent);
                    return true;
                } else if (url.startsWith("tel:")) {
                    new CustomDialog.Builder(EvCardActivity.this)
                            .setMessageCentered(true)
                            .setMessageTextSize(16)
                            .setMessage("是否拨打热线")
                            .setNegativeButton("否", (dialog, which) -> {
                                dismissDialog(dialog, which);
                            })
                            .setPositiveButton("是", (dialog, which) -> {
                                confirmCall(url, dialog, which);
                            })
                            .create()
                            .show();
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            private void launchViewIntent() {
                Intent i = new Intent(Intent.ACTION_VIEW, apkUri);
                startActivity(i);
            }

            private void dismissDialog(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

            private void confirmCall(String url, DialogInterface dialog, int which) {
                // phoneNumber holds the full tel: URL, which placeCall parses into the data of an
                // ACTION_CALL intent. The dialog closes right after the permission request is
                // made.
                phoneNumber = url;
                requestCallPermission(this::placeCall);
                dialog.dismiss();
            }

            private void placeCall() {
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(phoneNumber)));
            }

        });
        wvBannerDetail.setWebChromeClient(new WebChromeClient() {
            // Each progress update records the page's URL and WebView, so dispatchBridgeUrl uses
            // the latest values. At 100 the bar hides and the URL is checked for commands. Below
            // 100 the bar shows the value against its default maximum of 100; for example, 40
            // fills 40 percent of it.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LogUtil.debug(String.valueOf(newProgress));
                currentUrl = view.getUrl();
                currentWebView = view;
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    requestBridgePermission(this::dispatchBridgeUrl);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }


            private void dispatchBridgeUrl() {
                handleBridgeUrl(currentUrl, currentWebView);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                WebPageActivity.askGeolocation(EvCardActivity.this, origin, callback);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera result is read from photoName's .jpg in external storage and scaled toward
        // imageSize. It is then turned into Base64 text, compressed by ZipUtil and uploaded. A
        // compression IOException is only printed.
        if (requestCode == REQUEST_CAPTURE_IMAGE && resultCode == RESULT_OK) {
            if (photoName != null) {
                Bitmap bitmap = PictureCompressionUtil.compressFileToBitmap(Environment.getExternalStorageDirectory() + "/" + photoName + ".jpg", imageSize);
                try {
                    byte[] compressData = ZipUtil.compress(PictureCompressionUtil.bitmapToBase64(bitmap));
                    uploadImage(compressData);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && null != data) {
            //  user has picked an image from the gallery
            Uri selectedImageUri = data.getData();
            // The picked content URI is resolved to a file path through its MediaStore DATA
            // column. The file then goes through the same compress and upload steps as a camera
            // photo.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
            cursor.moveToFirst();
            String srcImagePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
            Bitmap bitmap = PictureCompressionUtil.compressFileToBitmap(srcImagePath, imageSize);
            String imageBase64 = PictureCompressionUtil.bitmapToBase64(bitmap);
            try {
                byte[] bytes = ZipUtil.compress(imageBase64);
                uploadImage(bytes);
            } catch (IOException e) {
                ToastUtil.showToast("图片压缩失败");
                e.printStackTrace();
            }
            cursor.close();
        }
    }

    /**
     * 处理网页发出的指令
     */
    private void handleBridgeUrl(String currentUrl, WebView view) {

        // The upload command carries serverurl, imgSize and selectPhotoType. onlyCamera offers the
        // camera item, onlyAlbum the album item and photoAll both; for example,
        // selectPhotoType=photoAll gives a two-item dialog. Any other value leaves the list empty.
        if (currentUrl.contains("#uploadImgByClient?")) {
            String serverUrl = UrlUtils.getQueryParameter(currentUrl, "serverurl");
            this.serverUrl = serverUrl;
            String imageSizeStr = UrlUtils.getQueryParameter(currentUrl, "imgSize");
            // A missing or non-numeric imgSize makes parseDouble throw before any dialog appears.
            imageSize = Double.parseDouble(imageSizeStr);
            List<String> imageUploadWays = new ArrayList<>();
            String uploadWay = UrlUtils.getQueryParameter(currentUrl, "selectPhotoType");
            if (uploadWay.equals("onlyCamera")) {
                imageUploadWays.add("相机");
            } else if (uploadWay.equals("onlyAlbum")) {
                imageUploadWays.add("相册");

            } else if (uploadWay.equals("photoAll")) {
                imageUploadWays.add("相机");
                imageUploadWays.add("相册");
            }
            String[] uploadWaysArray = new String[imageUploadWays.size()];
            for (int i = 0; i < imageUploadWays.size(); i++) {
                uploadWaysArray[i] = imageUploadWays.get(i);
            }
            showPhotoSourceDialog(uploadWaysArray);

        }


        // The map command is checked separately from the upload command. The address is everything
        // after the last '=', so ...#requestNativeMapList?address=abc gives abc, and an address
        // that itself contains '=' keeps only its last part.
        if (currentUrl.contains("#requestNativeMapList?address=")) {
            String address = currentUrl.substring(currentUrl.lastIndexOf("=") + 1, currentUrl.length());
            List<String> nativeMaps = new ArrayList<>();
            // With no map app installed, a toast appears and the dialog holds one placeholder
            // item. That item matches no branch in onMapAppChosen, so choosing it only closes the
            // dialog.
            if (!OpenLocalMapUtil.isBaiduMapInstalled() && !OpenLocalMapUtil.isGaodeMapInstalled() && !OpenLocalMapUtil.isTencentMapInstalled()) {
                ToastUtil.showToast("没有地图软件");
                nativeMaps.add("没有地图软件");

            }
            if (OpenLocalMapUtil.isBaiduMapInstalled()) {
                nativeMaps.add("百度地图");
            }
            if (OpenLocalMapUtil.isGaodeMapInstalled()) {
                nativeMaps.add("高德地图");
            }
            if (OpenLocalMapUtil.isTencentMapInstalled()) {
                nativeMaps.add("腾讯地图");
            }
            String[] nativeMapArray = new String[nativeMaps.size()];
            for (int i = 0; i < nativeMaps.size(); i++) {
                nativeMapArray[i] = nativeMaps.get(i);
            }
            showMapAppDialog(nativeMapArray, address);
        }

    }


    /**
     * Posts the image as form field imgStr to serverUrl, with 10-second connect and read timeouts.
     * The incoming bytes are ZipUtil-compressed Base64 text, and they are Base64-encoded again
     * here. OkHttp runs its callbacks off the main thread, so both the failure toast and the
     * WebView call go through runOnUiThread.
     */
    private void uploadImage(byte[] zipped) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(new LogInterceptor())
                .readTimeout(10, TimeUnit.SECONDS).build();
        String imageBase64 = Base64.encodeToString(zipped, Base64.DEFAULT);
        FormBody.Builder formBodyBuilder = new FormBody.Builder().add("imgStr", imageBase64);
        FormBody formBody = formBodyBuilder.build();

        Request request = new Request.Builder().url(serverUrl).post(formBody).build();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> ToastUtil.showToast("图片上传失败"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole response body is taken as the image URL and passed to the page's
                // uploadImgOver function.
                String imageUrl = response.body().string();
                runOnUiThread(() -> notifyUploadResult(imageUrl));
            }

            private void notifyUploadResult(String imageUrl) {
                // The URL is placed inside single quotes, so it reaches the script as a string
                // literal.
                wvBannerDetail.loadUrl("javascript:uploadImgOver('" + imageUrl + "')");
            }
        });


    }

    /**
     * 显示图片来源
     */
    private void showPhotoSourceDialog(String[] strings) {
        AlertDialog.Builder builder = new AlertDialog.Builder(EvCardActivity.this);
        builder.setTitle("请选择上传方式");
        builder.setItems(strings, (dialog, which) -> {
            onPhotoSourceChosen(strings, dialog, which);
        });
        builder.show();
    }

    /**
     * Acts on the chosen label, so the labels here must match those built in handleBridgeUrl. The
     * camera writes to a .jpg in the external storage root named by the current timestamp, and
     * photoName keeps that name for onActivityResult.
     */
    private void onPhotoSourceChosen(String[] strings, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (strings[which].equals("相机")) {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            photoName = System.currentTimeMillis() + "";
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), photoName + ".jpg")));
            startActivityForResult(cameraIntent, REQUEST_CAPTURE_IMAGE);
        } else if (strings[which].equals("相册")) {
            Intent pickImageFromGalleryIntent = new Intent(Intent.ACTION_PICK, null);
            pickImageFromGalleryIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MIME_IMAGE);
            startActivityForResult(pickImageFromGalleryIntent, REQUEST_PICK_IMAGE);
        }
    }

    private void showMapAppDialog(String[] strings, String address) {
        AlertDialog.Builder builder = new AlertDialog.Builder(EvCardActivity.this);
        builder.setTitle("请选择地图");
        builder.setItems(strings, (dialog, which) -> {
            onMapAppChosen(strings, address, dialog, which);
        });
        builder.show();
    }

    /**
     * Each label opens a routing deep link with the address as the destination, and setPackage
     * limits the intent to that map app. The labels differ, so at most one branch runs.
     */
    private void onMapAppChosen(String[] strings, String address, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (strings[which].equals("百度地图")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction?destination=" + address + "&mode=driving"));
            intent.setPackage("com.baidu.BaiduMap");
            startActivity(intent);
        }
        if (strings[which].equals("高德地图")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://route/plan/?sid=BGVIS1&sname=我的位置&" + "did=BGVIS2&dname=" + address + "&dev=0&t=0"));
            intent.setPackage("com.autonavi.minimap");
            startActivity(intent);
        }
        if (strings[which].equals("腾讯地图")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("qqmap://map/routeplan?type=walk&to=" + address + "&referer=glcub-android"));
            intent.setPackage("com.tencent.map");
            startActivity(intent);
        }
    }

    /**
     * Logs each request and its response with the elapsed milliseconds. Reading body().string()
     * uses up the response body, so a new body is built from the saved text and content type and
     * returned in place of the original.
     */
    public class LogInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            long t1 = System.currentTimeMillis();
            Response response = chain.proceed(chain.request());
            long t2 = System.currentTimeMillis();
            long time = (t2 - t1);
            MediaType mediaType = response.body().contentType();
            String content = response.body().string();
            LogUtil.info("\n");
            LogUtil.info("----------Start----------------");
            LogUtil.info("| " + request.toString());
            if ("POST".equals(request.method())) {
                // Form fields are joined as name=value pairs separated by commas, and the final
                // comma is removed before logging.
                StringBuilder sb = new StringBuilder();
                if (request.body() instanceof FormBody) {
                    FormBody body = (FormBody) request.body();
                    for (int i = 0; i < body.size(); i++) {
                        sb.append(body.encodedName(i) + "=" + body.encodedValue(i) + ",");
                    }
                    sb.delete(sb.length() - 1, sb.length());
                    LogUtil.info("| RequestParams:{" + sb.toString() + "}");
                }
            }
            LogUtil.info("| Response:" + content);
            LogUtil.info("----------End:" + time + "毫秒----------");
            return response.newBuilder()
                    .body(ResponseBody.create(mediaType, content))
                    .build();
        }
    }
}
