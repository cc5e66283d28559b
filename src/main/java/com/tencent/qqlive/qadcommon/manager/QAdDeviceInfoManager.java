/*
 * Caches device identifiers from the host app in one lazily created instance. guid, omgid and
 * omgbizid are fetched from the IGetAppUserInfo adapter on first read and kept afterwards, while
 * mid and guid can also be set directly. If no adapter has been set with setDataGetter, a read
 * returns the cached value, which is null until something is stored, and a later read asks the
 * adapter again.
 */
package com.tencent.qqlive.qadcommon.manager;

import android.text.TextUtils;

/**
 * 获取从主app那里获取的设备相关信息的类，
 * 通过IGetAppUserInfo来创建适配器，传给setDataGetter
 */
public class QAdDeviceInfoManager {
    private String mid = "";
    private String guid;
    private String omgid;
    private String omgbizid;



    private QAdDeviceInfoManager() { }

    private static class QAdDeviceInfoManagerHolder {
        private static QAdDeviceInfoManager INSTANCE = new QAdDeviceInfoManager();
    }

    public static QAdDeviceInfoManager getInstance() {
        return QAdDeviceInfoManagerHolder.INSTANCE;
    }

    private IGetAppUserInfo dataGetter;

    /**
     * 设置适配器
     */
    public void setDataGetter(IGetAppUserInfo getter) {
        dataGetter = getter;
    }

    /**
     * 设置Mid。
     */
    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getMid() {
        return mid;
    }

    /**
     * 设置Guid
     */
    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getGuid() {
        // The adapter is asked only while guid is null, so any value it returns, even "", is kept
        // for good; setGuid(null) makes the next read ask again.
        if( guid == null && dataGetter != null ){
            guid = dataGetter.getGuid();
        }
        return guid;
    }

    public String getOmgid() {
        // Unlike guid and omgbizid, this checks for empty rather than null, so an empty result is
        // requested again on every call until the adapter returns non-empty text.
        if( TextUtils.isEmpty(omgid) && dataGetter != null ) {
            omgid = dataGetter.getOmgId();
        }
        return omgid;
    }

    public String getOmgBizId() {
        if( omgbizid == null && dataGetter != null ) {
            omgbizid = dataGetter.getOmgBizId();
        }
        return omgbizid;
    }


    //app的容器需要自行实现回调逻辑。
    /**
     * 主app需要提供的获取依赖数据的接口类
     */
    public interface IGetAppUserInfo {
        /**
         * 获取OmgId
         */
        String getOmgId();
        String getOmgBizId();
        String getGuid();
    }


}
