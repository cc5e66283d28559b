/*
 * Stand-in for the reporting SDK (outside SDK): the app's public report parameters (who, where
 * from, which device), and its chance to add parameters to events.
 */
package com.tencent.qqlive.module.videoreport.dtreport.api;

import java.util.Map;

public interface IDTParamProvider {
    String getCallScheme();

    String getCallFrom();

    boolean isColdStart();

    int getStartType();

    String getAccountID();

    String getFactoryChannelId();

    String getOaid();

    String getSIMType();

    String getQQOpenID();

    String getWxOpenID();

    String getWxUnionID();

    String getWbOpenID();

    String getActiveInfo();

    String getQQ();

    String getAdCode();

    String getOmgbzid();

    String getMainLogin();

    String getTid();

    String getGuid();

    String getModifyChannelId();

    void setEventDynamicParams(String event, Map<String, Object> params);

    void setRealtimePublicDynamicParams(Map<String, Object> params);

    void setNonRealtimePublicDynamicParams(Map<String, Object> map);
}
