/*
 * Shared constant values: generic sentinel numbers and several nested groups of string and int
 * codes used by other classes.
 */
package com.tencent.qqlivekid.utils;

public class Constants {
    public static final String EMPTY = "";
    /**
     * INVALID and NONE are both -1, and SUCCESS and ZERO are both 0, so a stored value cannot show
     * which name set it.
     */
    public static final int INVALID = -1;
    public static final int SUCCESS = 0;
    public static final int ZERO = 0;
    public static final int NONE = -1;

    /**
     * Codes are Strings, so they must be compared with equals or TextUtils.equals, not with ==.
     */
    public static class ChtConstants {
        public static final String CHT_BROWSER = "0"; //浏览器
        public static final String CHT_SEARCH = "2";  //搜索
        public static final String CHT_TAG = "7";    //分类页
        /**
         * The codes in this group are not in numeric order, so a new code has to be checked
         * against the whole list before it is added.
         */
        public static final String CHT_DETAIL = "5";
        public static final String CHT_GAME_CENTER = "10";
        public static final String CHT_GAME_LOADING = "22";
        public static final String CHT_QIAOHU = "23";
        public static final String CHT_THEME_LIST = "24";
        public static final String CHT_THEME_DETAIL = "25";
        public static final String CHT_FINGER_DETAIL = "8";
        public static final String CHT_HOME_TOPIC = "30";
        public static final String CHT_TOPIC = "32";
        public static final String CHT_RELATED_TOPIC = "33";
        public static final String CHT_STUDY_HISTORY = "36";
        public static final String CHT_MEMBER = "35";
        public static final String CHT_CMS_THEME = "37";

        public static final String CHT_WORKS = "11";
        public static final String CHT_GAME_COVER = "12";
        public static final String CHT_GAME_TAG = "19";

        public static final String CHT_RECENT_TOPIC = "34";
        public static final String CHT_BOAT_TOPIC = "38";
        public static final String CHT_NAME_GROUP = "39";
        public static final String CHT_PLAY_LIST = "40";


        /**
         * The six-digit codes share this group with the short ones and are compared as text in the
         * same way.
         */
        public static final String CHT_GAME = "600704";
        public static final String CHT_PICTURE_BOOK = "600703";
        public static final String CHT_DOODLE = "600701";
        public static final String CHT_DUBBING = "600702";
        public static final String CHT_KNOWLEDGE = "600705";
        public static final String CHT_KID_DETAIL = "31";
    }


    public static class Category {
        /**
         * These values overlap codes in other groups ("7" is also CHT_TAG), so a value means
         * something only next to the group it came from.
         */
        public static final String CHANNEL_DAILY_RECOMMEND = "6";
        public static final String CHANNEL_STUDY_HISTORY = "7";
    }

    public static class ChannelMod {
        /**
         * Unlike the other groups, this one is an int.
         */
        public static final int CHANNEL_LIKE_MOD = 5;
    }

    public static class PlayMode {
        /**
         * Play modes are string codes, with VIDEO as "0".
         */
        public static final String LISTEN = "1";
        public static final String PROJECT = "2";
        public static final String VIDEO = "0";
    }
}
