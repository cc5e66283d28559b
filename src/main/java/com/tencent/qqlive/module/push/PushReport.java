/*
 * Builds the event parameters for each step of a push message's life and hands them to the host
 * app's PushReportListener. The steps run from receipt and parse errors through showing, clicking,
 * closing and deleting its notification. Most methods start from getCommonParam, which copies the
 * item's reporting fields into a new map. They then add at most one extra key and call report with
 * a fixed event id. report only logs and forwards; if PushConfig has no listener set, the event is
 * dropped.
 */
package com.tencent.qqlive.module.push;

import android.content.Context;

import java.util.HashMap;

public class PushReport {
    /**
     * Event ids passed to PushReportListener.report as eventId.
     */
    public static final String EVENT_ID_PUSH_MSG_RECEIVE = "push_msg_receive_app";
    public static final String EVENT_ID_PUSH_MSG_ERROR_PACKAGE = "push_msg_error_package";
    public static final String EVENT_ID_PUSH_MSG_ERROR_PARSE = "push_msg_error_parse";
    public static final String EVENT_APP_NOT_ALLOW_PUSH = "app_not_allow_push";
    public static final String EVENT_ID_PUSH_REQUEST_NOTIFICATION_SHOW = "push_msg_request_notification_show";
    public static final String EVENT_ID_PUSH_NOTIFICATION_SHOW = "push_msg_notification_show";
    public static final String EVENT_ID_PUSH_NOTIFICATION_UNABLE = "push_msg_notification_unable";
    public static final String EVENT_ID_PUSH_NOTIFICATION_CLICK = "push_msg_notification_click";
    public static final String EVENT_ID_PUSH_NOTIFICATION_CLOSE = "push_msg_notification_close";
    public static final String EVENT_ID_PUSH_NOTIFICATION_FLUSH = "push_msg_notification_flush";
    public static final String EVENT_ID_PUSH_NOTIFICATION_DELETE = "push_msg_notification_delete";
    public static final String EVENT_ID_PUSH_NOTIFICATION_CLICK_LAUNCH_APP = "push_msg_click_launch_app";
    public static final String EVENT_ID_PUSH_NOTIFICATION_CLICK_ERROR = "push_msg_click_open_error";
    public static final String EVENT_ID_PUSH_APP_NOT_INSTALL = "push_app_not_install";//其他的app不安装

    /**
     * Parameter keys filled by getCommonParam and reportClickLaunchApp.
     */
    public static final String MSG_ID = "p_msgId";
    public static final String REPORT_KEY = "p_reportKey";
    public static final String REPORT_PARAMS = "p_reportParams";
    public static final String UI_TYPE = "p_uiType";
    public static final String PACKAGE = "p_package";
    public static final String CMD = "p_cmd";
    public static final String SCHEME_URL = "p_schemeUrl";
    public static final String LAUNCH_FROM_FLAG = "p_launch_from_flag";
    public static final String LAUNCH_FROM_PKG = "p_launch_from_pkg";


    /**
     * Adds the caller's desc text to the common parameters when opening after a click fails.
     */
    static void reportClickOpenError(Context context, PushMsgItem msgItem, String desc){
        HashMap<String, String> map = getCommonParam(msgItem);
        map.put("desc", desc);
        report(context, EVENT_ID_PUSH_NOTIFICATION_CLICK_ERROR, map);
    }

    /**
     * Reads from PushTransInfo instead of a PushMsgItem, so only msgId, reportKey, reportParams
     * and the launch source are sent, not the common set.
     */
    static void reportClickLaunchApp(Context context, PushTransInfo pushTransInfo){
        HashMap<String, String> map = new HashMap<>();
        map.put(MSG_ID, String.valueOf(pushTransInfo.msgId));
        map.put(REPORT_KEY, pushTransInfo.reportKey);
        map.put(REPORT_PARAMS, pushTransInfo.reportParams);
        if(pushTransInfo.isOtherAppLaunch){
            // 2: launched by another app, 1: launched by this app
            map.put(LAUNCH_FROM_FLAG, String.valueOf(2));
            map.put(LAUNCH_FROM_PKG, String.valueOf(pushTransInfo.otherAppPkgName));
        }else {
            map.put(LAUNCH_FROM_FLAG, String.valueOf(1));
        }
        report(context, EVENT_ID_PUSH_NOTIFICATION_CLICK_LAUNCH_APP, map);
    }

