package com.tencent.qqlivekid.videodetail.controller;

import com.tencent.qqlivekid.protocol.pb.kids_pre_auth.GetAppVideoPreAuthResponse;

/**
 * Calls onPreAuthFinish on listener.this$0 with the stored response, on whichever thread runs this
 * Runnable.
 */
public final class PreAuthFinishRunnable implements Runnable {
    public final BaseFloatViewController$1 listener;
    public final GetAppVideoPreAuthResponse response;

    public PreAuthFinishRunnable(BaseFloatViewController$1 listener, GetAppVideoPreAuthResponse response) {
        this.listener = listener;
        this.response = response;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.listener.this$0.onPreAuthFinish(this.response);
    }
}
