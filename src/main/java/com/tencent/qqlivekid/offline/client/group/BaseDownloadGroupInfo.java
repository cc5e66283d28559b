package com.tencent.qqlivekid.offline.client.group;

/**
 * A row of the cached-video list: a group of downloads with its item count.
 */
public abstract class BaseDownloadGroupInfo {
    public int mCount;

    public abstract String getId();
}
