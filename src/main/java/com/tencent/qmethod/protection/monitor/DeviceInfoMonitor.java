/*
 * Provides replacement entry points for reads of device identifiers: TelephonyManager getters, the
 * Build serial as a field and as a method, and the android_id lookup. Almost every method first
 * reports under "privacy_p_device_info" with its own key, then returns a value. That value comes
 * either from Pandora, using the application context, or from the pandoraex DeviceInfoMonitor,
 * using the original receiver. Unlike the contacts monitor, nothing here is gated by config. Every
 * call is reported and answered, except that getModel is never reported.
 */
package com.tencent.qmethod.protection.monitor;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.telephony.TelephonyManager;

import com.tencent.mobileqq.Pandora.Pandora;
import com.tencent.qmethod.protection.api.PrivacyProtection;
import com.tencent.qmethod.protection.core.MonitorReporter;

public class DeviceInfoMonitor {
    public static final String TAG = "DeviceInfoMonitor";
    private static String model = null;

    /**
     * The ID comes from Pandora through the application context. The TelephonyManager passed in
     * has no effect on the result.
     */
    public static String getDeviceId(TelephonyManager telephonyManager) {
        MonitorReporter.onMonitorMethod("privacy_p_device_info", "getDeviceId()");
        return Pandora.getDeviceID(PrivacyProtection.getApplicationContext());
    }

    public static String getImei(TelephonyManager telephonyManager) {
        MonitorReporter.onMonitorMethod("privacy_p_device_info", "getImei()");
        return Pandora.getImei(PrivacyProtection.getApplicationContext());
    }

    @SuppressLint("MissingPermission")
    public static String getLine1Number(TelephonyManager telephonyManager) {
        MonitorReporter.onMonitorMethod("privacy_p_device_info", "getLine1Number()");
        // This method hands the caller's own TelephonyManager to the pandoraex monitor, so that
        // instance decides the result.
        return com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor.getLine1Number(telephonyManager);
    }

    @SuppressLint({"MissingPermission", "NewApi"})
    public static String getMeid(TelephonyManager telephonyManager) {
        MonitorReporter.onMonitorMethod("privacy_p_device_info", "getMeid()");
        return com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor.getMeid(telephonyManager);
    }

    /**
     * This is the only method here that makes no report call.
     */
    public static String getModel() {
        return Pandora.getModel(PrivacyProtection.getApplicationContext());
    }

    /**
     * Both serial paths report under different keys, one for the field and one for the method, but
     * they return the same Pandora.getSerial value.
     */
    public static String getSerialByField() {
        MonitorReporter.onMonitorMethod("privacy_p_device_info", "Build.SERIAL");
        return Pandora.getSerial(PrivacyProtection.getApplicationContext());
    }

    @SuppressLint({"MissingPermission", "NewApi"})
    public static String getSerialByMethod() {
        MonitorReporter.onMonitorMethod("privacy_p_device_info", "Build.getSerial()");
        return Pandora.getSerial(PrivacyProtection.getApplicationContext());
    }

    public static String getSimOperator(TelephonyManager telephonyManager) {
        MonitorReporter.onMonitorMethod("privacy_p_device_info", "getSimOperator()");
        return com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor.getSimOperator(telephonyManager);
    }

    @SuppressLint("MissingPermission")
    public static String getSimSerialNumber(TelephonyManager telephonyManager) {
        MonitorReporter.onMonitorMethod("privacy_p_device_info", "getSimSerialNumber()");
        return com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor.getSimSerialNumber(telephonyManager);
    }

    /**
     * Only the exact, case-sensitive name "android_id" is intercepted and reported. Calling equals
     * on the literal also lets a null name fall through safely. Every other setting is delegated
     * without a report.
     */
    public static String getString(ContentResolver resolver, String name) {
        if ("android_id".equals(name)) {
            MonitorReporter.onMonitorMethod("privacy_p_device_info", "getString()");
            return Pandora.getAndroidID(PrivacyProtection.getApplicationContext());
        }
        return com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor.getString(resolver, name);
    }

    public static String getSubscriberId(TelephonyManager telephonyManager) {
        MonitorReporter.onMonitorMethod("privacy_p_device_info", "getSubscriberId()");
        // The subscriber ID is answered by Pandora.getImsi rather than by the TelephonyManager.
        return Pandora.getImsi(PrivacyProtection.getApplicationContext());
    }

    public static String getDeviceId(TelephonyManager telephonyManager, int slotIndex) {
        MonitorReporter.onMonitorMethod("privacy_p_device_info", "getDeviceId(I)");
        // The slot index goes to Pandora unchanged, and the key "(I)" keeps per-slot reads apart
        // from the no-argument form.
        return Pandora.getDeviceID(PrivacyProtection.getApplicationContext(), slotIndex);
    }

    public static String getImei(TelephonyManager telephonyManager, int slotIndex) {
        MonitorReporter.onMonitorMethod("privacy_p_device_info", "getImei(I)");
        return Pandora.getImei(PrivacyProtection.getApplicationContext(), slotIndex);
    }

    @SuppressLint({"MissingPermission", "NewApi"})
    public static String getMeid(TelephonyManager telephonyManager, int slotIndex) {
        MonitorReporter.onMonitorMethod("privacy_p_device_info", "getMeid(i)");
        return com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor.getMeid(telephonyManager, slotIndex);
    }
}
