/*
 * Lazily created singleton holding the device type string used by the theme protocol. The type is
 * fixed once, when the singleton is built: "4" for a tablet and "3" otherwise, as decided by
 * AppUtils.isTabletDevice.
 */
package com.tencent.qqlivekid.theme.protocol;

import com.tencent.qqlivekid.utils.AppUtils;

public class DEV extends Base {
    private float mRx;
    private float mSx;

    /**
     * Volatile, so the double-checked null test in getInstance sees a fully built instance that
     * another thread published.
     */
    private static volatile DEV sInstance;
    public String devType;
    private static final String DEVICE_TYPE_IPHONE = "iphone6";
    private static final String DEVICE_TYPE_IPAD = "ipad";
    /*pad apad*/
    private static final String DEVICE_TYPE_APAD = "4";
    /*mobil aphone*/
    private static final String DEVICE_TYPE_APHONE = "3";
    private String mAppleCheck = "0";

    public static DEV getInstance(){
        if (sInstance == null){
            synchronized (DEV.class){
                if (sInstance == null){
                    sInstance = new DEV();
                }
            }
        }
        return sInstance;
    }

    /**
     * Runs once, under the class lock in getInstance, so devType never changes after the tablet
     * check.
     */
    private DEV() {
    	if (AppUtils.isTabletDevice()){
    		devType = DEVICE_TYPE_APAD;
    	} else {
    		devType = DEVICE_TYPE_APHONE;
    	}
    }

    public String getDevType() {
        return devType;
    }

    public static int getCurrentVolume() {
        return 0;
    }

    public float getRx() {
        return mRx;
    }

    public float getSx() {
        return mSx;
    }

}
