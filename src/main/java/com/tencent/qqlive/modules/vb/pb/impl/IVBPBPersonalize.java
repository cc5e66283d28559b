package com.tencent.qqlive.modules.vb.pb.impl;

import java.util.List;

/**
 * The user's bucket, flags, portrait and status that go into the request head.
 */
public interface IVBPBPersonalize {
    VBPBBucketInfo getBucketInfo();

    VBPBFlagInfo getFlagInfo();

    List<VBPBPortraitInfo> getPortraitInfoList();

    VBPBUserStatusInfo getUserStatusInfo();
}
