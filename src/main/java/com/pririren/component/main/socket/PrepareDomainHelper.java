package com.pririren.component.main.socket;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.pririren.component.main.service.CoreService;
import com.pririren.component.main.utils.Const;
import com.pririren.component.main.utils.LogUtils;

import org.json.JSONObject;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;

/**
 * Finds the gateway on the local network: a UDP broadcast to Const.portNumber asks gateways to
 * answer with a JSON {"zigbeeId", "port"} (the sender address is the gateway's IP). The "searchHost"
 * and "searchPort" settings of the "loginInfo" preferences, when set, take the place of the
 * broadcast address and port. The result
 * goes to NetCallBack.onDomainResult(0, "ip:port:zigbeeId") or a non-zero code. startPrepare also
 * opens the gateway socket in CoreService and reports it through onResult. Callbacks run on the
 * search thread; the screens hand them to their own handlers.
 */
public class PrepareDomainHelper {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final int ATTEMPTS = 3;

    /**
     * Search results. Both are optional: screens implement the one they need.
     */
    public interface NetCallBack {
        default void onDomainResult(int err, String address) {
        }

        default void onResult(int resultCode, String result) {
        }
    }

    private final Context context;
    private NetCallBack callBack;
    private volatile Thread worker;
    private volatile DatagramSocket socket;

    public PrepareDomainHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setNetCallBack(NetCallBack callBack) {
        this.callBack = callBack;
    }

    public void setCallBack(NetCallBack callBack) {
        setNetCallBack(callBack);
    }

    /**
     * Searches, takes the found gateway as the one in use and connects to it.
     */
    public void startPrepare() {
        start(true, true);
    }

    /**
     * Searches and takes the found gateway as the one in use, without connecting.
     */
    public void startSearch() {
        start(false, true);
    }

    /**
     * Searches only; with connect also opens the socket to the gateway found.
     */
    public void prepare(boolean connect) {
        start(connect, false);
    }

    public void release() {
        callBack = null;
        Thread t = worker;
        worker = null;
        if (t != null) {
            t.interrupt();
        }
        DatagramSocket s = socket;
        if (s != null) {
            s.close();
        }
    }

    private synchronized void start(final boolean connect, final boolean select) {
        if (worker != null && worker.isAlive()) {
            return;
        }
        worker = new Thread(() -> runSearch(connect, select), "gateway-search");
        worker.start();
    }

    private void runSearch(boolean connect, boolean select) {
        String[] found = search();
        if (Thread.currentThread() != worker) {
            return;
        }
        if (found == null) {
            deliverDomain(1, "未发现网关");
            if (connect) {
                deliverResult(1, "未发现网关");
            }
            return;
        }
        String ip = found[0];
        int port = found[1].matches("\\d+") ? Integer.parseInt(found[1]) : Const.portNumber;
        String zigbeeId = found[2];
        CoreService.getInstance().setLanAddress(ip, port);
        if (select && !TextUtils.isEmpty(zigbeeId)) {
            Const.cachedToken = zigbeeId;
        }
        deliverDomain(0, ip + ":" + port + ":" + zigbeeId);
        if (connect) {
            if (CoreService.getInstance().open(ip, port)) {
                deliverResult(0, ip);
            } else {
                deliverResult(2, "连接网关失败");
            }
        }
    }

    /**
     * Returns {ip, port, zigbeeId} of the first gateway that answers, or null.
     */
    private String[] search() {
        WifiManager.MulticastLock lock = null;
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifi != null) {
                lock = wifi.createMulticastLock("gateway-search");
                lock.acquire();
            }
            socket = new DatagramSocket();
            socket.setBroadcast(true);
            socket.setSoTimeout(Const.readTimeoutMs);
            JSONObject query = new JSONObject();
            query.put("key", "searchGateway");
            query.put("system", new JSONObject().put("type", Const.appCode));
            byte[] out = query.toString().getBytes(UTF8);
            SharedPreferences settings = context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
            DatagramPacket request = new DatagramPacket(out, out.length,
                    InetAddress.getByName(settings.getString("searchHost", "255.255.255.255")),
                    settings.getInt("searchPort", Const.portNumber));
            byte[] in = new byte[2048];
            for (int i = 0; i < ATTEMPTS && Thread.currentThread() == worker; i++) {
                socket.send(request);
                try {
                    DatagramPacket reply = new DatagramPacket(in, in.length);
                    socket.receive(reply);
                    String text = new String(reply.getData(), 0, reply.getLength(), UTF8).trim();
                    JSONObject json = new JSONObject(text.substring(Math.max(0, text.indexOf('{'))));
                    String ip = json.optString("ip", reply.getAddress().getHostAddress());
                    String port = json.optString("port", String.valueOf(Const.portNumber));
                    String zigbeeId = json.optString("zigbeeId", json.optString("mac"));
                    return new String[]{ip, port, zigbeeId};
                } catch (SocketTimeoutException e) {
                    Thread.sleep(Const.retryIntervalMs);
                }
            }
        } catch (Exception e) {
            LogUtils.logInfoTag("PrepareDomainHelper", "search failed: " + e);
        } finally {
            if (socket != null) {
                socket.close();
                socket = null;
            }
            if (lock != null && lock.isHeld()) {
                lock.release();
            }
        }
        return null;
    }

    private void deliverDomain(int err, String address) {
        NetCallBack cb = callBack;
        if (cb != null) {
            cb.onDomainResult(err, address);
        }
    }

    private void deliverResult(int code, String result) {
        NetCallBack cb = callBack;
        if (cb != null) {
            cb.onResult(code, result);
        }
    }
}
