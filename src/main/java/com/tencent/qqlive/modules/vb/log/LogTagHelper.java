/*
 * Turns a VBLogTag's tag list into three display slots and formats those slots as one string.
 * Before it builds the slots, it reports the first tag to TraceManager.
 */
package com.tencent.qqlive.modules.vb.log;

import android.text.TextUtils;

import app.util.LogStringUtil;

import com.tencent.qqlive.modules.vb.context.impl.TraceManager;

import java.util.List;

class LogTagHelper {

    /**
     * Returns three slots: the first tag, the second tag, and all later tags joined with "-". For
     * example, [A, B, C, D] gives {A, B, "C-D"}. A null tag or an empty list gives three nulls.
     */
    public static String[] getLogTags(VBLogTag logTag) {
        String[] tag = new String[3];
        if (logTag == null) {
            return tag;
        }
        List<String> originTags = logTag.getTags();
        if (originTags == null || originTags.isEmpty()) {
            return tag;
        }

        TraceManager.getInstance().autoTrace(originTags.get(0));

        // For Base logs, a trace block name for the first tag is inserted at index 2 of the list
        // returned by getTags, so that list is changed. With [A, B, C] and block X, the list
        // becomes [A, B, X, C], and the third slot becomes "X-C".
        if (logTag.getLogType() == LogType.Base) {
            String blockName = TraceManager.getInstance().getAutoTraceResult(originTags.get(0));
            if (blockName != null && originTags.size() >= 2) {
                originTags.add(2, blockName);
            }
        }

        int tagSize = originTags.size();
        if (tagSize > 0) {
            tag[0] = originTags.get(0);
        }

        if (tagSize > 1) {
            tag[1] = originTags.get(1);
        }

        if (tagSize > 2) {
            StringBuilder subTagStringBuilder = new StringBuilder();
            for (int i = 2; i < originTags.size(); i++) {
                String str = originTags.get(i);
                subTagStringBuilder.append(str).append("-");
            }
            // This drops the trailing "-". At least one tag was appended, so the builder is never
            // empty here.
            subTagStringBuilder.deleteCharAt(subTagStringBuilder.length() - 1);
            tag[2] = subTagStringBuilder.toString();
        }
        return tag;
    }

    /**
     * Skips null and empty slots, so an unused slot from getLogTags adds nothing. A null or empty
     * array gives an empty string.
     */
    public static String getTagString(String[] tags) {
        if (tags == null || tags.length == 0) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (String tag : tags) {
            if (!TextUtils.isEmpty(tag)) {
                LogStringUtil.appendThreeStrings(stringBuilder, "[", tag, "]");
            }
        }
        return stringBuilder.toString();
    }
}
