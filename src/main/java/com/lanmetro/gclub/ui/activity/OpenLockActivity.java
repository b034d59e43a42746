/*
 * Runs the screen where the user searches for and opens a lock using a key. On creation it asks
 * for fine location permission and, only if that is granted, initialises the presenter and
 * auto-taps the toggle button 200 ms later. Each toggle tap passes the same gates, permission then
 * Bluetooth, and then toggleSearch, which flips the shared isSearching flag, the wave animation
 * and the button label. The presenter reports back through the IOpenLockView methods, which update
 * the state text, stop the waves and slide the bottom key panel in or out. onResume reloads keys
 * for the stored telephone, and onPause hides the panel and resets the animation.
 */
package com.lanmetro.gclub.ui.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.network.model.KeyGroup;
import com.lanmetro.gclub.network.model.tsl.KeyModel;
import com.lanmetro.gclub.ui.base.BaseMVPActivity;
import com.lanmetro.gclub.ui.base.BasePresenter;
import com.lanmetro.gclub.ui.base.IBaseView;
import com.lanmetro.gclub.ui.helper.CircleButton;
import com.lanmetro.gclub.ui.presenter.OpenLockPresenter;
import com.lanmetro.gclub.ui.view.IOpenLockView;
import com.lanmetro.gclub.ui.widget.KeyListAdapter;
import com.lanmetro.gclub.ui.widget.WaveView;
import com.lanmetro.gclub.util.LogUtil;
import com.lanmetro.gclub.util.PermissionsKt;
import com.lanmetro.gclub.util.ToastUtil;
import com.lanmetro.gclub.util.ViewUtil;
import com.lanmetro.gclub.util.func.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import rx.functions.Action0;

public class OpenLockActivity extends BaseMVPActivity implements IOpenLockView {
    private KeyListAdapter keyListAdapter;
    @BindView(R.id.rl_ch_back)
    RelativeLayout mRlChBack;
    @BindView(R.id.tv_ch_title)
    TextView mTvChTitle;
    @BindView(R.id.iv_ch_right)
    ImageView mIvChRight;
    @BindView(R.id.rl_general_header)
    RelativeLayout mRlGeneralHeader;
    @BindView(R.id.cb_atb_open)
    CircleButton mCbAtbOpen;
    @BindView(R.id.iv_atb_bg)
    ImageView mIvAtbBg;
    @BindView(R.id.tv_atb_state)
    TextView mTvAtbState;
    @BindView(R.id.btn_toggle)
    AppCompatImageView mBtnToggle;
    @BindView(R.id.iv_atb_state)
    TextView mTvButton;
    @BindView(R.id.view_blank)
    TextView mViewBlank;
    @BindView(R.id.lv_keys)
    ExpandableListView mLvKeys;
    @BindView(R.id.ll_keys_list)
    LinearLayout mLlKeysList;
    @BindView(R.id.ll_atb_keys)
    LinearLayout mLlAtbKeys;
    @BindView(R.id.wave_default)
    View mWaveDefault;
    @BindView(R.id.waveView)
    WaveView mWaveView;
    @BindView(R.id.wave_footer)
    ImageView mWaveFooter;


    /**
     * True from toggleSearch or showOpening until showResult, stopWaveAnimation or a cancel clears
     * it; toggleSearch reads it to decide between cancelling and starting.
     */
    private boolean isSearching;
    /**
     * Request code that onActivityResult matches to recognise the Bluetooth-enable dialog's
     * result.
     */
    private final static int REQUEST_ENABLE_BLUETOOTH = 1001;
    private BluetoothAdapter bluetoothAdapter;
    private Context context;
    private Callback retryCallback;
    private Callback cancelCallback;

    /**
     * Action held while the system Bluetooth-enable dialog is open; onActivityResult runs it only
     * on RESULT_OK.
     */
    private Callback pendingEnableCallback;

