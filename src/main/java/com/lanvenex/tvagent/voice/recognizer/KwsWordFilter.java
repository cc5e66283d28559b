/*
 * Strips a leading filter word from recognized text using the cached OneShotConfig, and suppresses
 * text no longer than the wake keyword.
 */
package com.lanvenex.tvagent.voice.recognizer;

import android.text.TextUtils;

import com.lanvenex.aiagent.base.log.ALog;

public class KwsWordFilter {
    private static final String TAG = "KwsWordFilter";

    private static OneShotConfig sOneShotConfig;

    public static String filter(String text, boolean isFinal) {
        initOneShotConfig();
        if (TextUtils.isEmpty(text)) {
            ALog.i(TAG, "filter before: " + text + " after: ");
            return "";
        }

        // With a 4-character kwsWord, a partial of 4 or fewer characters returns "", a final of 3
        // is returned unchanged, and a final of exactly 4 falls through to prefix filtering.
        if (text.length() <= sOneShotConfig.kwsWord.length()) {
            if (!isFinal) {
                ALog.i(TAG, "filter before: " + text + " after: ");
                return "";
            } else {
                if (text.length() < sOneShotConfig.kwsWord.length()) {
                    ALog.i(TAG, "filter before: " + text + " after: " + text + ", isFinal");
                    return text;
                }
            }
        }

        // 去掉开头匹配的过滤词
        for (String filterWord : sOneShotConfig.filterWords) {
            // Only the first matching word in list order is removed, and only once: with
            // filterWords ["ab"], "abcde" yields "cde".
            if (text.startsWith(filterWord)) {
                String after = text.substring(filterWord.length());
                ALog.i(TAG, "filter before: " + text + " after: " + after);
                return after;
            }
        }

        ALog.i(TAG, "filter before: " + text + " after: " + text);
        return text;
    }

    private static void initOneShotConfig() {
        // Loaded once and kept for the process, so later config updates are not seen here; a null
        // from getData() becomes an empty config.
        if (sOneShotConfig == null) {
            sOneShotConfig = OneShotConfig.getData();
            if (sOneShotConfig == null) {
                sOneShotConfig = new OneShotConfig();
            }
            ALog.i(TAG, "initOneShotConfig kwsWord=" + sOneShotConfig.kwsWord
                    + " filterWords=" + sOneShotConfig.filterWords);
        }
    }
}
