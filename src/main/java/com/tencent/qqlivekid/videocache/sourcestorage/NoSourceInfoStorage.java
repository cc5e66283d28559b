/*
 * SourceInfoStorage that keeps nothing. get always returns null whatever was put, and put and
 * release have no effect.
 */
package com.tencent.qqlivekid.videocache.sourcestorage;

import com.tencent.qqlivekid.videocache.SourceInfo;

public class NoSourceInfoStorage implements SourceInfoStorage {
    @Override
    public SourceInfo get(String url) {
        return null;
    }

    @Override
    public void put(String url, SourceInfo sourceInfo) {
        // do nothing
    }

    @Override
    public void release() {
        // do nothing
    }
}
