/*
 * Assembles the shared key/value parameters attached to a report by reading two optional
 * providers, one for SDK values and one for values from the host service. The nested Builder holds
 * the providers. build calls every getter of each provider that is set and copies the non-null
 * results into a fresh HashMap under keys from DtReportParamConst. Providers are queried when
 * build runs, not when they are set, so repeated builds reflect their current values.
 */
package com.lanvenex.transmissionsdk.report.beacon.datong;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects the public parameters of one report from the SDK's and the service's providers.
 */
public class DtReportCommonParam {

    /**
     * Setters return the builder for chaining; setting a provider again replaces the earlier one,
     * and passing null removes that whole group of keys from later builds.
     */
    public static class Builder {
        private DtSdkPublicParamInterface mSdk;
        private DtServicePublicParamInterface mService;

        public Builder setSdkPublicParamProvider(DtSdkPublicParamInterface provider) {
            mSdk = provider;
            return this;
        }

        public Builder setServicePublicParamInterface(DtServicePublicParamInterface provider) {
            mService = provider;
            return this;
        }

        /**
         * A new map each time; null values are left out.
         */
        public Map<String, String> build() {
            // A new map per call lets callers change the result without affecting later builds;
            // HashMap keeps no key order.
            Map<String, String> params = new HashMap<>();
            // Without an SDK provider the three SDK keys are absent from the map rather than
            // present with null values.
            if (mSdk != null) {
            put(params, DtReportParamConst.DT_SDK_PUBLIC_PARAM_DT_GUID, mSdk.getDtGuid());
            put(params, DtReportParamConst.DT_SDK_PUBLIC_PARAM_MODEL, mSdk.getDevModel());
            put(params, DtReportParamConst.DT_SDK_PUBLIC_PARAM_DT_START_TYPE, mSdk.getDtStartType());
            }
            // With neither provider set, build returns an empty map.
            if (mService != null) {
            put(params, DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_CALL_FROM, mService.getCallFrom());
            put(params, DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_CTIME, mService.getCTime());
            put(params, DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_ZDTIME, mService.getZdTime());
            put(params, DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_OTT_APPID, mService.getOttAppId());
            put(params, DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_VUSERID, mService.getVuserId());
            put(params, DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_VUSESSION, mService.getVuSession());
            put(params, DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_V_CHANNEL_ID, mService.getChannelId());
            put(params, DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_VERSION_BUILD, mService.getVersionBuild());
            put(params, DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_APP_VR, mService.getAppVr());
            put(params, DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_UI_VRSN, mService.getUiVrsn());
            put(params, DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_OS, mService.getOs());
            put(params, DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_OS_VRSN, mService.getOsVrsn());
            put(params, DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_VERSION_CODE, mService.getVersionCode());
            put(params, DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_DEV_DEVICE, mService.getDevDevice());
            put(params, DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_DEVID, mService.getDevId());
            put(params, DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_DEVID_SEQ, mService.getDevIdSeq());
            put(params, DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_APP_DEVID, mService.getAppDevId());
            put(params, DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_PR, mService.getPr());
            put(params, DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_PT, mService.getDevPt());
            put(params, DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_PROD_LINE, mService.getProdLine());
            put(params, DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_DEV_BOARD, mService.getDevBoard());
            put(params, DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_DEV_EXTEND, mService.getDevExtend());
            put(params, DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_IP, mService.getIp());
            put(params, DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_ETH_MAC, mService.getEthMac());
            put(params, DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_BSSID_MAC, mService.getBssIdMac());
            put(params, DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_LICENSE_USER_ID, mService.getLicenseUserId());
            put(params, DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_LICENSE_ACCOUNT, mService.getLicenseAccount());
            put(params, DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_DEV_LEVEL, mService.getDevLevel());
            put(params, DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_APK_NAME, mService.getApkName());
            put(params, DtReportParamConst.DT_SERVICE_PUBLIC_PARAM_MULTI_MODE, mService.getMultiMode());
            }
            return params;
        }

        private static void put(Map<String, String> params, String key, String value) {
            // Skipping null keeps null values out of the map. For example, if getIp returns null
            // the IP key is missing, so consumers must handle absent keys rather than null
            // entries. An empty string is still stored.
            if (value != null) {
                params.put(key, value);
            }
        }
    }
}
