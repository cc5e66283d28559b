/*
 * Receives the session id typed into the TV pairing dialog, stores it on the adapter and either
 * reports a failure through onGetSessionFail or posts SessionSuccessTask, which continues the
 * install. It is the only path shown that sets a non-empty mSessionId.
 */
package com.lanvenex.remotedevicehelp.sdk.adapter;

import android.text.TextUtils;

import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.remotedevicehelp.sdk.core.InstallCallBack;
import com.lanvenex.remotedevicehelp.sdk.ui.TvPairingDialog;

public final class PairingSuccessListener implements TvPairingDialog.IOnPairingSuccessListener {
    public final XMDeviceAdapter adapter;
    public final InstallCallBack callBack;

    @Override
    public final void onEnter(String session) {
        XMDeviceAdapter adapter = this.adapter;
        InstallCallBack installCallBack = this.callBack;
        // The value is stored before it is checked, so SessionDismissListener and install() both
        // read this same value later: a non-empty one keeps the dismiss from reporting 1003 and
        // lets install() skip the dialog.
        adapter.mSessionId = session;
        if (TextUtils.isEmpty(adapter.mSessionId)) {
            // The success task below is not posted after this failure.
            adapter.onGetSessionFail(installCallBack, 1004, "need session id");
            return;
        }
        ICLog.i("XMDeviceAdapter", "OnPairingSuccessListener\uff1a" + session);
        // Posting to the adapter's thread handler moves the back key, report and upload off the
        // dialog callback.
        adapter.getThreadHandler().post(new SessionSuccessTask(adapter, installCallBack));
    }

    public PairingSuccessListener(XMDeviceAdapter adapter, InstallCallBack installCallBack) {
        this.adapter = adapter;
        this.callBack = installCallBack;
    }
}
