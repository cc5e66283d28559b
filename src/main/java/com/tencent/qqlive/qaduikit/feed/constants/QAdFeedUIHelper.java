/*
 * Turns the feed ad constants into concrete layout numbers and codes. The size methods take a UI
 * size type and a style and build a key such as "H3_L" to read a per-size dimension from
 * QAdDimenUtils' map. They combine it with fixed dp values and with font metrics measured by
 * QAdUIMeasureUtils to give poster widths and heights, title and bottom region heights, and
 * content width. Other methods map a clicked view id to a click-field code, and a data type plus
 * style to a small style code. State is limited to static constants and the shared dimension map,
 * so the public methods have no required call order.
 */
package com.tencent.qqlive.qaduikit.feed.constants;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.qqlive.qaduikit.R;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.utils.Utils;

public class QAdFeedUIHelper {
    private static final String TAG = "QAdFeedUIHelper";

    /**
     * Fractions of the screen width that handleContentWidthFromUISize uses for HUGE, LARGE and
     * MAX. The f suffix forces float division, because 1 / 2 in int arithmetic would be 0.
     */
    private static final float HUGE_RATION = 1 / 2f;
    private static final float LARGE_RATION = 3 / 5f;
    private static final float MAX_RATION = 2 / 5f;

    /**
     * Compares the clicked view id against known ids in turn. Several ids share a code: for
     * example, both top title roots give TOP_OTHER. Any unmatched id gives AD_FEED_UNKNOW, and
     * codes such as the Ad_FEED_FLOAT ones are never returned here.
     */
    public static int createClickField(int viewId) {
        if (viewId == R.id.ad_top_title) {
            return QAdFeedConfigDefine.AdFeedClickField.AD_FEED_TOP_TITLE;
        } else if (viewId == R.id.ad_top_title_root || viewId==R.id.ad_ins_top_title_root) {
            return QAdFeedConfigDefine.AdFeedClickField.AD_FEED_TOP_OTHER;
        } else if (viewId == R.id.feed_poster_layout) {
            return QAdFeedConfigDefine.AdFeedClickField.AD_FEED_POSTER;
        } else if (viewId == R.id.feed_ad_title) {
            return QAdFeedConfigDefine.AdFeedClickField.AD_FEED_BOTTOM_TITLE;
        } else if (viewId == R.id.feed_ad_subtitle) {
            return QAdFeedConfigDefine.AdFeedClickField.AD_FEED_BOTTOM_SUBTITLE;
        } else if (viewId == R.id.feed_action_btn) {
            return QAdFeedConfigDefine.AdFeedClickField.AD_FEED_BOTTOM_ACTION_BTN;
        } else if (viewId == R.id.ad_bottom_title_layout || viewId == R.id.ad_bottom_root) {
            return QAdFeedConfigDefine.AdFeedClickField.AD_FEED_BOTTOM_OTHER;
        } else if (viewId == R.id.feed_icon || viewId == R.id.ad_poster_ins_tag) {
            return QAdFeedConfigDefine.AdFeedClickField.AD_FEED_BOTTOM_FEEDBACK;
        } else if (viewId == R.id.ad_remarkting_root) {
            return QAdFeedConfigDefine.AdFeedClickField.AD_FEED_DIRECT_DIALOG;
        } else if (viewId == R.id.mask_replay_layout) {
            return QAdFeedConfigDefine.AdFeedClickField.AD_FEED_MASK_REPLAY;
        } else if (viewId == R.id.mask_action_layout || viewId == R.id.mask_action_btn) {
            return QAdFeedConfigDefine.AdFeedClickField.AD_FEED_MASK_ACTION_BTN;
        } else if (viewId == R.id.mask_root) {
            return QAdFeedConfigDefine.AdFeedClickField.AD_FEED_MASK_ROOT;
        } else if (viewId == R.id.mask_icon) {
            return QAdFeedConfigDefine.AdFeedClickField.Ad_FEED_MASK_ICON;
        } else if (viewId == R.id.mask_name) {
            return QAdFeedConfigDefine.AdFeedClickField.Ad_FEED_MASK_TITLE;
        }  else if (viewId == R.id.ad_ins_top_icon) {
            return QAdFeedConfigDefine.AdFeedClickField.AD_FEED_INS_TOP_ICON;
        } else if (viewId == R.id.ad_ins_top_title) {
            return QAdFeedConfigDefine.AdFeedClickField.AD_FEED_INS_TOP_TITLE;
        } else if (viewId == R.id.ad_ins_top_sub_title) {
            return QAdFeedConfigDefine.AdFeedClickField.AD_FEED_INS_TOP_SUB_TITLE;
        } else if (viewId == R.id.ad_ins_top_message) {
            return QAdFeedConfigDefine.AdFeedClickField.AD_FEED_INS_TOP_CONTENT;
        } else if (viewId == R.id.ad_feed_root) {
            return QAdFeedConfigDefine.AdFeedClickField.AD_FEED_VIEW_ROOT;
        } else {
            return QAdFeedConfigDefine.AdFeedClickField.AD_FEED_UNKNOW;
        }
    }

