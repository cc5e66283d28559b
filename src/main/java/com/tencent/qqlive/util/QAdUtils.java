/*
 * Finds the Activity that hosts a View, logging any failure in that lookup and returning null. It
 * also scores how alike two strings sound by converting each to lower-case pinyin and computing a
 * normalised Levenshtein similarity.
 */
package com.tencent.qqlive.util;

import android.app.Activity;
import android.view.View;

import com.tencent.qmethod.pandoraex.monitor.ReflectMonitor;
import com.tencent.qqlive.qadutils.QAdLog;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class QAdUtils {
    private static final String TAG = "QAdUtils";

    /**
     * The view must be non-null, because getRootView is called on it outside any try block. A
     * context that is neither a DecorContext nor an Activity ends in a caught ClassCastException
     * and a null return.
     */
    public static Activity getActivity(View view) {
        // DecorContext 需要通过 mPhoneWindow 取到 Activity
        if (view.getRootView().getContext().getClass().getName().contains("com.android.internal.policy.DecorContext")) {
            try {
                // Reads the private mPhoneWindow field by reflection and then calls the window's
                // getContext through ReflectMonitor.invoke. A missing field, a null window or a
                // result that is not an Activity is caught and logged.
                final Field field = view.getRootView().getContext().getClass().getDeclaredField("mPhoneWindow");
                field.setAccessible(true);
                final Object obj = field.get(view.getRootView().getContext());
                return (Activity) ReflectMonitor.invoke(obj.getClass().getMethod("getContext"), obj);

            } catch (Exception e) {
                QAdLog.e(TAG, "Exception: " + e.toString());
            }
        } else {
            try {
                return (Activity) view.getRootView().getContext();
            } catch (Exception e) {
                QAdLog.e(TAG, "Exception: " + e.toString());
            }
        }

        // 出错返回null
        return null;
    }
    
    /**
     * 计算两个字符串拼音的相似度
     */
    public static float getLevenshteinDisForPinyin(String word1, String word2) {
        // Both words become pinyin first, so Chinese text is compared by its reading rather than
        // by its characters.
        String keyName = getPinYin(word1);
        String input = getPinYin(word2);
        float dis = levenshtein(keyName, input);
        StringBuilder sb = new StringBuilder("record LevenshteinDis:").append(word1).append("[").append(keyName).append("]");
        sb.append(word2).append("[").append(input).append("]");
        QAdLog.d(TAG, sb.append(dis).append("[").append(dis).append("]").toString());
        return dis;
    }
    
    /**
     * 基于编辑距离(Levenshtein Distance)计算相似度，返回 1 减去按较长字符串长度归一化的编辑距离
     */
    private static float levenshtein(String key, String input) {
        int keyLen = key.length();
        int inputLen = input.length();
        // Cell [i][j] holds the edit distance between the first i characters of key and the first
        // j characters of input. Row zero and column zero hold pure insertion or deletion counts.
        int[][] arr = new int[keyLen + 1][inputLen + 1];
        // 初始化
        for (int i = 0; i <= keyLen; i++) {
            arr[i][0] = i;
        }
        for (int i = 0; i <= inputLen; i++) {
            arr[0][i] = i;
        }
        for (int i = 1; i <= keyLen; i++) {
            for (int j = 1; j <= inputLen; j++) {
                // 字符串关键位置字符一致，距离为0，否则为1
                int remove = key.charAt(i - 1) == input.charAt(j - 1) ? 0 : 1;
                // Takes the cheapest of a substitution or match, an insertion, and a deletion.
                int min = minInt(arr[i - 1][j - 1] + remove, arr[i][j - 1] + 1, arr[i - 1][j] + 1);
                arr[i][j] = min;
            }
        }

        // Turns the distance into a similarity. For example, kitten against sitting has distance 3
        // and a longer length of 7, giving 1 - 3/7 ≈ 0.571. Identical strings give 1, and two
        // empty strings give 0/0, which is NaN.
        return 1.0F - (float) arr[keyLen][inputLen] / Math.max(key.length(), input.length());
    }

    private static int minInt(int... nums) {
        // Called with no arguments it would return Integer.MAX_VALUE, but here it always receives
        // three values.
        int min = Integer.MAX_VALUE;
        for (int value : nums) {
            min = min > value ? value : min;
        }
        return min;
    }
    
    private static String getPinYin(String input) {
        ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(input);
        StringBuilder sb = new StringBuilder();
        // A null or empty token list yields an empty string.
        if (tokens != null && tokens.size() > 0) {
            for (HanziToPinyin.Token token : tokens) {
                // 类型为 2 时取拼音，否则取原文
                if (2 == token.type) {
                    sb.append(token.target);
                } else {
                    sb.append(token.source);
                }
            }
        }
        // Lower-casing makes the comparison ignore case in both the pinyin and any source text
        // kept as it is.
        return sb.toString().toLowerCase();
    }
}
