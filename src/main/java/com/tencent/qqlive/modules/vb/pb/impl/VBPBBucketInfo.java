package com.tencent.qqlive.modules.vb.pb.impl;

/**
 * The user's experiment bucket, sent in the request head.
 */
public class VBPBBucketInfo {
    public int mBucketId;
    public String mExtra;
}
