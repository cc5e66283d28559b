/*
 * Wraps reads of device identifiers (telephony IDs, the model and the Android ID) so each goes
 * through ApiCallEngine.callSystemApi under the "device" module. Each public method names its API
 * with a fixed key, supplies a fallback from DefaultReturnValue and passes the real system read as
 * a lambda or method reference to the shared call helper, which adds the module and
 * VALUE_STRATEGIES. The two settings readers send only the Android ID through the engine and read
 * every other name directly.
 */
package com.tencent.qmethod.pandoraex.monitor;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.tencent.qmethod.pandoraex.api.DefaultReturnValue;
import com.tencent.qmethod.pandoraex.core.ApiCallEngine;

/**
 * Device identifiers, read under the rules of the "device" module.
 */
@SuppressLint({"MissingPermission", "HardwareIds"})
public class DeviceInfoMonitor {
    private static final String MODULE = "device";

    // Every monitored read in this class goes through here, so the module name and strategy set
    // are the same for all of them; the engine's result is returned to the caller as is.
    private static <T> T call(String api, T defaultValue, ApiCallEngine.SystemCall<T> systemCall) {
        return ApiCallEngine.callSystemApi(MODULE, api, defaultValue, systemCall, ApiCallEngine.VALUE_STRATEGIES);
    }

    public static String getDeviceId(TelephonyManager manager) {
        return call("TM#G_DID", DefaultReturnValue.getsDefaultDeviceId(), manager::getDeviceId);
    }

    public static String getImei(TelephonyManager manager) {
        return call("TM#G_IM", DefaultReturnValue.getsDefaultImei(), manager::getImei);
    }

    public static String getMeid(TelephonyManager manager) {
        return call("TM#G_MID", DefaultReturnValue.getsDefaultMeid(), manager::getMeid);
    }

    public static String getMeid(TelephonyManager manager, int slotIndex) {
        // The slot overload has its own key, so rules can treat it apart from the no-argument
        // getMeid, but it shares the same default.
        return call("TM#G_MID#I", DefaultReturnValue.getsDefaultMeid(), () -> manager.getMeid(slotIndex));
    }

    public static String getSubscriberId(TelephonyManager manager) {
        return call("TM#G_SID", DefaultReturnValue.getsDefaultImsi(), manager::getSubscriberId);
    }

    public static String getSimSerialNumber(TelephonyManager manager) {
        return call("TM#G_SIM_SE_NUM", DefaultReturnValue.getsDefaultSimSerialNumber(), manager::getSimSerialNumber);
    }

    public static String getLine1Number(TelephonyManager manager) {
        return call("TM#G_LI_NUM", DefaultReturnValue.getsDefaultLineNumber(), manager::getLine1Number);
    }

    public static String getSimOperator(TelephonyManager manager) {
        return call("TM#G_SIM_OP", DefaultReturnValue.getsDefaultSimOperator(), manager::getSimOperator);
    }

    public static String getNetworkOperator(TelephonyManager manager) {
        return call("TM#G_NET_OP", DefaultReturnValue.getDefaultNetworkOperator(), manager::getNetworkOperator);
    }

    public static String getModel() {
        // Build.MODEL is a static field, so it is wrapped in a lambda only to pass through the
        // same engine call as the method reads; its fallback is an empty string.
        return call("BU#MODEL", "", () -> Build.MODEL);
    }

    /**
     * Settings.Secure.getString; only the Android ID is monitored.
     */
    public static String getString(ContentResolver resolver, String name) {
        // Any setting other than the Android ID skips the engine entirely and is read straight
        // from the resolver.
        if (!Settings.Secure.ANDROID_ID.equals(name)) {
            return Settings.Secure.getString(resolver, name);
        }
        return call("SE#G_AID", DefaultReturnValue.getsDefaultAndroidId(), () -> Settings.Secure.getString(resolver, name));
    }

    /**
     * Settings.System.getString; only the Android ID is monitored.
     */
    public static String getStringSystem(ContentResolver resolver, String name) {
        if (!Settings.Secure.ANDROID_ID.equals(name)) {
            return Settings.System.getString(resolver, name);
        }
        // Uses the key SY#G_AID, distinct from the Secure variant's SE#G_AID, while matching the
        // name against the same ANDROID_ID constant.
        return call("SY#G_AID", DefaultReturnValue.getsDefaultAndroidId(), () -> Settings.System.getString(resolver, name));
    }
}
