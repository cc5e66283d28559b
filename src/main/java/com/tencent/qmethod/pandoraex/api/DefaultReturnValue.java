/*
 * Holds process-wide substitute values for device-identity and location APIs. Per-API callbacks
 * live in a concurrent map keyed by API name: registerAPIDefaultCall adds them,
 * hasRegisterAPIDefaultCall checks for one and getAPIDefaultCall delegates to it. Fixed identifier
 * values are copied from a Builder into static fields by initWithBuilder and read through the
 * static getters. Until then, or when the builder left a value unset, each string and byte getter
 * returns null, while the location getters build a new object.
 */
package com.tencent.qmethod.pandoraex.api;

import android.location.Location;
import android.telephony.CellLocation;

import com.tencent.qmethod.pandoraex.core.data.ApiInfo;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Pandora默认返回值配置，
 */
public class DefaultReturnValue {
    /**
     * Maps API names to callbacks; only registerAPIDefaultCall writes to it, and the lookup
     * methods read it.
     */
    private static final ConcurrentHashMap<String, IDefaultReturnValueCall<?>> DEFAULT_CALL_CONCURRENT_HASH_MAP = new ConcurrentHashMap<String, IDefaultReturnValueCall<?>>();

    private static String sDefaultMac;
    private static String sDefaultImei;
    private static String sDefaultDeviceId;
    private static String sDefaultImsi;
    private static String sDefaultMeid;
    private static String sDefaultAndroidId;
    private static String sDefaultLineNumber;
    private static String sDefaultSimSerialNumber;
    private static String sDefaultSimOperator;
    private static String sDefaultNetworkOperator;
    private static byte[] sDefaultHardwareAddress;

    private static Location sDefaultLocation;
    /**
     * These flags separate an explicitly set value, even null, from no value being set. The
     * location getters return the stored field only when its flag is true.
     */
    private static boolean isSetDefaultLocation = false;

    private static CellLocation sDefaultCellLocation;
    private static boolean isSetDefaultCellLocation = false;

    /**
     * 判断API调用是否已经注册了默认返回值
     *
     * @param apiInfo
     * @return
     */
    public static boolean hasRegisterAPIDefaultCall(ApiInfo apiInfo) {
        return DEFAULT_CALL_CONCURRENT_HASH_MAP.containsKey(apiInfo.apiName);
    }

    /**
     * 获得API调用默认返回值
     *
     * @param apiInfo        调用的信息
     * @param originReturn   原来返回值
     * @param originArgument 原来参数
     * @param <T>
     * @return 默认返回值
     */
    @SuppressWarnings("unchecked")
    public static <T> T getAPIDefaultCall(ApiInfo apiInfo, Object originReturn, Object... originArgument)
            throws Throwable {
        // The unchecked cast assumes the callback registered under this name produces the caller's
        // T. A mismatch surfaces as a ClassCastException where the caller uses the result.
        IDefaultReturnValueCall<T> defaultReturnValueCall = (IDefaultReturnValueCall<T>) DEFAULT_CALL_CONCURRENT_HASH_MAP
                .get(apiInfo.apiName);
        // An unregistered name yields null, which callers cannot tell apart from a callback that
        // returned null; hasRegisterAPIDefaultCall makes that distinction.
        if (null == defaultReturnValueCall) {
            return null;
        }
        // The callback receives the module name along with the original return value and
        // arguments, and any Throwable it throws propagates to the caller.
        return defaultReturnValueCall.getDefaultValue(apiInfo.moduleName, originReturn, originArgument);
    }

    public static String getDefaultNetworkOperator() {
        return sDefaultNetworkOperator;
    }

    public static String getsDefaultAndroidId() {
        return sDefaultAndroidId;
    }

    public static CellLocation getsDefaultCellLocation() {
        if (isSetDefaultCellLocation) {
            return sDefaultCellLocation;
        }
        // Without an explicit setting, a new GsmCellLocation is built on each call, so this path
        // never returns null.
        return new android.telephony.gsm.GsmCellLocation();
    }

    public static String getsDefaultDeviceId() {
        return sDefaultDeviceId;
    }

    public static byte[] getsDefaultHardwareAddress() {
        return sDefaultHardwareAddress;
    }

    public static String getsDefaultImei() {
        return sDefaultImei;
    }

    public static String getsDefaultImsi() {
        return sDefaultImsi;
    }

    public static String getsDefaultLineNumber() {
        return sDefaultLineNumber;
    }

    public static Location getsDefaultLocation() {
        if (isSetDefaultLocation) {
            return sDefaultLocation;
        }
        // Without an explicit setting, a new Location is built on every call, so this path never
        // returns null.
        return new Location("");
    }

    public static String getsDefaultMac() {
        return sDefaultMac;
    }

    public static String getsDefaultMeid() {
        return sDefaultMeid;
    }

    public static String getsDefaultSimOperator() {
        return sDefaultSimOperator;
    }

    public static String getsDefaultSimSerialNumber() {
        return sDefaultSimSerialNumber;
    }

