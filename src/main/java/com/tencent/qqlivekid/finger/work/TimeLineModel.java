/*
 * isJoin and isAward compare category with the constants "3" and "4"; TextUtils.equals makes a
 * null category match neither, and the other fields hold display text.
 */
package com.tencent.qqlivekid.finger.work;

import android.text.TextUtils;

public class TimeLineModel {
    public static final String CATEGORY_JOIN = "3";
    public static final String CATEGORY_AWARD = "4";

    public String category;
    public String win_award_time_str;
    public String join_nick;
    public String join_ranking_number;
    public String contest_title;
    public String join_create_time_str;
    public String win_award_title;

    public boolean isJoin() {
        return TextUtils.equals(CATEGORY_JOIN, category);
    }

    public boolean isAward() {
        return TextUtils.equals(CATEGORY_AWARD, category);
    }
}
