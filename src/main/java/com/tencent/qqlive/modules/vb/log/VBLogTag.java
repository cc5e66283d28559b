/*
 * Represents a log category as a log type plus an ordered list of tag strings, built by the two
 * factories and extended one level at a time by subTag. A child copies its parent's tags, appends
 * one string and inherits the parent's type. Each parent keeps its children in an LRU cache keyed
 * by that string, so repeated subTag calls with the same string return the same instance while it
 * stays cached.
 */
package com.tencent.qqlive.modules.vb.log;

import android.text.TextUtils;
import android.util.LruCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 日志Tag，包含日志类型和多级tag列表，子tag会被缓存。
 */
public class VBLogTag {
    public static final int DEFAULT_CACHE_COUNT = 10;

    private final List<String> mTags = new ArrayList<>();
    /**
     * Holds at most 10 children per tag; an evicted child is rebuilt on the next request as a new
     * instance with the same tags.
     */
    private final LruCache<String, VBLogTag> mCache = new LruCache<>(DEFAULT_CACHE_COUNT);
    private LogType mLogType = LogType.Business;

    private VBLogTag(LogType logType) {
        mLogType = logType;
    }

    private VBLogTag(VBLogTag parent, String str) {
        mTags.addAll(parent.mTags);
        mTags.add(str);
        mLogType = parent.mLogType;
    }

    /**
     * Null or empty strings are skipped, so newBaseTag("net", "", "http") yields the tags [net,
     * http].
     */
    public static VBLogTag newBaseTag(String... tags) {
        VBLogTag res = new VBLogTag(LogType.Base);
        for (String tag : tags) {
            if (!TextUtils.isEmpty(tag)) {
                res.mTags.add(tag);
            }
        }
        return res;
    }

    public static VBLogTag newBusinessTag(String... tags) {
        VBLogTag res = new VBLogTag(LogType.Business);
        for (String tag : tags) {
            if (!TextUtils.isEmpty(tag)) {
                res.mTags.add(tag);
            }
        }
        return res;
    }

    public LogType getLogType() {
        return mLogType;
    }

    /**
     * Returns the internal list itself, so a caller's changes alter this tag and any child created
     * after them.
     */
    public List<String> getTags() {
        return mTags;
    }

    /**
     * A null or empty sub returns this tag unchanged instead of adding a level.
     */
    public VBLogTag subTag(String sub) {
        if (TextUtils.isEmpty(sub)) {
            return this;
        }
        VBLogTag res = mCache.get(sub);
        if (res == null) {
            res = new VBLogTag(this, sub);
            mCache.put(sub, res);
        }
        return res;
    }
}
