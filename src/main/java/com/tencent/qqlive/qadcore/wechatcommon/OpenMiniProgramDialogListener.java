/*
 * Callback contract for a dialog shown before a mini program opens: it receives the open result
 * and the user's confirm or cancel choice, and returns the action handler's ResultInfo.
 */
package com.tencent.qqlive.qadcore.wechatcommon;

import com.tencent.qqlive.qadreport.adaction.miniprogramaction.QADMiniProgramActionHandler;

public interface OpenMiniProgramDialogListener {
    void onOpenMiniProgramResult(boolean success);

    void onComfirm();

    void onCancel();

    QADMiniProgramActionHandler.ResultInfo getResultInfo();
}
