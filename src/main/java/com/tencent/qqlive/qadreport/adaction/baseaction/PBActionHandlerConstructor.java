/*
 * Chooses the click handler for an ad action on the PB path, matching eAdActionType against the
 * PBAdActionType constants. It then checks the page type: a split page replaces whatever handler
 * was chosen with the split-page handler, except for mini-game and mini-program handlers. The
 * result is always a new, non-null handler built from the caller's context and the same action
 * info. The choice therefore depends on two fields of the action info: its action type and its
 * page type.
 */
package com.tencent.qqlive.qadreport.adaction.baseaction;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.qqlive.protocol.pb.AdPageType;
import com.tencent.qqlive.qadreport.adaction.canvasaction.QADCanvasActionHandler;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QADDownloadActionHandler;
import com.tencent.qqlive.qadreport.adaction.externalformaction.QADExternalFormActionHandler;
import com.tencent.qqlive.qadreport.adaction.intelligentjumpaction.QADIntelligentJumpActionHandler;
import com.tencent.qqlive.qadreport.adaction.minigameaction.QADMiniGameActionHandler;
import com.tencent.qqlive.qadreport.adaction.miniprogramaction.QADMiniProgramActionHandler;
import com.tencent.qqlive.qadreport.adaction.nativeaction.QAdNativeActionHandler;
import com.tencent.qqlive.qadreport.adaction.noaction.QAdNoActionHandler;
import com.tencent.qqlive.qadreport.adaction.openappaction.QAdDoubleLinkOpenAppActionHandler;
import com.tencent.qqlive.qadreport.adaction.openappaction.QAdOpenAppActionHandler;
import com.tencent.qqlive.qadreport.adaction.splitpageaction.QAdSplitPageActionHandler;
import com.tencent.qqlive.qadreport.adaction.vnaction.QADVnActionHandler;
import com.tencent.qqlive.qadreport.adaction.webaction.QADWebActionHandler;

class PBActionHandlerConstructor {

    /**
     * Works in two steps, a type switch and then a page-type override, so the returned handler can
     * differ from the one the switch picked.
     */
    static QAdActionHandler newActionHandler(@NonNull QADCoreActionInfo actionInfo, Context context) {
        QAdActionHandler actionHandler;
        switch (actionInfo.eAdActionType) {
            case PBAdActionType.EAdActionDownLoad: // 下载
                actionHandler = new QADDownloadActionHandler(context, actionInfo);
                break;
            case PBAdActionType.EAdActionOpenApp: // 打开应用
                actionHandler = new QAdOpenAppActionHandler(context, actionInfo);
                break;
            case PBAdActionType.EAdActionDoubleLinkOpenApp: // 双链路
                actionHandler = new QAdDoubleLinkOpenAppActionHandler(context, actionInfo);
                break;
            case PBAdActionType.EAdActionOpenH5:
            case PBAdActionType.EAdActionOpenJDH5:
                actionHandler = new QADWebActionHandler(context, actionInfo);
                break;
            // On this path the open-WeChat type gets a no-action handler. The JCE mapping sends
            // the same number to the open-app handler instead.
            case PBAdActionType.EAdActionOpenWx: //打开微信
                actionHandler = new QAdNoActionHandler(context, actionInfo);
                break;
            case PBAdActionType.EAdActionOpenNativePage://打开native
                actionHandler = new QAdNativeActionHandler(context, actionInfo);
                break;
            case PBAdActionType.EAdActionOpenMiniProgram: //小程序
                actionHandler = new QADMiniProgramActionHandler(context, actionInfo);
                break;
            case PBAdActionType.EAdActionOpenCanvas:// canvas
                actionHandler = new QADCanvasActionHandler(context, actionInfo);
                break;
            case PBAdActionType.EAdActionOpenMiniGame:// 小游戏
                actionHandler = new QADMiniGameActionHandler(context, actionInfo);
                break;
            case PBAdActionType.EAdActionOpenVNPage:// VN页面
                actionHandler = new QADVnActionHandler(context, actionInfo);
                break;
            case PBAdActionType.EAdActionOpenExternalForm:// 外链表单
                actionHandler = new QADExternalFormActionHandler(context, actionInfo);
                break;
            case PBAdActionType.EAdActionIntelligentJump:// 智能跳转
                actionHandler = new QADIntelligentJumpActionHandler(context, actionInfo);
                break;
            // Constants with no case of their own, such as EAdActionUniversalLink (5) and
            // EAdActionNoAction (999), end up here.
            default: //其他未知action
                actionHandler = new QAdNoActionHandler(context, actionInfo);
                break;
        }

        // 需要拆页点击时，切换成拆页handler
        if (AdPageType.AD_PAGE_TYPE_SPLIT.getValue() == actionInfo.pageType
                && !(actionHandler instanceof QADMiniGameActionHandler) && !(actionHandler instanceof QADMiniProgramActionHandler)) {
            // Example: pageType equals the split value and the type is EAdActionDownLoad (1). The
            // download handler built above is dropped and the split-page handler returned. For
            // type 104 the mini-game handler is kept. Unknown types are also replaced, because the
            // no-action handler is not excluded.
            actionHandler = new QAdSplitPageActionHandler(context, actionInfo);
        }
        return actionHandler;
    }
}
