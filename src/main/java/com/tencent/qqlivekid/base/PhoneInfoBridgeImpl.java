/*
 * Answers device-info queries from KcSdk, which receives it in InitTaskManager.initPELMELIX, with
 * values read from DeviceUtils.
 */
package com.tencent.qqlivekid.base;

import com.tencent.qqlivekid.utils.DeviceUtils;

import dualsim.common.PhoneInfoBridge;

public class PhoneInfoBridgeImpl extends PhoneInfoBridge {
    @Override
    public Object getInfo(String type) {
        // Only three keys are recognised: "build_version" returns the SDK int, and "manufacturer"
        // and "model" return the strings from DeviceUtils.
        switch (type) {
            case "build_version":
                return DeviceUtils.getBuildVersionSdkInt();
            case "manufacturer":
                return DeviceUtils.getManufacturer();
            case "model":
                return DeviceUtils.getModel();
        }
        // Any other key yields an empty string rather than null.
        return "";
    }

    @Override
    public void onCalledOnThread(int method_type, String threadName) {

    }
}