    /**
     * Appends the size suffix to the prefix, so ("H3", LARGE) gives "H3_L". An empty or null
     * prefix, or a size type outside REGULAR to MAX such as UNKONWN, returns an empty key that
     * matches no map entry.
     */
    private static String createDimenKey(String dimenPrefix, int uiSizeType) {
        if (TextUtils.isEmpty(dimenPrefix)) {
            return "";
        }
        StringBuilder sb = new StringBuilder(dimenPrefix);
        if (uiSizeType == QAdFeedConfigDefine.UISizeType.REGULAR) {
            sb.append("_R");
        } else if (uiSizeType == QAdFeedConfigDefine.UISizeType.LARGE) {
            sb.append("_L");
        } else if (uiSizeType == QAdFeedConfigDefine.UISizeType.HUGE) {
            sb.append("_H");
        } else if (uiSizeType == QAdFeedConfigDefine.UISizeType.MAX) {
            sb.append("_M");
        } else {
            return "";
        }

        return sb.toString();
    }

    /**
     * The key from createDimenKey selects a dimen id, and getDimensionPixelOffset converts it to
     * whole pixels by truncation. A prefix or size with no entry, such as "W3" or UNKONWN, gives
     * 0, so callers that add these values just lose that term.
     */
    public static int getDimenWithUiStype(String dimenPrefix, int uiSizeType) {
        String key = createDimenKey(dimenPrefix, uiSizeType);
        if (QAdDimenUtils.sQAdDimenMap.containsKey(key) && QAdDimenUtils.sQAdDimenMap.get(key) != null) {
            return Utils.getResources().getDimensionPixelOffset(QAdDimenUtils.sQAdDimenMap.get(key));
        } else {
            return 0;
        }
    }

    /**
     * Normal and small-image posters take a fixed dp width for HUGE, LARGE and MAX. REGULAR and
     * any unlisted size keep the passed width.
     */
    private static int handleNormalPosterWidth(int width, int uiSizeType) {
        switch (uiSizeType) {
            case QAdFeedConfigDefine.UISizeType.HUGE:
                // 广告在沉梦态比非沉梦态得展示更大
                // 因此这里 需要根据沉梦态 来动态计算大小
                width = QAdUIUtils.dip2px(305);
                break;

            case QAdFeedConfigDefine.UISizeType.LARGE:
                width = QAdUIUtils.dip2px(314);
                break;

            case QAdFeedConfigDefine.UISizeType.MAX:
                width = QAdUIUtils.dip2px(427);
                break;
        }

        return width;
    }

    /**
     * REGULAR removes the WF side margin twice. LARGE halves the width, and HUGE and MAX take a
     * third with integer division, so 1000 px at HUGE gives 333. Other sizes return the width
     * unchanged.
     */
    public static int handleShortStripPosterWidth(int width, int uiuiSizeTypeState) {
        switch (uiuiSizeTypeState) {
            case QAdFeedConfigDefine.UISizeType.REGULAR:
                width = width - (2 * getDimenWithUiStype("WF", uiuiSizeTypeState));
                break;
            case QAdFeedConfigDefine.UISizeType.LARGE:
                width = width / 2;
                break;
            case QAdFeedConfigDefine.UISizeType.HUGE:
                width = width / 3;
                break;
            case QAdFeedConfigDefine.UISizeType.MAX:
                width = width / 3;
                break;
        }

        return width;
    }

