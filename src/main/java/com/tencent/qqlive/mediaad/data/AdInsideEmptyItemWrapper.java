package com.tencent.qqlive.mediaad.data;

import com.tencent.qqlive.ona.protocol.jce.AdInsideEmptyItem;

/**
 * An empty slot of a response (no ad), with its index in the response.
 */
public class AdInsideEmptyItemWrapper {
    public AdInsideEmptyItem insideEmptyItem;
    public int originalIndex;
}
