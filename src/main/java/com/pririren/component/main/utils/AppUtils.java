package com.pririren.component.main.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pririren.component.R;
import com.pririren.component.main.OsApplication;
import com.pririren.component.main.model.RequestConfigBean;
import com.pririren.component.main.model.State;
import com.pririren.component.main.model.TableRealData;

import org.litepal.LitePal;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

/**
 * Helpers shared by the smart-home screens: cursor and view helpers, text formatting, the session
 * reset, and storing the configuration and real-time data the gateway sends.
 */
public class AppUtils {

    private static final int[] SCENE_ICONS = {
            R.mipmap.icon_add, R.mipmap.icon_smart_light_on, R.mipmap.icon_home_door_open,
            R.mipmap.icon_home_left_curtain_open, R.mipmap.icon_smart_plug_on, R.mipmap.icon_home_av_open,
            R.mipmap.icon_home_temctrl_open, R.mipmap.icon_home_people_open, R.mipmap.icon_home_up_curtain_open
    };

    /**
     * Text of the named column, or "" when the column is missing or null.
     */
    public static String getCursorString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        if (index < 0 || cursor.isNull(index)) {
            return "";
        }
        return cursor.getString(index);
    }

    /**
     * "No data" view sized to fill the list, for an adapter's empty view.
     */
    public static View getEmptyView(Context context, RecyclerView recyclerView) {
        TextView view = new TextView(context);
        view.setText("暂无数据");
        view.setTextColor(Color.GRAY);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    public static View createEmptyView(Context context, RecyclerView recyclerView) {
        return getEmptyView(context, recyclerView);
    }

    public static void hideSoftInput(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && editText != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Context context, EditText editText) {
        hideSoftInput(context, editText);
    }

    /**
     * Cuts text into pieces of at most size characters, in order.
     */
    public static List<String> splitPackets(String text, int size) {
        List<String> parts = new ArrayList<>();
        for (int i = 0; i < text.length(); i += size) {
            parts.add(text.substring(i, Math.min(text.length(), i + size)));
        }
        if (parts.isEmpty()) {
            parts.add("");
        }
        return parts;
    }

    public static List<String> splitString(String text, int size) {
        return splitPackets(text, size);
    }

    public static int dp2px(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Shortens text to its first length characters followed by "...".
     */
    public static String formatText(String text, int length) {
        if (text == null) {
            return "";
        }
        return text.length() <= length ? text : text.substring(0, length) + "...";
    }

    /**
     * Masks an account (phone number): keeps the first visible characters and the last four,
     * e.g. 13812345678 with 3 gives 138****5678.
     */
    public static String formatAccount(String account, int visible) {
        if (account == null || account.length() <= visible + 4) {
            return account == null ? "" : account;
        }
        StringBuilder sb = new StringBuilder(account.substring(0, visible));
        for (int i = visible; i < account.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(account.substring(account.length() - 4)).toString();
    }

    public static int getSceneIcon(int imageId) {
        if (imageId >= 0 && imageId < SCENE_ICONS.length) {
            return SCENE_ICONS[imageId];
        }
        return SCENE_ICONS[1];
    }

    /**
     * Horizontal distance that centres the item at position in the list.
     */
    public static int getScrollDistance(LinearLayoutManager layoutManager, RecyclerView recyclerView, int position) {
        View item = layoutManager.findViewByPosition(position);
        if (item == null) {
            return 0;
        }
        return item.getLeft() - (recyclerView.getWidth() - item.getWidth()) / 2;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isIpAddress(String text) {
        if (text == null || !text.matches("\\d{1,3}(\\.\\d{1,3}){3}")) {
            return false;
        }
        for (String part : text.split("\\.")) {
            if (Integer.parseInt(part) > 255) {
                return false;
            }
        }
        return true;
    }

    /**
     * Name (SSID, possibly quoted) of the connected Wi-Fi and the phone's IP address on it.
     */
    public static String[] getWifiInfo(Activity activity) {
        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi != null ? wifi.getConnectionInfo() : null;
        if (info == null) {
            return new String[]{"", ""};
        }
        int ip = info.getIpAddress();
        String address = String.format(Locale.US, "%d.%d.%d.%d", ip & 0xFF, (ip >> 8) & 0xFF,
                (ip >> 16) & 0xFF, (ip >> 24) & 0xFF);
        return new String[]{String.valueOf(info.getSSID()), address};
    }

    /**
     * Forgets the gateway session (session id, client id and selected gateway).
     */
    public static void clearSession() {
        Const.cachedAccount = "";
        Const.cachedSecret = "";
        Const.cachedToken = "";
    }

    /**
     * Forgets the session and the stored login, so no automatic login follows.
     */
    public static void clearLoginData() {
        clearSession();
        Const.cachedHomeId = "";
        Const.cachedHost = "";
        Context context = OsApplication.getApplication();
        if (context != null) {
            context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit()
                    .putString("password", "").putString("accessToken", "").putString("refreshToken", "").apply();
            context.getSharedPreferences("LoginState", Context.MODE_PRIVATE).edit()
                    .putBoolean("Login", false).apply();
        }
    }

    /**
     * Stores the configuration the gateway sent (Base64 of the compressed JSON, or plain JSON):
     * devices, control devices and room areas.
     */
    public static void saveConfigData(String data) {
        String json = decodePayload(data);
        RequestConfigBean bean = new Gson().fromJson(json, RequestConfigBean.class);
        if (bean == null) {
            return;
        }
        if (bean.getDevice() != null) {
            LitePal.saveAll(bean.getDevice());
        }
        if (bean.getControlDevice() != null) {
            LitePal.saveAll(bean.getControlDevice());
        }
        if (bean.getRoomArea() != null) {
            LitePal.saveAll(bean.getRoomArea());
        }
    }

    /**
     * Stores the feature values of command 2405: Base64 of a State.AppRequestFeature whose entries
     * carry the current value of each control device.
     */
    public static void saveRealData(String data) {
        byte[] bytes = Base64.decode(data.replace("\n", ""), Base64.DEFAULT);
        List<TableRealData> rows = new ArrayList<>();
        for (State.Feature feature : State.AppRequestFeature.parseFrom(bytes).getFeatureListList()) {
            TableRealData row = new TableRealData();
            row.setDeviceId(String.valueOf(feature.getDwControlDeviceId()));
            row.setDeviceType(String.valueOf(feature.getDwDeviceType()));
            row.setDeviceOriginalType(String.valueOf(feature.getDwDeviceOrigin()));
            row.setDeviceFeatureType(String.valueOf(feature.getDwFeaType()));
            row.setDeviceFeatureValue(String.valueOf(feature.getDwFeaValue()));
            rows.add(row);
        }
        LitePal.saveAll(rows);
    }

    /**
     * Plain JSON is returned as it is; otherwise Base64 of gzip or zlib data is unpacked.
     */
    private static String decodePayload(String data) {
        String trimmed = data.trim();
        if (trimmed.startsWith("{")) {
            return trimmed;
        }
        byte[] raw = Base64.decode(trimmed.replace("\n", ""), Base64.DEFAULT);
        try {
            InputStream in = raw.length > 1 && (raw[0] & 0xFF) == 0x1F && (raw[1] & 0xFF) == 0x8B
                    ? new GZIPInputStream(new ByteArrayInputStream(raw))
                    : new InflaterInputStream(new ByteArrayInputStream(raw));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            return new String(raw);
        }
    }
}
