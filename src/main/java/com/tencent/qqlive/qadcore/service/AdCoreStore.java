/*
 * Holds one process-wide set of user and app identifiers for the ad SDK; the host sets them and
 * the SDK reads them. Several identifiers fall back lazily to an AsyncDataGetter. When the stored
 * value is missing, the getter asks the data getter and caches the answer in the field, so
 * setDataGetter should run before the first read. None of the accessors are synchronized.
 */
package com.tencent.qqlive.qadcore.service;

import android.text.TextUtils;

import java.util.List;

/**
 * AdcoreSdk 内部的数据存储
 */
public class AdCoreStore {

    /**
     * Counts as missing when null or empty, while the other lazily filled ids count only null as
     * missing.
     */
    private String omgid; //为空时通过dataGetter获取
    private String omgbizid;
    /**
     * Starts as an empty string, not null, so getMid consults the data getter only after
     * setMid(null).
     */
    private String mid = "";
    private String adOpenId = "";
    private String uin = "";
    private String wxUin = "";
    private String qqOpenid = "";
    private String openid = "";
    private String consumerid = "";
    private String appid = "";
    private String qqAppid = "";
    private String skey = "";
    /**
     * Null until it is set or fetched, so the first getGuid call asks the data getter.
     */
    private String guid;
    private String loginCookie;
    private List<String> mInterceptList;
    private boolean isWhiteList;
    private boolean isOS;

    /**
     * Optional source for mid, omgbizid, omgid and guid; while it is null, those getters return
     * the stored field as is.
     */
    private AsyncDataGetter dataGetter;

    public interface AsyncDataGetter {
        String getMid();
        String getOmgBizId();
        String getOmgId();
        String getGuid();
    }


    public static AdCoreStore getInstance() {
        return AdCoreStoreHolder.INSTANCE;
    }

    /**
     * Initialization-on-demand holder: the instance is built the first time getInstance touches
     * this class, and JVM class initialization makes that happen once.
     */
    private static class AdCoreStoreHolder {
        private static AdCoreStore INSTANCE = new AdCoreStore();
    }

    private AdCoreStore() {
    }

    public void setUin(String uin) {
        this.uin = uin;
    }

    public String getOmgid() {
        if(TextUtils.isEmpty(omgid) && null != dataGetter) {
            // If the data getter returns null or empty, the field stays unset and the next call
            // asks again.
            omgid = dataGetter.getOmgId();
        }
        return omgid;
    }

    public String getUin() {
        return uin;
    }

    public void setWxUin(String wxUin) {
        this.wxUin = wxUin;
    }

    public String getWxUin() {
        return wxUin;
    }

    public void setQqOpenid(String qqOpenid) {
        this.qqOpenid = qqOpenid;
    }

    public String getQqOpenid() {
        return qqOpenid;
    }

    public void setOpenId(String openId) {
        this.openid = openId;
    }

    public String getOpenId() {
        return openid;
    }

    public void setConsumerId(String consumerId) {
        consumerid = consumerId;
    }

    public String getOmgBizId() {
        if(null == omgbizid && null != dataGetter) {
            omgbizid = dataGetter.getOmgBizId();
        }
        return omgbizid;
    }

    //返回appID
    public String getAppId() {
        return appid;
    }

    public void setAppId(String appId) {
        appid = appId;
    }

    public String getSkey() {
        return skey;
    }

    public void setSkey(String skey) {
        this.skey = skey;
    }

    public String getQqAppid() {
        return qqAppid;
    }

    public void setQqAppid(String qqAppid) {
        this.qqAppid = qqAppid;
    }

    public String getMid() {
        if(null == mid && null != dataGetter) {
            mid = dataGetter.getMid();
        }
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getGuid() {
        if(null == guid && null != dataGetter) {
            guid = dataGetter.getGuid();
        }
        return guid;
    }


    public String getConsumerId() {
        return consumerid;
    }

    public String getAdOpenId() {
        return adOpenId;
    }

    public void setAdOpenId(String adOpenId) {
        this.adOpenId = adOpenId;
    }

    public void setDataGetter(AsyncDataGetter dataGetter) {
        this.dataGetter = dataGetter;
    }

    /**
     * 应用设置登录态cookie
     * @param loginCookie 应用外部传入的cookie
     */
    public void setLoginCookie(String loginCookie) {
        this.loginCookie = loginCookie;
    }

    /**
     * @return 应用设置的登录态cookie
     */
    public String getLoginCookie() {
        return loginCookie;
    }

    /**
     * This one call always replaces the list and its whitelist flag together; the list is stored
     * by reference.
     */
    public void setInterceptList(List<String> interceptList, boolean isWhiteList) {
        mInterceptList = interceptList;
        this.isWhiteList = isWhiteList;
    }

    public List<String> getInterceptList() {
        return mInterceptList;
    }

    public boolean isWhiteList() {
        return isWhiteList;
    }

    public boolean isOS() {
        return isOS;
    }

    public void setOS(boolean OS) {
        isOS = OS;
    }
}
