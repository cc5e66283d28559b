/*
 * Static getters for device facts: OS version, screen size, storage, memory and CPU data, SIM
 * serial and operator, phone number, IMSI, IMEI, Android id and MAC address. Most keep their
 * answer in a volatile static field and return it while it is non-empty or non-zero, so an empty
 * or zero result is retried on the next call. Telephony reads, and Wi-Fi reads through
 * WifiManager, happen only after CommonUtils.hasPermission passes and go through the monitor
 * wrapper classes. Most failures become an empty string, 0 or an empty JSON object; the storage
 * and CPU frequency getters also queue an IllegalParamException with code 816 in an
 * ErrorReportTask.
 */
package com.tencent.omgid.system;

import android.app.ActivityManager;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.util.LogStringUtil;
import com.tencent.omgid.OMGIDSdk;
import com.tencent.omgid.exception.IllegalParamException;
import com.tencent.omgid.model.ErrorType;
import com.tencent.omgid.network.AsyncExecutor;
import com.tencent.omgid.network.ErrorReportTask;
import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;
import com.tencent.qmethod.pandoraex.monitor.LocationMonitor;
import com.tencent.qmethod.pandoraex.monitor.NetworkMonitor;
import com.tencent.qmethod.pandoraex.monitor.ReflectMonitor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 获取设备信息
 */
public class DeviceInfo2 {

    private static volatile String macAddress = "";

    private static volatile String imei = "";

    private static volatile String reservedInfo = "";

    private static volatile long totalMemory = -1;

    private static volatile String cpuMaxFreq = "";

    static volatile String subscriberId = "";

    static String androidId = null;

    static volatile String simSerial = null;

    static volatile String simOperator = null;

    static volatile String phoneNumber = null;

    static volatile int screenWidth = 0;

    static volatile int screenHeight = 0;

    static volatile int cacheFlag = 0;

    static volatile String wifiMac = "";

    /**
     * Cached reflective handle for SystemProperties.get(String, String), looked up on first use by
     * getWifiInterface.
     */
    volatile static Method sysPropGetter = null;


    /*********************系统版本**********************/

