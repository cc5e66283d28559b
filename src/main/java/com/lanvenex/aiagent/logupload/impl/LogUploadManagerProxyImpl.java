/*
 * Bridges the debug upload proxy interface to the LogUploadManager singleton, passing the caller's
 * context straight through.
 */
package com.lanvenex.aiagent.logupload.impl;

import android.content.Context;

import com.lanvenex.aiagent.logupload.logmanage.LogUploadManager;
import com.lanvenex.tvagent.voice.debug.LogUploadManagerProxy;

public class LogUploadManagerProxyImpl implements LogUploadManagerProxy.IProxy {

    @Override
    public void doUploadLog(Context context) {
        LogUploadManager.getInstance().doUploadLog(context);
    }
}
