package com.tencent.qqlive.modules.vb.pb.impl;

import java.util.List;

/**
 * One user portrait entry (a key and its values), sent in the request head.
 */
public class VBPBPortraitInfo {
    public String mKey;
    public List<String> mValueInfoList;
}
