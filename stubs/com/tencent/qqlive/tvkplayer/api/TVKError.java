// Stand-in for the TVK player SDK API (com.tencent.qqlive.tvkplayer.api, an outside SDK; the tree holds none of it).
package com.tencent.qqlive.tvkplayer.api;

import java.util.HashMap;
import java.util.Map;

/** An error the player reports: module, main code, and extra info. */
public class TVKError implements java.io.Serializable {

    public enum ExtraInfoKey {
        DETAIL_INFO, ERROR_INSTRUCTION, IP_LIMITATION_INFO
    }

    private final int mErrorModule;
    private final int mMainErrorCode;
    private int mSubErrorCode;
    private int mPositionMs;
    private final Map<ExtraInfoKey, Object> mExtraInfo = new HashMap<>();

    public TVKError(int errorModule, int mainErrorCode) {
        mErrorModule = errorModule;
        mMainErrorCode = mainErrorCode;
    }

    public TVKError(int errorModule, int mainErrorCode, int subErrorCode) {
        this(errorModule, mainErrorCode);
        mSubErrorCode = subErrorCode;
    }

    public int getErrorModule() {
        return mErrorModule;
    }

    public int getMainErrorCode() {
        return mMainErrorCode;
    }

    public int getSubErrorCode() {
        return mSubErrorCode;
    }

    /** The module and the main code as one string, "module.code". */
    public String getFullErrorCode() {
        return mErrorModule + "." + mMainErrorCode;
    }

    public int getPositionMs() {
        return mPositionMs;
    }

    public void setPositionMs(int positionMs) {
        mPositionMs = positionMs;
    }

    public Object getExtraInfo(ExtraInfoKey key) {
        return mExtraInfo.get(key);
    }

    public void addExtraInfo(ExtraInfoKey key, Object value) {
        mExtraInfo.put(key, value);
    }

    @Override
    public String toString() {
        return "TVKError{" + getFullErrorCode() + ", pos=" + mPositionMs + "}";
    }
}
