/*
 * Carries one star theme under JCE tags 0 to 24, numbered in the order of the constructor's
 * parameters. The fields are an id, state, name, source and user count, plus a new flag and mark
 * labels. They also include image URLs for cover, player, pull, recommend, setting and four tab
 * slots, then a background color, group id, weibo name, an Action, a pay type and VIP data. Tags
 * 0, 1 and 23 are required on read and written without a guard. Every other object field is
 * written only when non-null and read as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SingleStarThemeData extends JceStruct {
    /**
     * One placeholder MarkLabel tells the reader the element type of the list under tag 6.
     */
    static ArrayList<MarkLabel> cache_markLabelList = new ArrayList();
    static Action cache_action;
    static StarThemeVipData cache_vipData;
    public Action action = null;
    public String cover_effect_img = "";
    public String cover_star_img = "";
    public String groupId = "";
    public int isNewFlag = 0;
    public ArrayList<MarkLabel> markLabelList = null;
    public String name = "";
    public int payType = 0;
    public String player_effect_img = "";
    public String pull_effect_img = "";
    public String pull_star_img = "";
    public String recommend_effect_img = "";
    public String recommend_star_img = "";
    public String setting_star_img = "";
    public String source = "";
    public String star_theme_bgColor = "";
    public String star_weibo_name = "";
    public int state = 0;
    public String startThemeId = "";
    public String tab_img_1 = "";
    public String tab_img_2 = "";
    public String tab_img_3 = "";
    public String tab_img_4 = "";
    public String userNum = "";
    public StarThemeVipData vipData = null;

    static {
        cache_markLabelList.add(new MarkLabel());
        // cache_action and cache_vipData are created here rather than where they are declared. The
        // static block runs at class initialization, so both exist before any instance decodes.
        cache_action = new Action();
        cache_vipData = new StarThemeVipData();
    }

    /**
     * Parameters follow the tag order 0 to 24 used by writeTo and readFrom. Keeping these three in
     * step makes it easy to check that a field has the same tag everywhere.
     */
    public SingleStarThemeData(String startThemeId, int state, String name, String source, String userNum, int isNewFlag, ArrayList<MarkLabel> markLabelList, String cover_effect_img, String cover_star_img, String player_effect_img, String pull_effect_img, String pull_star_img, String recommend_effect_img, String recommend_star_img, String setting_star_img, String tab_img_1, String tab_img_2, String tab_img_3, String tab_img_4, String star_theme_bgColor, String groupId, String star_weibo_name, Action action, int payType, StarThemeVipData starThemeVipData) {
        this.startThemeId = startThemeId;
        this.state = state;
        this.name = name;
        this.source = source;
        this.userNum = userNum;
        this.isNewFlag = isNewFlag;
        this.markLabelList = markLabelList;
        this.cover_effect_img = cover_effect_img;
        this.cover_star_img = cover_star_img;
        this.player_effect_img = player_effect_img;
        this.pull_effect_img = pull_effect_img;
        this.pull_star_img = pull_star_img;
        this.recommend_effect_img = recommend_effect_img;
        this.recommend_star_img = recommend_star_img;
        this.setting_star_img = setting_star_img;
        this.tab_img_1 = tab_img_1;
        this.tab_img_2 = tab_img_2;
        this.tab_img_3 = tab_img_3;
        this.tab_img_4 = tab_img_4;
        this.star_theme_bgColor = star_theme_bgColor;
        this.groupId = groupId;
        this.star_weibo_name = star_weibo_name;
        this.action = action;
        this.payType = payType;
        this.vipData = starThemeVipData;
    }

    public SingleStarThemeData() {}

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // startThemeId goes out unguarded because readFrom requires tag 0, so it must be non-null
        // before encoding.
        jceOutputStream.write(this.startThemeId, 0);
        jceOutputStream.write(this.state, 1);
        if (this.name != null) {
            jceOutputStream.write(this.name, 2);
        }
        if (this.source != null) {
            jceOutputStream.write(this.source, 3);
        }
        if (this.userNum != null) {
            jceOutputStream.write(this.userNum, 4);
        }
        // isNewFlag is a primitive, so it is always written even though readFrom treats tag 5 as
        // optional.
        jceOutputStream.write(this.isNewFlag, 5);
        if (this.markLabelList != null) {
            jceOutputStream.write(this.markLabelList, 6);
        }
        if (this.cover_effect_img != null) {
            jceOutputStream.write(this.cover_effect_img, 7);
        }
        if (this.cover_star_img != null) {
            jceOutputStream.write(this.cover_star_img, 8);
        }
        if (this.player_effect_img != null) {
            jceOutputStream.write(this.player_effect_img, 9);
        }
        if (this.pull_effect_img != null) {
            jceOutputStream.write(this.pull_effect_img, 10);
        }
        if (this.pull_star_img != null) {
            jceOutputStream.write(this.pull_star_img, 11);
        }
        if (this.recommend_effect_img != null) {
            jceOutputStream.write(this.recommend_effect_img, 12);
        }
        if (this.recommend_star_img != null) {
            jceOutputStream.write(this.recommend_star_img, 13);
        }
        if (this.setting_star_img != null) {
            jceOutputStream.write(this.setting_star_img, 14);
        }
        if (this.tab_img_1 != null) {
            jceOutputStream.write(this.tab_img_1, 15);
        }
        if (this.tab_img_2 != null) {
            jceOutputStream.write(this.tab_img_2, 16);
        }
        if (this.tab_img_3 != null) {
            jceOutputStream.write(this.tab_img_3, 17);
        }
        if (this.tab_img_4 != null) {
            jceOutputStream.write(this.tab_img_4, 18);
        }
        if (this.star_theme_bgColor != null) {
            jceOutputStream.write(this.star_theme_bgColor, 19);
        }
        if (this.groupId != null) {
            jceOutputStream.write(this.groupId, 20);
        }
        if (this.star_weibo_name != null) {
            jceOutputStream.write(this.star_weibo_name, 21);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 22);
        }
        // payType sits between two optional structs but is written unconditionally, matching the
        // required read of tag 23.
        jceOutputStream.write(this.payType, 23);
        if (this.vipData != null) {
            jceOutputStream.write(this.vipData, 24);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Reads run in ascending tag order, the same order in which writeTo emits them.
        this.startThemeId = jceInputStream.readString(0, true);
        // Tag 1 is read as required, like tags 0 and 23.
        this.state = jceInputStream.read(this.state, 1, true);
        this.name = jceInputStream.readString(2, false);
        this.source = jceInputStream.readString(3, false);
        this.userNum = jceInputStream.readString(4, false);
        // When tag 5 is absent, isNewFlag keeps its current value, which is 0 on a freshly built
        // object.
        this.isNewFlag = jceInputStream.read(this.isNewFlag, 5, false);
        // An absent tag 6 decodes to null rather than an empty list.
        this.markLabelList = (ArrayList) jceInputStream.read(cache_markLabelList, 6, false);
        // Every string from tag 7 through tag 21 is optional and becomes null when absent, so
        // callers see null as well as empty values.
        this.cover_effect_img = jceInputStream.readString(7, false);
        this.cover_star_img = jceInputStream.readString(8, false);
        this.player_effect_img = jceInputStream.readString(9, false);
        this.pull_effect_img = jceInputStream.readString(10, false);
        this.pull_star_img = jceInputStream.readString(11, false);
        this.recommend_effect_img = jceInputStream.readString(12, false);
        this.recommend_star_img = jceInputStream.readString(13, false);
        this.setting_star_img = jceInputStream.readString(14, false);
        this.tab_img_1 = jceInputStream.readString(15, false);
        this.tab_img_2 = jceInputStream.readString(16, false);
        this.tab_img_3 = jceInputStream.readString(17, false);
        this.tab_img_4 = jceInputStream.readString(18, false);
        this.star_theme_bgColor = jceInputStream.readString(19, false);
        this.groupId = jceInputStream.readString(20, false);
        this.star_weibo_name = jceInputStream.readString(21, false);
        this.action = (Action) jceInputStream.read(cache_action, 22, false);
        // payType is marked required with the true flag even though the action and vipData around
        // it are optional.
        this.payType = jceInputStream.read(this.payType, 23, true);
        // vipData stays null when tag 24 is absent.
        this.vipData = (StarThemeVipData) jceInputStream.read(cache_vipData, 24, false);
    }
}
