/*
 * Runs when the pairing dialog closes and turns a close without a usable session id into an
 * install failure with code 1003.
 */
package com.lanvenex.remotedevicehelp.sdk.adapter;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.remotedevicehelp.sdk.core.InstallCallBack;

public final class SessionDismissListener implements DialogInterface.OnDismissListener {
    public final XMDeviceAdapter adapter;
    public final InstallCallBack callBack;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        XMDeviceAdapter adapter = this.adapter;
        InstallCallBack installCallBack = this.callBack;
        final String TAG = "XMDeviceAdapter";
        ICLog.i(TAG, "onDismiss\uff1a" + adapter.mSessionId);
        // A session stored by PairingSuccessListener makes the dismiss silent; a null or empty
        // one, as when the dialog is closed before any entry, goes to onGetSessionFail, which also
        // sends a back key to the TV.
        if (TextUtils.isEmpty(adapter.mSessionId)) {
            adapter.onGetSessionFail(installCallBack, 1003, "cancel_input_session");
        }
    }

    public SessionDismissListener(XMDeviceAdapter adapter, InstallCallBack installCallBack) {
        this.adapter = adapter;
        this.callBack = installCallBack;
    }
}