    /**
     * Despite the parameter name, this returns a height. REGULAR derives it from the width at
     * 16:9, multiplying before dividing, so 1000 px gives 562. All other sizes, unknown ones
     * included, use fixed dp heights.
     */
    private static int handleShortStripPosterHeight(int width, int uiSizeType) {
        switch (uiSizeType) {
            case QAdFeedConfigDefine.UISizeType.REGULAR:
                // 非沉梦态 比例是16：9
                width = width * 9 / 16;
                break;

            case QAdFeedConfigDefine.UISizeType.LARGE:
                width = QAdUIUtils.dip2px(176);
                break;

            case QAdFeedConfigDefine.UISizeType.HUGE:
                width = QAdUIUtils.dip2px(176);
                break;

            case QAdFeedConfigDefine.UISizeType.MAX:
                width = QAdUIUtils.dip2px(243);
                break;

            default:
                width = QAdUIUtils.dip2px(176);
                break;
        }

        return width;
    }

    /**
     * Assumes two posters per row for REGULAR and three for every other size. It then feeds the WF
     * and W2 dimensions for that size into the formula below; with UNKONWN both dimensions are 0.
     */
    private static int handleDetailTitbitsLIRTPosterWidth(int width, int uiSizeType) {
        Log.i(TAG, "getPosterWidth current UISizeType = " + uiSizeType);
        int n;
        if (uiSizeType == QAdFeedConfigDefine.UISizeType.REGULAR) {
            n = 2;
        } else {
            n = 3;
        }

        float wf = getDimenWithUiStype("WF", uiSizeType);
        float w2 = getDimenWithUiStype("W2", uiSizeType);
        Log.i(TAG, "getPosterWidth calculating: sun = " + (float) width + " , wf = " + wf + " , w2 = " + w2 + " , n = " + n);
        return (int) calculationLIRTPosterWidth(width, wf, w2, n);
    }

    /**
     * Solves sun - wf - n*w2 = w * (3n + 2) / 3 for w: the width left after one WF margin and n W2
     * gaps holds n posters plus two thirds of another. For example, sun 1000, wf 40, w2 20 and n 2
     * give (1000 - 40 - 40) * 3 / 8 = 345. The result is rounded, and a negative or NaN result
     * becomes 0, so a narrow container yields zero width.
     */
    private static float calculationLIRTPosterWidth(float sun, float wf, float w2, int n) {
        float result = ((sun - wf - n * w2) * 3f) / (3 * n + 2);
        result = Math.round(result);
        Log.i(TAG, "getPosterWidth calculating: result width = " + result);
        if (Float.isNaN(result) || result < 0) {
            return 0;
        }
        return result;
    }

    /**
     * TIBT posters use a fixed dp width for each size. The incoming width is kept only for sizes
     * outside REGULAR to MAX.
     */
    private static int handleDetailTitbitsTIBTPosterWidth(int width, int uiSizeType) {
        switch (uiSizeType) {
            case QAdFeedConfigDefine.UISizeType.REGULAR:
                width = QAdUIUtils.dip2px(130);
                break;

            case QAdFeedConfigDefine.UISizeType.LARGE:
                width = QAdUIUtils.dip2px(171);
                break;

            case QAdFeedConfigDefine.UISizeType.HUGE:
                width = QAdUIUtils.dip2px(152);
                break;

            case QAdFeedConfigDefine.UISizeType.MAX:
                width = QAdUIUtils.dip2px(167);
                break;
        }

        return width;
    }

    /**
     * Only LARGE replaces the width, with BRAND_WIDTH_LARGE dp. REGULAR, HUGE, MAX and any other
     * value keep the passed width.
     */
    private static int handleDetailSmallBrandPosterWidth(int width, int uiSizeType) {
        switch (uiSizeType) {
            case QAdFeedConfigDefine.UISizeType.REGULAR:
                // do nothing
                break;

            case QAdFeedConfigDefine.UISizeType.LARGE:
                // 沉梦态宽度 317dp
                width = QAdUIUtils.dip2px(BRAND_WIDTH_LARGE);
                break;

            case QAdFeedConfigDefine.UISizeType.HUGE:
                break;

            case QAdFeedConfigDefine.UISizeType.MAX:
                break;
        }

        return width;
    }

    private static final int BRAND_WIDTH_LARGE = 317;

