/*
 * Classifies the device's current connection as a VBTransportNetworkState. getNetworkState checks
 * the active network from the connectivity manager: a missing or unavailable network gives
 * DISCONNECT, an exception gives UNKNOWN, and a Wi-Fi type returns WIFI at once. Any other
 * connection goes to getNetworkStateInner. That method reads the telephony network type and
 * returns 5G or 4G directly for NR or LTE. Otherwise it picks one of three per-operator tables by
 * matching the operator's MCC-MNC string against fixed code lists. Both managers come from
 * VBTransportSignalStrengthAssistant, and every method is static with no mutable state.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;
import com.tencent.qmethod.pandoraex.monitor.NetworkMonitor;

import java.util.Arrays;
import java.util.List;

class VBTransportNetwokTypeAssistant {

    private static final String MCCMNC_CHINA_MOBILE_46000 = "46000";
    private static final String MCCMNC_CHINA_MOBILE_46002 = "46002";
    private static final String MCCMNC_CHINA_MOBILE_46004 = "46004";
    private static final String MCCMNC_CHINA_MOBILE_46007 = "46007";
    private static final String MCCMNC_CHINA_MOBILE_46008 = "46008";

    private static final String MCCMNC_CHINA_UNICOM_46001 = "46001";
    private static final String MCCMNC_CHINA_UNICOM_46006 = "46006";
    private static final String MCCMNC_CHINA_UNICOM_46009 = "46009";

    private static final String MCCMNC_CHINA_TELECOM_46003 = "46003";
    private static final String MCCMNC_CHINA_TELECOM_46005 = "46005";
    private static final String MCCMNC_CHINA_TELECOM_46011 = "46011";

    private static final String MCCMNC_CHINA_TIETONG_46020 = "46020";

    /**
     * The code lists are searched with List.contains, so the operator string must equal an entry
     * exactly: "46007" hits this list, while "4600" or "46007 " hits none and the operator stays
     * unknown.
     */
    private static final List<String> CHINAMOBILE_LIST =
            Arrays.asList(MCCMNC_CHINA_MOBILE_46000, MCCMNC_CHINA_MOBILE_46002,
                    MCCMNC_CHINA_MOBILE_46004, MCCMNC_CHINA_MOBILE_46007, MCCMNC_CHINA_MOBILE_46008);

    private static final List<String> CHINAUNICOM_LIST =
            Arrays.asList(MCCMNC_CHINA_UNICOM_46001, MCCMNC_CHINA_UNICOM_46006, MCCMNC_CHINA_UNICOM_46009);

    private static final List<String> CHINATELECOM_LIST =
            Arrays.asList(MCCMNC_CHINA_TELECOM_46003, MCCMNC_CHINA_TELECOM_46005, MCCMNC_CHINA_TELECOM_46011);

    /**
     * These ids only steer which table getNetworkStateInner uses; OPERATOR_UNKNOWN makes it return
     * NETWORK_STATE_UNKNOWN for every type other than NR or LTE.
     */
    private static final int OPERATOR_CHINA_MOBILE = 0;
    private static final int OPERATOR_CHINA_UNICOM = 1;
    private static final int OPERATOR_CHINA_TELECOM = 2;
    private static final int OPERATOR_UNKNOWN = -1;

    /**
     * A null or unavailable network is reported as DISCONNECT, but an exception while querying is
     * reported as UNKNOWN, so callers can tell "no connection" apart from "could not tell".
     */
    static VBTransportNetworkState getNetworkState() {
        NetworkInfo networkInfo;
        try {
            ConnectivityManager connectivityManager = VBTransportSignalStrengthAssistant.getConnectivityManager();
            // A missing connectivity manager is treated like having no active network and ends as
            // DISCONNECT.
            networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
            if (networkInfo == null) {
                VBTransportLog.e("NXNetwork_Transport_TypeAssist", "getNetworkType() error , getActiveNetworkInfo() is null");
                return VBTransportNetworkState.NETWORK_STATE_DISCONNECT;
            } else if (!networkInfo.isAvailable()) {
                VBTransportLog.e("NXNetwork_Transport_TypeAssist", "getNetworkType() error , getActiveNetworkInfo() is not available");
                return VBTransportNetworkState.NETWORK_STATE_DISCONNECT;
            }
        } catch (Exception e) {
            VBTransportLog.e("NXNetwork_Transport_TypeAssist", "getNetworkType() error , getActiveNetworkInfo() throw exception ", e);
            return VBTransportNetworkState.NETWORK_STATE_UNKNOWN;
        }

        // Wi-Fi is decided from the NetworkInfo type alone, before any telephony query, so the
        // telephony manager is not consulted on Wi-Fi.
        if (NetworkMonitor.getType(networkInfo) == ConnectivityManager.TYPE_WIFI) {
            VBTransportLog.i("NXNetwork_Transport_TypeAssist", "getNetworkType() : WIFI");
            return VBTransportNetworkState.NETWORK_STATE_WIFI;
        }
        return getNetworkStateInner();
    }

    /**
     * Package-visible and callable on its own; it does not check that a connection exists and
     * classifies whatever the telephony manager reports.
     */
    static VBTransportNetworkState getNetworkStateInner() {
        TelephonyManager telephonyManager = VBTransportSignalStrengthAssistant.getTelephonyManager();
        if (telephonyManager == null) {
            VBTransportLog.e("NXNetwork_Transport_TypeAssist", "getNetworkType() error , TelephonyManager is null");
            // getActiveNetworkInfo() != null,但getTelephonyManager()为null的情况，认为是异常情况返回未知网络
            return VBTransportNetworkState.NETWORK_STATE_UNKNOWN;
        }
        int networkType = TelephonyManager.NETWORK_TYPE_UNKNOWN;
        try {
            networkType = NetworkMonitor.getNetworkType(telephonyManager);
        } catch (Exception e) {
            VBTransportLog.e("NXNetwork_Transport_TypeAssist", "getNetworkType() : fail with exception", e);
            return VBTransportNetworkState.NETWORK_STATE_UNKNOWN;
        }
        // NR and LTE are mapped before the operator lookup, so 5G and 4G are reported for any
        // operator, even one in none of the code lists.
        if (networkType == TelephonyManager.NETWORK_TYPE_NR) {
            VBTransportLog.i("NXNetwork_Transport_TypeAssist", "getNetworkType() : 5G");
            return VBTransportNetworkState.NETWORK_STATE_5G;
        } else if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
            VBTransportLog.i("NXNetwork_Transport_TypeAssist", "getNetworkType() : 4G");
            return VBTransportNetworkState.NETWORK_STATE_4G;
        }

        // Example: type UMTS with operator "46001" matches the unicom list and returns 3G, but the
        // same UMTS with "46000" goes to the mobile table, which has no UMTS entry, and returns
        // UNKNOWN.
        int simOperatorType = getSimOperatorType(telephonyManager);
        if (simOperatorType == OPERATOR_CHINA_MOBILE) {
            return getChinaMobileNetworkType(networkType);
        } else if (simOperatorType == OPERATOR_CHINA_UNICOM) {
            return getChinaUnicomNetworkType(networkType);
        } else if (simOperatorType == OPERATOR_CHINA_TELECOM) {
            return getChinaTelecomNetworkType(networkType);
        }

        VBTransportLog.i("NXNetwork_Transport_TypeAssist", "getNetworkType() : UNKNOWN");
        return VBTransportNetworkState.NETWORK_STATE_UNKNOWN;
    }

    /**
     * Reads the operator code through DeviceInfoMonitor.getNetworkOperator and checks the lists in
     * the order mobile, unicom, telecom; a null or empty string, or a code in none of the lists,
     * gives OPERATOR_UNKNOWN.
     */
    private static int getSimOperatorType(TelephonyManager telephonyManager) {
        int simOperatorType = OPERATOR_UNKNOWN;
        String mccmnc = DeviceInfoMonitor.getNetworkOperator(telephonyManager);
        if (TextUtils.isEmpty(mccmnc)) {
            simOperatorType = OPERATOR_UNKNOWN;
            VBTransportLog.i("NXNetwork_Transport_TypeAssist", "getSimOperatorType() : unknown");
        } else if (CHINAMOBILE_LIST.contains(mccmnc)) {
            simOperatorType = OPERATOR_CHINA_MOBILE;
            VBTransportLog.i("NXNetwork_Transport_TypeAssist", "getSimOperatorType() : china mobile");
        } else if (CHINAUNICOM_LIST.contains(mccmnc)) {
            simOperatorType = OPERATOR_CHINA_UNICOM;
            VBTransportLog.i("NXNetwork_Transport_TypeAssist", "getSimOperatorType() : china unicom");
        } else if (CHINATELECOM_LIST.contains(mccmnc)) {
            simOperatorType = OPERATOR_CHINA_TELECOM;
            VBTransportLog.i("NXNetwork_Transport_TypeAssist", "getSimOperatorType() : china telcom");
        } else {
            simOperatorType = OPERATOR_UNKNOWN;
            VBTransportLog.i("NXNetwork_Transport_TypeAssist", "getSimOperatorType() : unknown");
        }

        return simOperatorType;
    }

    /**
     * GPRS and EDGE give 2G; HSDPA, HSUPA, HSPA, EHRPD and HSPAP give 3G; every other type, UMTS
     * included, gives UNKNOWN.
     */
    private static VBTransportNetworkState getChinaMobileNetworkType(int networkType) {
        if ((networkType == TelephonyManager.NETWORK_TYPE_GPRS) || (networkType == TelephonyManager.NETWORK_TYPE_EDGE)) {
            VBTransportLog.i("NXNetwork_Transport_TypeAssist", "getNetworkType() : ChinaMobile 2G");
            return VBTransportNetworkState.NETWORK_STATE_2G;
        } else if ((networkType == TelephonyManager.NETWORK_TYPE_HSDPA) || (networkType == TelephonyManager.NETWORK_TYPE_HSUPA) ||
                (networkType == TelephonyManager.NETWORK_TYPE_HSPA) || (networkType == TelephonyManager.NETWORK_TYPE_EHRPD) ||
                (networkType == TelephonyManager.NETWORK_TYPE_HSPAP)) {
            VBTransportLog.i("NXNetwork_Transport_TypeAssist", "getNetworkType() : ChinaMobile 3G");
            return VBTransportNetworkState.NETWORK_STATE_3G;
        }
        VBTransportLog.i("NXNetwork_Transport_TypeAssist", "getNetworkType() : ChinaMobile UNKNOWN");
        return VBTransportNetworkState.NETWORK_STATE_UNKNOWN;
    }

    /**
     * Same mapping as the mobile table, except that UMTS also counts as 3G here.
     */
    private static VBTransportNetworkState getChinaUnicomNetworkType(int networkType) {
        if ((networkType == TelephonyManager.NETWORK_TYPE_GPRS) || (networkType == TelephonyManager.NETWORK_TYPE_EDGE)) {
            VBTransportLog.i("NXNetwork_Transport_TypeAssist", "getNetworkType() : ChinaUnicom 2G");
            return VBTransportNetworkState.NETWORK_STATE_2G;
        } else if ((networkType == TelephonyManager.NETWORK_TYPE_UMTS) || (networkType == TelephonyManager.NETWORK_TYPE_HSDPA) ||
                (networkType == TelephonyManager.NETWORK_TYPE_HSUPA) || (networkType == TelephonyManager.NETWORK_TYPE_HSPA) ||
                (networkType == TelephonyManager.NETWORK_TYPE_EHRPD) || (networkType == TelephonyManager.NETWORK_TYPE_HSPAP)) {
            VBTransportLog.i("NXNetwork_Transport_TypeAssist", "getNetworkType() : ChinaUnicom 3G");
            return VBTransportNetworkState.NETWORK_STATE_3G;
        }
        VBTransportLog.i("NXNetwork_Transport_TypeAssist", "getNetworkType() : ChinaUnicom UNKNOWN");
        return VBTransportNetworkState.NETWORK_STATE_UNKNOWN;
    }

    /**
     * Only the three EVDO types are recognised, and they are reported as 2G; every other type
     * gives UNKNOWN.
     */
    private static VBTransportNetworkState getChinaTelecomNetworkType(int networkType) {
        if ((networkType == TelephonyManager.NETWORK_TYPE_EVDO_0) ||
                (networkType == TelephonyManager.NETWORK_TYPE_EVDO_A) ||
                (networkType == TelephonyManager.NETWORK_TYPE_EVDO_B)) {
            VBTransportLog.i("NXNetwork_Transport_TypeAssist", "getNetworkType() : ChinaTelecom 2G");
            return VBTransportNetworkState.NETWORK_STATE_2G;
        }
        VBTransportLog.i("NXNetwork_Transport_TypeAssist", "getNetworkType() : ChinaTelecom UNKNOWN");
        return VBTransportNetworkState.NETWORK_STATE_UNKNOWN;
    }
}
