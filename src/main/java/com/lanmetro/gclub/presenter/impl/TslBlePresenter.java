/*
 * Drives a Bluetooth door-opening flow: key lists come from a cached JSON string in PersistentData
 * or from an ApiClient request, are flattened into one list of keys, and are matched against
 * nearby lock devices found by classic Bluetooth discovery. toGetWhiteKey must run first with a
 * key model. It starts discovery and registers deviceReceiver, whose found events go to addDevice,
 * which either opens the door with a MAC-matched key or passes the key choice to the view.
 * Door-opening results come back through mHandler to the view. stopSearch and onDestroy reset the
 * shared adapter, key lists, receiver registration and cancelled-discovery counter.
 */
package com.lanmetro.gclub.presenter.impl;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.android.mglibrary.network.MGJsonHelper;
import com.android.mglibrary.network.MGNetworkRequest;
import com.android.mglibrary.network.MGNetworkResponse;
import com.android.mglibrary.network.MGResponseListener;
import com.android.mglibrary.util.MGLogUtil;
import com.android.mglibrary.util.MGToastUtil;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.PersistentData;
import com.lanmetro.gclub.network.model.WhiteKeyModel;
import com.lanmetro.gclub.network.model.tsl.TSLPublicListModel;
import com.lanmetro.gclub.network.request.ApiClient;
import com.lanmetro.gclub.network.request.TSRequestParams;
import com.lanmetro.gclub.presenter.BasePresenter;
import com.lanmetro.gclub.view.ITslBleView;
import com.dorsario.api.TerminusKeyManager;

import java.util.ArrayList;
import java.util.List;

public class TslBlePresenter extends BasePresenter<ITslBleView> {
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Flat list of every key under every house, built by getKeyLists in toGetWhiteKey; addDevice
     * and toPairWhiteKey read it, and stopSearch empties it.
     */
    private ArrayList<TSLPublicListModel.DataBean.HousesBean.KeysBean> mKeyLists;
    /**
     * Reused for every pairing: cleared at the start of each toPairWhiteKey call and in
     * stopSearch, so callers holding the returned list see it change.
     */
    private ArrayList<WhiteKeyModel> mWhiteKeys=new ArrayList<>();
    private long startTime;
    /**
     * Timestamp taken right after startDiscovery; the finish handler measures timeInterval from
     * it, and stopSearch resets both to 0.
     */
    private long curTime;
    private long timeInterval;
    private static final String TAG = "TslBlePresenter";
    /**
     * Non-null exactly while deviceReceiver is registered, and holds the context it was registered
     * on so the same context can unregister it.
     */
    private Context mReceiverContext;
    /**
     * Number of pending ACTION_DISCOVERY_FINISHED broadcasts that belong to discoveries cancelled
     * by a restart and must be ignored.
     */
    private int mCancelledSearches;

    //信号强度局限值
    public static final int RSSI_LIMIT = 80;