    /**
     * Height in pixels of the area below the poster. REGULAR uses the regular per-style
     * calculation, while LARGE, HUGE and MAX share the large one. Any other size type returns 0.
     */
    public static float handleBottomHeightFromUISize(int uiSizeType, int postionStyle) {
        float h = 0;
        switch (uiSizeType) {
            // 沉梦态底部区域的高度统一， 只是要需要再原基础上私有样式需要的高度进行累加
            case QAdFeedConfigDefine.UISizeType.HUGE:
            case QAdFeedConfigDefine.UISizeType.MAX:
            case QAdFeedConfigDefine.UISizeType.LARGE:
                h = handleBottomRegionLargeHeight(uiSizeType, postionStyle);
                break;

            case QAdFeedConfigDefine.UISizeType.REGULAR:
                h = handleBottomRegionRegularHeight(uiSizeType, postionStyle);
                break;
        }

        return h;
    }

    /**
     * The NORMAL case shares its body with default. Every style without its own case, such as
     * SHORT_NORMAL or Small_brand, is therefore measured as a 15 dp title line, a 13 dp subtitle
     * line, H2, H1 and H3 twice.
     */
    private static float handleBottomRegionRegularHeight(int uiSizeType, int postionStyle) {
        float h = 0f;
        switch (postionStyle) {
            case QAdFeedConfigDefine.AdFeedStyle.AD_FEED_STYLE_NORMAL:
            default:
                // 大标题高度
                float bigTitleH = QAdUIMeasureUtils.getFontHeightByDip(15f);
                // 副标题高度
                float linesubtitleH = QAdUIMeasureUtils.getFontHeightByDip(13f);
                // h2
                float h2 = getDimenWithUiStype("H2", uiSizeType);
                // h3
                float h3 = getDimenWithUiStype("H3", uiSizeType);
                // h1
                float h1 = getDimenWithUiStype("H1", uiSizeType);
                h = bigTitleH + linesubtitleH + h2 + h3 + h1 + h3;
                break;

            case QAdFeedConfigDefine.AdFeedStyle.AD_FEED_STYLE_CORNER:
            case QAdFeedConfigDefine.AdFeedStyle.AD_FEED_STYLE_SMALL_CORNER:
                float height = QAdUIMeasureUtils.getFontHeightByDip(13f);
                h = QAdUIUtils.dip2px(12) + height + getDimenWithUiStype("H3", uiSizeType);
                break;

            case QAdFeedConfigDefine.AdFeedStyle.AD_FEED_STYLE_LIRT:
            case QAdFeedConfigDefine.AdFeedStyle.AD_FEED_STYLE_LIRT_ADVANCE:
                h = handleDetailTitbitsStyleLIRTBottomHeight(uiSizeType);
                break;

            case QAdFeedConfigDefine.AdFeedStyle.AD_FEED_STYLE_TIBT:
                h = handleDetailTitbitsStyleLTIBTBottomHeight(uiSizeType);
                break;

            case QAdFeedConfigDefine.AdFeedStyle.AD_FEED_STYLE_INS_NORMAL:
            case QAdFeedConfigDefine.AdFeedStyle.AD_FEED_STYLE_INS_SMALL_IMAGE:
            case QAdFeedConfigDefine.AdFeedStyle.AD_FEED_STYLE_INS_VERTICAL_VIDEO:
                h = handleInsStyleBottomHeight(uiSizeType);
            break;
            case QAdFeedConfigDefine.AdFeedStyle.AD_FEED_STYLE_HEADLINE_NORMAL:
                h = handleHeadlineStyleBottomHeight(uiSizeType);
                break;
            case QAdFeedConfigDefine.AdFeedStyle.AD_FEED_STYLE_HEADLINE_INS:
                h = handleHeadlineInsStyleBottomHeight(uiSizeType);
                break;
        }

        return h;
    }

    /**
     * 沉梦态底部区域高度计算
     */
    private static float handleBottomRegionLargeHeight(int uiSizeType, int postionStyle) {
        float h = 0f;
        switch (postionStyle) {
            case QAdFeedConfigDefine.AdFeedStyle.AD_FEED_STYLE_CORNER:
            case QAdFeedConfigDefine.AdFeedStyle.AD_FEED_STYLE_SHORT_SMALL:
                h = QAdUIMeasureUtils.getFontHeightByDip(12f) + QAdUIUtils.dip2px(12) + QAdUIUtils.dip2px(18) + QAdUIUtils.dip2px(7f) + getDimenWithUiStype("H3", uiSizeType);
                break;

            case QAdFeedConfigDefine.AdFeedStyle.AD_FEED_STYLE_LIRT:
            case QAdFeedConfigDefine.AdFeedStyle.AD_FEED_STYLE_LIRT_ADVANCE:
                h = handleDetailTitbitsStyleLIRTBottomHeight(uiSizeType);
                break;

            case QAdFeedConfigDefine.AdFeedStyle.AD_FEED_STYLE_TIBT:
                h = handleDetailTitbitsStyleLTIBTBottomHeight(uiSizeType);
                break;

            default:
                h = getDimenWithUiStype("H5", uiSizeType) * 4 + QAdUIUtils.dip2px(4f);
                break;
        }

        return h;
    }

