/*
 * Maps the integer block kinds carried in protobuf messages to named constants and back. Each
 * constant stores its wire number, getValue hands that number out, and fromValue turns a number
 * back into a constant through hand-written branches, returning null for numbers with no constant.
 * ADAPTER is built reflectively from the enum class so Wire can read and write fields of this
 * type. When a kind is added, the constant list and fromValue have to be updated together by hand.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Declaration order does not follow the wire numbers: UNSPECIFIED(-1) comes second, and
 * CP_MORE_INFO(47) and BULLETIN_BAR(50) come after 54, so the order of ordinal() and values()
 * differs from getValue() order. The numbers are sparse, with no constant for 35, none between 66
 * and 2000, and further gaps up to 100001.
 */
public enum BlockType implements WireEnum {
    /**
     * First constant, so both its ordinal and its wire number are 0.
     */
    BLOCK_TYPE_POSTER(0),
    BLOCK_TYPE_UNSPECIFIED(-1),
    BLOCK_TYPE_TITLE(1),
    BLOCK_TYPE_SHORT_STRIP_LONG(2),
    BLOCK_TYPE_RICH_TITLE(3),
    BLOCK_TYPE_VIDEO_POSTER(4),
    BLOCK_TYPE_NAVIGATION_ITEM(5),
    BLOCK_TYPE_CHANGE_BAR(6),
    BLOCK_TYPE_BUTTON(7),
    BLOCK_TYPE_VIDEO_ITEM(8),
    BLOCK_TYPE_COVER_ITEM(9),
    BLOCK_TYPE_INTRODUCE_ITEM(10),
    BLOCK_TYPE_DETAIL_DYNAMIC(11),
    BLOCK_TYPE_DETAIL_TOOL_BAR(12),
    BLOCK_TYPE_USER_INFO(13),
    BLOCK_TYPE_DETAIL_TOPIC_COVER_POSTER(14),
    BLOCK_TYPE_DETAIL_DETAIL_COMMENT_WRITE(15),
    BLOCK_TYPE_AD_FEED_INFO(16),
    BLOCK_TYPE_DOKI_LIVE_CARD(17),
    BLOCK_TYPE_VIP_ACTIVITY_ENTRY(18),
    BLOCK_TYPE_ISEE_VIDEO_ITEM(19),
    BLOCK_TYPE_IMMERSIVE_VIDEO_ITEM(20),
    BLOCK_TYPE_TITLE_BAR(21),
    BLOCK_TYPE_NAVIGATION_TITLE_BAR(22),
    BLOCK_TYPE_SPLIT_LINE(23),
    BLOCK_TYPE_RESOURCE_LIST_TEXT_HEADER(24),
    BLOCK_TYPE_AD_EMPTY_INFO(25),
    BLOCK_TYPE_IMAGE_INFO(26),
    BLOCK_TYPE_COMPETITION_INFO(27),
    BLOCK_TYPE_RESOURCE_RECOMMEND_BANNER(28),
    BLOCK_TYPE_RESOURCE_ITEM(29),
    BLOCK_TYPE_SEW_CLIP_POSTER(30),
    BLOCK_TYPE_MATCH_SCHEDULE_INFO(31),
    BLOCK_TYPE_HOWTO_HOT_WORK(32),
    BLOCK_TYPE_POWER_GENERATION_PROGRESS(33),
    BLOCK_TYPE_POWER_CHARACTER_INFO(34),
    BLOCK_TYPE_CONTENT_TEXT(36),
    BLOCK_TYPE_VIDEO_CARD(37),
    BLOCK_TYPE_OPTIONAL_ITEM_LIST(38),
    BLOCK_TYPE_HEADER_POSTER(39),
    BLOCK_TYPE_EPISODE_CALENDAR_ITEM(40),
    BLOCK_TYPE_PRIMARY_FEED(41),
    BLOCK_TYPE_PULL_BAR(42),
    BLOCK_TYPE_PICTURE_EPISODE_CALENDAR_ITEM(43),
    BLOCK_TYPE_IMAGE_TAG_TEXT(44),
    BLOCK_TYPE_INS_VIDEO_BOARD(45),
    BLOCK_TYPE_GIFT_ENTRANCE(46),
    BLOCK_TYPE_BUTTON_INTERACTION(48),
    BLOCK_TYPE_SPLIT_SPACE(49),
    BLOCK_TYPE_RANKLIST_ITEM(51),
    BLOCK_TYPE_DIALOG_INFO(52),
    BLOCK_TYPE_CALENDAR_TIPS(53),
    BLOCK_TYPE_VIDEO_ABSTRACT_POSTER(54),
    /**
     * Declared out of numeric order. fromValue still finds 47 and 50 through the 36 to 65 switch,
     * so only code that relies on ordinal or declaration order notices the position.
     */
    BLOCK_TYPE_CP_MORE_INFO(47),
    BLOCK_TYPE_BULLETIN_BAR(50),
    BLOCK_TYPE_TEXT_LABEL_ITEM(55),
    BLOCK_TYPE_YOUTUBE_VIDEO_BOARD(56),
    BLOCK_TYPE_PUBLISHFILES_VIDEO_INFO(57),
    BLOCK_TYPE_RELATED_DOKI_INFO(58),
    BLOCK_TYPE_FEED_H5_INFO(59),
    BLOCK_TYPE_FEED_DETAIL_CONTENT_TEXT(60),
    BLOCK_TYPE_FEED_DETAIL_TITLE_INFO(61),
    BLOCK_TYPE_LIVE_INTERACT(62),
    BLOCK_TYPE_LIVE_START_TIME(63),
    BLOCK_TYPE_LIVE_SHARING(64),
    BLOCK_TYPE_VIP_PRE_ORDER(65),
    BLOCK_TYPE_STAGGERED_CARD_COMMON_FEED(2001),
    BLOCK_TYPE_STAGGERED_CARD_DOKI_LIVE(2002),
    BLOCK_TYPE_STAGGERED_CARD_DOKI_RANK(2003),
    BLOCK_TYPE_STAGGERED_CARD_TOPIC(2004),
    BLOCK_TYPE_STAGGERED_CARD_DOKI_GROUP(2005),
    BLOCK_TYPE_MULTI_CAROUSEL_POSTER(2006),
    BLOCK_TYPE_DOKI_LIVE_BROADCAST(2007),
    BLOCK_TYPE_MILE_STONE_ITEM(2008),
    BLOCK_TYPE_WALL_PAPER(2009),
    BLOCK_TYPE_PUBLISH_ENTRY(2010),
    BLOCK_TYPE_DOKI_MOVEMENT_CARD(2011),
    BLOCK_TYPE_DOKI_FEED_CARD(2012),
    BLOCK_TYPE_STAGGERED_CARD_DOKI_SQUARE_LIVE(2013),
    BLOCK_TYPE_DOKI_DAILY_NEWS(2014),
    BLOCK_TYPE_SIMPLE_FEED(2015),
    BLOCK_TYPE_EXCEPTION_TIPS(2016),
    BLOCK_TYPE_IMAGE_GALLERY_ITEM(2017),
    BLOCK_TYPE_IMAGE_INFO_LIST(2018),
    BLOCK_TYPE_DETAIL_BANNER_PLACE_HOLDER(3001),
    BLOCK_TYPE_VN_VIEW(4001),
    BLOCK_TYPE_VN_PUGC_PAY_BAR(5001),
    BLOCK_TYPE_HOT_FILTER(5002),
    BLOCK_TYPE_USER_CENTER(6001),
    BLOCK_TYPE_JCE_COMMENT(100001);
    
