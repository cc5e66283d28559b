/*
 * Collects the report fields common to every event into one string map. A caller creates a
 * Builder, gives it an SDK-level provider and a service-level provider, and calls build. build
 * asks each provider for its values and stores them through addReportParam under the key names
 * from DtReportParamConst. Null or empty values are kept as empty strings, so every key a present
 * provider covers appears in the result. build returns the instance's own HashMap rather than a
 * copy, and DtReportUtils adds event fields to it directly.
 */
package com.lanvenex.tvagent.util.report;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class DtReportCommonParam {

    /**
     * Filled only through addReportParam and handed out by reference from build, so callers that
     * modify the returned map modify this field.
     */
    private final Map<String, String> mParamMap;

    private DtReportCommonParam() {
        mParamMap = new HashMap<>();
    }

    /**
     * Skips entries with a null or empty key and turns a null or empty value into "". For example,
     * a provider returning null from getIp still leaves "ip" mapped to "".
     */
    private void addReportParam(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        mParamMap.put(key, value);
    }

    private Map<String, String> getReportCommonParamMap() {
        return mParamMap;
    }

    /**
     * Each Builder owns one DtReportCommonParam, so calling build twice re-queries the providers
     * and returns the same map, refilled, rather than a fresh one.
     */
    public static final class Builder {
        private DtSdkPublicParamInterface mDtSdkPublicParamInterface;
        private DtServicePublicParamInterface mDtServicePublicParamInterface;

        private final DtReportCommonParam mDtReportCommonParam;

        public Builder() {
            mDtReportCommonParam = new DtReportCommonParam();
        }

        /**
         * Optional; if it is never set, build adds no SDK fields.
         */
        public Builder setSdkPublicParamProvider(DtSdkPublicParamInterface provider) {
            this.mDtSdkPublicParamInterface = provider;
            return this;
        }

        /**
         * Optional; if it is never set, build adds no service fields.
         */
        public Builder setServicePublicParamInterface(DtServicePublicParamInterface provider) {
            this.mDtServicePublicParamInterface = provider;
            return this;
        }

        /**
         * SDK fields go in before service fields. The two groups use no shared key names, so the
         * order changes no value now, but if a key were shared, the service provider's value would
         * end up in the map.
         */
        @NonNull
        public Map<String, String> build() {
            addDtSdkPublicParam();
            addDtServicePublicParam();
            return mDtReportCommonParam.getReportCommonParamMap();
        }

        /**
         * 公参sdk公参
         */
        private void addDtSdkPublicParam() {
            // A missing provider skips the whole group. Each getter is called once per build, on
            // whatever thread calls build.
            if (mDtSdkPublicParamInterface == null) {
                return;
            }
            mDtReportCommonParam.addReportParam(DtReportParamConst.DT_SDK_PUBLIC_PARAM_MODEL,
                    mDtSdkPublicParamInterface.getDevModel());
            mDtReportCommonParam.addReportParam(DtReportParamConst.DT_SDK_PUBLIC_PARAM_DT_GUID,
                    mDtSdkPublicParamInterface.getDtGuid());
            mDtReportCommonParam.addReportParam(DtReportParamConst.DT_SDK_PUBLIC_PARAM_DT_START_TYPE,
                    mDtSdkPublicParamInterface.getDtStartType());
            mDtReportCommonParam.addReportParam(DtReportParamConst.DT_SDK_PUBLIC_PARAM_ANDROID_ID,
                    mDtSdkPublicParamInterface.getAndroidId());
            mDtReportCommonParam.addReportParam(DtReportParamConst.DT_SDK_PUBLIC_PARAM_QIMEI,
                    mDtSdkPublicParamInterface.getQimei());
        }

        /**
         * 公参service公参
         */
        private void addDtServicePublicParam() {
            // Writes one key per getter of DtServicePublicParamInterface, in the same order as the
            // matching constants in DtReportParamConst. A getter that throws aborts build, leaving
            // the SDK fields already in the map.
            if (mDtServicePublicParamInterface == null) {
                return;
            }
            mDtReportCommonParam.addReportParam(DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_PROD_LINE,
                    mDtServicePublicParamInterface.getProdLine());
            mDtReportCommonParam.addReportParam(DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_VERSION_CODE,
                    mDtServicePublicParamInterface.getVersionCode());
            mDtReportCommonParam.addReportParam(DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_APK_NAME,
                    mDtServicePublicParamInterface.getApkName());
            mDtReportCommonParam.addReportParam(DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_VERSION_BUILD,
                    mDtServicePublicParamInterface.getVersionBuild());
            mDtReportCommonParam.addReportParam(DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_PR,
                    mDtServicePublicParamInterface.getPr());
            mDtReportCommonParam.addReportParam(DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_V_CHANNEL_ID,
                    mDtServicePublicParamInterface.getChannelId());
            mDtReportCommonParam.addReportParam(DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_ZDTIME,
                    mDtServicePublicParamInterface.getZdTime());
            mDtReportCommonParam.addReportParam(DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_CALL_FROM,
                    mDtServicePublicParamInterface.getCallFrom());
            mDtReportCommonParam.addReportParam(DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_DEV_LEVEL,
                    mDtServicePublicParamInterface.getDevLevel());
            mDtReportCommonParam.addReportParam(DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_DEV_EXTEND,
                    mDtServicePublicParamInterface.getDevExtend());
            mDtReportCommonParam.addReportParam(DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_DEV_DEVICE,
                    mDtServicePublicParamInterface.getDevDevice());
            mDtReportCommonParam.addReportParam(DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_DEV_BOARD,
                    mDtServicePublicParamInterface.getDevBoard());
            mDtReportCommonParam.addReportParam(DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_DEV_MF,
                    mDtServicePublicParamInterface.getManufacturer());
            mDtReportCommonParam.addReportParam(DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_PT,
                    mDtServicePublicParamInterface.getDevPt());
            mDtReportCommonParam.addReportParam(DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_BSSID_MAC,
                    mDtServicePublicParamInterface.getBssIdMac());
            mDtReportCommonParam.addReportParam(DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_ETH_MAC,
                    mDtServicePublicParamInterface.getEthMac());
            mDtReportCommonParam.addReportParam(DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_IP,
                    mDtServicePublicParamInterface.getIp());
            mDtReportCommonParam.addReportParam(DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_LICENSE_USER_ID,
                    mDtServicePublicParamInterface.getLicenseUserId());
            mDtReportCommonParam.addReportParam(DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_LICENSE_ACCOUNT,
                    mDtServicePublicParamInterface.getLicenseAccount());
            mDtReportCommonParam.addReportParam(DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_VUSESSION,
                    mDtServicePublicParamInterface.getVuSession());
            mDtReportCommonParam.addReportParam(DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_OTT_APPID,
                    mDtServicePublicParamInterface.getOttAppId());
            mDtReportCommonParam.addReportParam(DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_VUSERID,
                    mDtServicePublicParamInterface.getVuserId());
            mDtReportCommonParam.addReportParam(DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_APP_DEVID,
                    mDtServicePublicParamInterface.getAppDevId());
            mDtReportCommonParam.addReportParam(DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_DEVID_SEQ,
                    mDtServicePublicParamInterface.getDevIdSeq());
            mDtReportCommonParam.addReportParam(DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_MULTI_MODE,
                    mDtServicePublicParamInterface.getMultiMode());
            mDtReportCommonParam.addReportParam(DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_DEVID,
                    mDtServicePublicParamInterface.getDevId());
            mDtReportCommonParam.addReportParam(DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_APP_VR,
                    mDtServicePublicParamInterface.getAppVr());
            mDtReportCommonParam.addReportParam(DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_OS,
                    mDtServicePublicParamInterface.getOS());
            mDtReportCommonParam.addReportParam(DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_OS_VRSN,
                    mDtServicePublicParamInterface.getOsVrsn());
            mDtReportCommonParam.addReportParam(DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_UI_VRSN,
                    mDtServicePublicParamInterface.getUiVrsn());
            mDtReportCommonParam.addReportParam(DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_CTIME,
                    mDtServicePublicParamInterface.getCtime());
            mDtReportCommonParam.addReportParam(DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_APP_MODE,
                    mDtServicePublicParamInterface.getAppMode());
        }
    }
}
