/*
 * Classifies the device's current connection as disconnected, Wi-Fi, 5G, 4G, 3G, 2G or unknown.
 * getNetworkState is the entry point: it checks the active connection through ConnectivityManager,
 * returns early for Wi-Fi, and otherwise reads the radio type from TelephonyManager. 5G and 4G are
 * decided from the radio type alone. For other radio types, the operator code picks one of three
 * per-operator tables, which map a few radio types to 2G and, in two of the tables, to 3G;
 * everything else maps to unknown. The class holds no state, so calls are independent.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;
import com.tencent.qmethod.pandoraex.monitor.NetworkMonitor;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkState;

/**
 * <p>网络类型判断类</p>
 */
class VBNetwokTypeAssistant {

    /**
     * 移动用户，卡所属类型
     */
    private static final int OPERATOR_CHINA_MOBILE = 0;

    /**
     * 联通用户，卡所属类型
     */
    private static final int OPERATOR_CHINA_UNICOM = 1;

    /**
     * 电信用户，卡所属类型
     */
    private static final int OPERATOR_CHINA_TELECOM = 2;

    /**
     * 未知用户，卡所属类型
     */
    private static final int OPERATOR_UNKNOWN = -1;

    /**
     * Operator codes grouped by constant name; getSimOperatorType compares the text from
     * getNetworkOperator against them.
     */
    private static final String MCCMNC_CHINA_MOBILE_46000 = "46000";
    private static final String MCCMNC_CHINA_MOBILE_46002 = "46002";
    private static final String MCCMNC_CHINA_MOBILE_46004 = "46004";
    private static final String MCCMNC_CHINA_MOBILE_46007 = "46007";
    private static final String MCCMNC_CHINA_MOBILE_46008 = "46008";
    private static final String MCCMNC_CHINA_UNICOM_46001 = "46001";
    private static final String MCCMNC_CHINA_UNICOM_46006 = "46006";
    private static final String MCCMNC_CHINA_UNICOM_46009 = "46009";
    private static final String MCCMNC_CHINA_TIETONG_46020 = "46020";
    private static final String MCCMNC_CHINA_TELECOM_46003 = "46003";
    private static final String MCCMNC_CHINA_TELECOM_46005 = "46005";
    private static final String MCCMNC_CHINA_TELECOM_46011 = "46011";