    @Override
    public IBaseView getBaseView() {
        return getOpenLockView();
    }

    /**
     * Delegates to createPresenter, which constructs a new OpenLockPresenter on every call.
     */
    @Override
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, OpenLockActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_lock);
        ButterKnife.bind(this);
        context = this;

        initViews();

        // Null on devices without Bluetooth; ensureBluetoothEnabled checks for that before each
        // search.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // If permission is denied, neither the presenter init nor the automatic first tap happens;
        // the delayed performClick sends the first search through the same permission and
        // Bluetooth checks as a manual tap.
        requestLocationPermission(() -> {
            ((OpenLockPresenter) presenter).init(context);
            mBtnToggle.postDelayed(() -> mBtnToggle.performClick(), 200);
        });
    }

    private void requestLocationPermission(@NonNull final Action0 action) {
        // The action runs only when granted, so a denial drops it silently; Unit.INSTANCE is
        // returned because the callback is a Kotlin function returning Unit.
        PermissionsKt.requestPermissions(this, new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, granted -> {
            if (granted) {
                action.call();
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        initListeners();
        keyListAdapter = new KeyListAdapter(mLvKeys);
        mLvKeys.setAdapter(keyListAdapter);

        int screenWidth = ViewUtil.getScreenWidth();
        // Puts the group indicator in a band ending near the right edge; if the screen is 1080 px
        // wide and dp2px gives 150 and 30, the bounds are 930 to 1050.
        mLvKeys.setIndicatorBounds(screenWidth - ViewUtil.dp2px(50), screenWidth - ViewUtil.dp2px(10));
        // When no search is running, tapping a key enters the searching state, cancels any
        // presenter work and then opens the lock with that key; during a search the tap only
        // cancels.
        keyListAdapter.setOnItemClickListener(model -> {
            hideKeysPanel();
            toggleSearch(isSearching, () -> {
                ((OpenLockPresenter) presenter).cancel();
                ((OpenLockPresenter) presenter).openLock(model);
            });
        });

        // Checked on every global layout, so the 400 dp cap is reapplied whenever new content
        // makes the panel grow.
        mLlKeysList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            final int maxHeight = ViewUtil.dp2px(400);

            @Override public void onGlobalLayout() {
                if (mLlKeysList.getHeight() > maxHeight) {
                    mLlKeysList.getLayoutParams().height = maxHeight;
                }
            }
        });
    }

    @Override
    protected void initListeners() {
        mIvChRight.setOnClickListener(v -> {
            ((OpenLockPresenter) presenter).onHeaderRightClick();
        });
        mRlChBack.setOnClickListener(v -> {
            onBackPressed();
        });
    }

    /**
     * Runs from onResume, so the key list reloads each time the screen comes back to the
     * foreground.
     */
    private void loadUserTelephone() {
        String telephone = Settings.get().userTel().get();
        ((OpenLockPresenter) presenter).loadKeys(telephone);
    }

    public OpenLockPresenter createPresenter() {
        return new OpenLockPresenter(this, "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadUserTelephone();
    }

    /**
     * Clears the state text so no stale search message remains beside the toast.
     */
    @Override public void showNoKeys() {
        ToastUtil.show(R.string.no_canuse_key);
        mTvAtbState.setText("");
        stopWaveAnimation();
    }

    /**
     * Same panel as showKeyList, but the first group is also expanded.
     */
    @Override public void showKeys(ArrayList<KeyModel> keyModels) {
        stopWaveAnimation();
        setKeyGroups(keyModels, true);
        showKeysPanel();
    }

    /**
     * Text is set through post, so this may be called off the UI thread; an empty success message
     * falls back to a default success text, while a failure shows whatever message arrives.
     */
    @Override
    public void showResult(boolean success, String message) {
        stopWaveAnimation();
        isSearching = false;
        mTvAtbState.post(() -> {
            if (success) {
                mTvAtbState.setText(TextUtils.isEmpty(message) ? "操作成功" : message);
            } else {
                mTvAtbState.setText(message);
            }
        });
    }

    /**
     * Sets text directly, unlike showResult, so it must be called on the UI thread; a null message
     * becomes a default opening text.
     */
    @Override
    public void showOpening(String message) {
        isSearching = true;
        if (message == null) {
            message = "正在开启设备";
        }
        mTvAtbState.setText(message);
        startWaveAnimation();
        // 更新Button
        mTvButton.setText("取消");
    }


    /**
     * Fades the static placeholder from alpha 1 to 0 over one second while the WaveView emits
     * white rings from a 72 dp radius, fading from alpha 0.2 to 0.1.
     */
    private void startWaveAnimation() {
        ValueAnimator va = ValueAnimator.ofFloat(1, 0);
        va.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            mWaveDefault.setAlpha(value);
        });
        va.setDuration(1000);
        va.start();

        mWaveView.setDuration(2000);
        mWaveView.setSpeed(800);
        mWaveView.setStyle(Paint.Style.FILL);
        mWaveView.setInitialRadius(ViewUtil.dp2px(72));
        mWaveView.setStartAlpha(0.2f);
        mWaveView.setEndAlpha(0.1f);
        mWaveView.setColor(ContextCompat.getColor(this, R.color.white));
        mWaveView.setInterpolator(new LinearInterpolator());
        // 开始动画
        mWaveView.start();
    }

    private void stopWaveAnimation() {
        // Wrapped in runOnUiThread so presenter callbacks from background threads can call it; it
        // undoes startWaveAnimation, fading the placeholder back from 0 to 1 and restoring the
        // open label.
        runOnUiThread(() -> {
            isSearching = false;
            mWaveView.stop();

            ValueAnimator va = ValueAnimator.ofFloat(0, 1);
            va.addUpdateListener(animation -> {
                float value = (float) animation.getAnimatedValue();
                mWaveDefault.setAlpha(value);
            });
            va.setDuration(1000);
            va.start();
            mTvButton.setText("开启");
        });
    }

    @Override public void showKeyList(List<KeyModel> keyModelList) {
        // A null list gives a toast; an empty list still opens the panel, with no groups.
        if (keyModelList != null) {
            setKeyGroups(keyModelList, false);
            showKeysPanel();
        } else {
            ToastUtil.show("当前没有可用钥匙");
        }
    }

    /**
     * Groups keys by buildingName, and the first key seen for a building supplies the group id;
     * for keys A(b1), B(b2), C(b1) the result is two groups, b1 holding A and C. Group order
     * follows HashMap iteration, not input order.
     */
    private void setKeyGroups(List<KeyModel> keyModelList, boolean expand) {
        Map<String, KeyGroup> groupMap = new HashMap<>();
        for (KeyModel model : keyModelList) {
            String groupKey = model.buildingName;
            if (groupMap.containsKey(groupKey)) {
                KeyGroup group = groupMap.get(groupKey);
                group.resourceData.add(model);
            } else {
                KeyGroup group = new KeyGroup();
                group.name = groupKey;
                group.id = String.valueOf(model.buildingId);
                group.resourceData = new ArrayList<>();
                group.resourceData.add(model);
                groupMap.put(groupKey, group);
            }
        }

        ArrayList<KeyGroup> groups = new ArrayList<>(groupMap.values());
        keyListAdapter.setGroups(groups);
        keyListAdapter.notifyDataSetChanged();
        // expandGroup(0) needs at least one group, so an empty list is skipped.
        if (keyModelList.size() > 0 && expand) {
            mLvKeys.expandGroup(0);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            ((OpenLockPresenter) presenter).destroy();
        }
    }

    @OnClick({ R.id.btn_toggle, R.id.view_blank })
    public void onClick(View view) {
        // Blank area taps close the panel and abandon any search: text cleared, waves stopped,
        // presenter cancelled.
        switch (view.getId()) {
            case R.id.btn_toggle:
                // Chain of gates: location permission, then Bluetooth on, then toggleSearch; a
                // failure at any gate drops the tap.
                requestLocationPermission(() -> ensureBluetoothEnabled(() -> toggleSearch(isSearching, () -> ((OpenLockPresenter) presenter).startSearch())));
                break;
            case R.id.view_blank:
                hideKeysPanel();
                mTvAtbState.setText("");
                stopWaveAnimation();
                ((OpenLockPresenter) presenter).cancel();
                break;
            default:
                break;
        }
    }

    /**
     * With no adapter the callback is dropped after a toast; with Bluetooth off it is parked in
     * pendingEnableCallback and resumed from onActivityResult.
     */
    private void ensureBluetoothEnabled(@NonNull Callback callback) {
        if (bluetoothAdapter == null) {
            ToastUtil.show("设备不支持蓝牙");
            return;
        }
        if (!bluetoothAdapter.isEnabled()) {
            pendingEnableCallback = callback;
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BLUETOOTH);
        } else {
            LogUtil.d("蓝牙已开启");
            callback.call();
        }
    }

    /**
     * The parameter shadows the field; callers pass the field's current value. The callback runs
     * only on the starting branch.
     */
    public void toggleSearch(boolean isSearching, @NonNull Callback callback) {
        if (isSearching) {
            this.isSearching = false;
            mTvAtbState.setText("成功取消操作");
            stopWaveAnimation();
            ((OpenLockPresenter) presenter).cancel();
        } else {
            this.isSearching = true;
            mTvAtbState.setText("正在搜索设备");
            startWaveAnimation();
            mTvButton.setText("取消");
            callback.call();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled dialog only logs, so the parked search never starts and the state text is
        // not reset.
        switch (requestCode) {
            case REQUEST_ENABLE_BLUETOOTH:
                if (resultCode == RESULT_OK) {
                    LogUtil.d("蓝牙已开启");
                    if (pendingEnableCallback != null) {
                        pendingEnableCallback.call();
                    }
                }
                if (resultCode == RESULT_CANCELED) {
                    LogUtil.d("蓝牙未开启");
                }
                break;
            default:
                break;
        }
    }

    public IOpenLockView getOpenLockView() {
        return this;
    }


    private void clearState() {
        // Posted so it runs after UI work already queued, such as a pending showResult text.
        mTvAtbState.post(() -> mTvAtbState.setText(""));
    }

    /**
     * Resets panel, text and animation so the screen is idle when it returns and onResume reloads
     * keys.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideKeysPanel();
        clearState();
        stopWaveAnimation();
    }

    /**
     * 显示钥匙列表
     */
    private void showKeysPanel() {
        // Posted so the visibility check sees the state after any queued hide; only a panel that
        // is not visible slides up, from a 1000 px offset to 0 over 400 ms.
        mLlAtbKeys.post(() -> {
            int visibility = mLlAtbKeys.getVisibility();
            if (visibility != View.VISIBLE) {
                mLlAtbKeys.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(mLlKeysList, "translationY", 1000, 0);
                animator.setDuration(400);
                animator.start();
            }
        });

    }

    /**
     * 隐藏钥匙列表
     */
    private void hideKeysPanel() {
        // A VISIBLE or GONE panel slides down to a 2000 px offset; it becomes INVISIBLE only when
        // the 400 ms slide ends, and from then on showKeysPanel treats it as hidden.
        mLlAtbKeys.post(() -> {
            int visibility = mLlAtbKeys.getVisibility();
            if (visibility != View.INVISIBLE) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(mLlKeysList, "translationY", 0, 2000);
                animator.setDuration(400);
                animator.start();


                animator.addListener(new AnimatorListenerAdapter() {
                    @Override public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mLlAtbKeys.setVisibility(View.INVISIBLE);
                    }
                });
            }
        });
    }

}
