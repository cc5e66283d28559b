/*
 * Get and put of SourceInfo keyed by URL, plus a release call.
 */
package com.tencent.qqlivekid.videocache.sourcestorage;

import com.tencent.qqlivekid.videocache.SourceInfo;

public interface SourceInfoStorage {
    SourceInfo get(String url);
    void put(String url, SourceInfo sourceInfo);
    void release();
}
