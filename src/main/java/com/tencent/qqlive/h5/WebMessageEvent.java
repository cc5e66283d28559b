package com.tencent.qqlive.h5;

import com.tencent.qqlive.jsapi.api.H5Message;

/**
 * Bus event carrying a message for the open H5 pages.
 */
public class WebMessageEvent {
    public final H5Message h5Message;

    public WebMessageEvent(H5Message h5Message) {
        this.h5Message = h5Message;
    }
}
