package com.pririren.component.main.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pririren.component.main.OsApplication;
import com.pririren.component.main.socket.AbstractBusinessCallback;
import com.pririren.component.main.socket.Auth;
import com.pririren.component.main.utils.Const;
import com.pririren.component.main.utils.LogUtils;
import com.pririren.component.main.utils.mvp.resource.HttpInterface;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.Charset;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The session with the Zigbee gateway, over one TCP socket (Const.portNumber). A gateway found on
 * the LAN (PrepareDomainHelper) is used directly, otherwise the cloud relay at the host of the
 * cloud address (HttpInterface.baseUrl), on the "relayPort" setting or Const.portNumber.
 * Requests are the framed JSON built by RequestSend, RequestTable, RequestConfig and Auth;
 * replies are JSON objects, with or without HTTP header lines before them, cut out of the stream by brace matching (their Content-Length counts characters, so it
 * is not trusted). Auth replies go to onAuthResult, everything else to onMessage.
 */
public class CoreService {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String GUEST_ACCOUNT = "00000000000";
    private static final CoreService INSTANCE = new CoreService();

    /**
     * Account of the current session, and the user name shown for it.
     */
    public String account = "";
    public String userName = "";
    /**
     * Credentials of the last connect: the account (machine id of the cloud calls) and password.
     */
    public String machineId = "";
    public String deviceKey = "";

    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    private final String clientId = UUID.randomUUID().toString();
    private AbstractBusinessCallback callback;
    private Socket socket;
    private OutputStream out;
    private String lanHost;
    private int lanPort = Const.portNumber;
    private String pendingPassword = "";
    private volatile boolean loggedIn;
    private volatile boolean lanLogin;

    private CoreService() {
    }

    public static CoreService getInstance() {
        return INSTANCE;
    }

    public void registerCallback(AbstractBusinessCallback callback) {
        this.callback = callback;
    }

    /**
     * Gateway found on the local network; later connects go there instead of the cloud relay.
     */
    public void setLanAddress(String host, int port) {
        lanHost = host;
        lanPort = port;
    }

    // ---- session ----

    /**
     * Opens the connection (if needed) and authenticates with account and password.
     */
    public void connect(final String name, final String password) {
        machineId = name == null ? "" : name;
        deviceKey = password == null ? "" : password;
        authenticate(name, password);
    }

    public void login(String name, String password) {
        connect(name, password);
    }

    /**
     * Sends requestAuth over the open connection, opening it first when there is none. The
     * all-zero account with code 000000 is the guest login of a gateway on the LAN.
     */
    public void authenticate(final String name, final String password) {
        writer.execute(() -> {
            account = name == null ? "" : name;
            pendingPassword = password == null ? "" : password;
            if (!isConnected() && !openDefault()) {
                notifyAuth(-1);
                return;
            }
            write(new Auth(account, pendingPassword, clientId).toBytes());
        });
    }

    public boolean isLoggedIn() {
        return loggedIn && isConnected();
    }

    /**
     * True for the guest session on a LAN gateway, which has no cloud account behind it.
     */
    public boolean isLanLogin() {
        return isLoggedIn() && lanLogin;
    }

    public boolean isIntranetLogin() {
        return isLanLogin();
    }

    /**
     * Ends the session: forgets the login and closes the connection.
     */
    public void logout() {
        loggedIn = false;
        lanLogin = false;
        closeSocket();
        AbstractBusinessCallback cb = callback;
        if (cb != null) {
            cb.onLogout();
        }
    }

    /**
     * Closes the connection; listeners get onCancel.
     */
    public void disconnect() {
        loggedIn = false;
        if (closeSocket()) {
            AbstractBusinessCallback cb = callback;
            if (cb != null) {
                cb.onCancel();
            }
        }
    }

    // ---- sending ----

    public void send(byte[] data) {
        if (data == null) {
            return;
        }
        writer.execute(() -> {
            if (!isConnected() && !openDefault()) {
                LogUtils.logInfoTag("CoreService", "not connected, request dropped");
                return;
            }
            write(data);
        });
    }

    public void send(String text) {
        if (text != null) {
            send(text.getBytes(UTF8));
        }
    }

    public void sendData(byte[] data) {
        send(data);
    }

    public void sendRequest(byte[] data) {
        send(data);
    }

    // ---- connection ----

    /**
     * Connects to host:port, replacing any open connection. Blocks; call off the main thread.
     */
    public synchronized boolean open(String host, int port) {
        closeSocket();
        try {
            Socket s = new Socket();
            s.connect(new InetSocketAddress(host, port), Const.connectTimeoutMs);
            s.setKeepAlive(true);
            socket = s;
            out = s.getOutputStream();
            Thread reader = new Thread(() -> readLoop(s), "gateway-reader");
            reader.setDaemon(true);
            reader.start();
            return true;
        } catch (IOException e) {
            LogUtils.logInfoTag("CoreService", "connect " + host + ":" + port + " failed: " + e);
            return false;
        }
    }

