/*
 * Shows one house type from its fragment arguments: an image carousel plus switches for light,
 * protection (armed or disarmed), the camera monitor and home/leave modes. The booleans lightOn,
 * protectOn and monitorOn hold the current switch state. setLight, setProtect and setMonitor each
 * update their field and the views, light and monitor also drive the device or camera connection,
 * and setMode drives all three at once. On the first onViewCreated, connectDevice runs before
 * applyInitialState because setLight sends its scene through deviceControl, which connectDevice
 * creates. Device alarm callbacks feed a counted, self-hiding alert, and onPause and onDestroy
 * release the monitor and the device connection.
 */
package com.lanmetro.gclub.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.glide.GlideApp;
import com.lanmetro.gclub.network.model.SampleRoomModel;
import com.lanmetro.gclub.network.request.ApiUtils;
import com.lanmetro.gclub.network.retrofit.RequestHandler;
import com.lanmetro.gclub.ui.activity.PreviewActivity;
import com.lanmetro.gclub.ui.adapter.ImagePagerAdapter;
import com.lanmetro.gclub.ui.base.BaseFragment;
import com.lanmetro.gclub.ui.sampleroom.VideoActivity;
import com.lanmetro.gclub.ui.widget.ScanEffectView;
import com.lanmetro.gclub.util.LogUtil;
import com.lanmetro.gclub.util.ToastUtil;
import com.lanmetro.gclub.util.tc.ControlMonitor;
import com.lanmetro.gclub.util.tc.MonitorUtil;
import com.lanmetro.gclub.util.zllctl.DeviceControl;
import com.lanmetro.gclub.util.zllctl.IDeviceControl;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * 户型页
 */
public class HouseTypeFragment extends BaseFragment {

    /**
     * 户型信息
     */
    private static final String KEY_HOUSE_TYPE = "houseType";

    /**
     * 轮播图
     */
    @BindView(R.id.rp_house_types)
    RollPagerView rpHouseTypes;
    /**
     * 轮播图遮罩
     */
    @BindView(R.id.view_mask)
    View viewMask;
    /**
     * 灯光开关切换按钮
     */
    @BindView(R.id.toggle_light)
    ImageView toggleLight;
    /**
     * 设防/撤防开关切换按钮
     */
    @BindView(R.id.toggle_protect)
    ImageView toggleProtect;
    /**
     * 监控开关切换按钮
     */
    @BindView(R.id.toggle_monitor)
    ImageView toggleMonitor;
    /**
     * 回家模式切换按钮
     */
    @BindView(R.id.tv_home_mode)
    TextView tvHomeMode;
    /**
     * 离家模式切换按钮
     */
    @BindView(R.id.tv_leave_mode)
    TextView tvLeaveMode;

    /**
     * 摄像头画面的设防状态指示视图
     */
    @BindView(R.id.view_scan_effect)
    ScanEffectView viewScanEffect;
    /**
     * 摄像头实时画面视图
     */
    @BindView(R.id.video_monitor)
    ControlMonitor videoMonitor;
    /**
     * 布防状态下监控发出报警时提示
     */
    @BindView(R.id.tv_monitor_alert)
    TextView tvMonitorAlert;
    /**
     * 监控加载中提示
     */
    @BindView(R.id.pb_progress)
    View pb_progress;
    /**
     * 监控显示图片
     */
    @BindView(R.id.img_monitor)
    ImageView img_monitor;
    @BindView(R.id.layout_monitor)
    LinearLayout layoutMonitor;

    /**
     * Wraps videoMonitor and is created in onCreateView, so it must exist before applyInitialState
     * calls setMonitor from onViewCreated.
     */
    private MonitorUtil monitorUtil;
    private Unbinder unbinder;
    /**
     * 线程锁，用于报警计数
     */
    private final Object lock = new Object();

    /**
     * 是否开灯
     */
    private boolean lightOn = false;
    /**
     * 是否设防，默认设防
     */
    private boolean protectOn = true;
    /**
     * 监控开启状态
     */
    private boolean monitorOn = false;
    /**
     * 是否需要进行初始化操作，目前需要初始化一次
     */
    private boolean needsInit = true;