    /**
     * Created once when the enum class loads. It takes the number written to the wire from
     * getValue, so changing a constant's constructor argument changes the encoding of every
     * message that uses that constant.
     */
    public static final ProtoAdapter<BlockType> ADAPTER = ProtoAdapter.newEnumAdapter(BlockType.class);
    /**
     * Wire number fixed at construction and distinct for each constant, which fromValue depends on
     * to give exactly one answer per number.
     */
    private final int value;

    private BlockType(int value) {
        this.value = value;
    }

    /**
     * Returns the constructor argument, not the ordinal; for example, UNSPECIFIED gives -1
     * although its ordinal is 1.
     */
    @Override
    public int getValue() {
        return this.value;
    }

    /**
     * Resolves a wire number by first testing fifteen single values with if statements, then
     * sending the rest through a switch whose default branch nests further switches by number
     * range. Every path returns, and a number with no matching constant yields null, so callers
     * must check the result. Example: fromValue(47) passes every if, is neither -1 nor in 5 to 25
     * for the outer switch, misses 26 to 34, and returns CP_MORE_INFO from the 36 to 65 switch.
     */
    public static BlockType fromValue(int value) {
        // Values tested here return before any switch, so none of them may appear again as a case
        // below, or that case would never be reached.
        if (value == 0) {
            return BLOCK_TYPE_POSTER;
        }
        if (value == 1) {
            return BLOCK_TYPE_TITLE;
        }
        if (value == 2) {
            return BLOCK_TYPE_SHORT_STRIP_LONG;
        }
        if (value == 3) {
            return BLOCK_TYPE_RICH_TITLE;
        }
        if (value == 4) {
            return BLOCK_TYPE_VIDEO_POSTER;
        }
        if (value == 20) {
            return BLOCK_TYPE_IMMERSIVE_VIDEO_ITEM;
        }
        if (value == 21) {
            return BLOCK_TYPE_TITLE_BAR;
        }
        if (value == 2001) {
            return BLOCK_TYPE_STAGGERED_CARD_COMMON_FEED;
        }
        if (value == 2002) {
            return BLOCK_TYPE_STAGGERED_CARD_DOKI_LIVE;
        }
        if (value == 2003) {
            return BLOCK_TYPE_STAGGERED_CARD_DOKI_RANK;
        }
        if (value == 2004) {
            return BLOCK_TYPE_STAGGERED_CARD_TOPIC;
        }
        if (value == 2005) {
            return BLOCK_TYPE_STAGGERED_CARD_DOKI_GROUP;
        }
        if (value == 2006) {
            return BLOCK_TYPE_MULTI_CAROUSEL_POSTER;
        }
        if (value == 3001) {
            return BLOCK_TYPE_DETAIL_BANNER_PLACE_HOLDER;
        }
        if (value == 100001) {
            return BLOCK_TYPE_JCE_COMMENT;
        }
        // Java matches case labels wherever default sits, so 5 to 19 and 22 to 25 reach the cases
        // listed after default. Default is taken only for numbers outside -1, 5 to 19 and 22 to
        // 25, and it never falls through into case 5 because every nested path ends in a return.
        switch (value) {
            case -1:
                return BLOCK_TYPE_UNSPECIFIED;
            default:
                // Second level covers 26 to 34; any other number moves on to the next nested
                // switch.
                switch (value) {
                    case 26:
                        return BLOCK_TYPE_IMAGE_INFO;
                    case 27:
                        return BLOCK_TYPE_COMPETITION_INFO;
                    case 28:
                        return BLOCK_TYPE_RESOURCE_RECOMMEND_BANNER;
                    case 29:
                        return BLOCK_TYPE_RESOURCE_ITEM;
                    case 30:
                        return BLOCK_TYPE_SEW_CLIP_POSTER;
                    case 31:
                        return BLOCK_TYPE_MATCH_SCHEDULE_INFO;
                    case 32:
                        return BLOCK_TYPE_HOWTO_HOT_WORK;
                    case 33:
                        return BLOCK_TYPE_POWER_GENERATION_PROGRESS;
                    case 34:
                        return BLOCK_TYPE_POWER_CHARACTER_INFO;
                    default:
                        // Covers 36 to 65, including 47 and 50, whose constants are declared out
                        // of order. 35 has no case, so it drops through the deeper switches and
                        // ends in null.
                        switch (value) {
                            case 36:
                                return BLOCK_TYPE_CONTENT_TEXT;
                            case 37:
                                return BLOCK_TYPE_VIDEO_CARD;
                            case 38:
                                return BLOCK_TYPE_OPTIONAL_ITEM_LIST;
                            case 39:
                                return BLOCK_TYPE_HEADER_POSTER;
                            case 40:
                                return BLOCK_TYPE_EPISODE_CALENDAR_ITEM;
                            case 41:
                                return BLOCK_TYPE_PRIMARY_FEED;
                            case 42:
                                return BLOCK_TYPE_PULL_BAR;
                            case 43:
                                return BLOCK_TYPE_PICTURE_EPISODE_CALENDAR_ITEM;
                            case 44:
                                return BLOCK_TYPE_IMAGE_TAG_TEXT;
                            case 45:
                                return BLOCK_TYPE_INS_VIDEO_BOARD;
                            case 46:
                                return BLOCK_TYPE_GIFT_ENTRANCE;
                            case 47:
                                return BLOCK_TYPE_CP_MORE_INFO;
                            case 48:
                                return BLOCK_TYPE_BUTTON_INTERACTION;
                            case 49:
                                return BLOCK_TYPE_SPLIT_SPACE;
                            case 50:
                                return BLOCK_TYPE_BULLETIN_BAR;
                            case 51:
                                return BLOCK_TYPE_RANKLIST_ITEM;
                            case 52:
                                return BLOCK_TYPE_DIALOG_INFO;
                            case 53:
                                return BLOCK_TYPE_CALENDAR_TIPS;
                            case 54:
                                return BLOCK_TYPE_VIDEO_ABSTRACT_POSTER;
                            case 55:
                                return BLOCK_TYPE_TEXT_LABEL_ITEM;
                            case 56:
                                return BLOCK_TYPE_YOUTUBE_VIDEO_BOARD;
                            case 57:
                                return BLOCK_TYPE_PUBLISHFILES_VIDEO_INFO;
                            case 58:
                                return BLOCK_TYPE_RELATED_DOKI_INFO;
                            case 59:
                                return BLOCK_TYPE_FEED_H5_INFO;
                            case 60:
                                return BLOCK_TYPE_FEED_DETAIL_CONTENT_TEXT;
                            case 61:
                                return BLOCK_TYPE_FEED_DETAIL_TITLE_INFO;
                            case 62:
                                return BLOCK_TYPE_LIVE_INTERACT;
                            case 63:
                                return BLOCK_TYPE_LIVE_START_TIME;
                            case 64:
                                return BLOCK_TYPE_LIVE_SHARING;
                            case 65:
                                return BLOCK_TYPE_VIP_PRE_ORDER;
                            default:
                                // Covers 2007 to 2018; 2001 to 2006 were already answered by the
                                // if statements above.
                                switch (value) {
                                    case 2007:
                                        return BLOCK_TYPE_DOKI_LIVE_BROADCAST;
                                    case 2008:
                                        return BLOCK_TYPE_MILE_STONE_ITEM;
                                    case 2009:
                                        return BLOCK_TYPE_WALL_PAPER;
                                    case 2010:
                                        return BLOCK_TYPE_PUBLISH_ENTRY;
                                    case 2011:
                                        return BLOCK_TYPE_DOKI_MOVEMENT_CARD;
                                    case 2012:
                                        return BLOCK_TYPE_DOKI_FEED_CARD;
                                    case 2013:
                                        return BLOCK_TYPE_STAGGERED_CARD_DOKI_SQUARE_LIVE;
                                    case 2014:
                                        return BLOCK_TYPE_DOKI_DAILY_NEWS;
                                    case 2015:
                                        return BLOCK_TYPE_SIMPLE_FEED;
                                    case 2016:
                                        return BLOCK_TYPE_EXCEPTION_TIPS;
                                    case 2017:
                                        return BLOCK_TYPE_IMAGE_GALLERY_ITEM;
                                    case 2018:
                                        return BLOCK_TYPE_IMAGE_INFO_LIST;
                                    default:
                                        // Last level, for the remaining sparse numbers 4001, 5001,
                                        // 5002 and 6001; 3001 and 100001 were handled by the if
                                        // statements.
                                        switch (value) {
                                            case 4001:
                                                return BLOCK_TYPE_VN_VIEW;
                                            case 5001:
                                                return BLOCK_TYPE_VN_PUGC_PAY_BAR;
                                            case 5002:
                                                return BLOCK_TYPE_HOT_FILTER;
                                            case 6001:
                                                return BLOCK_TYPE_USER_CENTER;
                                            default:
                                                // Reached for any number with no constant, for
                                                // example 35, 66, 2019 or -2.
                                                return null;
                                        }
                                }
                        }
                }
            // Reached directly from the outer switch; for example, fromValue(13) returns USER_INFO
            // without entering the default branch.
            case 5:
                return BLOCK_TYPE_NAVIGATION_ITEM;
            case 6:
                return BLOCK_TYPE_CHANGE_BAR;
            case 7:
                return BLOCK_TYPE_BUTTON;
            case 8:
                return BLOCK_TYPE_VIDEO_ITEM;
            case 9:
                return BLOCK_TYPE_COVER_ITEM;
            case 10:
                return BLOCK_TYPE_INTRODUCE_ITEM;
            case 11:
                return BLOCK_TYPE_DETAIL_DYNAMIC;
            case 12:
                return BLOCK_TYPE_DETAIL_TOOL_BAR;
            case 13:
                return BLOCK_TYPE_USER_INFO;
            case 14:
                return BLOCK_TYPE_DETAIL_TOPIC_COVER_POSTER;
            case 15:
                return BLOCK_TYPE_DETAIL_DETAIL_COMMENT_WRITE;
            case 16:
                return BLOCK_TYPE_AD_FEED_INFO;
            case 17:
                return BLOCK_TYPE_DOKI_LIVE_CARD;
            case 18:
                return BLOCK_TYPE_VIP_ACTIVITY_ENTRY;
            case 19:
                return BLOCK_TYPE_ISEE_VIDEO_ITEM;
            // 20 and 21 have no case here because the if statements return for them first, so the
            // range resumes at 22.
            case 22:
                return BLOCK_TYPE_NAVIGATION_TITLE_BAR;
            case 23:
                return BLOCK_TYPE_SPLIT_LINE;
            case 24:
                return BLOCK_TYPE_RESOURCE_LIST_TEXT_HEADER;
            case 25:
                return BLOCK_TYPE_AD_EMPTY_INFO;
        }
    }
}
