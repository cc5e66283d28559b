/*
 * Chooses the click handler for an ad action when the action info asks for the JCE path, switching
 * on the raw action type number in eAdActionType. Each known type gets its own handler class,
 * several numbers share one handler, and any other number gets a handler that performs no action.
 * The handler is built with the caller's context and the same action info, so it reads every other
 * setting from that object.
 */
package com.tencent.qqlive.qadreport.adaction.baseaction;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadreport.adaction.canvasaction.QADCanvasActionHandler;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QADDownloadActionHandler;
import com.tencent.qqlive.qadreport.adaction.minigameaction.QADMiniGameActionHandler;
import com.tencent.qqlive.qadreport.adaction.miniprogramaction.QADMiniProgramActionHandler;
import com.tencent.qqlive.qadreport.adaction.nativeaction.QAdNativeActionHandler;
import com.tencent.qqlive.qadreport.adaction.noaction.QAdNoActionHandler;
import com.tencent.qqlive.qadreport.adaction.openappaction.QAdDoubleLinkOpenAppActionHandler;
import com.tencent.qqlive.qadreport.adaction.openappaction.QAdOpenAppActionHandler;
import com.tencent.qqlive.qadreport.adaction.webaction.QADWebActionHandler;

class JCEActionHandlerConstructor {

    /**
     * The action info must be non-null because its type is read straight away; the context is
     * passed on unchecked and may be null.
     */
    static QAdActionHandler newActionHandler(@NonNull QADCoreActionInfo actionInfo, Context context) {
        switch (actionInfo.eAdActionType) {
            case 1: // 下载
                return new QADDownloadActionHandler(context, actionInfo);
            case 2: // 打开应用
            // Here type 100 goes to the open-app handler, whereas the PB mapping gives the same
            // number a no-action handler.
            case 100: // 打开微信
                return new QAdOpenAppActionHandler(context, actionInfo);
            case 4: // 双链路
                return new QAdDoubleLinkOpenAppActionHandler(context, actionInfo);
            // Types 0 and 3 share the web handler, matching the PB constants for plain H5 and JD
            // H5.
            case 0:
            case 3:
                return new QADWebActionHandler(context, actionInfo);
            case 101://打开native
                return new QAdNativeActionHandler(context, actionInfo);
            case 102: //小程序
                return new QADMiniProgramActionHandler(context, actionInfo);
            case 103:// canvas
                return new QADCanvasActionHandler(context, actionInfo);
            case 104:// 小游戏
                return new QADMiniGameActionHandler(context, actionInfo);
            // Unlisted numbers such as 5 or 999 fall through to the no-action handler instead of
            // failing.
            default: //其他未知action
                return new QAdNoActionHandler(context, actionInfo);
        }
    }
}
