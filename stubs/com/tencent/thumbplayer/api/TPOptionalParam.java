// Stand-in for the ThumbPlayer SDK API (com.tencent.thumbplayer.api, an outside native player SDK; the tree holds none of it).
package com.tencent.thumbplayer.api;

/** One optional player setting: a key and a typed value. */
public class TPOptionalParam {

    public static final int TP_OPTIONAL_PARAM_TYPE_UNKNOWN = 0;
    public static final int TP_OPTIONAL_PARAM_TYPE_BOOLEAN = 1;
    public static final int TP_OPTIONAL_PARAM_TYPE_LONG = 2;

    private int mKey = -1;
    private int mParamType = TP_OPTIONAL_PARAM_TYPE_UNKNOWN;
    private boolean mBoolValue;
    private long mLongValue;

    public TPOptionalParam buildBoolean(int key, boolean value) {
        mKey = key;
        mParamType = TP_OPTIONAL_PARAM_TYPE_BOOLEAN;
        mBoolValue = value;
        return this;
    }

    public TPOptionalParam buildLong(int key, long value) {
        mKey = key;
        mParamType = TP_OPTIONAL_PARAM_TYPE_LONG;
        mLongValue = value;
        return this;
    }

    public int getKey() {
        return mKey;
    }

    public int getParamType() {
        return mParamType;
    }

    public boolean getBoolValue() {
        return mBoolValue;
    }

    public long getLongValue() {
        return mLongValue;
    }
}
