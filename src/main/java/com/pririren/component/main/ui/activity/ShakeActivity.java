/*
 * Connects and authenticates when the user shakes the phone or taps the shake image, then opens
 * the main page. Each trigger shows the loading dialog, vibrates and calls
 * domainHelper.startPrepare; PrepareDomainHelper reports back through onResult, where code 0
 * starts coreService.authenticate and any other code is shown as a toast through UiHandler. The
 * authentication outcome arrives as a ResponseAuthEvent on the main thread, and result 0 opens
 * OsMainActivity. Shake detection runs only between onResume and onPause.
 */
package com.pririren.component.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;

import com.pririren.component.R;
import com.pririren.component.main.base.BaseActivity;
import com.pririren.component.main.model.ResponseAuthEvent;
import com.pririren.component.main.service.CoreService;
import com.pririren.component.main.socket.PrepareDomainHelper;
import com.pririren.component.main.ui.OsMainActivity;
import com.pririren.component.main.utils.LoadingDialog;
import com.pririren.component.main.utils.SensorManagerHelper;
import com.pririren.component.main.utils.ToastUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * 摇一摇页面
 *
 * 1.摇一摇认证通过直接进入主页面
 * 2.摇一摇认证的逻辑 @Override onShake() > loadingDialog > vibrator > startPrepare
 *
 */

public class ShakeActivity extends BaseActivity implements PrepareDomainHelper.NetCallBack, SensorManagerHelper.OnShakeListener {

    //--------------------------------- Variables -------------------------------------

    private PrepareDomainHelper domainHelper;

    private Vibrator vibrator;
    private SensorManagerHelper sensorHelper;

    private CoreService coreService;

    /**
     * Time in milliseconds of the last accepted shake; starting at 0 means the first shake is
     * always accepted.
     */
    private long lastShakeTime = 0;
    private LoadingDialog loadingDialog;
    private UiHandler uiHandler;

    //--------------------------------- Override -------------------------------------

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.os_activity_shake;
    }

    @Override
    protected void requestData() {
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);

        bindListeners();
        loadingDialog = new LoadingDialog(this);
        coreService = CoreService.getInstance();
        domainHelper = new PrepareDomainHelper(getApplicationContext());
        domainHelper.setNetCallBack(this);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        sensorHelper = new SensorManagerHelper(getApplicationContext());
        sensorHelper.setOnShakeListener(this);
        uiHandler = new UiHandler(this);

        // 已经登录，直接跳转到主界面
        if (coreService.isLoggedIn()) {
            Intent i = new Intent();
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            i.setClass(ShakeActivity.this, OsMainActivity.class);
            startActivity(i);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sensorHelper != null) {
            sensorHelper.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (sensorHelper != null) {
            sensorHelper.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the helper and unregisters from EventBus, the reverse of the setup in initData.
        domainHelper.release();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void responseAuth(ResponseAuthEvent result) {
        // Only result 0 leads to the main page. The loading dialog is dismissed for any result.
        loadingDialog.dismiss();
        if (result.getResult() == 0) {
            // 验证通过，直接跳转到主界面
            Intent i = new Intent();
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            i.setClass(ShakeActivity.this, OsMainActivity.class);
            startActivity(i);
        }
    }

    @Override
    public void onShake() {
        // Shakes within 3000 ms of the last accepted one are ignored; with an accepted shake at
        // 10,000 ms, one at 12,500 ms is dropped and one at 13,100 ms is accepted. Only accepted
        // shakes update lastShakeTime, so ignored ones do not extend the window.
        if (System.currentTimeMillis() - lastShakeTime > 3000) {
            loadingDialog.show();
            vibrator.vibrate(300);
            domainHelper.startPrepare();
            lastShakeTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onResult(int resultCode, String result) {
        // The reply to authenticate is handled later by responseAuth, not here.
        if (resultCode == 0) {
            // 连接成功，使用默认账号进行认证
            coreService.authenticate("00000000000", "000000");
        } else {
            // 连接失败（直接向用户报错）
            uiHandler.obtainMessage(resultCode, result).sendToTarget();
        }
    }

    private void bindListeners() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Starts the same sequence as onShake but without the 3-second check and without updating
        // lastShakeTime.
        findViewById(R.id.iv_shake).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog.show();
                vibrator.vibrate(300);
                domainHelper.startPrepare();
            }
        });
    }

    static class UiHandler extends Handler {
        WeakReference<ShakeActivity> activityRef;

        public UiHandler(ShakeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The activity is fetched to check that it is still alive, then its loading dialog is
            // dismissed before the toast is shown.
            Context context = activityRef.get();
            if (context == null) return;
            ((ShakeActivity) context).loadingDialog.dismiss();

            // msg.obj is the result text from onResult, cast to String for the toast.
            ToastUtils.showLongDirect((String) msg.obj);
        }
    }
}
