package com.tencent.qqlive.modules.vb.personalize.export;

/**
 * The user's experiment bucket.
 */
public class VBBucketInfo {
    public int mBucketId;
    public String mExtra;
}