    /**
     * Summed as ints, so each part is already whole pixels before the total is widened to float.
     */
    private static float handleInsStyleBottomHeight(int uiSizeType) {
        int h=QAdUIUtils.dip2px(48.5f)+getDimenWithUiStype("H3", uiSizeType);
        h+=getDimenWithUiStype("H1", uiSizeType);
        return h;
    }
    private static float handleHeadlineStyleBottomHeight(int uiSizeType) {
        int h=QAdUIUtils.dip2px(80f);
        h+=getDimenWithUiStype("H2", uiSizeType);
        return h;
    }
    /**
     * The headline height with H1 added on top.
     */
    private static float handleHeadlineInsStyleBottomHeight(int uiSizeType) {
        int h=QAdUIUtils.dip2px(80f);
        h+=getDimenWithUiStype("H2", uiSizeType);
        h+=getDimenWithUiStype("H1", uiSizeType);
        return h;
    }

    /**
     * LIRT底部变化
     */
    private static float handleDetailTitbitsStyleLIRTBottomHeight(int uiSizeType) {
        int h = getDimenWithUiStype("H3", uiSizeType) * 2;
        return h;
    }

    /**
     * LTIBT底部变化
     */
    private static float handleDetailTitbitsStyleLTIBTBottomHeight(int uiSizeType) {
        int h = QAdUIUtils.dip2px(50f);
        h = h + getDimenWithUiStype("H3", uiSizeType);
        h = h + getDimenWithUiStype("H3", uiSizeType);

        return h;
    }

    /**
     * Dispatches to the width rule for each style. Styles without a case, such as NONE,
     * SHORT_NORMAL, SHORT_SMALL, the INS styles and the headline styles, return the given width.
     * The result is a whole number widened to float.
     */
    public static float handlePosterWidthFromUISize(int postionStyle, int uiSizeType, int width) {
        switch (postionStyle) {
            case QAdFeedConfigDefine.AdFeedStyle.AD_FEED_STYLE_NORMAL:
            case QAdFeedConfigDefine.AdFeedStyle.AD_FEED_STYLE_SMALL_IMAG:
                width = handleNormalPosterWidth(width, uiSizeType);
                break;

            case QAdFeedConfigDefine.AdFeedStyle.AD_FEED_STYLE_CORNER:
            case QAdFeedConfigDefine.AdFeedStyle.AD_FEED_STYLE_SMALL_CORNER:
                width = handleShortStripPosterWidth(width, uiSizeType);
                break;

            case QAdFeedConfigDefine.AdFeedStyle.AD_FEED_STYLE_LIRT:
            case QAdFeedConfigDefine.AdFeedStyle.AD_FEED_STYLE_LIRT_ADVANCE:
                width = handleDetailTitbitsLIRTPosterWidth(width, uiSizeType);
                break;

            case QAdFeedConfigDefine.AdFeedStyle.AD_FEED_STYLE_TIBT:
                width = handleDetailTitbitsTIBTPosterWidth(width, uiSizeType);
                break;

            case QAdFeedConfigDefine.AdFeedStyle.AD_FEED_STYLE_Small_brand:
                width = handleDetailSmallBrandPosterWidth(width, uiSizeType);
                break;
        }

        return width;
    }

