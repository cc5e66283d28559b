/*
 * Wraps a pluggable IVBPBDeviceInfo provider, held in one static field set by setDeviceInfoImpl,
 * and substitutes defaults so callers never handle a missing provider: numeric getters return 0
 * and string getters return "" when no provider is set or it returns null. getDeviceId, getIMEI
 * and getIMSI also return "" whenever VBPBInitTask.isRemoveSensitiveInformation is true, before
 * the provider is consulted. IMEI and IMSI are not read inline: each call queues a refresh on
 * VBPBExecutors and returns the value cached by an earlier refresh, so setExecutorsImpl must have
 * run before either is called.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

class VBPBDeviceInfo {

    private static IVBPBDeviceInfo sDeviceInfo;
    /**
     * Written by the task that getIMSI queues and read by later calls; it holds "" until such a
     * task has completed.
     */
    private static String sIMSI = "";
    private static String sIMEI = "";

    static int getCurrentWindowUiSizeByUiSizeType() {
        if (sDeviceInfo == null) {
            return 0;
        }
        return sDeviceInfo.getCurrentWindowUiSizeByUiSizeType();
    }

    static int getDensityDpi() {
        if (sDeviceInfo == null) {
            return 0;
        }
        return sDeviceInfo.getDensityDpi();
    }

    /**
     * 获取设备号
     */
    static String getDeviceId() {
        if (VBPBInitTask.isRemoveSensitiveInformation) {
            return "";
        }
        if (sDeviceInfo == null) {
            return "";
        }
        String deviceId = sDeviceInfo.getDeviceId();
        if (deviceId == null) {
            return "";
        }
        return deviceId;
    }

    /**
     * 获取设备型号
     */
    static String getDeviceModel() {
        if (sDeviceInfo == null) {
            return "";
        }
        String deviceModel = sDeviceInfo.getDeviceModel();
        if (deviceModel == null) {
            return "";
        }
        return deviceModel;
    }

    /**
     * 获取设备类型
     */
    static int getDeviceType() {
        if (sDeviceInfo == null) {
            return 0;
        }
        return sDeviceInfo.getDeviceType();
    }

    /**
     * 获取手机imei号
     *
     * @return imei号
     */
    static String getIMEI() {
        if (VBPBInitTask.isRemoveSensitiveInformation) {
            return "";
        }

        // The refresh runs on the injected executor, so this call returns whatever an earlier
        // refresh stored, for example "" on the first call if the task has not run yet; a null
        // from the provider is stored as "".
        VBPBExecutors.execute(new Runnable() {
            @Override
            public void run() {
                sIMEI = sDeviceInfo == null ? "" : sDeviceInfo.getIMEI();
                if (sIMEI == null) {
                    sIMEI = "";
                }
            }
        });

        return sIMEI;
    }

    static String getIMSI() {
        if (VBPBInitTask.isRemoveSensitiveInformation) {
            return "";
        }

        VBPBExecutors.execute(new Runnable() {
            @Override
            public void run() {
                sIMSI = sDeviceInfo == null ? "" : sDeviceInfo.getIMSI();
                if (sIMSI == null) {
                    sIMSI = "";
                }
            }
        });

        return sIMSI;
    }

    static String getManufacturer() {
        if (sDeviceInfo == null) {
            return "";
        }
        String man = sDeviceInfo.getManufacturer();
        if (man == null) {
            return "";
        }
        return man;
    }

    static int getMaxUiSizeByUiSizeType() {
        if (sDeviceInfo == null) {
            return 0;
        }
        return sDeviceInfo.getMaxUiSizeByUiSizeType();
    }

    static int getScreenHeight() {
        if (sDeviceInfo == null) {
            return 0;
        }
        return sDeviceInfo.getScreenHeight();
    }

    static int getScreenWidth() {
        if (sDeviceInfo == null) {
            return 0;
        }
        return sDeviceInfo.getScreenWidth();
    }

    static void setDeviceInfoImpl(IVBPBDeviceInfo deviceInfoImpl) {
        sDeviceInfo = deviceInfoImpl;
    }
}
