/*
 * Singleton holding app and user identifiers for the ad center, set by the host app through
 * setters and read back through getters. mid, omgid, omgbizid and guid can also come lazily from
 * an injected AsyncDataGetter. Each of these getters asks it only when the cached value counts as
 * missing and then keeps the answer. Fields are plain and unsynchronized, so values set on one
 * thread carry no visibility guarantee for another.
 */
package com.tencent.adcore.service;

import android.text.TextUtils;

import java.util.List;

/**
 * 广告中心要使用到的应用数据、用户相关信息
 */
public class AdCoreStore {

    /**
     * 由外部实现后注入
     */
    public interface AsyncDataGetter {
        String getMid();

        String getOmgId();

        String getOmgBizId();

        String getGuid();
    }

    /**
     * Optional; while null, the lazy getters simply return whatever is stored.
     */
    private AsyncDataGetter dataGetter;

    /**
     * Holder idiom: the JVM creates INSTANCE once, on the first getInstance call.
     */
    private static class AdCoreStoreHolder {
        private static AdCoreStore INSTANCE = new AdCoreStore();
    }

    private AdCoreStore() {
    }

    public static AdCoreStore getInstance() {
        return AdCoreStoreHolder.INSTANCE;
    }

    public void setDataGetter(AsyncDataGetter dataGetter) {
        this.dataGetter = dataGetter;
    }

    private String mid = "";
    private String guid;
    private String loginCookie;
    private String omgid;
    private String omgbizid;

    // 广告拦截列表
    private List<String> mInterceptList;
    /**
     * Set together with mInterceptList by setInterceptList and returned as-is by isWhiteList.
     */
    private boolean isWhiteList;
    private String uin;
    private String wxUin;
    private String qqOpenid;
    private String openid;
    private String consumerid;
    private String appid;
    private String skey;
    private String qqAppid;

    private boolean isOS;


    {
        // Instance initializer gives these ids "" so their getters return empty rather than null
        // until set; guid, loginCookie, omgid and omgbizid stay null.
        mid = "";
        uin = "";
        wxUin = "";
        qqOpenid = "";
        openid = "";
        consumerid = "";
        appid = "";
        skey = "";
        qqAppid = "";
    }

    public void setMid(String m) {
        this.mid = m;
    }

    public void setLoginCookie(String c) {
        this.loginCookie = c;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through
     * getInterceptList.
     */
    public void setInterceptList(List<String> list, boolean isWhiteList) {
        this.mInterceptList = list;
        this.isWhiteList = isWhiteList;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setUin(String uin) {
        this.uin = uin;
    }

    public void setWxUin(String wxUin) {
        this.wxUin = wxUin;
    }

    public void setQqOpenid(String qqOpenid) {
        this.qqOpenid = qqOpenid;
    }

    public void setOpenId(String openid) {
        this.openid = openid;
    }

    public void setConsumerId(String consumerid) {
        this.consumerid = consumerid;
    }

    public void setAppId(String appid) {
        this.appid = appid;
    }

    public void setSkey(String skey) {
        this.skey = skey;
    }

    public void setQqAppid(String qqAppid) {
        this.qqAppid = qqAppid;
    }

    public void setOS(boolean OS) {
        isOS = OS;
    }

    public String getMid() {
        // Checks only for null, and mid starts as "", so the getter is consulted only after
        // setMid(null).
        if (mid == null && dataGetter != null) {
            mid = dataGetter.getMid();
        }
        return mid;
    }

    public String getOmgid() {
        // isEmpty treats both null and "" as missing, so a getter that keeps returning empty is
        // asked again on every call.
        if (TextUtils.isEmpty(omgid) && dataGetter != null) {
            omgid = dataGetter.getOmgId();
        }
        return omgid;
    }

    public String getOmgBizId() {
        // Null-only check: an empty answer is cached and never refetched.
        if (omgbizid == null && dataGetter != null) {
            omgbizid = dataGetter.getOmgBizId();
        }
        return omgbizid;
    }

    public String getGuid() {
        if (guid == null && dataGetter != null) {
            guid = dataGetter.getGuid();
        }
        return guid;
    }

    public List<String> getInterceptList() {
        return mInterceptList;
    }

    public boolean isWhiteList() {
        return isWhiteList;
    }

    public String getLoginCookie() {
        return loginCookie;
    }

    public String getUin() {
        return uin;
    }

    public String getWxUin() {
        return wxUin;
    }

    public String getQqOpenid() {
        return qqOpenid;
    }

    public String getOpenId() {
        return openid;
    }

    public String getConsumerId() {
        return consumerid;
    }

    public String getAppId() {
        return appid;
    }

    public String getSkey() {
        return skey;
    }

    public String getQqAppid() {
        return qqAppid;
    }

    public boolean isOS() {
        return isOS;
    }
}
