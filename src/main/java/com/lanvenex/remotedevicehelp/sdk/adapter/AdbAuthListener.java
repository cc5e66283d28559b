package com.lanvenex.remotedevicehelp.sdk.adapter;

import com.cgutman.adblib.AdbConnection;
import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.remotedevicehelp.sdk.core.ConfirmDialogCallBack;
import com.lanvenex.remotedevicehelp.sdk.core.ConnectCallBack;

/**
 * On an ADB auth request, shows a tip asking the user to confirm on the device, and handles the
 * result of that prompt. Cancel posts a CancelConnectTask to the adapter's worker thread; confirm
 * only logs.
 */
public final class AdbAuthListener implements AdbConnection.AdbConnectionAUTHListener,
        ConfirmDialogCallBack.OnResultListener {
    public final AdbAdapter adapter;
    public final ConnectCallBack callBack;

    public AdbAuthListener(AdbAdapter adbAdapter, ConnectCallBack connectCallBack) {
        this.adapter = adbAdapter;
        this.callBack = connectCallBack;
    }

    @Override
    public final void onAUTH() {
        adapter.showTipsDialog("请在设备上点击确认进行授权连接", this);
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
