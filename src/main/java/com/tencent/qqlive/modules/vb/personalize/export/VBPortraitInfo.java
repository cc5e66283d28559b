/*
 * Holds one user-profile key with its list of string values and formats both for logging.
 */
package com.tencent.qqlive.modules.vb.personalize.export;

import app.util.LogStringUtil;

import java.util.List;

/**
 * 用户画像信息。
 */
public class VBPortraitInfo {

    /**
     * 用户画像 key。
     */
    public String mKey;

    /**
     * 用户画像值的数组。
     */
    public List<String> mValueInfoList;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // A null or empty list prints as null. Otherwise each value is followed by "#", so
        // ["a","b"] prints as a#b#.
        if (mValueInfoList == null || mValueInfoList.size() == 0) {
            builder.append("null");
        } else {
            for (String string : mValueInfoList) {
                builder.append(string);
                builder.append("#");
            }
        }
        return LogStringUtil.newBuilderWithString("VBPortraitInfo{mKey='").append(mKey).append('\'')
                .append(", mValueInfoList=").append((Object) builder).append('}').toString();
    }
}