    /**
     * Table used when the operator is OPERATOR_CHINA_MOBILE. UMTS is not listed here, so a UMTS
     * radio on this operator yields unknown, whereas the unicom table maps it to 3G.
     */
    private VBNetworkState getChinaMobileNetworkType(int networkType) {
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
                VBNetworkLog.i("NXNetwork_Network_TypeAssistant", "getNetworkType() : ChinaMobile 2G");
                return VBNetworkState.NETWORK_STATE_2G;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                VBNetworkLog.i("NXNetwork_Network_TypeAssistant", "getNetworkType() : ChinaMobile 3G");
                return VBNetworkState.NETWORK_STATE_3G;
            default:
                VBNetworkLog.i("NXNetwork_Network_TypeAssistant", "getNetworkType() : ChinaMobile UNKNOWN");
                return VBNetworkState.NETWORK_STATE_UNKNOWN;
        }
    }

    /**
     * Only the three EVDO radio types are recognized, and they map to 2G; any other type,
     * including the 3G types the other tables accept, yields unknown.
     */
    private VBNetworkState getChinaTelecomNetworkType(int networkType) {
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                VBNetworkLog.i("NXNetwork_Network_TypeAssistant", "getNetworkType() : ChinaTelecom 2G");
                return VBNetworkState.NETWORK_STATE_2G;
            default:
                VBNetworkLog.i("NXNetwork_Network_TypeAssistant", "getNetworkType() : ChinaTelecom UNKNOWN");
                return VBNetworkState.NETWORK_STATE_UNKNOWN;
        }
    }

    /**
     * Same as the mobile table plus UMTS in the 3G group; for example, HSPA gives 3G and GPRS
     * gives 2G.
     */
    private VBNetworkState getChinaUnicomNetworkType(int networkType) {
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
                VBNetworkLog.i("NXNetwork_Network_TypeAssistant", "getNetworkType() : ChinaUnicom 2G");
                return VBNetworkState.NETWORK_STATE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                VBNetworkLog.i("NXNetwork_Network_TypeAssistant", "getNetworkType() : ChinaUnicom 3G");
                return VBNetworkState.NETWORK_STATE_3G;
            default:
                VBNetworkLog.i("NXNetwork_Network_TypeAssistant", "getNetworkType() : ChinaUnicom UNKNOWN");
                return VBNetworkState.NETWORK_STATE_UNKNOWN;
        }
    }

    /**
     * 获取sim卡运营商类型 此处为三大运营商
     *
     * @return 0 代表移动用户，1联通用户，2代表电信用户，-1代表未知
     */
    private int getSimOperatorType(TelephonyManager telephonyManager) {
        String mccmnc = "";
        try {
            mccmnc = DeviceInfoMonitor.getNetworkOperator(telephonyManager);
            // A null or empty operator code returns OPERATOR_UNKNOWN before the switch, which
            // would throw on a null string.
            if (TextUtils.isEmpty(mccmnc)) {
                VBNetworkLog.i("NXNetwork_Network_TypeAssistant", "getSimOperatorType() : unknown");
                return OPERATOR_UNKNOWN;
            }
            // Matching is exact string comparison, so any code outside these eleven strings falls
            // to default and returns OPERATOR_UNKNOWN.
            switch (mccmnc) {
                case MCCMNC_CHINA_MOBILE_46000:
                case MCCMNC_CHINA_MOBILE_46002:
                case MCCMNC_CHINA_MOBILE_46004:
                case MCCMNC_CHINA_MOBILE_46007:
                case MCCMNC_CHINA_MOBILE_46008:
                    VBNetworkLog.i("NXNetwork_Network_TypeAssistant", "getSimOperatorType() : china mobile");
                    return OPERATOR_CHINA_MOBILE;

                case MCCMNC_CHINA_UNICOM_46001:
                case MCCMNC_CHINA_UNICOM_46006:
                case MCCMNC_CHINA_UNICOM_46009:
                    VBNetworkLog.i("NXNetwork_Network_TypeAssistant", "getSimOperatorType() : china unicom");
                    return OPERATOR_CHINA_UNICOM;

                case MCCMNC_CHINA_TELECOM_46003:
                case MCCMNC_CHINA_TELECOM_46005:
                case MCCMNC_CHINA_TELECOM_46011:
                    VBNetworkLog.i("NXNetwork_Network_TypeAssistant", "getSimOperatorType() : china telcom");
                    return OPERATOR_CHINA_TELECOM;
                default:
                    VBNetworkLog.i("NXNetwork_Network_TypeAssistant", "getSimOperatorType() : unknown");
                    return OPERATOR_UNKNOWN;
            }
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns unknown rather than throwing for a null context or a failing connectivity lookup. A
     * missing or unavailable active network is reported as disconnected, not unknown.
     */
    VBNetworkState getNetworkState(Context context) {
        if (null == context) {
            VBNetworkLog.e("NXNetwork_Network_TypeAssistant", "getNetworkType() error ,context is null");
            return VBNetworkState.NETWORK_STATE_UNKNOWN;
        }

        NetworkInfo info = null;
        try {
            // 1.判断不可用网络
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The service may be null; info then stays null and the next check returns
            // disconnected.
            if (manager != null) {
                info = manager.getActiveNetworkInfo();
            }
            if (null == info) {
                VBNetworkLog.e("NXNetwork_Network_TypeAssistant",
                        "getNetworkType() error , getActiveNetworkInfo() is null");
                return VBNetworkState.NETWORK_STATE_DISCONNECT;
            }
            // An active network that exists but is not available is treated the same as having
            // none.
            if (!info.isAvailable()) {
                VBNetworkLog.e("NXNetwork_Network_TypeAssistant",
                        "getNetworkType() error , getActiveNetworkInfo() is not available");
                return VBNetworkState.NETWORK_STATE_DISCONNECT;
            }
        } catch (Exception e) {
            // Only connectivity lookup failures land here, and they map to unknown because the
            // connection state could not be read.
            VBNetworkLog.e("NXNetwork_Network_TypeAssistant",
                    "getNetworkType() error , getActiveNetworkInfo() throw exception ", e);
            return VBNetworkState.NETWORK_STATE_UNKNOWN;
        }
        // 2.判断WIFI网络
        if (NetworkMonitor.getType(info) == ConnectivityManager.TYPE_WIFI) {
            // Wi-Fi is decided before any telephony call, so a Wi-Fi connection never reaches the
            // operator lookup.
            VBNetworkLog.i("NXNetwork_Network_TypeAssistant", "getNetworkType() : WIFI");
            return VBNetworkState.NETWORK_STATE_WIFI;
        } else {
            // 3.判断移动网络
            TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tManager == null) {
                VBNetworkLog.e("NXNetwork_Network_TypeAssistant", "getNetworkType() error , TelephonyManager is null");
                return VBNetworkState.NETWORK_STATE_UNKNOWN;
            }
            int networkType;
            // A failure reading the radio type ends the call with unknown instead of falling
            // through to the operator tables.
            try {
                networkType = NetworkMonitor.getNetworkType(tManager);
            } catch (Exception e) {
                VBNetworkLog.e("NXNetwork_Network_TypeAssistant", "getNetworkType() : fail with exception", e);
                return VBNetworkState.NETWORK_STATE_UNKNOWN;
            }
            // 5G判断 在获取simOperator之前
            if (networkType == TelephonyManager.NETWORK_TYPE_NR) {
                // NR and LTE return before getSimOperatorType, so 5G and 4G are reported for any
                // operator code, even one that would map to OPERATOR_UNKNOWN.
                VBNetworkLog.i("NXNetwork_Network_TypeAssistant", "getNetworkType() : 5G");
                return VBNetworkState.NETWORK_STATE_5G;
            } else if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
                VBNetworkLog.i("NXNetwork_Network_TypeAssistant", "getNetworkType() : 4G");
                return VBNetworkState.NETWORK_STATE_4G;
            }
            // For example, radio type HSPA with code "46001" gives OPERATOR_CHINA_UNICOM, and the
            // unicom table then returns 3G; the same radio type with an unlisted code returns
            // unknown below.
            int sim = getSimOperatorType(tManager);
            if (sim == OPERATOR_CHINA_MOBILE) {
                return getChinaMobileNetworkType(networkType);
            } else if (sim == OPERATOR_CHINA_UNICOM) {
                return getChinaUnicomNetworkType(networkType);
            } else if (sim == OPERATOR_CHINA_TELECOM) {
                return getChinaTelecomNetworkType(networkType);
            } else {
                // An unknown operator yields unknown for every radio type other than NR and LTE.
                VBNetworkLog.i("NXNetwork_Network_TypeAssistant", "getNetworkType() : UNKNOWN");
                return VBNetworkState.NETWORK_STATE_UNKNOWN;
            }
        }
    }

}