    static void reportMsgReceive(Context context, PushMsgItem msgItem){
        report(context, EVENT_ID_PUSH_MSG_RECEIVE, getCommonParam(msgItem));
    }

    /**
     * Has no item because parsing failed; only the raw text goes out, under the key des.
     */
    static void reportMsgParseError(Context context, String rootMsg){
        HashMap<String, String> map = new HashMap<>();
        map.put("des", rootMsg);
        report(context, EVENT_ID_PUSH_MSG_ERROR_PARSE, map);
    }

    static void reportSendNotification(Context context, PushMsgItem msgItem) {
        report(context, EVENT_ID_PUSH_REQUEST_NOTIFICATION_SHOW, getCommonParam(msgItem));
    }

    static void reportNotificationShow(Context context, PushMsgItem msgItem) {
        report(context, EVENT_ID_PUSH_NOTIFICATION_SHOW, getCommonParam(msgItem));
    }

    /**
     * notification_code carries the retCode from PushUtils.isAllowNotification. When the code was
     * 1 but the channel was off, PushMsgHandleMgr still lands here, and the code is sent as "1".
     */
    static void reportNotificationUnable(Context context, PushMsgItem msgItem, PushUtils.Result result) {
        HashMap<String, String> map = getCommonParam(msgItem);
        map.put("notification_code", String.valueOf(result.retCode));
        report(context, EVENT_ID_PUSH_NOTIFICATION_UNABLE, map);
    }

    static void reportPushNotificationClick(Context context, PushMsgItem msgItem){
        report(context, EVENT_ID_PUSH_NOTIFICATION_CLICK, getCommonParam(msgItem));
    }

    static void reportPushNotificationClose(Context context, PushMsgItem msgItem){
        report(context, EVENT_ID_PUSH_NOTIFICATION_CLOSE, getCommonParam(msgItem));
    }

    static void reportPushNotificationFlush(Context context, PushMsgItem msgItem){
        report(context, EVENT_ID_PUSH_NOTIFICATION_FLUSH, getCommonParam(msgItem));
    }

    /**
     * reasonCode is sent as text, so for example 3 becomes "3".
     */
    static void reportPushNotificationDelete(Context context, PushMsgItem msgItem, int reasonCode){
        HashMap<String, String> map = getCommonParam(msgItem);
        map.put("reasonCode", String.valueOf(reasonCode));
        report(context, EVENT_ID_PUSH_NOTIFICATION_DELETE, map);
    }

    static void reportOtherAppNotInstall(Context context, PushMsgItem msgItem){
        report(context, EVENT_ID_PUSH_APP_NOT_INSTALL, getCommonParam(msgItem));
    }

    static void reportNotAllowPush(Context context, PushMsgItem msgItem){
        report(context, EVENT_APP_NOT_ALLOW_PUSH, getCommonParam(msgItem));
    }

    /**
     * Used when an item has no package name; the raw message goes under des, the same key
     * reportMsgParseError uses.
     */
    static void reportOtherAppMsgError(Context context, PushMsgItem msgItem, String msg){
        HashMap<String, String> map = getCommonParam(msgItem);
        map.put("des", msg);
        report(context, EVENT_ID_PUSH_MSG_ERROR_PACKAGE, map);
    }

    /**
     * Returns a new map on each call, so callers can add keys without touching other events.
     * Numbers become text through String.valueOf, so an item built from a payload without msg_id
     * sends p_msgId as "0". String fields go in as they are, null included, which HashMap allows.
     */
    private static HashMap<String, String> getCommonParam(PushMsgItem msgItem){
        HashMap<String, String> map = new HashMap<>();
        map.put(REPORT_KEY, msgItem.reportKey);
        map.put(REPORT_PARAMS, msgItem.reportParams);
        map.put(MSG_ID, String.valueOf(msgItem.msgId));
        map.put(UI_TYPE, String.valueOf(msgItem.uiType));
        map.put(PACKAGE, msgItem.packageName);
        map.put(CMD, String.valueOf(msgItem.cmd));
        map.put(SCHEME_URL, msgItem.schemeUrl);
        return map;
    }

    /**
     * The listener is looked up on every call, so one set later in PushConfig is used from the
     * next event on; without one the event is only logged.
     */
    private static void report(Context context, String eventId, HashMap<String, String> params){
        PushLog.d("PushReport", "eventId:"+eventId);
        PushReportListener pushReportListener = PushConfig.getPushReportListener();
        if(pushReportListener != null){
            pushReportListener.report(eventId, params);
        }
    }
}
