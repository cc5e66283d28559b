/*
 * Declares the int value sets that the feed ad UI code passes around: material data type, display
 * style, UI size type, view position and click field. Each set is an annotation interface whose
 * fields are the values, and its @IntDef lists the values allowed for a parameter or field tagged
 * with it. Retention is SOURCE, so only lint and build tooling check them. At runtime they are
 * plain ints and nothing rejects an out-of-range number. QAdFeedUIHelper switches on these values
 * to pick layout sizes and style codes.
 */
package com.tencent.qqlive.qaduikit.feed.constants;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 广告样式定义
 */
public class QAdFeedConfigDefine {
    /**
     * Data type of the ad material. QAdFeedUIHelper.getFeedAdUIStyle treats IMAGE_POSTER on its
     * own and VIDEO, FOCUS and BRAND together, while isVideoType counts only VIDEO and BRAND.
     */
    @IntDef({
            AdFeedDataType.AD_FEED_DATA_TYPE_NONE,
            AdFeedDataType.AD_FEED_DATA_TYPE_IMAGE_POSTER,
            AdFeedDataType.AD_FEED_DATA_TYPE_VIDEO_POSTER,
            AdFeedDataType.AD_FEED_DATA_TYPE_FOCUS_POSTER,
            AdFeedDataType.AD_FEED_DATA_TYPE_BRAND_POSTER,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdFeedDataType {
        // 无
        int AD_FEED_DATA_TYPE_NONE = 0;

        // 图文
        int AD_FEED_DATA_TYPE_IMAGE_POSTER                   = 1;

        // 视频
        int AD_FEED_DATA_TYPE_VIDEO_POSTER                      = 2;

        // 焦点图
        int AD_FEED_DATA_TYPE_FOCUS_POSTER                      = 3;

        // 品牌
        int AD_FEED_DATA_TYPE_BRAND_POSTER                      = 4;
    }

    /**
     * Display style of the ad card, with values from 0 to 16 and no 11. The helper's size methods
     * switch on these values, and a style with no case there keeps the caller's width or falls
     * into a default branch.
     */
    @IntDef({
            AdFeedStyle.AD_FEED_STYLE_NONE,
            AdFeedStyle.AD_FEED_STYLE_NORMAL,
            AdFeedStyle.AD_FEED_STYLE_CORNER,
            AdFeedStyle.AD_FEED_STYLE_SMALL_IMAG,
            AdFeedStyle.AD_FEED_STYLE_LIRT,
            AdFeedStyle.AD_FEED_STYLE_TIBT,
            AdFeedStyle.AD_FEED_STYLE_SHORT_NORMAL,
            AdFeedStyle.AD_FEED_STYLE_SHORT_SMALL,
            AdFeedStyle.AD_FEED_STYLE_Small_brand,
            AdFeedStyle.AD_FEED_STYLE_SMALL_CORNER,
            AdFeedStyle.AD_FEED_STYLE_LIRT_ADVANCE,
            AdFeedStyle.AD_FEED_STYLE_INS_NORMAL,
            AdFeedStyle.AD_FEED_STYLE_INS_SMALL_IMAGE,
            AdFeedStyle.AD_FEED_STYLE_INS_VERTICAL_VIDEO,
            AdFeedStyle.AD_FEED_STYLE_HEADLINE_NORMAL,
            AdFeedStyle.AD_FEED_STYLE_HEADLINE_INS,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdFeedStyle {
        // 无
        int AD_FEED_STYLE_NONE = 0;

        // 普通信息流
        int AD_FEED_STYLE_NORMAL                   = 1;

        // 长条带
        int AD_FEED_STYLE_CORNER                   = 2;

        // 小图样式
        int AD_FEED_STYLE_SMALL_IMAG                 = 3;

        // 小屏激励（左图右文）
        int AD_FEED_STYLE_LIRT                      = 4;

        // 小屏激励（下文上图）
        int AD_FEED_STYLE_TIBT                      = 5;

        // new长条带
        int AD_FEED_STYLE_SHORT_NORMAL              = 6;

        // new 长条带（小）
        int AD_FEED_STYLE_SHORT_SMALL              = 7;

        // 品牌小图
        int AD_FEED_STYLE_Small_brand              = 8;

        // 小长条带
        int AD_FEED_STYLE_SMALL_CORNER             = 9;

        // 小屏激励（进阶样式）
        int AD_FEED_STYLE_LIRT_ADVANCE             = 10;

        // Ins样式：标准大图
        int AD_FEED_STYLE_INS_NORMAL               = 12;

        // Ins样式：小图
        int AD_FEED_STYLE_INS_SMALL_IMAGE               = 13;

        // Ins样式：竖版视频（3:4）
        int AD_FEED_STYLE_INS_VERTICAL_VIDEO               = 14;

        // 头条样式
        int AD_FEED_STYLE_HEADLINE_NORMAL               = 15;

        // 头条 + Ins 样式
        int AD_FEED_STYLE_HEADLINE_INS               = 16;

    }

    /**
     * Standalone int with value 2, the same number as UISizeType.LARGE, but declared outside that
     * annotation's member list.
     */
    public static final int LARGE = 0x00000002;

    /**
     * Screen size class used to choose layout dimensions. The helper maps REGULAR, LARGE, HUGE and
     * MAX to the key suffixes _R, _L, _H and _M.
     */
    @IntDef({
            UISizeType.UNKONWN,       // 未识别UI类型
            UISizeType.REGULAR,       // 非沉梦UI
            UISizeType.LARGE,            // 沉梦UI
            UISizeType.HUGE,
            UISizeType.MAX
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface UISizeType {
        // UNKONWN gets no suffix in createDimenKey, so every dimension lookup made with it yields
        // 0.
        int UNKONWN = 0;       // 未识别UI类型
        int REGULAR = 1;       // 非沉梦UI
        int LARGE = 2;         // 沉梦UI
        int HUGE = 3;
        int MAX = 4;
    }

    /**
     * Position of a view within the card, numbered from NONE (0) to RIGHT (4).
     */
    @IntDef({
            AdFeedViewPostion.AD_FEED_VIEW_POSITION_NONE,
            AdFeedViewPostion.AD_FEED_VIEW_POSITION_TOP,
            AdFeedViewPostion.AD_FEED_VIEW_POSITION_MID,
            AdFeedViewPostion.AD_FEED_VIEW_POSITION_BOTTOM,
            AdFeedViewPostion.AD_FEED_VIEW_POSITION_RIGHT

    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdFeedViewPostion {
        // 无
        int AD_FEED_VIEW_POSITION_NONE = 0;

        // 上
        int AD_FEED_VIEW_POSITION_TOP                          = 1;

        // 中
        int AD_FEED_VIEW_POSITION_MID                          = 2;

        // 下
        int AD_FEED_VIEW_POSITION_BOTTOM                          = 3;

        // 右
        int AD_FEED_VIEW_POSITION_RIGHT                          = 4;
    }

    /**
     * 点击位置定义
     */
    @IntDef({
            // Click-area codes reported for taps on parts of the card.
            // QAdFeedUIHelper.createClickField maps view ids to a subset of these and returns
            // AD_FEED_UNKNOW for any other id.
            AdFeedClickField.AD_FEED_UNKNOW,
            AdFeedClickField.AD_FEED_TOP_TITLE,
            AdFeedClickField.AD_FEED_TOP_OTHER,
            AdFeedClickField.AD_FEED_POSTER,
            AdFeedClickField.AD_FEED_BOTTOM_TITLE,
            AdFeedClickField.AD_FEED_BOTTOM_SUBTITLE,
            AdFeedClickField.AD_FEED_BOTTOM_ACTION_BTN,
            AdFeedClickField.AD_FEED_BOTTOM_FEEDBACK,
            AdFeedClickField.AD_FEED_BOTTOM_OTHER,
            AdFeedClickField.AD_FEED_DIRECT_DIALOG,
            AdFeedClickField.AD_FEED_MASK_REPLAY,
            AdFeedClickField.AD_FEED_MASK_ACTION_BTN,
            AdFeedClickField.AD_FEED_MASK_ROOT,
            AdFeedClickField.Ad_FEED_MASK_ICON,
            AdFeedClickField.Ad_FEED_MASK_TITLE,
            AdFeedClickField.Ad_FEED_FLOAT_ICON,
            AdFeedClickField.Ad_FEED_FLOAT_TITLE,
            AdFeedClickField.Ad_FEED_FLOAT_SUBTITLE,
            AdFeedClickField.Ad_FEED_FLOAT_ACTION_BTN,
            AdFeedClickField.Ad_FEED_FLOAT_CLOSE_BTN,
            AdFeedClickField.AD_FEED_INS_TOP_ICON,
            AdFeedClickField.AD_FEED_INS_TOP_TITLE,
            AdFeedClickField.AD_FEED_INS_TOP_SUB_TITLE,
            AdFeedClickField.AD_FEED_INS_TOP_CONTENT,
            AdFeedClickField.AD_FEED_BACK_BTN,
            AdFeedClickField.AD_FEED_VIEW_ROOT,
            AdFeedClickField.AD_FEED_AD_TAG,
            AdFeedClickField.Ad_FEED_MASK_SUBTITLE,
            AdFeedClickField.Ad_FEED_FLOAT_CARD_ROOT,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdFeedClickField {
        // Values are contiguous from 0 to 28. A new area needs a fresh number and must also be
        // added to the @IntDef list above, or the annotation check rejects it.
        int AD_FEED_UNKNOW = 0;
        int AD_FEED_TOP_TITLE = 1;
        int AD_FEED_TOP_OTHER = 2;
        int AD_FEED_POSTER = 3;
        int AD_FEED_BOTTOM_TITLE = 4;
        int AD_FEED_BOTTOM_SUBTITLE = 5;
        int AD_FEED_BOTTOM_ACTION_BTN = 6;
        int AD_FEED_BOTTOM_FEEDBACK = 7;
        int AD_FEED_BOTTOM_OTHER = 8;
        int AD_FEED_DIRECT_DIALOG = 9;
        int AD_FEED_MASK_REPLAY = 10;
        int AD_FEED_MASK_ACTION_BTN = 11;
        int AD_FEED_MASK_ROOT = 12;
        int Ad_FEED_MASK_ICON = 13;
        int Ad_FEED_MASK_TITLE = 14;
        int Ad_FEED_FLOAT_ICON = 15;
        int Ad_FEED_FLOAT_TITLE = 16;
        int Ad_FEED_FLOAT_SUBTITLE = 17;
        int Ad_FEED_FLOAT_ACTION_BTN = 18;
        int Ad_FEED_FLOAT_CLOSE_BTN = 19;
        int AD_FEED_INS_TOP_ICON = 20;
        int AD_FEED_INS_TOP_TITLE = 21;
        int AD_FEED_INS_TOP_SUB_TITLE = 22;
        int AD_FEED_INS_TOP_CONTENT = 23;
        int AD_FEED_BACK_BTN = 24;
        int AD_FEED_VIEW_ROOT = 25;
        int AD_FEED_AD_TAG = 26;
        int Ad_FEED_MASK_SUBTITLE = 27;
        int Ad_FEED_FLOAT_CARD_ROOT=28;
    }
}
