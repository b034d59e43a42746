/*
 * Runs a Bluetooth door-opening screen on top of TslBlePresenter. Pressing the rotate icon makes
 * sure Bluetooth is on, then toggles between starting an open attempt, which spins the icon and
 * asks for the key list, and cancelling it. The presenter answers through the ITslBleView
 * callbacks: key list, then white-list match, then open result, and each of these stops the
 * spinner. The title's right icon refreshes the public keys and shows them in a sliding list whose
 * items start or cancel an open. isOpenning, mAnimation and the status text are shared by all of
 * these paths.
 */
package com.lanmetro.gclub.view.impl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.mglibrary.util.MGLogUtil;
import com.android.mglibrary.util.MGToastUtil;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.PersistentData;
import com.lanmetro.gclub.network.model.WhiteKeyModel;
import com.lanmetro.gclub.network.model.tsl.TSLPublicListModel;
import com.lanmetro.gclub.network.model.tsl.TSLPublicListModel.DataBean.HousesBean.KeysBean;
import com.lanmetro.gclub.presenter.impl.TslBlePresenter;
import com.lanmetro.gclub.ui.helper.GCommonRVAdapter;
import com.lanmetro.gclub.ui.helper.GRecyclerView;
import com.lanmetro.gclub.ui.helper.GViewHolder;
import com.lanmetro.gclub.ui.view.Title;
import com.lanmetro.gclub.util.DialogUtil;
import com.lanmetro.gclub.view.BaseMVPActivity;
import com.lanmetro.gclub.view.ITslBleView;
import com.lanmetro.gclub.ui.helper.CircleButton;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class TslBleActivity extends BaseMVPActivity<ITslBleView, TslBlePresenter> implements ITslBleView {
    private static final String TAG = "TslBleActivity";
    @Bind(R.id.grv_atb_key)
    GRecyclerView grvAtbKey;
    @Bind(R.id.iv_atb_state)
    ImageView ivAtbState;
    @Bind(R.id.iv_atb_rotate)
    ImageView ivAtbRotate;
    @Bind(R.id.cb_atb_open)
    CircleButton cbAtbOpen;
    @Bind(R.id.v_atb_finish)
    TextView vAtbFinish;
    @Bind(R.id.ll_atb_keys)
    LinearLayout llAtbKeys;
    @Bind(R.id.tv_atb_state)
    TextView tvAtbState;
    /**
     * Loaded in initView; resetAnim does nothing while it is null.
     */
    private Animation mAnimation;//旋转动画
    /**
     * True from the start of an open attempt until resetAnim; while true, the same trigger cancels
     * instead of starting a new attempt.
     */
    private boolean isOpenning;//是否处于开启状态
    /**
     * Both phone and mobile are read from the stored user number: phone is used for key init and
     * key refresh, mobile for key list requests.
     */
    private String phone;
    private BluetoothAdapter mBluetoothAdapter;//蓝牙适配器
    private ArrayList<WhiteKeyModel> mWhiteKeys = new ArrayList<>();//存储白名单列表
    private MyHandler handler;
    private GCommonRVAdapter<WhiteKeyModel> keyAdapter;
    private Context mContext;
    private DialogUtil dialogUtil;
    private String mobile;//手机号
    private Title title;
    private Title.TitleData data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tsl_ble);
        ButterKnife.bind(this);
        mContext = this;
        // Created before any clearTVState call, which posts its delayed runnable through this
        // handler.
        handler = new MyHandler(this);
        dialogUtil = new DialogUtil();
        // Created once here, shown by the title's right icon and closed in showUpdateKeyList.
        dialogUtil.createProgressDialog(this);
        initView();
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        //动画
        mAnimation = AnimationUtils.loadAnimation(mContext,R.anim.pub_loading_animation);
    }


    @Override
    protected void initTitle(){
        title = (Title) findViewById(R.id.title);
        // TitleData is an inner class of Title, so it must be created through a Title instance.
        data =  title.new TitleData();
        data.titleTVLVisible = true;
        data.backRLLVisible = true;
        data.titleTVContent = "蓝牙通行";
        data.rightIvVisible = true;
        data.res = R.drawable.ble_key;
        title.setData(data,this);
        title.setOnTitleClickListener(new Title.OnTitleClickListener() {
            @Override
            public void onTitleClick(int index) {
                // Refreshes the public keys for phone; the answer arrives in showUpdateKeyList,
                // which closes this progress dialog.
                if(index == Title.rightClick){//更新公钥
                    dialogUtil.showProgressDialog();
                    mPresenter.toUpdatePubKey(mContext,phone);
                }
                if(index == Title.backClick){//返回
                    finish();
                }

            }
        });



    }


    private void initKeyLists() {
        // 先从本地存储里面取
        phone = PersistentData.instance().getUserTel();
        mPresenter.toInitPubKey(mContext,phone);
    }

    @Override
    public TslBlePresenter createPresenter() {
        return new TslBlePresenter();
    }

    @Override
    public ITslBleView createViewer() {
        return this;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // initKeyLists runs before mobile is refreshed, but both read the same stored value.
        initKeyLists();
        mobile = PersistentData.instance().getUserTel();
    }

    @Override
    public void showGetKeyList(TSLPublicListModel model) {
        // A null model or error code -1 ends the attempt: the status is blanked and the spinner
        // stopped. Any other model is matched against the white list, and the answer arrives in
        // showWhiteBle.
        if((model == null||model.getErrorCode() == -1)){
            MGToastUtil.show(R.string.no_canuse_key);
            tvAtbState.setText("");
            resetAnim();
        }else{
            mPresenter.toGetWhiteKey(mContext,model);
        }
    }

    @Override
    public void showWhiteBle(ArrayList<WhiteKeyModel> mWhiteKeys) {
        // The spinner stops before either branch, so a white list shown for choice is not
        // animated.
        resetAnim();
        // A non-null but empty list reaches showPubKeyByWhiteKey and shows nothing.
        if(mWhiteKeys == null){//直接显示开门成功
            tvAtbState.setText("开门成功");
            clearTVState();
        }else{//显示指定列表供选择
            showPubKeyByWhiteKey(mWhiteKeys);
        }
    }

    @Override
    public void showOpenDoorCode(boolean code) {
        resetAnim();
        if(code){//开门成功
            tvAtbState.setText("开门成功");
            clearTVState();
        }else{
            MGToastUtil.show("当前钥匙不能打开此设备");
        }
    }

    @Override
    public void showOpenDoorResult(String result) {//直接开门结果
        MGLogUtil.i("TslBleActivity消失状态"+result);
        tvAtbState.setText("");
        resetAnim();
        MGToastUtil.show(result);
    }

    @Override
    public void showUpdateKeyList(TSLPublicListModel model) {
        if(dialogUtil!=null){
            dialogUtil.closeProgressDialog();
        }
        if(model!=null){
            // A new layout manager and adapter are set on each call, replacing whatever list the
            // view showed before.
            ArrayList<KeysBean> lists = mPresenter.getKeyLists(model);
            grvAtbKey.setLayoutManager(new LinearLayoutManager(mContext));
            GCommonRVAdapter<KeysBean> adapter = new GCommonRVAdapter<KeysBean>(mContext,R.layout.item_tv_normal,lists) {
                @Override
                public void convert(GViewHolder gViewHolder, KeysBean bean) {
                    gViewHolder.setText(R.id.tv_itn_name,bean.getAlias());
                }
            };
            grvAtbKey.setAdapter(adapter);
            //grv点击
            adapter.setOnGItemClickListener(new GCommonRVAdapter.OnGItemClickListener<KeysBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, KeysBean data, int position) {
                    // Works like goOnOpen: a click during an attempt cancels it, otherwise it
                    // opens with this key's cipher.
                    if(isOpenning){//取消操作
                        tvAtbState.setText("成功取消操作");
                        // The presenter's onDestroy is used as the cancel step.
                        mPresenter.onDestroy();
                        resetAnim();
                        clearTVState();
                    }else{//开始操作
                        // The list slides away before the attempt starts, so the spinner and
                        // status are visible.
                        closeKeyGRV();
                        isOpenning = true;
                        tvAtbState.setText("正在开启设备");
                        ivAtbRotate.startAnimation(mAnimation);
                        ivAtbState.setImageResource(R.drawable.ble_cancel_state);
                        mPresenter.toOpenDoor(data.getCipher());
                    }
                }
            });
            //展示列表
            showKeyGRV();
        }else{
            MGToastUtil.show("当前没有可用钥匙");
        }
    }


    @Override
    public void showBleSet(String message) {
        //跳转到系统配置
        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
        startActivity(intent);
    }

    private void showPubKeyByWhiteKey(ArrayList<WhiteKeyModel> mWhiteKeys) {
        // An empty list leaves the key list hidden.
        if(mWhiteKeys.size() > 0){
            //设置recycleview
            grvAtbKey.setLayoutManager(new LinearLayoutManager(mContext));
            GCommonRVAdapter<WhiteKeyModel> adapter = new GCommonRVAdapter<WhiteKeyModel>(mContext,R.layout.item_tv_normal,mWhiteKeys) {
                @Override
                public void convert(GViewHolder gViewHolder, WhiteKeyModel bean) {
                    gViewHolder.setText(R.id.tv_itn_name,bean.getAlias());
                }
            };
            grvAtbKey.setAdapter(adapter);
            //grv点击
            adapter.setOnGItemClickListener(new GCommonRVAdapter.OnGItemClickListener<WhiteKeyModel>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, WhiteKeyModel data, int position) {
                    // 回调给presenter===
                    mPresenter.toOpenDoor(data.getCipher());
                }
            });
            //展示列表
            showKeyGRV();
        }
    }

    /**
     * 恢复动画
     */
    private void resetAnim() {
        // isOpenning is cleared only when the animation has been loaded.
        if (mAnimation != null) {
            isOpenning = false;
            ivAtbRotate.clearAnimation();
            ivAtbState.setImageResource(R.drawable.ble_open_state);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mPresenter!=null)
            mPresenter.onDestroy();
    }

    @OnClick({R.id.cb_atb_open,R.id.iv_atb_rotate,R.id.v_atb_finish})
    public void onClick(View view) {
        if (handler != null)
            handler.removeMessages(0);
        switch (view.getId()) {
            case R.id.cb_atb_open:  //获取钥匙列表
                // cb_atb_open asks for the key list directly, with no spinner or toggle;
                // iv_atb_rotate goes through checkBle, which does toggle.
                mPresenter.toGetKeyList(mContext,mobile);
                break;
            case R.id.iv_atb_rotate:
                checkBle();//开门
                break;
            case R.id.v_atb_finish://关闭列表
                closeKeyGRV();
                break;
        }
    }

    private void checkBle() {
        // If Bluetooth is off, the system enable prompt opens with request code 100;
        // onActivityResult continues to goOnOpen only on RESULT_OK.
        if (!mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 100);
        } else
            goOnOpen();
    }

    public void goOnOpen() {
        // Same toggle as a key-list item click, but a new attempt starts by fetching the key list
        // instead of opening with a chosen cipher.
        if(isOpenning){
            tvAtbState.setText("成功取消操作");
            mPresenter.onDestroy();
            resetAnim();
            clearTVState();
        }else{//开始操作
            isOpenning = true;
            tvAtbState.setText("正在开启设备");
            ivAtbRotate.startAnimation(mAnimation);
            ivAtbState.setImageResource(R.drawable.ble_cancel_state);
            mPresenter.toGetKeyList(mContext,mobile);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the user declines the Bluetooth prompt, the result is not RESULT_OK and nothing
        // changes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    goOnOpen();
                    break;
            }
        }
    }

    /**
     * 6秒之后清空状态文字
     */
    private void clearTVState() {
        // 1000*6 = 6000 ms; each call posts its own runnable and does not remove earlier ones.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvAtbState.setText("");
            }
        },1000*6);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen hides the list, stops the spinner and schedules the status text to
        // clear.
        closeKeyGRV();
        clearTVState();
        resetAnim();
    }


    /**
     * 展示列表
     */
    private void showKeyGRV() {
        llAtbKeys.setVisibility(View.VISIBLE);
        // The container is made visible first, then the list slides from 1000 px below its place
        // to 0 over 400 ms.
        ObjectAnimator animator=ObjectAnimator.ofFloat(grvAtbKey, "translationY",1000,0);
        animator.setDuration(400);
        animator.start();
    }

    /**
     * 关闭列表
     */
    private void closeKeyGRV() {
        // Slides the list 2000 px down over 400 ms, then hides the container as INVISIBLE, which
        // keeps its layout space. The listener is added after start but still gets onAnimationEnd,
        // since the end comes on a later frame.
        ObjectAnimator animator=ObjectAnimator.ofFloat(grvAtbKey, "translationY",0,2000);
        animator.setDuration(400);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                llAtbKeys.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Holds the activity only through a WeakReference, so the handler object itself does not keep
     * the activity alive.
     */
    private static class MyHandler extends Handler{
        private WeakReference<TslBleActivity> activityWeakReference;

        public MyHandler(TslBleActivity activity){
            this.activityWeakReference = new WeakReference<TslBleActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            TslBleActivity activity = activityWeakReference.get();
        }
    }

}
