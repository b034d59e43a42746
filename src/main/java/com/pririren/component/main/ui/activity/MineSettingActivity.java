/*
 * A settings menu: each row opens a management screen. The smart machine and user management rows
 * are refused with a toast while CoreService reports an intranet login. initData registers a
 * broadcast receiver for the "receiver_smart_machine_finish" action, and that broadcast closes
 * this screen.
 */
package com.pririren.component.main.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import com.pririren.component.R;
import com.pririren.component.main.base.BaseActivity;
import com.pririren.component.main.service.CoreService;
import com.pririren.component.main.ui.activity.smartmachine.SmartMachineActivity;
import com.pririren.component.main.ui.activity.usermanage.UserManageActivity;
import com.pririren.component.main.utils.ToastUtils;

/**
 * 我的设置
 */
public class MineSettingActivity extends BaseActivity{
    TextView tvTitle;

    /**
     * Created and registered in initData and unregistered in onDestroy; the null check there
     * covers the case where registration never happened.
     */
    private finishReceiver finishReceiver;
    private CoreService coreService;

    @Override
    protected int getLayoutId() {
        return R.layout.os_activity_mine_setting;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);

        tvTitle.setText(R.string.mine_setting);

        bindClickListeners();
    }

    /**
     * The two intranet checks read coreService, which initData assigns, so they depend on initData
     * having run before the first tap.
     */
    private void bindClickListeners(){
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.lay_smart_machine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (coreService.isIntranetLogin()) {
                    ToastUtils.showLongDirect("内网登陆无法查看");
                } else {
                    openActivity(SmartMachineActivity.class);
                }
            }
        });
        findViewById(R.id.lay_system_manage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(SystemManageActivity.class);
            }
        });
        findViewById(R.id.lay_area_divide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(AreaDivideActivity.class);
            }
        });
        findViewById(R.id.lay_device_manage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(DeviceManageActivity.class);
            }
        });
        findViewById(R.id.lay_user_manage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (coreService.isIntranetLogin()) {
                    ToastUtils.showLongDirect("内网登陆无法查看");
                } else {
                    openActivity(UserManageActivity.class);
                }
            }
        });
        findViewById(R.id.lay_mine_gate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(GateManageActivity.class);
            }
        });
    }

    @Override
    protected void initData() {
        coreService = CoreService.getInstance();
        finishReceiver = new finishReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("receiver_smart_machine_finish");
        registerReceiver(finishReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so the receiver no longer fires for an activity
        // being torn down.
        if (finishReceiver != null)unregisterReceiver(finishReceiver);
        super.onDestroy();
    }

    /**
     * Finishes this screen whenever the registered action is broadcast, whatever the intent holds.
     */
    class finishReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }
}