    /**
     * Read from the arguments in onCreateView; every device and camera call takes its serial,
     * credentials and camera fields from here, and it stays null if newInstance was given null.
     */
    private SampleRoomModel.TypeBean houseType;
    /**
     * 当前正在提示报警的次数
     */
    private int alarmCount = 0;
    /**
     * Created only by connectDevice when houseType has a non-empty snid; otherwise it stays null
     * and onDestroy skips closing it.
     */
    private DeviceControl deviceControl;
    /**
     * 监控连接订阅
     */
    private Subscription monitorSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_house_type;
    }

    /**
     * @param houseType 户型信息
     * @return HouseTypeFragment
     */
    public static HouseTypeFragment newInstance(SampleRoomModel.TypeBean houseType) {
        // The house type travels as a Serializable in the argument Bundle, so it comes back with
        // the fragment's arguments and is read back in onCreateView.
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_HOUSE_TYPE, houseType);

        HouseTypeFragment fragment = new HouseTypeFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // BaseFragment inflates getLayoutId(); views are bound only when it returns a view, and
        // every view access below assumes that binding happened.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            unbinder = ButterKnife.bind(this, view);
        }


        //初始化房间轮播图
        houseType = (SampleRoomModel.TypeBean) getArguments().getSerializable(KEY_HOUSE_TYPE);
        if (null != houseType) {
            // With no images the pager gets a single empty-string entry, with the img_house_type_1
            // drawable passed to the adapter, and the hint view is removed because one page needs
            // no dots.
            if (houseType.images == null || houseType.images.size() == 0) {
                //默认轮播图
                List<String> pagerImages;
                pagerImages = new ArrayList<>();
                pagerImages.add("");
                rpHouseTypes.setAdapter(new ImagePagerAdapter(
                        rpHouseTypes, pagerImages, R.drawable.img_house_type_1));
                rpHouseTypes.setHintView(null);

            } else {
                // pagerImages feeds the pager and largeImageUrls holds the full URLs of the large
                // images. Both are filled in the same loop, so index i in one matches index i in
                // the other.
                List<String> pagerImages;
                ArrayList<String> largeImageUrls;
                pagerImages = new ArrayList<>();
                largeImageUrls = new ArrayList<>();
                for (SampleRoomModel.TypeImage typeImage : houseType.images) {
                    pagerImages.add(typeImage.image);
                    largeImageUrls.add(ApiUtils.getImageUrl(typeImage.image_large));
                }
                //轮播图加载
                ImagePagerAdapter adapter = new ImagePagerAdapter(rpHouseTypes, pagerImages);
                //禁用自动轮播
                rpHouseTypes.setPlayDelay(Integer.MAX_VALUE);
                rpHouseTypes.setAdapter(adapter);
                rpHouseTypes.setAnimationDurtion(500);
                rpHouseTypes.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                rpHouseTypes.setHintPadding(5, 0, 15, 28);
                //设置颜色的指示点
                rpHouseTypes.setHintView(new ColorPointHintView(
                        context,
                        ContextCompat.getColor(context, R.color.common_gray),
                        ContextCompat.getColor(context, R.color.light_gray)));
                // The clicked pager position indexes largeImageUrls, so the preview opens on the
                // large version of the tapped image.
                adapter.setOnImageClickListener((position) -> openPreview(largeImageUrls, position));
            }
        }
        // MonitorUtil is built on the ControlMonitor view bound above, so binding has to come
        // first.
        monitorUtil = new MonitorUtil(videoMonitor);
        assert view != null;
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 打开轮播图预览
     *
     * @param images 图片列表
     * @param index  当前点击的图片位置
     */
    private void openPreview(ArrayList images, int index) {
        // images is passed on unchanged; index is the pager position from the click listener, so
        // with three images a tap on the third page opens the preview at index 2.
        PreviewActivity.start(getActivity(), images, index);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // needsInit limits the device connection and the initial switch state to the first view
        // creation of this fragment instance; a later onViewCreated on the same instance skips
        // both.
        if (needsInit) {
            connectDevice();
            applyInitialState();
            needsInit = false;
        }
    }

    /**
     * 初始化各个开关的状态
     */
    private void applyInitialState() {
        // setMode(true, false) applies home mode without a toast and stores lightOn=true,
        // monitorOn=false, protectOn=false; the three calls after it reapply those stored values,
        // so the start state is home mode and the light scene is sent twice.
        setMode(true, false);
        setMonitor(monitorOn);
        setProtect(protectOn);
        setLight(lightOn);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null when onCreateView got no view; unbind clears the bound views and their
        // click listeners.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.toggle_light, R.id.toggle_protect, R.id.toggle_monitor, R.id.tv_home_mode, R.id.tv_leave_mode})
    public void onClick(View view) {
        // Each toggle flips its current field; the mode buttons pass showToast=true, so only user
        // taps announce the mode.
        switch (view.getId()) {
            case R.id.toggle_light:
                setLight(!lightOn);
                break;
            case R.id.toggle_protect:
                setProtect(!protectOn);
                break;
            case R.id.toggle_monitor:
                setMonitor(!monitorOn);
                break;
            case R.id.tv_home_mode:
                setMode(true, true);
                break;
            case R.id.tv_leave_mode:
                setMode(false, true);
                break;
        }
    }

    /**
     * 设置灯光开关
     */
    private void setLight(boolean lightOn) {
        // The field changes before the command is sent, and the views switch whether or not the
        // device replies; off shows viewMask over the carousel, on hides it.
        this.lightOn = lightOn;
        sendLightScene(lightOn);
        if (lightOn) {
            toggleLight.setImageResource(R.drawable.ic_light_on);
            viewMask.setVisibility(View.GONE);
        } else {
            toggleLight.setImageResource(R.drawable.ic_light_off);
            viewMask.setVisibility(View.VISIBLE);
        }
    }

    private void sendLightScene(boolean isOpen) {
        try {
            // Scene 1 is sent for on and 2 for off. If deviceControl or houseType is null, the
            // resulting NullPointerException, like any other exception from executeScene, is
            // caught and printed, and the UI still switches.
            deviceControl.executeScene(houseType.snid,
                    houseType.username,
                    houseType.password,
                    (short) (isOpen ? 1 : 2),
                    new IDeviceControl() {
                        @Override
                        public void onCommandResponse(int rspCode) {
                            // Only a positive response code shows the success toast; zero or
                            // negative codes stay silent.
                            if (rspCode > 0) {
                                ToastUtil.show(isOpen ? "开灯成功" : "关灯成功");
                            }
                        }

                        @Override
                        public void onAlarmReport(int sceneId) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置是否设防
     *
     * @param protectOn true 表示设防
     */
    private void setProtect(boolean protectOn) {
        this.protectOn = protectOn;
        // Armed shows the scan effect; disarmed makes it INVISIBLE, which keeps its layout space.
        if (protectOn) {
            toggleProtect.setImageResource(R.drawable.ic_protect_on);
            viewScanEffect.setVisibility(View.VISIBLE);
        } else {
            toggleProtect.setImageResource(R.drawable.ic_protect_off);
            viewScanEffect.setVisibility(View.INVISIBLE);
        }

        //关闭布防状态后，隐藏正在提示的报警
        if (!protectOn && tvMonitorAlert != null) {
            tvMonitorAlert.setVisibility(View.GONE);
        }
    }

    /**
     * 开关监控
     */
    private void setMonitor(boolean monitorOn) {
        this.monitorOn = monitorOn;
        // Without houseType or any of the three camera fields no stream is attempted: the progress
        // and live view are hidden and showMonitorImage shows a still image instead.
        if (houseType == null || TextUtils.isEmpty(houseType.camera_id) || TextUtils.isEmpty(houseType.camera_username) || TextUtils.isEmpty(houseType.camera_password)) {
            pb_progress.setVisibility(View.INVISIBLE);
            videoMonitor.setVisibility(View.INVISIBLE);
            showMonitorImage(monitorOn);
            return;
        }
        if (monitorOn) {
            // On success hideProgress removes the spinner, and errors go to
            // RequestHandler.handleError. The subscription is kept so that switching off or
            // onPause can cancel an unfinished connection.
            monitorSubscription = monitorUtil.connect(houseType.camera_id, houseType.camera_username, houseType.camera_password)
                    .subscribe(this::hideProgress, RequestHandler::handleError);
            pb_progress.setVisibility(View.VISIBLE);
            toggleMonitor.setImageResource(R.drawable.ic_monitor_on);
            layoutMonitor.setVisibility(View.VISIBLE);
            videoMonitor.setVisibility(View.VISIBLE);
            // The touch listener is set only on the live-stream path, so a tap on the live view
            // hands the camera over to VideoActivity.
            videoMonitor.setOnTouchListener(this::onMonitorTouch);
        } else {
            // Turning off disconnects the camera, hides all monitor views and cancels any
            // unfinished connect subscription.
            monitorUtil.disconnect();
            toggleMonitor.setImageResource(R.drawable.ic_monitor_off);
            layoutMonitor.setVisibility(View.GONE);
            videoMonitor.setVisibility(View.GONE);
            pb_progress.setVisibility(View.GONE);
            if (monitorSubscription != null && !monitorSubscription.isUnsubscribed()) {
                monitorSubscription.unsubscribe();
            }
        }


    }


    /**
     * Success callback of the monitor connection; the Void value carries nothing.
     */
    private void hideProgress(Void unused) {
        pb_progress.setVisibility(View.GONE);
    }


    /**
     * 触摸监控画面时打开视频页
     */
    private boolean onMonitorTouch(View view, MotionEvent mEvent) {
        // Only ACTION_UP opens the video page, so one tap starts it once; down and move events
        // return false and are left to the view. The live stream here is disconnected as the video
        // page starts.
        if (mEvent.getAction() == MotionEvent.ACTION_UP) {
            VideoActivity.start(context, houseType.camera_id, houseType.camera_username, houseType.camera_password);
            monitorUtil.disconnect();
            return true;
        }
        return false;
    }


    /**
     * Fallback for houses without camera credentials. When on, it loads houseType.monitor_image
     * through ApiUtils.getImageUrl, or the bundled img_monitor drawable if that field is empty.
     * When off, it hides the panel with INVISIBLE rather than GONE.
     */
    private void showMonitorImage(boolean isOpen) {
        if (isOpen) {
            //开启
            toggleMonitor.setImageResource(R.drawable.ic_monitor_on);
            layoutMonitor.setVisibility(View.VISIBLE);
            img_monitor.setVisibility(View.VISIBLE);

            if (houseType != null && !TextUtils.isEmpty(houseType.monitor_image)) {
                GlideApp.with(context)
                        .load(ApiUtils.getImageUrl(houseType.monitor_image))
                        .into(img_monitor);
            } else {
                GlideApp.with(context)
                        .load(Integer.valueOf(R.drawable.img_monitor))
                        .into(img_monitor);
            }

        } else {
            //关闭
            toggleMonitor.setImageResource(R.drawable.ic_monitor_off);
            layoutMonitor.setVisibility(View.INVISIBLE);
            img_monitor.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * 设置是否回家模式
     *
     * @param isHome true表示回家模式
     */
    private void setMode(boolean isHome, boolean showToast) {
        // The active mode gets the green background and the other mode the grey one; both colours
        // are looked up on each call.
        int defaultColor = ContextCompat.getColor(getContext(), R.color.text_999_color);
        int activeColor = ContextCompat.getColor(getContext(), R.color.text_color_check_in_green);
        //切换模式指示标记
        tvHomeMode.setBackgroundColor(isHome ? activeColor : defaultColor);
        tvLeaveMode.setBackgroundColor(isHome ? defaultColor : activeColor);
        // Home mode turns the light on, the camera off and disarms; leave mode does the reverse.
        // Each setter runs its own side effects, so leave mode also starts a camera connection.
        if (isHome) {
            setLight(true);
            setMonitor(false);
            setProtect(false);
        } else {
            setLight(false);
            setMonitor(true);
            setProtect(true);
        }
        if (showToast) {
            ToastUtil.show((isHome ? "回家" : "离家") + "模式开启");
        }
    }

    /**
     * 连接设备
     */
    public void connectDevice() {
        // No device work happens without a serial, and deviceControl then stays null.
        if (null == houseType || TextUtils.isEmpty(houseType.snid)) {
            return;
        }

        // The listener ignores command responses and forwards every alarm report to
        // showAlarmAlert.
        deviceControl = new DeviceControl(context, new IDeviceControl() {
            @Override
            public void onCommandResponse(int rspCode) {

            }

            @Override
            public void onAlarmReport(int sceneId) {

                showAlarmAlert();
            }
        });

        // The connection is opened only when serial, username and password are all non-null; its
        // result message is only logged.
        if (null != houseType && houseType.snid != null && houseType.username != null && houseType.password != null) {
            deviceControl.connect(houseType.snid, houseType.username, houseType.password, this::logConnectResult);
        }
    }

    private void logConnectResult(String msg) {
        LogUtil.from(context).debug("连接结果：%s", msg);
    }

    @Override
    public void onPause() {
        super.onPause();
        //断开监控连接
        if (null != monitorUtil) {
            setMonitor(false);
        }

        if (monitorSubscription != null && !monitorSubscription.isUnsubscribed()) {
            monitorSubscription.unsubscribe();
        }

    }

    /**
     * 显示布防状态下监控发出报警提示
     */
    private void showAlarmAlert() {
        // Alarms that arrive while disarmed are dropped without touching the counter.
        if (!protectOn) {
            return;
        }
        if (null != tvMonitorAlert) {
            tvMonitorAlert.setVisibility(View.VISIBLE);
        }
        // Each shown alarm increments alarmCount and schedules one hide 3000 ms later on a Handler
        // tied to the calling thread's Looper.
        synchronized (lock) {
            alarmCount++;
        }
        //3秒后隐藏
        new Handler().postDelayed(this::hideAlarmAlert, 3000);
    }

    /**
     * 延时隐藏布防状态下监控发出报警提示
     */
    private void hideAlarmAlert() {
        // Only the hide that matches the last outstanding alarm hides the alert. Example: alarms
        // at 0 s and 1 s make the count 2; at 3 s the hide sees 2, leaves the alert showing and
        // drops the count to 1; at 4 s it sees 1, hides the alert and drops it to 0.
        if (alarmCount == 1 && null != tvMonitorAlert) {
            tvMonitorAlert.setVisibility(View.GONE);
        }
        synchronized (lock) {
            alarmCount--;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The device connection outlives view destruction and is closed only when the fragment
        // itself is destroyed.
        if (null != deviceControl) {
            deviceControl.close();
        }
    }
}