    //获取公钥
    public void toInitPubKey(final Context context, String mobile){
        // The cached value is the JSON of the last fetched model; a missing or invalid cache, an
        // error code other than 0, or empty data triggers a network fetch.
        String pubKey=PersistentData.instance().getTslPubKey();
        TSLPublicListModel model = MGJsonHelper.instance().jsonToModel(pubKey, TSLPublicListModel.class);
        if (null==model||!(model.getErrorCode()==0)||!(model.getData().size()>0)){
            TSRequestParams tsRequestParams=new TSRequestParams(context);
            String body=tsRequestParams.getPublistBody(mobile);
            // The response is only cached, not shown, so a view refresh needs toUpdatePubKey or
            // toGetKeyList.
            ApiClient.getTSLPubKey(context, body, new MGResponseListener() {
                @Override
                public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
                    MGLogUtil.i("TslBlePresenter网络数据"+response.getResult());
                    if (null!=response){
                        TSLPublicListModel model = response.getModel(TSLPublicListModel.class);
                        String key = MGJsonHelper.instance().objToJson(model);
                        PersistentData.instance().setTslPubKey(key);
                    }
                }
            });
        }
    }

    /**
     * 获取公钥更新状态
     * @param context 上下文对象
     * @param mobile          手机号
     */
    public void toUpdatePubKey(final Context context, String mobile){
        // Always fetches, with no cache check first, unlike toInitPubKey.
        TSRequestParams tsRequestParams=new TSRequestParams(context);
        String body=tsRequestParams.getPublistBody(mobile);
        ApiClient.getTSLPubKey(context, body, new MGResponseListener() {
            @Override
            public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
                MGLogUtil.i("TslBlePresenter网络数据"+response.getResult());
                String pubKey=PersistentData.instance().getTslPubKey();
                // The cache is read before the response is stored, so when the response has no
                // model the view gets the previously cached keys instead.
                TSLPublicListModel cacheModel=  MGJsonHelper.instance().jsonToModel(pubKey, TSLPublicListModel.class);
                TSLPublicListModel model = response.getModel(TSLPublicListModel.class);
                if (model!=null){
                    String key = MGJsonHelper.instance().objToJson(model);
                    if (getRealView()!=null)
                    getRealView().showUpdateKeyList(model);
                    PersistentData.instance().setTslPubKey(key);
                }else {
                    if (getRealView()!=null)
                    getRealView().showUpdateKeyList(cacheModel);
                }
            }
        });
    }


    //获取钥匙列表
    public void toGetKeyList(Context context,String mobile){
        String pubKey=PersistentData.instance().getTslPubKey();
        TSLPublicListModel model = MGJsonHelper.instance().jsonToModel(pubKey, TSLPublicListModel.class);
        // A detached view also forces a fetch, so the else branch can call getRealView() without a
        // null check.
        if (model==null||!(model.getErrorCode()==0)||!(model.getData().size()>0)||getRealView()==null) {
            TSRequestParams tsRequestParams=new TSRequestParams(context);
            String requestBody=tsRequestParams.getPublistBody(mobile);
            ApiClient.getTSLPubKey(context, requestBody, new MGResponseListener() {
                @Override
                public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
                    MGLogUtil.i("TslBlePresenter"+response.getResult());
                    TSLPublicListModel model = response.getModel(TSLPublicListModel.class);
                    if (getRealView() != null)
                        getRealView().showGetKeyList(model);
                    // The response is cached even when no view is attached to show it.
                    String key = MGJsonHelper.instance().objToJson(model);
                    PersistentData.instance().setTslPubKey(key);
                }
            });
        }else {
            getRealView().showGetKeyList(MGJsonHelper.instance().jsonToModel(pubKey,TSLPublicListModel.class));
        }
    }

    public void toGetWhiteKey(Context context, TSLPublicListModel model) {
        // A null model leaves the previous mKeyLists in place, so a restart can reuse keys from an
        // earlier call unless stopSearch has cleared them.
        if (model!=null)
            mKeyLists = getKeyLists(model);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) return;
        // A running discovery is cancelled so that startSearch begins a fresh one; the finish
        // event of the cancelled discovery is skipped by the receiver.
        if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
            // Counted only while the receiver is registered, since otherwise no receiver would see
            // the cancelled discovery's finish event.
            if (mReceiverContext != null) mCancelledSearches++;
        }
        startSearch();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);//设置广播接收的内容
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        // The receiver is registered once and unregisters itself when discovery finishes or in
        // onDestroy.
        if (mReceiverContext == null) {
            // Registering after startSearch is safe for the started event only if the broadcast
            // arrives later; the STARTED handler does nothing anyway.
            context.registerReceiver(deviceReceiver, intentFilter);
            mReceiverContext = context;
        }
    }

    //启动搜索
    private void startSearch() {
        // startTime is recorded but the finish timing uses curTime.
        startTime = System.currentTimeMillis();
        bluetoothAdapter.startDiscovery();
        curTime = System.currentTimeMillis();
    }

    /**
     * 获取所有的钥匙
     *
     * @return 所有房屋下的钥匙列表
     */
    public ArrayList<TSLPublicListModel.DataBean.HousesBean.KeysBean> getKeyLists(TSLPublicListModel model) {
        ArrayList<TSLPublicListModel.DataBean.HousesBean.KeysBean> keyLists = new ArrayList<>();
        List<TSLPublicListModel.DataBean> data = model.getData();
        // Walks data, then houses, then keys in list order, so duplicates across houses are kept,
        // and an empty level just adds nothing.
        for (TSLPublicListModel.DataBean dataBean : data) {
            List<TSLPublicListModel.DataBean.HousesBean> houses = dataBean.getHouses();
            for (TSLPublicListModel.DataBean.HousesBean bean : houses) {
                List<TSLPublicListModel.DataBean.HousesBean.KeysBean> keys = bean.getKeys();
                for (TSLPublicListModel.DataBean.HousesBean.KeysBean keysBean : keys) {
                    keyLists.add(keysBean);
                }
            }
        }
        return keyLists;
    }

    /**
     * 配对白名单中可使用的设备
     *
     * @return 与设备MAC匹配的钥匙列表
     */
    private ArrayList<WhiteKeyModel> toPairWhiteKey(Context context, String deviceMac) {
        if (mWhiteKeys != null) mWhiteKeys.clear();
        // mKeyLists must already be set by toGetWhiteKey; each key's MAC is taken from its cipher
        // and compared by exact string equality with the device address.
        for (int i = 0; i < mKeyLists.size(); i++) {
            String keyCiper = mKeyLists.get(i).getCipher();
            String keyMac = TerminusKeyManager.getMacFromCipher(keyCiper);
            MGLogUtil.i("TslBlePresenter白名单中的key" + i + MGJsonHelper.instance().objToJson(keyMac));
            if (keyMac.equals(deviceMac)) {
                WhiteKeyModel model = new WhiteKeyModel();
                model.setAlias(mKeyLists.get(i).getAlias());
                model.setCipher(keyCiper);
                mWhiteKeys.add(model);
                MGLogUtil.i("TslBlePresenter白名单中的key" + i + model.getAlias());
            }
        }
        // Zero matches show a toast and null; exactly one match opens the door with no prompt; two
        // or more let the user pick from the view.
        if (mWhiteKeys.size() == 0) {
            MGToastUtil.show(R.string.no_canuse_whitekey);
            if (getRealView() != null) getRealView().showWhiteBle(null);
        } else if (mWhiteKeys.size() == 1){
            toOpenDoor(mWhiteKeys.get(0).getCipher());
        } else {
            getRealView().showWhiteBle(mWhiteKeys);
        }
        return mWhiteKeys;
    }

    /**
     * 配对白名单中可使用的设备 测试，不比对MAC
     *
     * @return 所有钥匙
     */
    private ArrayList<WhiteKeyModel> toPairWhiteKeyTest(Context context, String deviceMac) {
        if (mWhiteKeys != null) mWhiteKeys.clear();
        // Every key is added whatever its MAC, so any non-empty key list goes to the view for
        // choice and none opens the door directly.
        for (int i = 0; i < mKeyLists.size(); i++) {
            String keyCiper = mKeyLists.get(i).getCipher();
            String keyMac = TerminusKeyManager.getMacFromCipher(keyCiper);
            MGLogUtil.i("TslBlePresenter白名单中的key" + i + MGJsonHelper.instance().objToJson(keyMac));
            WhiteKeyModel model = new WhiteKeyModel();
            model.setAlias(mKeyLists.get(i).getAlias());
            model.setCipher(keyCiper);
            mWhiteKeys.add(model);
            MGLogUtil.i("TslBlePresenter白名单中的key" + i + model.getAlias());
        }
        if (mWhiteKeys.size() == 0) {
            MGToastUtil.show(R.string.no_canuse_whitekey);
            if (getRealView() != null) getRealView().showWhiteBle(null);
        } else {
            if (getRealView() != null)
                getRealView().showWhiteBle(mWhiteKeys);
        }
        return mWhiteKeys;
    }


    /**
     * Built with the no-argument constructor, so it runs on the Looper of the thread that
     * constructs the presenter.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Code 102 shows success to the view, while 224 and 201 both show failure; other codes
            // are ignored.
            switch (msg.what) {
                case 102:
                    if (getRealView()!=null)
                        getRealView().showOpenDoorCode(true);
                    break;
                case 224:
                    if (getRealView() != null)
                        getRealView().showOpenDoorCode(false);
                    break;
                case 201:
                    if (getRealView() != null)
                        getRealView().showOpenDoorCode(false);
                    break;
            }
        }
    };

    /**
     * 开门
     *
     * @param cipher 未解码的钥匙密文
     */
    public void toOpenDoor(String cipher) {
        // The stored cipher must be decoded first; results are delivered asynchronously to
        // mHandler, not returned here.
        String resultCiper = TerminusKeyManager.decodePublicKeyCipher(cipher);
        TerminusKeyManager.openRemoteKey(resultCiper, mHandler);
    }

    // 执行配对的广播接收器
    private BroadcastReceiver deviceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String actionStr = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(actionStr)) {
                // 发现设备
                short rssi = intent.getExtras().getShort(BluetoothDevice.EXTRA_RSSI);
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device != null) {
                    MGLogUtil.i("TslBlePresenterRssi信号强度" + rssi);
                    addDevice(context, device, rssi);
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(actionStr)) {
                // 搜索开始
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(actionStr)) {
                // 搜索完毕
                if (mCancelledSearches > 0) {
                    mCancelledSearches--;
                    return;
                }
                // Elapsed time from the start of discovery, read by stopSearch to decide whether
                // to report that no device was usable.
                timeInterval = System.currentTimeMillis() - curTime;
                Log.i(TAG, "搜索完毕");
                stopSearch();
                // The receiver removes itself after a real finish, so a new toGetWhiteKey call is
                // needed to register it again.
                context.unregisterReceiver(this);
                mReceiverContext = null;
            } else if (actionStr.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Bond changes are received but lead to no action in any case.
                switch (device.getBondState()) {
                    case BluetoothDevice.BOND_NONE:
                        // 取消配对/未配对
                        break;
                    case BluetoothDevice.BOND_BONDING:
                        // 正在配对

                        break;
                    case BluetoothDevice.BOND_BONDED:
                        // 配对结束
                        break;
                }
            }
        }
    };


    private void addDevice(Context context, BluetoothDevice device, short rssi) {

        // Each found lock is handled on its own; with an empty key list, as after stopSearch, a
        // lock is logged as if it were not a lock.
        if (!isTerminusDevice(device)) {
            Log.d(TAG, "设备--" + device.getName() + "  " + device.getAddress() + "--不是锁");
        } else if (mKeyLists.size() > 0) {
            // The magnitude of the EXTRA_RSSI value is compared: a reading of -60 takes this branch,
            // and readings of -80 or weaker go to the whitelist path.
            if (Math.abs(rssi) < RSSI_LIMIT) {
                // 直接用MAC匹配的钥匙开门
                for (TSLPublicListModel.DataBean.HousesBean.KeysBean keyBean : mKeyLists) {
                    String keyCiper = keyBean.getCipher();
                    String keyMac = TerminusKeyManager.getMacFromCipher(keyCiper);
                    // Every key whose MAC matches triggers toOpenDoor, so two matching keys send
                    // two open requests.
                    if (keyMac.equals(device.getAddress())) {
                        toOpenDoor(keyCiper);
                    }
                }
            } else {
                // A weak signal defers to toPairWhiteKey, which may already open the door when
                // exactly one key matches.
                ArrayList<WhiteKeyModel> result = toPairWhiteKey(context, device.getAddress());
                if (getRealView() != null) {
                    getRealView().showWhiteBle(result);
                }
            }
        } else {
            Log.d(TAG, "设备--" + device.getName() + "  " + device.getAddress() + "--不是锁");
        }
    }

    private boolean isTerminusDevice(BluetoothDevice dev) {
        // A null device counts as not a lock rather than reaching the key manager check.
        return (dev == null) ? false : TerminusKeyManager.isTerminusKey(dev);
    }

    @Override
    public void detachView() {
        // Only delegates, so detaching neither stops discovery nor unregisters the receiver;
        // onDestroy does that.
        super.detachView();
    }

    public void stopSearch() {
        Log.d(TAG, "停止搜索");
        if (bluetoothAdapter != null) {
            if (bluetoothAdapter.isDiscovering())
                bluetoothAdapter.cancelDiscovery();
        }
        bluetoothAdapter = null;
        // Integer division in seconds: 8999 ms gives 8 and shows nothing, while 9000 ms gives 9
        // and shows the no-device message.
        if ((timeInterval / 1000) > 8) {
            if (getRealView() != null)
                getRealView().showOpenDoorResult("当前没有可以使用的开门设备");
        }
        timeInterval = 0;
        curTime = 0;
        if (mWhiteKeys != null) mWhiteKeys.clear();
        // Clearing the key list makes any later found event take the not-a-lock branch in
        // addDevice.
        if (mKeyLists != null) mKeyLists.clear();
    }

    public void onDestroy() {
        if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
        bluetoothAdapter = null;
        if (mReceiverContext != null) {
            mReceiverContext.unregisterReceiver(deviceReceiver);
            mReceiverContext = null;
        }
        // With the receiver unregistered no skipped finish events can arrive, so the count starts
        // fresh for the next registration.
        mCancelledSearches = 0;
    }

}