    /**
     * 返回默认Android ID，未设置时返回传入的值
     *
     * @param defaultDefaultAndroidId 未设置时返回的Android ID
     * @return
     */
    public static String getsDefaultAndroidId(String defaultDefaultAndroidId) {
        // Any non-null stored default wins over the argument; for example, with sDefaultAndroidId
        // null, passing X returns X.
        final String currentAndroidId = (null != sDefaultAndroidId) ? sDefaultAndroidId : defaultDefaultAndroidId;
        return currentAndroidId;
    }

    /**
     * 使用Builder重构方式初始化
     *
     * @param builder
     */
    public static void initWithBuilder(Builder builder) {
        // Overwrites every static default at once. Any field left unset in the builder becomes
        // null again, and both location flags go back to false unless their setters were called.
        sDefaultMac = builder.mDefaultMac;
        sDefaultHardwareAddress = builder.mDefaultHardwareAddress;
        sDefaultImei = builder.mDefaultImei;
        sDefaultDeviceId = builder.mDefaultDeviceId;
        sDefaultImsi = builder.mDefaultImsi;
        sDefaultMeid = builder.mDefaultMeid;
        sDefaultAndroidId = builder.mDefaultAndroidId;
        sDefaultLineNumber = builder.mDefaultLineNumber;
        sDefaultSimSerialNumber = builder.mDefaultSimSerialNumber;
        sDefaultSimOperator = builder.mDefaultSimOperator;
        sDefaultNetworkOperator = builder.mDefaultNetworkOperator;
        sDefaultLocation = builder.mDefaultLocation;
        isSetDefaultLocation = builder.isSetDefaultLocation;
        sDefaultCellLocation = builder.mDefaultCellLocation;
        isSetDefaultCellLocation = builder.isSetDefaultCellLocation;
    }

    /**
     * 注册API默认调用
     *
     * @param iDefaultCall 默认调用回调
     * @return
     */
    public static boolean registerAPIDefaultCall(IDefaultReturnValueCall<?> iDefaultCall) {
        // contains on a ConcurrentHashMap tests values, so only the very callback instance already
        // registered is rejected. A different instance with the same API name replaces the old
        // entry. Null is rejected with false.
        if (null == iDefaultCall || DEFAULT_CALL_CONCURRENT_HASH_MAP.contains(iDefaultCall)) {
            return false;
        }
        DEFAULT_CALL_CONCURRENT_HASH_MAP.put(iDefaultCall.getAPIName(), iDefaultCall);
        return true;
    }

    /**
     * 接口默认返回值构建
     */
    @SuppressWarnings("WeakerAccess")
    public static final class Builder {
        private String mDefaultMac;
        private byte[] mDefaultHardwareAddress;
        private String mDefaultImei;
        private String mDefaultDeviceId;
        private String mDefaultImsi;
        private String mDefaultMeid;
        private String mDefaultAndroidId;
        private String mDefaultLineNumber;
        private String mDefaultSimSerialNumber;
        private String mDefaultSimOperator;
        private String mDefaultNetworkOperator;
        private Location mDefaultLocation;
        private CellLocation mDefaultCellLocation;
        /**
         * Each flag becomes true as soon as its setter runs, even with a null argument; the getter
         * then returns that null instead of building a new object.
         */
        private boolean isSetDefaultLocation = false;
        private boolean isSetDefaultCellLocation = false;

        /**
         * Each setter returns this for chaining; calling one twice keeps only the later value.
         */
        public Builder defaultAndroidId(String androidId) {
            mDefaultAndroidId = androidId;
            return this;
        }

        public Builder defaultCellLocation(CellLocation cellLocation) {
            mDefaultCellLocation = cellLocation;
            isSetDefaultCellLocation = true;
            return this;
        }

        public Builder defaultDeviceId(String deviceId) {
            mDefaultDeviceId = deviceId;
            return this;
        }

        public Builder defaultHardwareAddress(byte[] hardwareAddress) {
            mDefaultHardwareAddress = hardwareAddress;
            return this;
        }

        public Builder defaultImei(String imei) {
            mDefaultImei = imei;
            return this;
        }

        public Builder defaultImsi(String imsi) {
            mDefaultImsi = imsi;
            return this;
        }

        public Builder defaultLineNumber(String lineNumber) {
            mDefaultLineNumber = lineNumber;
            return this;
        }

        public Builder defaultLocation(Location location) {
            mDefaultLocation = location;
            isSetDefaultLocation = true;
            return this;
        }

        public Builder defaultMac(String mac) {
            mDefaultMac = mac;
            return this;
        }

        public Builder defaultMeid(String meid) {
            mDefaultMeid = meid;
            return this;
        }

        public Builder defaultNetworkOperator(String networkOperator) {
            mDefaultNetworkOperator = networkOperator;
            return this;
        }

        public Builder defaultSimOperator(String simOperator) {
            mDefaultSimOperator = simOperator;
            return this;
        }

        public Builder defaultSimSerialNumber(String simSerialNumber) {
            mDefaultSimSerialNumber = simSerialNumber;
            return this;
        }
    }
}