    /**
     * CORNER uses the size-aware short-strip height, and the listed small styles use 2:7, so 700
     * px wide gives 200. INS vertical video uses 4:3, making the poster taller than wide: 300 px
     * wide gives 400. Every other style uses 16:9. SMALL_CORNER goes to the 2:7 branch, not the
     * CORNER one.
     */
    public static int handlePosterHight(int width, int postionStyle, int uiSizeType) {
        if (postionStyle == QAdFeedConfigDefine.AdFeedStyle.AD_FEED_STYLE_CORNER) {
            width = handleShortStripPosterHeight(width, uiSizeType);
        } else if (postionStyle == QAdFeedConfigDefine.AdFeedStyle.AD_FEED_STYLE_SMALL_CORNER ||
                postionStyle == QAdFeedConfigDefine.AdFeedStyle.AD_FEED_STYLE_SMALL_IMAG ||
                postionStyle == QAdFeedConfigDefine.AdFeedStyle.AD_FEED_STYLE_SHORT_SMALL ||
                postionStyle == QAdFeedConfigDefine.AdFeedStyle.AD_FEED_STYLE_Small_brand ||
                postionStyle == QAdFeedConfigDefine.AdFeedStyle.AD_FEED_STYLE_INS_SMALL_IMAGE
        ) {
            width = width * 2 / 7;
        } else if (postionStyle == QAdFeedConfigDefine.AdFeedStyle.AD_FEED_STYLE_INS_VERTICAL_VIDEO) {
            width = width * 4 / 3;
        } else {
            width = width * 9 / 16;
        }
        return width;
    }

    /**
     * 标题区域高度
     */
    public static float handleTitleHeightFromUISize(int uiSizeType, int feedStyle, String title, int screenWidth) {
        // Corner styles get 9 dp plus H3 plus 24 dp. The INS styles and HEADLINE_INS use the INS
        // title calculation. Other styles, HEADLINE_NORMAL included, return 0.
        float titleH = 0;
        if (feedStyle == QAdFeedConfigDefine.AdFeedStyle.AD_FEED_STYLE_CORNER
                || feedStyle == QAdFeedConfigDefine.AdFeedStyle.AD_FEED_STYLE_SMALL_CORNER) {
            titleH = QAdUIUtils.dip2px(9) + getDimenWithUiStype("H3", uiSizeType) + QAdUIUtils.dip2px(24);
        } else if (feedStyle == QAdFeedConfigDefine.AdFeedStyle.AD_FEED_STYLE_INS_NORMAL
                || feedStyle == QAdFeedConfigDefine.AdFeedStyle.AD_FEED_STYLE_INS_SMALL_IMAGE
                || feedStyle == QAdFeedConfigDefine.AdFeedStyle.AD_FEED_STYLE_INS_VERTICAL_VIDEO
                || feedStyle == QAdFeedConfigDefine.AdFeedStyle.AD_FEED_STYLE_HEADLINE_INS) {
            return handlerInsStyleTitleHeight(uiSizeType, title, screenWidth);
        }

        return titleH;
    }

    /**
     * Despite its name, textHeight holds the measured width of the title at 15 dp. An empty or
     * null title measures 0, giving 56 dp plus 6 dp. Otherwise one line is counted, or two when
     * the text is wider than the screen minus two WF margins. Each line adds a 15 dp font height
     * plus 3.5 dp, on top of 56 dp and 14.5 dp, and longer titles still count as two lines.
     */
    public static float handlerInsStyleTitleHeight(int uiSizeType, String title, int screenWidth) {
        float titleH = QAdUIUtils.dip2px(56);
        float textHeight = QAdUIMeasureUtils.getFontWidthByDip(title, 15f);
        if (textHeight == 0) {
            titleH += QAdUIUtils.dip2px(6);
        } else {
            // 文字超过可用宽度时按两行计算
            float count = textHeight > (screenWidth - 2 * getDimenWithUiStype("WF", uiSizeType)) ? 2 : 1;
            titleH = (QAdUIMeasureUtils.getFontHeightByDip(15f) + QAdUIUtils.dip2px(3.5f)) * count + titleH + QAdUIUtils.dip2px(14.5f);
        }
        return titleH;
    }

