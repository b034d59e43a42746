/*
 * Shows a QR image generated from the "code" extra, under a title taken from the "title" extra,
 * with an optional share action. onCreate reads the extras before initView so that initTitle can
 * use them. It then starts Get2DCodeTask, which builds the bitmap off the main thread and sets it
 * on mCodeImage when generation succeeds. When the "share" extra is true, the title's right icon
 * is shown and index 2 opens a one-key share sheet. For the platforms named "WechatMoments" and
 * "Wechat", the shared image is replaced with a bundled QR drawable. Further helpers build file
 * paths on external storage for the image.
 */
package com.lanmetro.gclub.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.android.mglibrary.util.MGLogUtil;
import com.google.zxing.WriterException;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.PersistentData;
import com.lanmetro.gclub.network.model.GUserModel;
import com.lanmetro.gclub.onekeyshare.OnekeyShare;
import com.lanmetro.gclub.onekeyshare.ShareContentCustomizeCallback;
import com.lanmetro.gclub.ui.view.Title;
import com.lanmetro.gclub.util.FunctionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 硬件码详情
 */
public class ShareHardwareActivity extends BaseActivity {

    public static String Tag = "HardwareActivity";
    @Bind(R.id.codeImage)
    ImageView mCodeImage;
    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.tv_mobile)
    TextView tvMobile;

    /**
     * Null when the intent lacks a "title" extra; it is passed as-is to the title bar.
     */
    private String mTitleContent;
    private boolean mShare;
    /**
     * Assigned only when code generation succeeds, so it stays null after a failure.
     */
    private Bitmap mResult;

    private String mCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hardware);
        ButterKnife.bind(this);
        // All three extras are read before initView, because initTitle reads mTitleContent and
        // mShare.
        mTitleContent = getIntent().getStringExtra("title");
        mCode = getIntent().getStringExtra("code");
        mShare = getIntent().getBooleanExtra("share", false);
        initView();
        // Runs once per onCreate; its result is applied in onPostExecute on the main thread.
        new Get2DCodeTask().execute();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        data.titleTVLVisible = true;
        data.titleTVContent = mTitleContent;
        //返回按钮
        data.backRLLVisible = true;
        // The right icon is shown only when sharing is requested; the listener below still acts
        // only on index 2.
        if (mShare)
            data.rightIvVisible = true;
        title.setData(data, this);
        title.setOnTitleClickListener(new Title.OnTitleClickListener() {
            @Override
            public void onTitleClick(int index) {
                MGLogUtil.i(Tag + index);
                switch (index) {
                    case 2:
                        showShare();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
    }

    private void showShare() {
        // The SDK is initialized on each share, before the share sheet is built.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle("悦享家园");
        oks.setTitleUrl("http://admin.demo-portal.example/qrcode.html");
        oks.setText("轻松扫一扫链接");
        oks.setImageUrl("http://f1.sharesdk.cn/imgs/2014/02/26/owWpLZo_638x960.jpg");
        // Called for each chosen platform before sending. Only the two named platforms get the
        // local drawable; all others keep the image URL set above.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // 微信朋友圈和微信好友分享本地二维码图片
                if ("WechatMoments".equals(platform.getName())) {

                    Bitmap imageData = BitmapFactory.decodeResource(getResources(), R.drawable.gclub_qrcode);
                    paramsToShare.setImageData(imageData);
                }
                if ("Wechat".equals(platform.getName())) {

                    Bitmap imageData = BitmapFactory.decodeResource(getResources(), R.drawable.gclub_qrcode);
                    paramsToShare.setImageData(imageData);
                }
            }
        });
        oks.setUrl("http://admin.demo-portal.example/qrcode.html");
        // 启动分享GUI
        oks.show(this);

    }

    /**
     * Appends the user model's cmptname to the base address; with no stored model, the base
     * address alone is returned.
     */
    private String getAvatar() {
        String photo;
        GUserModel gUserModel = PersistentData.instance().getGuseRrealModel();
        if (gUserModel != null) {
            photo = "http://admin.demo-portal.example"
                    + gUserModel.getCmptname();
        } else {
            photo = "http://admin.demo-portal.example";
        }
        return photo;
    }

    /**
     * Writes only when the file does not already exist, so an existing qrcode.jpg is kept rather
     * than replaced. On an IOException the stack trace is printed and nothing else is done.
     */
    private void savePic(Bitmap qrcode) {
        File file = getCodeFile();
        if (!file.exists()) {
            try {
                file.createNewFile();
                OutputStream outputStream = new FileOutputStream(file);
                qrcode.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Makes sure the storage root directory exists, then returns the qrcode.jpg file inside it.
     */
    private File getCodeFile() {
        File dirFile = new File(getSDPath());
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return new File(getSDPath(), getMyPicName());
    }


    /**
     * Uses a subfolder of the storage root, for example root + "/sdcard/" + "qrcode.jpg", creating
     * the folder first if it is absent.
     */
    private File getMyCachePicFile() {
        File dirFile = new File(getBaseCachePath());
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return new File(getBaseCachePath(), getMyPicName());
    }

    public String getMyPicName() {
        return "qrcode.jpg";
    }

    /**
     * 获取缓存目录的路径
     */
    private String getBaseCachePath() {
        return getSDPath() + "/sdcard/";
    }

    /**
     * 获得SD卡的路径
     */
    private String getSDPath() {
        File sdDir = null;
        // The root directory is read only when external storage reports MEDIA_MOUNTED; otherwise a
        // message is logged.
        boolean sdCardExit = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        // 判断sd卡是否存在
        if (sdCardExit) {
            sdDir = Environment.getExternalStorageDirectory(); // 获取根目录
        } else {
            MGLogUtil.i("没有存储卡");
        }

        return sdDir.toString();

    }

    private class Get2DCodeTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap result = null;
            try {
                // A square code 360dp on each side, converted to pixels through dip2px for the
                // current screen.
                result = FunctionUtils.Create2DCode(mCode,
                        FunctionUtils.dip2px(ShareHardwareActivity.this, 360.0),
                        FunctionUtils.dip2px(ShareHardwareActivity.this, 360.0));
            } catch (WriterException e) {
                // On a WriterException, result stays null and onPostExecute leaves the image view
                // unchanged.
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (result != null) {
                mResult = result;
                mCodeImage.setImageBitmap(result);
            }

        }
    }


}