    /**
     * 获取当前系统版本号
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * SDK_INT 23 is the first release for which getMacAddress switches to reading the network
     * interface.
     */
    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= 23;
    }


    /**
     * Asks the system property wifi.interface for the Wi-Fi interface name; "wlan0" is both the
     * property default and the result when reflection fails in any way.
     */
    static String getWifiInterface() {
        String wifiInterface = "wlan0";
        try {
            if (sysPropGetter == null) {
                Class systemClass = Class.forName("android.os.SystemProperties");
                sysPropGetter = systemClass.getMethod("get", new Class[]{String.class, String.class});
            }
            // get is static, so it is invoked with a null receiver; its String result becomes the
            // interface name.
            wifiInterface = (String) ReflectMonitor.invoke(sysPropGetter, null, "wifi.interface", "wlan0");
        } catch (Throwable t) {

        }
        return wifiInterface;
    }

    /*********************SIM卡相关信息**********************/

    public static String getSimSerial(Context context) {
        // A cached non-empty serial is returned at once; an empty one does not count as cached, so
        // the lookup repeats.
        if (!TextUtils.isEmpty(simSerial)) {
            return simSerial;
        }
        if (context == null) {
            return "";
        }
        try {
            if (CommonUtils.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(
                        Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    // A null from the telephony wrapper is stored as "", so later calls retry
                    // instead of returning null.
                    simSerial = DeviceInfoMonitor.getSimSerialNumber(tm);
                    if (null == simSerial) {
                        simSerial = "";
                    }
                    return simSerial;
                }
            } else {
                Logger2.logInfo("Could not get permission of android.permission.READ_PHONE_STATE");
            }
        } catch (Throwable e) {
            Logger2.logThrowableWarning("getSimNumber", e);
        }
        return "";
    }

    public static String getPhoneNumber(Context context) {
        // Same pattern as getSimSerial: return the cached non-empty value, check the permission,
        // turn null into "".
        if (!TextUtils.isEmpty(phoneNumber)) {
            return phoneNumber;
        }
        if (context == null) {
            return "";
        }
        try {
            if (CommonUtils.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(
                        Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    phoneNumber = DeviceInfoMonitor.getLine1Number(tm);
                    if (null == phoneNumber) {
                        phoneNumber = "";
                    }
                    return phoneNumber;
                }
            } else {
                Logger2.logInfo("Could not get permission of android.permission.READ_PHONE_STATE");
            }
        } catch (Throwable e) {
            Logger2.logThrowableWarning("getPhoneNumber", e);
        }
        return "";
    }



    /*********************屏幕相关信息**********************/

    /**
     * 获取屏幕宽度
     *
     * @return 屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        if (context == null) {
            return 0;
        }

        // 0 means not yet known, so a failed or zero read is retried on the next call.
        if (0 != screenWidth) {
            return screenWidth;
        }

        try {
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        } catch (Throwable t) {
            screenWidth = 0;
        }

        return screenWidth;
    }


    /**
     * 获取屏幕高度
     *
     * @return 屏幕高度
     */
    public static int getScreenHeight(Context context) {
        if (context == null) {
            return 0;
        }

        if (0 != screenHeight) {
            return screenHeight;
        }

        try {
            screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        } catch (Throwable t) {
            screenHeight = 0;
        }

        return screenHeight;
    }

    /**
     * 获取屏幕宽高
     */
    public static String getScreenResolution(Context context) {
        if (context == null) {
            return "";
        }
        // Format is width*height, e.g. "1080*2340"; a side that cannot be read is 0, giving e.g.
        // "0*0".
        return LogStringUtil.newBuilderWithString("").append(getScreenWidth(context)).append("*").append(getScreenHeight(context)).toString();
    }

    /**
     * 获取SD卡信息
     *
     * @param context 上下文
     * @return SD卡可用/总大小
     */
    public static String getExternalStorage(Context context) {
        try {
            String storageState = Environment.getExternalStorageState();

            // Only mounted external storage is measured; any other state returns "" without an
            // error report.
            if (storageState != null && storageState.equals(Environment.MEDIA_MOUNTED)) {
                String storagePath = Environment.getExternalStorageDirectory().getPath();
                if (storagePath != null) {
                    StatFs storageStatFs = new StatFs(storagePath);

                    long blockNum = storageStatFs.getBlockCount();
                    long blockSize = storageStatFs.getBlockSize();
                    // Sizes are in decimal megabytes: e.g. 1,000,000 blocks of 4096 bytes give
                    // 4096000000 / 1000000 = 4096, and the result reads "available/total".
                    // blockNum is a long, so the product is computed in long arithmetic.
                    long total = blockNum * blockSize / 1000000;

                    long availableNum = storageStatFs.getAvailableBlocks();
                    long available = availableNum * blockSize / 1000000;

                    return String.valueOf(available) + "/" + String.valueOf(total);

                }
            }
        } catch (Throwable e) {
            Logger2.logThrowableWarning("getExternalStorageInfo", e);
            // The failure is reported asynchronously with code 816; the caller still receives "".
            IllegalParamException illegalParamException = new IllegalParamException(816, LogStringUtil.throwableToStringValue(e, LogStringUtil.newBuilderWithString("getExternalStorageInfo ")));
            illegalParamException.setSourceThrowable(e);
            AsyncExecutor.submitTask(new ErrorReportTask(context, illegalParamException, ErrorType.current));
        }

        return "";
    }

    /**
     * 获取可用运存
     */
    public static long getAvailMemory(Context context) {
        // There is no try/catch and no null check here, so a null context throws
        // NullPointerException to the caller, unlike the other getters.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        return memoryInfo.availMem;
    }

    /**
     * 获取总运存
     */
    public static long getTotalMemory(Context context) {
        // Any positive value counts as cached, including the fallback 1 stored when /proc/meminfo
        // cannot be read, so that value is then returned on every later call.
        if (totalMemory > 0) {
            return totalMemory;
        }

        long mTotal = 1;
        String path = "/proc/meminfo";
        String content = null;
        BufferedReader br = null;
        try {
            FileReader fileReader = new FileReader(path);
            br = new BufferedReader(fileReader, 8192);
            content = br.readLine();

            if (content != null) {
                String[] array = content.split("\\s+");
                // The first line looks like "MemTotal:  3857380 kB"; splitting on whitespace puts
                // the kB count at index 1, and 3857380 * 1024 = 3949957120 bytes.
                mTotal = Integer.valueOf(array[1]).intValue() * 1024L;
            }
            br.close();
        } catch (Exception e) {
            // 读取失败时保留已得到的值
        }

        totalMemory = mTotal;

        return totalMemory;
    }


    public static String getAndroidId(Context context) {
        // androidId starts as null; TextUtils.isEmpty treats null and "" alike, so both trigger a
        // fresh read, and failures are stored as "".
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        if (context == null) {
            return "";
        }

        try {
            androidId = DeviceInfoMonitor.getStringSystem(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (null == androidId) {
                androidId = "";
            }
        } catch (Throwable e) {
            androidId = "";
        }
        return androidId;
    }

    public static String getSimOperator(Context context) {
        // Only a non-empty operator code is cached; an empty or failed lookup returns "" and is
        // retried on the next call.
        if (!TextUtils.isEmpty(simOperator)) {
            return simOperator;
        }
        try {
            if (CommonUtils.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    String imsi = DeviceInfoMonitor.getSimOperator(telephonyManager);
                    //to avoid null
                    if (!TextUtils.isEmpty(imsi)) {
                        simOperator = imsi;
                        return simOperator;
                    } else {
                        return "";
                    }
                }
            } else {
                Logger2.logInfo("Could not get permission of android.permission.READ_PHONE_STATE");
            }
        } catch (Throwable e) {
            Logger2.logThrowableWarning("getDeviceIMSI", e);
        }
        return "";
    }

    private static String getWifiMac(Context context) {
        if (!TextUtils.isEmpty(wifiMac)) {
            return wifiMac;
        }
        if (context == null) {
            return "";
        }
        try {
            // Without ACCESS_WIFI_STATE the method returns "" without logging; the permission
            // message is logged only from the catch.
            if (CommonUtils.hasPermission(context, "android.permission.ACCESS_WIFI_STATE")) {
                WifiManager wifiManager = (WifiManager) context.getSystemService(context.WIFI_SERVICE);
                if (wifiManager != null) {
                    WifiInfo info = LocationMonitor.getConnectionInfo(wifiManager);
                    if (null != info) {
                        wifiMac = NetworkMonitor.getMacAddress(info);
                        if (null == wifiMac) {
                            wifiMac = "";
                        }
                        return wifiMac;
                    }
                }
            }
        } catch (Throwable e) {
            Logger2.logInfo("Could not get permission of android.permission.ACCESS_WIFI_STATE");
        }
        return "";
    }

    private static String getMacFromInterface() {
        String interfaceName = getWifiInterface();
        try {
            java.net.NetworkInterface intf = java.net.NetworkInterface.getByName(interfaceName);
            byte[] mac = NetworkMonitor.getHardwareAddress(intf);

            StringBuffer buf = new StringBuffer();
            int len = mac.length;
            for (int iCount = 0; iCount < len; iCount++) {
                // Masking with 0xFF drops the byte's sign, so -1 becomes "ff" rather than
                // "ffffffff"; single digits get a leading zero, so the bytes {0x0A, 0xFF} end as
                // "0A:FF" after upper-casing.
                String temp = Integer.toHexString(mac[iCount] & 0xFF);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                buf.append(temp);

                if (iCount != len - 1) {
                    buf.append(":");
                }
            }
            return buf.toString().toUpperCase(Locale.US);
        } catch (Throwable e) {
        }
        // Any failure, such as no interface with that name or no hardware address, yields "".
        return "";
    }

    public static String getMacAddress(Context context) {
        if (!TextUtils.isEmpty(macAddress)) {
            return macAddress;
        }
        // API 23 and later read the address from the network interface; older releases ask
        // WifiManager. An empty result is not cached, so it is retried.
        if (isMarshmallowOrLater()) {
            macAddress = getMacFromInterface();
        } else {
            macAddress = getWifiMac(context);
        }
        return macAddress;
    }

    /**
     * 获取IMEI信息
     */
    public static String getImei(Context ctx) {
        try {
            if (!TextUtils.isEmpty(imei)) {
                return imei;
            }

            if (CommonUtils.hasPermission(ctx, "android.permission.READ_PHONE_STATE")) {
                TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
                String telephonyManagerId = DeviceInfoMonitor.getDeviceId(telephonyManager);
                // A null device id falls through, and the method returns "".
                if (null != telephonyManagerId) {
                    return telephonyManagerId;
                }

            } else {
                Logger2.logInfo("Could not get permission of android.permission.READ_PHONE_STATE");
            }
        } catch (Throwable e) {
            Logger2.logThrowableWarning("getImei", e);
        }
        return "";
    }


    /**
     * 获取IMSI信息
     */
    public static String getImsi(Context context) {
        // Same caching and permission pattern as getSimSerial, keeping the subscriber id in
        // subscriberId.
        if (!TextUtils.isEmpty(subscriberId)) {
            return subscriberId;
        }
        if (context == null) {
            return "";
        }
        try {
            if (CommonUtils.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    subscriberId = DeviceInfoMonitor.getSubscriberId(tm);
                    if (null == subscriberId) {
                        subscriberId = "";
                    }
                    return subscriberId;
                }
            } else {
                Logger2.logInfo("Could not get permission of android.permission.READ_PHONE_STATE");
            }
        } catch (Throwable e) {
            Logger2.logThrowableWarning("getDeviceIMSI", e);
        }
        return "";
    }


    /**
     * 获取CPU信息:CPU频率
     *
     * @return CPU频率
     */
    public static String getCpuMaxFreqKHz() {
        if (!TextUtils.isEmpty(cpuMaxFreq)) {
            return cpuMaxFreq;
        }
        Process process = null;
        BufferedReader reader = null;
        BufferedReader cpuInfoReader = null;
        String result = "";
        String rex = "cpu MHz";
        try {
            // First source: cpu0's maximum frequency file, read through a cat process; the number
            // there is divided by 1000, e.g. "1804800" gives "1804".
            String[] cmd = {"/system/bin/cat",
                    "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"};
            ProcessBuilder processBuilder = new ProcessBuilder(cmd);
            process = processBuilder.start();
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            int nFreq = -1;
            String freqLine = reader.readLine();
            if (freqLine != null) {
                // A non-numeric first line throws here, which goes to the catch and skips the
                // /proc/cpuinfo fallback.
                nFreq = Integer.parseInt(freqLine, 10) / 1000;
            }

            // nFreq stays -1 only when the file yields no line, the one case that falls back to
            // /proc/cpuinfo.
            if (nFreq != -1) {
                return String.valueOf(nFreq);
            }

            String path = "/proc/cpuinfo";
            cpuInfoReader = new BufferedReader(new FileReader(path));
            String line = null;

            while ((line = cpuInfoReader.readLine()) != null) {
                if (line.contains(rex)) {
                    // The fallback returns the text after the colon of the first line containing
                    // "cpu MHz", e.g. "cpu MHz\t\t: 2400.000" gives "2400.000"; with no such line,
                    // result stays "".
                    String[] split = line.split(":\\s+", 2);
                    if (split != null && split.length == 2) {
                        return split[1];
                    }
                }
            }

        } catch (Throwable e) {
            Logger2.logThrowableWarning("getCPUMaxFreqKHz", e);
            IllegalParamException illegalParamException = new IllegalParamException(816, "getCPUMaxFreqKHz " + e.toString());
            illegalParamException.setSourceThrowable(e);
            AsyncExecutor.submitTask(new ErrorReportTask(OMGIDSdk.getContext(), illegalParamException, ErrorType.current));
        } finally {
            // Readers are closed and the cat process destroyed on every path, including the early
            // returns.
            CommonUtils.closeQuietly(reader);
            CommonUtils.closeQuietly(cpuInfoReader);
            if (process != null) {
                process.destroy();
            }
        }

        return result;
    }


    /**
     * 获取机身可用/总容量
     */
    public static String getRomMemory() {
        try {
            // 获得机身内存
            String path = Environment.getDataDirectory().getPath();
            android.os.StatFs stat = new android.os.StatFs(path);
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            long totalSize = blockSize * totalBlocks;
            long availSize = blockSize * stat.getAvailableBlocks();

            // Same decimal-megabyte "available/total" format as getExternalStorage, measured on
            // the data directory.
            long totalSizeMB = totalSize / 1000000;
            long availSizeMB = availSize / 1000000;
            return String.valueOf(availSizeMB) + "/" + String.valueOf(totalSizeMB);
        } catch (Throwable e) {
            Logger2.logThrowableWarning("getRomMemroy", e);
            IllegalParamException illegalParamException = new IllegalParamException(816, LogStringUtil.throwableToStringValue(e, LogStringUtil.newBuilderWithString("getRomMemroy ")));
            illegalParamException.setSourceThrowable(e);
            AsyncExecutor.submitTask(new ErrorReportTask(OMGIDSdk.getContext(), illegalParamException, ErrorType.current));
            return "";
        }
    }



    /**
     * 获取CPU信息:
     *
     * @return CPU信息
     */
    public static JSONObject getCpuInfo() {
        JSONObject mCpuInfo = new JSONObject();

        FileReader fw = null;
        BufferedReader br = null;

        // An object is always returned; it stays empty when /proc/cpuinfo is missing, and lacks
        // "n" if reading fails before it is put.
        File file = new File("/proc/cpuinfo");
        if (file.exists()) {
            try {
                fw = new FileReader(file);
                br = new BufferedReader(fw);

                String value = null;
                String line = null;

                // 获取核心数
                int n = Runtime.getRuntime().availableProcessors();
                // 获取名称
                while ((line = br.readLine()) != null) {
                    // Only the first line starting with "Processor" or "model name" is used; the
                    // loop stops there even when that line has no ": value" part, which leaves
                    // "na" out.
                    if (line.startsWith("Processor") || line.startsWith("model name")) {
                        String[] arr = line.split(":\\s+", 2);
                        if (null != arr && arr.length == 2) {
                            value = arr[1];
                        }
                        break;
                    }
                }

                // "n" is the runtime's available processor count, not a value parsed from the
                // file.
                mCpuInfo.put("n", n);

                if (null != value && value.length() > 0) {
                    mCpuInfo.put("na", value);
                }

            } catch (Throwable e) {
                Logger2.logThrowableWarning("getCpuInfo", e);
            } finally {
                CommonUtils.closeQuietly(br);
                CommonUtils.closeQuietly(fw);
            }
        }

        return mCpuInfo;
    }



}
