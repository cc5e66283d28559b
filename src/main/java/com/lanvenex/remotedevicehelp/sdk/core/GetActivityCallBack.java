package com.lanvenex.remotedevicehelp.sdk.core;

import android.content.Context;

/**
 * The host hands the SDK its current activity, to show dialogs on; null when there is none.
 */
public interface GetActivityCallBack {
    Context onGetActivity();
}
