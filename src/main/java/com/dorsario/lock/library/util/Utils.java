package com.dorsario.lock.library.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Base64;

import com.dorsario.lock.library.db.TerminusKeysDB;
import com.dorsario.lock.library.response.PairLockResponse;

import java.nio.charset.Charset;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers of the lock library: key ciphers, device checks and byte handling.
 */
public class Utils {

    private static final Pattern MAC = Pattern.compile("([0-9A-Fa-f]{2}[:-]?){5}[0-9A-Fa-f]{2}");

    /**
     * What a remote key's cipher tells about its lock.
     */
    public static class RemoteCipher {
        private final String mLockAddress;

        RemoteCipher(String lockAddress) {
            this.mLockAddress = lockAddress;
        }

        public String getmLockAddress() {
            return mLockAddress;
        }
    }

    /**
     * Platform ciphers arrive Base64-encoded; the decoded text is stored. Text that is not
     * Base64 is kept as it is.
     */
    public static String decodeCipher(String cipher) {
        if (cipher == null) {
            return null;
        }
        try {
            byte[] raw = Base64.decode(cipher, Base64.DEFAULT);
            String text = new String(raw, Charset.forName("UTF-8"));
            for (int i = 0; i < text.length(); i++) {
                if (Character.isISOControl(text.charAt(i))) {
                    return cipher;
                }
            }
            return text.isEmpty() ? cipher : text;
        } catch (IllegalArgumentException e) {
            return cipher;
        }
    }

    /**
     * Finds the lock's MAC address inside the cipher (plain or Base64), formatted AA:BB:...
     */
    public static RemoteCipher resolveRemoteCipher(String cipher) {
        if (cipher == null) {
            return new RemoteCipher(null);
        }
        Matcher m = MAC.matcher(decodeCipher(cipher));
        if (!m.find()) {
            m = MAC.matcher(cipher);
            if (!m.find()) {
                return new RemoteCipher(null);
            }
        }
        String hex = m.group().replace(":", "").replace("-", "").toUpperCase(Locale.US);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 12; i += 2) {
            if (i > 0) {
                sb.append(':');
            }
            sb.append(hex, i, i + 2);
        }
        return new RemoteCipher(sb.toString());
    }

    /**
     * Whether the device at this address speaks Bluetooth Low Energy.
     */
    public static boolean isBLEDevice(Context context, String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return false;
        }
        int type = adapter.getRemoteDevice(address).getType();
        return type == BluetoothDevice.DEVICE_TYPE_LE || type == BluetoothDevice.DEVICE_TYPE_DUAL;
    }

    public static byte[] byteMerger(byte[] first, byte[] second) {
        byte[] merged = new byte[first.length + second.length];
        System.arraycopy(first, 0, merged, 0, first.length);
        System.arraycopy(second, 0, merged, first.length, second.length);
        return merged;
    }

    /**
     * Name given to a newly paired lock: "门锁" plus the last four characters of its device name
     * or address.
     */
    public static String getPairDefaultName(String deviceName) {
        String plain = deviceName == null ? "" : deviceName.replace(":", "");
        return "门锁" + (plain.length() > 4 ? plain.substring(plain.length() - 4) : plain);
    }

    /**
     * Parameters sent to a lock before a firmware upgrade: the paired key's UUID and slot, so the
     * lock keeps the pairing. autoLock asks the lock to lock itself after the upgrade.
     */
    public static String getUpgradAutoLockData(Activity activity, String address, boolean autoLock) {
        PairLockResponse key = TerminusKeysDB.getInstance(activity).getKeyBean(address);
        String uuid = key != null && key.getUUID() != null ? key.getUUID() : "";
        String index = key != null && key.getMacAddressIndex() != null ? key.getMacAddressIndex() : "";
        return "08|" + uuid + "|" + index + "|" + (autoLock ? "1" : "0");
    }
}