    private boolean openDefault() {
        if (!TextUtils.isEmpty(lanHost) && open(lanHost, lanPort)) {
            return true;
        }
        Context context = OsApplication.getApplication();
        String host = URI.create(HttpInterface.baseUrl(context)).getHost();
        int port = context == null ? Const.portNumber
                : context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).getInt("relayPort", Const.portNumber);
        return host != null && open(host, port);
    }

    private synchronized boolean isConnected() {
        return socket != null && socket.isConnected() && !socket.isClosed();
    }

    private synchronized boolean closeSocket() {
        Socket s = socket;
        socket = null;
        out = null;
        if (s == null) {
            return false;
        }
        try {
            s.close();
        } catch (IOException ignored) {
        }
        return true;
    }

    private void write(byte[] data) {
        OutputStream o;
        synchronized (this) {
            o = out;
        }
        if (o == null) {
            return;
        }
        try {
            o.write(data);
            o.flush();
        } catch (IOException e) {
            LogUtils.logInfoTag("CoreService", "write failed: " + e);
            disconnect();
        }
    }

    private void readLoop(Socket s) {
        ByteArrayOutputStream pending = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        try {
            InputStream in = s.getInputStream();
            int n;
            while ((n = in.read(chunk)) != -1) {
                pending.write(chunk, 0, n);
                byte[] buf = pending.toByteArray();
                int consumed = 0;
                int[] end = new int[1];
                int start;
                while ((start = nextMessage(buf, consumed, end)) >= 0) {
                    dispatch(new String(buf, start, end[0] - start, UTF8));
                    consumed = end[0];
                }
                pending.reset();
                pending.write(buf, consumed, buf.length - consumed);
            }
        } catch (IOException e) {
            LogUtils.logInfoTag("CoreService", "connection lost: " + e);
        }
        boolean current;
        synchronized (this) {
            current = socket == s;
        }
        if (current) {
            disconnect();
        }
    }

    /**
     * Finds the next complete JSON object at or after from; returns its start and puts the index
     * after its closing brace in end[0], or returns -1 when none is complete yet. Header lines
     * before the object are skipped.
     */
    static int nextMessage(byte[] buf, int from, int[] end) {
        int start = -1;
        for (int i = from; i < buf.length; i++) {
            if (buf[i] == '{') {
                start = i;
                break;
            }
        }
        if (start < 0) {
            return -1;
        }
        int depth = 0;
        boolean inString = false;
        for (int i = start; i < buf.length; i++) {
            byte b = buf[i];
            if (inString) {
                if (b == '\\') {
                    i++;
                } else if (b == '"') {
                    inString = false;
                }
            } else if (b == '"') {
                inString = true;
            } else if (b == '{') {
                depth++;
            } else if (b == '}' && --depth == 0) {
                end[0] = i + 1;
                return start;
            }
        }
        return -1;
    }

    private void dispatch(String text) {
        AbstractBusinessCallback cb = callback;
        JSONObject json;
        try {
            json = new JSONObject(text);
        } catch (Exception e) {
            LogUtils.logInfoTag("CoreService", "bad message: " + text);
            return;
        }
        String key = json.optString("key");
        if ("requestAuth".equals(key)) {
            int result = json.optInt("result", -1);
            if (result == 0) {
                onAuthenticated(json);
            }
            notifyAuth(result);
        } else if ("requestLogout".equals(key) || "requestCancel".equals(key)) {
            loggedIn = false;
            if (cb != null) {
                if ("requestLogout".equals(key)) {
                    cb.onLogout();
                } else {
                    cb.onCancel();
                }
            }
        } else if (cb != null) {
            cb.onMessage(text);
        }
    }

    private void onAuthenticated(JSONObject reply) {
        loggedIn = true;
        lanLogin = GUEST_ACCOUNT.equals(account);
        userName = account;
        JSONObject data = reply.optJSONObject("data");
        String session = reply.optString("sessionId", data != null ? data.optString("sessionId") : "");
        Const.cachedAccount = TextUtils.isEmpty(session) ? account : session;
        Const.cachedSecret = clientId;
        Context context = OsApplication.getApplication();
        if (context != null && !lanLogin) {
            SharedPreferences.Editor editor = context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit();
            editor.putString("name", account);
            editor.putString("password", pendingPassword);
            editor.putString("mac", Const.cachedToken);
            editor.putInt("port", lanPort);
            editor.apply();
        }
    }

    private void notifyAuth(int result) {
        AbstractBusinessCallback cb = callback;
        if (cb != null) {
            cb.onAuthResult(result);
        }
    }
}
