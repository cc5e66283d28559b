/*
 * Callback contract for a dialog shown before a mini game opens: it receives the open result and
 * the user's confirm or cancel choice, and returns the action handler's ResultInfo.
 */
package com.tencent.qqlive.qadcore.wechatcommon;

import com.tencent.qqlive.qadreport.adaction.minigameaction.QADMiniGameActionHandler;

public interface OpenMiniGameDialogListener {

    void onOpenMiniGameResult(boolean success);

    void onComfirm();

    void onCancel();

    QADMiniGameActionHandler.ResultInfo getResultInfo();
}
