/*
 * Holds the five parameter keys treated as sensitive: qimei, imei, imsi, mac and android_id.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import java.util.ArrayList;
import java.util.List;

/**
 * 敏感词key
 */
class VBTransportSensitiveKey {

    /** qimei */
    static final String SENSITIVE_KEY_QIMEI = "qimei";
    /** imei */
    static final String SENSITIVE_KEY_IMEI = "imei";
    /** imsi */
    static final String SENSITIVE_KEY_IMSI = "imsi";
    /** mac */
    static final String SENSITIVE_KEY_MAC = "mac";
    /** android id */
    static final String SENSITIVE_KEY_ANDROID_ID = "android_id";

    /** 敏感词列表 */
    private static final List<String> sSensitiveKeyList = new ArrayList<>();


    /**
     * 获取敏感词的列表key
     */
    static synchronized List<String> getSensitiveKeyList() {
        // The list is filled on the first call while holding the class lock. Later calls return
        // that same list object rather than a copy, so anything a caller changes in it is seen by
        // every later caller.
        if (!sSensitiveKeyList.isEmpty()) {
            return sSensitiveKeyList;
        }
        sSensitiveKeyList.add(SENSITIVE_KEY_QIMEI);
        sSensitiveKeyList.add(SENSITIVE_KEY_IMEI);
        sSensitiveKeyList.add(SENSITIVE_KEY_IMSI);
        sSensitiveKeyList.add(SENSITIVE_KEY_MAC);
        sSensitiveKeyList.add(SENSITIVE_KEY_ANDROID_ID);
        return sSensitiveKeyList;
    }
}
