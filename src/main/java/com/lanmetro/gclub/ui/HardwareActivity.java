/*
 * Shows a two-dimensional code image for the string in the intent extra "code", under a title
 * taken from the extra "title", with the user's name and mobile number. The name and number come
 * from the persisted GUserModel JSON. onCreate binds the views, reads the extras, runs initView
 * and then starts Get2DCodeTask. The task encodes the code off the main thread at 300 dp square
 * and sets the image on the main thread when it finishes.
 */
package com.lanmetro.gclub.ui;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.mglibrary.network.MGJsonHelper;
import com.google.zxing.WriterException;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.PersistentData;
import com.lanmetro.gclub.network.model.GUserModel;
import com.lanmetro.gclub.util.FunctionUtils;

public class HardwareActivity extends BaseActivity{
    public static String Tag = "HardwareActivity";
    //个人二维码图片
    @Bind(R.id.codeImage)
    ImageView mCodeImage;
    //个人二维码及店铺二维码图片
    private Bitmap mResult;
    //店铺二维码或个人二维码
    private String mCode;
    //标题
    private String mTitleContent;
    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.tv_mobile)
    TextView tvMobile;
    //标识是否是分享店铺二维码
    private boolean mShare;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hardware);
        ButterKnife.bind(this);
        // Extras are read before initView, because initTitle puts mTitleContent into the title.
        mTitleContent = getIntent().getStringExtra("title");
        mCode = getIntent().getStringExtra("code");
        mShare = getIntent().getBooleanExtra("share", false);
        initView();
        // Started only after binding, because onPostExecute writes into mCodeImage.
        new Get2DCodeTask().execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        data.titleTVLVisible = true ;
        data.titleTVContent = mTitleContent;
        data.backRLLVisible = true ;
        title.setData(data, this);
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        // When the stored JSON does not parse to a model, both text views are left as the layout
        // set them.
        String json = PersistentData.instance().getGUserModel();
        GUserModel gUserModel = MGJsonHelper.instance().jsonToModel(json, GUserModel.class);
        if(gUserModel != null){
            tvMobile.setText(gUserModel.getCmmobile1());
            tvUsername.setText(gUserModel.getCmname());
        }


    }


    private class Get2DCodeTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap bitmap = null;
            try {
                // Both sides are 300 dp converted to pixels for this screen. A WriterException is
                // printed and null is returned.
                bitmap = FunctionUtils.Create2DCode(mCode, FunctionUtils.dip2px(HardwareActivity.this, 300.0), FunctionUtils.dip2px(HardwareActivity.this, 300.0));
            } catch (WriterException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A null result leaves the image view unchanged; otherwise the bitmap is kept in
            // mResult as well as shown.
            if (bitmap != null) {
                mResult = bitmap;
                mCodeImage.setImageBitmap(bitmap);
            }
        }
    }
}
