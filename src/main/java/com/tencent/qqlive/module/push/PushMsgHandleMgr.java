/*
 * Turns a raw push payload into a PushMsgItem and decides whether to show it as a notification,
 * sending a report event at each decision. The first handleMsg parses the JSON and passes the
 * filled item to the second. The second checks the package name and the push switch in PushConfig.
 * For messages aimed at another app it also checks that the app is installed, then calls
 * NotificationUtils. After showing, it asks PushUtils and NotificationUtils whether notifications
 * can appear and reports that outcome.
 */
package com.tencent.qqlive.module.push;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import org.json.JSONObject;

class PushMsgHandleMgr {
    private static final String TAG = "PushMsgHandleMgr";

    /**
     * Returns false when the text is not JSON, lacks common_cmd, carries a cmd other than 1 or 2,
     * or misses a required field; otherwise returns what the second handleMsg returns. For example
     * {"common_cmd":3} returns false and sends no report.
     */
    static boolean handleMsg(Context context, String rootMsg, long transId){
        try {
            JSONObject rootJSON = new JSONObject(rootMsg);
            if(!rootJSON.has("common_cmd")){
                return false;
            }
            try {
                int cmd = rootJSON.getInt("common_cmd");
                // Only CMD_SELF (1) and CMD_OTHER (2) are handled; any other value falls through
                // to return false.
                if(cmd == 1 || cmd == 2){
                    // data, title, sub_title and scheme are read with get methods, so a missing
                    // one throws JSONException into the inner catch; the fields read with opt
                    // methods default to an empty string or 0.
                    JSONObject msgJSON = rootJSON.getJSONObject("data");
                    String title = msgJSON.getString("title");
                    String subTitle = msgJSON.getString("sub_title");
                    String scheme = msgJSON.getString("scheme");
                    String posterUrl = msgJSON.optString("poster_url");
                    int uiType = msgJSON.optInt("ui_type");
                    long msgId = msgJSON.optLong("msg_id");
                    String reportKey = msgJSON.optString("report_key");
                    String reportParams = msgJSON.optString("report_params");
                    PushMsgItem pushMsgItem = new PushMsgItem();

                    // A cmd 2 payload without a package key yields an empty string, which the
                    // second handleMsg reports through reportOtherAppMsgError instead of showing a
                    // notification.
                    if(cmd == 2){
                        pushMsgItem.packageName = msgJSON.optString("package");
                    }else {
                        pushMsgItem.packageName = context.getPackageName();
                    }
                    pushMsgItem.title = title;
                    pushMsgItem.description = subTitle;
                    pushMsgItem.schemeUrl = scheme;
                    pushMsgItem.imgUrl = posterUrl;
                    pushMsgItem.transId = transId;
                    pushMsgItem.msgId = msgId;
                    pushMsgItem.uiType = uiType;
                    pushMsgItem.cmd = cmd;
                    pushMsgItem.reportKey = reportKey;
                    pushMsgItem.reportParams = reportParams;

                    // This call sits inside the inner try, so an Exception thrown while handling
                    // the item is also reported as a parse error.
                    return handleMsg(context, pushMsgItem, rootMsg);
                }
            } catch (Exception e) {
                // Reached only after common_cmd was found, so the raw text goes out as a
                // parse-error event.
                PushLog.e(TAG, e);
                PushReport.reportMsgParseError(context, rootMsg);
            }
        }catch (Throwable e){
            // Catches the JSONException from text that is not JSON, and any Error; these are only
            // logged, with no report sent.
            PushLog.e(TAG, e);
        }
        return false;
    }

    /**
     * Always returns true, meaning the message was taken, whether or not a notification was shown.
     * reportMsgReceive runs first for every item, so each later event for the item follows a
     * receive event.
     */
    static boolean handleMsg(Context context, PushMsgItem pushMsgItem, String rootMsg) {
        PushLog.i(TAG, "handleMsg msgItem:" + pushMsgItem.toJSON() + "  msg:" + rootMsg);
        PushReport.reportMsgReceive(context, pushMsgItem);
        if(TextUtils.isEmpty(pushMsgItem.packageName)){
            PushLog.i(TAG, "packageName is null:" + rootMsg);
            PushReport.reportOtherAppMsgError(context, pushMsgItem, rootMsg);
        }else {
            boolean allowPush = PushConfig.isAllowPush();

            if (allowPush) {
                // For cmd 2 the target app must be installed; for cmd 1 the package is this app's
                // own, so no check is made.
                if (pushMsgItem.cmd == 2 && !PushUtils.isAppInstall(context, pushMsgItem.packageName)) {
                    PushLog.i(TAG, "handleMsg packageName " + pushMsgItem.packageName + "  not install");
                    PushReport.reportOtherAppNotInstall(context, pushMsgItem);
                }else {
                    PushLog.i(TAG, "show notification uiType:" + pushMsgItem.uiType + " Build.MODEL:"
                            + Build.MODEL + "  Build.MANUFACTURER:" + Build.MANUFACTURER);
                    // The notification is requested before the permission checks, so the
                    // request-show event is reported whatever those checks find.
                    NotificationUtils.showNotification(context, pushMsgItem, -1);
                    PushReport.reportSendNotification(context, pushMsgItem);
                    PushUtils.Result result = PushUtils.isAllowNotification(context);
                    // retCode 1 counts as allowed, and then the channel setting picks a show or an
                    // unable report. Any other code is sent in the unable report as
                    // notification_code.
                    if (result.retCode == 1) {
                        boolean flag = NotificationUtils.isNotificationChannelAllow(context);
                        if (flag) {
                            PushReport.reportNotificationShow(context, pushMsgItem);
                        } else {
                            PushLog.i(TAG, "isNotificationChannelAllow false");
                            PushReport.reportNotificationUnable(context, pushMsgItem, result);
                        }
                    } else {
                        PushReport.reportNotificationUnable(context, pushMsgItem, result);
                    }
                }
            } else {
                PushReport.reportNotAllowPush(context, pushMsgItem);
                PushLog.i(TAG, "handleMsg isAllowPush false");
            }
        }
        return true;
    }
}
