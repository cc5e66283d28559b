/*
 * Describes how many ads, and how much total ad duration, apply to a video whose duration falls in
 * a range. Rules come either from defaultRules, which builds three fixed tiers, or from
 * parseFromString, which reads one comma-separated rule. Getters expose the four values and
 * toString prints them as min-max-adDura-adSum.
 */
package com.tencent.ads.offline;

import android.text.TextUtils;

import com.tencent.ads.utility.Utils;

import java.util.ArrayList;

public class OfflineRule {

    private static final int FRAGMENT_SUM = 4;

    /**
     * The defaults give an open range: minimum 0 and maximum Integer.MAX_VALUE whenever no upper
     * bound is set.
     */
    private int videoMinDura = 0;
    private int videoMaxDura = Integer.MAX_VALUE;
    private int adDura = 0;
    private int adSum = 0;

    /**
     * Tiers: 2 to 10 with 1 ad and total 15, 10 to 30 with 2 ads and 30, and from 30 upward with 4
     * ads and 60. The last has no maximum, so it keeps Integer.MAX_VALUE, and adjacent tiers share
     * their boundary values.
     */
    public static ArrayList<OfflineRule> defaultRules() {
        ArrayList<OfflineRule> list = new ArrayList<OfflineRule>(FRAGMENT_SUM);

        OfflineRule rule = new OfflineRule();
        rule.videoMinDura = 2;
        rule.videoMaxDura = 10;
        rule.adSum = 1;
        rule.adDura = 15;
        list.add(rule);

        rule = new OfflineRule();
        rule.videoMinDura = 10;
        rule.videoMaxDura = 30;
        rule.adSum = 2;
        rule.adDura = 30;
        list.add(rule);

        rule = new OfflineRule();
        rule.videoMinDura = 30;
        rule.adSum = 4;
        rule.adDura = 60;
        list.add(rule);
        return list;
    }

    public static OfflineRule parseFromString(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }

        // value : 总时长,广告数量,开始时长,结束时长
        String[] values = text.split(",");
        // Only 3 or 4 fields are accepted; the fourth (maximum) is optional. Each field must be
        // numeric and non-negative, and a given maximum must be positive, or the whole rule is
        // rejected with null. Example: "30,2,10,30" gives adDura 30, adSum 2, min 10, max 30,
        // while "60,4,30" leaves the maximum at Integer.MAX_VALUE.
        if (Utils.isEmpty(values) || values.length > FRAGMENT_SUM || values.length < FRAGMENT_SUM - 1) {
            return null;
        }

        OfflineRule rule = new OfflineRule();

        // 总时长
        if (!Utils.isNumeric(values[0]))
            return null;
        rule.adDura = Integer.parseInt(values[0]);
        if (rule.adDura < 0) {
            return null;
        }
        // 广告数量
        if (!Utils.isNumeric(values[1]))
            return null;
        rule.adSum = Integer.parseInt(values[1]);
        if (rule.adSum < 0) {
            return null;
        }

        // 开始时长
        if (!Utils.isNumeric(values[2]))
            return null;
        rule.videoMinDura = Integer.parseInt(values[2]);
        if (rule.videoMinDura < 0) {
            return null;
        }

        if (values.length == FRAGMENT_SUM) {
            // 结束时长
            if (!Utils.isNumeric(values[3]))
                return null;
            rule.videoMaxDura = Integer.parseInt(values[3]);
            if (rule.videoMaxDura <= 0) {
                return null;
            }
        }

        return rule;
    }

    public int getVideoMinDura() {
        return videoMinDura;
    }

    public int getVideoMaxDura() {
        return videoMaxDura;
    }

    public int getAdDura() {
        return adDura;
    }

    public int getAdSum() {
        return adSum;
    }

    @Override
    public String toString() {
        return videoMinDura + "-" + videoMaxDura + "-" + adDura + "-" + adSum;
    }

}
