package com.tencent.qqlive.mediaad.data;

import com.tencent.qqlive.qadcore.event.IQAdEventObject;

/**
 * An event of an interactive (h5) ad: the url it jumps to, why it closed, its error code.
 */
public class QAdInteractInfo extends IQAdEventObject {
    public String url;
    public int closeReason;
    public String errorCode;
}
