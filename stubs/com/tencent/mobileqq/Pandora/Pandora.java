// Stand-in for the Pandora device-info SDK (com.tencent.mobileqq.Pandora), which can't be had:
// reads the identifiers from the platform; one the app may not read comes back empty.
package com.tencent.mobileqq.Pandora;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.tencent.mobileqq.Pandora.util.Log;

import java.net.NetworkInterface;
import java.util.Collections;

@SuppressLint({"MissingPermission", "HardwareIds"})
public class Pandora {
    private static final String TAG = "Pandora";

    private interface Read {
        String read() throws Exception;
    }

    private static String safe(String what, Read read) {
        try {
            String value = read.read();
            return value == null ? "" : value;
        } catch (Exception e) {
            Log.e(TAG, what, e);
            return "";
        }
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getDeviceID(Context context) {
        return safe("getDeviceID", () -> telephony(context).getDeviceId());
    }

    public static String getDeviceID(Context context, int slotIndex) {
        return safe("getDeviceID", () -> telephony(context).getDeviceId(slotIndex));
    }

    public static String getImei(Context context) {
        return safe("getImei", () -> telephony(context).getImei());
    }

    public static String getImei(Context context, int slotIndex) {
        return safe("getImei", () -> telephony(context).getImei(slotIndex));
    }

    public static String getImsi(Context context) {
        return safe("getImsi", () -> telephony(context).getSubscriberId());
    }

    public static String getMac(Context context) {
        return safe("getMac", () -> ((WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress());
    }

    /**
     * The hardware address of wlan0, as "aa:bb:cc:dd:ee:ff".
     */
    public static String getRealMac(Context context) {
        return safe("getRealMac", () -> {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] address = networkInterface.getHardwareAddress();
                if ("wlan0".equalsIgnoreCase(networkInterface.getName()) && address != null) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : address) {
                        if (sb.length() > 0) {
                            sb.append(':');
                        }
                        sb.append(String.format("%02x", b));
                    }
                    return sb.toString();
                }
            }
            return "";
        });
    }

    public static String getModel(Context context) {
        return Build.MODEL;
    }

    public static String getSerial(Context context) {
        return safe("getSerial", Build::getSerial);
    }

    public static String getAndroidID(Context context) {
        return safe("getAndroidID", () -> Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }
}
