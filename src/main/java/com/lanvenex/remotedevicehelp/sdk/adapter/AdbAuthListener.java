package com.lanvenex.remotedevicehelp.sdk.adapter;

import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.remotedevicehelp.sdk.core.ConfirmDialogCallBack;
import com.lanvenex.remotedevicehelp.sdk.core.ConnectCallBack;

/**
 * Handles the result of the authorization prompt. Cancel posts a CancelConnectTask to the
 * adapter's worker thread; confirm only logs.
 */
class AdbAuthListener implements ConfirmDialogCallBack.OnResultListener {
    final AdbAdapter adapter;
    final ConnectCallBack callBack;

    AdbAuthListener(AdbAdapter adapter, ConnectCallBack callBack) {
        this.adapter = adapter;
        this.callBack = callBack;
    }

    @Override
    public void onCancel() {
        ICLog.i("AdbAdapter", "ADB connected auth cancel");
        adapter.getThreadHandler().post(new CancelConnectTask(this, callBack));
    }

    @Override
    public void onConfirm() {
        ICLog.i("AdbAdapter", "ADB connected auth Confirm");
    }

}
