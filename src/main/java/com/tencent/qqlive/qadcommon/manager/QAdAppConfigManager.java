/*
 * Holds values the host app supplies to the ad code in one process-wide instance, created on the
 * first getInstance() call through a holder class. Location, channel, chid and the Google-build
 * flag are pushed in by setters and read back as stored. The bucket id is instead pulled on each
 * call from the IGetAppConfig adapter that the host registers with setConfigGetter. Until the
 * setters run, reads return the field defaults: "" for the channel, "0" for chid, false for the
 * flag and null for the location.
 */
package com.tencent.qqlive.qadcommon.manager;

import com.tencent.qqlive.qadutils.QAdLog;

/**
 * 广告需要从主APP获取到一些数据，这里由qadcommon统一管理
 */
public class QAdAppConfigManager {

    /**
     * Location snapshot with public, mutable fields; the constructor is package-private, so code
     * outside this package cannot build one directly and gets it through getQAdLbsThing.
     */
    public static class QAdLbsThing {
        public String city;
        public String cityId;
        public String street;
        public String adCode;
        public String provinceId;
        public double latitude;
        public double longitude;
        public float accuracy;
        public long lbsTime;

        QAdLbsThing(String inCity, String inCityId, double inLatitude, double inLongitude, float inAccuracy,
                    long inLbsTime, String inStreet, String inAdCode, String inProvinceId) {
            city = inCity;
            cityId = inCityId;
            latitude = inLatitude;
            longitude = inLongitude;
            accuracy = inAccuracy;
            lbsTime = inLbsTime;
            street = inStreet;
            adCode = inAdCode;
            provinceId = inProvinceId;
        }
    }


    private static final String TAG = "QAdAppConfigManager";
    /**
     * Stays null until the host registers an adapter; getBucketId checks for that and returns "".
     */
    private IGetAppConfig mConfigGetter = null;
    private QAdLbsThing mLbsThing;
    private boolean mIsForGoogle = false;
    private String mAppChannel = "";
    private String mChid = "0";

    /**
     * The JVM initializes the nested class only on first access and guards that step, so
     * getInstance always hands out the same instance.
     */
    private static class QAdAppConfigManagerHolder {
        private static QAdAppConfigManager INSTANCE = new QAdAppConfigManager();
    }

    public static QAdAppConfigManager getInstance() {
        return QAdAppConfigManagerHolder.INSTANCE;
    }


    private QAdAppConfigManager() {}




    /**
     * 设置适配器
     */
    public void setConfigGetter(IGetAppConfig getter) {
        mConfigGetter = getter;
    }

    private void setQAdLbsThing(QAdLbsThing lbsThing) {
        mLbsThing = lbsThing;
    }

    public void setLocation(String city, String street, double longitude, double latitude) {
        // setLocation takes longitude before latitude, while the constructor takes latitude first;
        // the arguments are swapped here to match. Only city, street and coordinates are filled:
        // cityId, adCode and provinceId stay null, and accuracy and lbsTime stay 0.
        QAdLbsThing lbs = new QAdLbsThing(city, null, latitude, longitude, 0, 0, street, null, null);
        setQAdLbsThing(lbs);
    }



    /**
     * Returns "" when no adapter is set, when the adapter returns null, or when it throws (the
     * error is logged); any other object becomes text through String.valueOf, so an Integer 3
     * gives "3".
     */
    public String getBucketId() {
        String ret = "";
        try {
            if(mConfigGetter != null) {
                Object extendInfoId = mConfigGetter.getExtendInfo("bucketId");
                if(extendInfoId != null) {
                    ret = String.valueOf(extendInfoId);
                }
            }
        }catch (Throwable t) {
            QAdLog.e(TAG, t.getMessage());
        }
        return ret;
    }

    public String getChid() {
        return mChid;
    }

    public void setChid(String chid) {
        mChid = chid;
    }

    public QAdLbsThing getQAdLbsThing() {
        return mLbsThing;
    }

    public boolean isForGoogle() {
        return mIsForGoogle;
    }

    /**
     * 设置是否是Google版本
     */
    public void setIsForGoogle(boolean isForGoogle) {
        mIsForGoogle = isForGoogle;
    }

    /**
     * 设置当前安装包的Channel
     */
    public void setAppChannel(String appChannel) {
        mAppChannel = appChannel;
    }

    public String getAppChannel() {
        return mAppChannel;
    }

    //app的容器需要自行实现回调逻辑。
    public interface IGetAppConfig {
        Object getExtendInfo(String key);
    }
}