    /**
     * For IMAGE_POSTER, TIBT gives 3, the LIRT styles 1, the INS styles 4 and the headline styles
     * 5, and any other style falls through to 0. For VIDEO, FOCUS and BRAND, CORNER gives 2, TIBT
     * 3, the INS styles 4, and every other style, headline ones included, gives 1. NONE or an
     * unlisted data type gives 0.
     */
    public static int getFeedAdUIStyle(int dataType, int style) {
        //区分普通素材
        if (QAdFeedConfigDefine.AdFeedDataType.AD_FEED_DATA_TYPE_IMAGE_POSTER == dataType) {
            if (style == QAdFeedConfigDefine.AdFeedStyle.AD_FEED_STYLE_TIBT) {
                return 3;
            } else if (style == QAdFeedConfigDefine.AdFeedStyle.AD_FEED_STYLE_LIRT
                    || style == QAdFeedConfigDefine.AdFeedStyle.AD_FEED_STYLE_LIRT_ADVANCE) {
                return 1;
            }

            if (isInsFeedStyle(style)) {
                return 4;
            }
            //添加一个头条 的styletype
            if (isHeadlineFeedStyle(style) ) {
                return 5;
            }
        }
        //区分视频素材/多图
        else if (dataType == QAdFeedConfigDefine.AdFeedDataType.AD_FEED_DATA_TYPE_VIDEO_POSTER
                || dataType == QAdFeedConfigDefine.AdFeedDataType.AD_FEED_DATA_TYPE_FOCUS_POSTER
                || dataType == QAdFeedConfigDefine.AdFeedDataType.AD_FEED_DATA_TYPE_BRAND_POSTER) {
            if (style == QAdFeedConfigDefine.AdFeedStyle.AD_FEED_STYLE_CORNER) {
                return 2;
            } else if (style == QAdFeedConfigDefine.AdFeedStyle.AD_FEED_STYLE_TIBT) {
                return 3;
            } else if (style == QAdFeedConfigDefine.AdFeedStyle.AD_FEED_STYLE_LIRT
                    || style == QAdFeedConfigDefine.AdFeedStyle.AD_FEED_STYLE_LIRT_ADVANCE) {
                return 1;
            } else if (style == QAdFeedConfigDefine.AdFeedStyle.AD_FEED_STYLE_Small_brand) {
                return 1;
            } else if (isInsFeedStyle(style)) {
                return 4;
            }
            return 1;
        }

        return 0;
    }

    /**
     * FOCUS_POSTER is not counted here, although getFeedAdUIStyle groups it with video and brand.
     */
    public static boolean isVideoType(int dataType) {
        return QAdFeedConfigDefine.AdFeedDataType.AD_FEED_DATA_TYPE_VIDEO_POSTER == dataType || QAdFeedConfigDefine.AdFeedDataType.AD_FEED_DATA_TYPE_BRAND_POSTER == dataType;
    }

    public static boolean isInsFeedStyle(int style) {
        return (style == QAdFeedConfigDefine.AdFeedStyle.AD_FEED_STYLE_INS_NORMAL||style == QAdFeedConfigDefine.AdFeedStyle.AD_FEED_STYLE_INS_SMALL_IMAGE||style == QAdFeedConfigDefine.AdFeedStyle.AD_FEED_STYLE_INS_VERTICAL_VIDEO);
    }

    public static boolean isHeadlineFeedStyle(int style) {
        return (style == QAdFeedConfigDefine.AdFeedStyle.AD_FEED_STYLE_HEADLINE_INS||style == QAdFeedConfigDefine.AdFeedStyle.AD_FEED_STYLE_HEADLINE_NORMAL);
    }

    public static boolean isNormalHeadlineFeedStyle(int style) {
        return  style == QAdFeedConfigDefine.AdFeedStyle.AD_FEED_STYLE_HEADLINE_NORMAL;
    }

    /**
     * 是否需要 Ins 样式的静音模式
     * @param style 投放样式
     * @return 是否需要
     */
    public static boolean needInsStyleMuteMode(int style){
        return isInsFeedStyle(style) || isHeadlineFeedStyle(style);
    }

    /**
     * 是否需要添加角标信息
     * @param style 投放样式
     * @return 是否需要
     */
    public static boolean needTopLevelPendant(int style){
        return isHeadlineFeedStyle(style);
    }
    /**
     * HUGE keeps 1/2 of the screen width, LARGE 3/5 and MAX 2/5, truncated by the int cast, so
     * 1001 px at MAX gives 400. REGULAR and any other value return the screen width unchanged.
     */
    public static int handleContentWidthFromUISize(int uISizeType, int srceenWidth) {
        int width=0;
        switch (uISizeType) {
            case QAdFeedConfigDefine.UISizeType.HUGE:
                width= (int) (srceenWidth * HUGE_RATION);
                break;

            case QAdFeedConfigDefine.UISizeType.MAX:
                width= (int) (srceenWidth * MAX_RATION);
                break;

            case QAdFeedConfigDefine.UISizeType.LARGE:
                width= (int) (srceenWidth * LARGE_RATION);
                break;

            case QAdFeedConfigDefine.UISizeType.REGULAR:
            default:
                // 非沉梦态可以直接使用原布局，所以这里仅需要还原原始数值即可
                return srceenWidth;
        }

        return width;
    }
}
