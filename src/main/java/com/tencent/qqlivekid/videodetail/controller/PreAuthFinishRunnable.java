package com.tencent.qqlivekid.videodetail.controller;

import com.tencent.qqlivekid.protocol.pb.kids_pre_auth.GetAppVideoPreAuthResponse;

/**
 * Calls onPreAuthFinish on the listener with the stored response, on whichever thread runs this
 * Runnable.
 */
public final class PreAuthFinishRunnable implements Runnable {
    public final BaseFloatViewController listener;
    public final GetAppVideoPreAuthResponse response;

    public PreAuthFinishRunnable(BaseFloatViewController listener, GetAppVideoPreAuthResponse response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public final void run() {
        this.listener.onPreAuthFinish(this.response);
    }
}
