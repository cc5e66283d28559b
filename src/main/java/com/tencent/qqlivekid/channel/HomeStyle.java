/*
 * Fixed layout sizes in pixels, each computed once by AppUIUtils.dip2px from a dp value when the
 * class is initialized; because the fields are static finals, any later change in what dip2px
 * returns is not picked up.
 */
package com.tencent.qqlivekid.channel;

import com.tencent.qqlivekid.utils.AppUIUtils;

/**
 * Sizes, in pixels, of the home and channel cells and modules that XQEDataParser and the cell
 * views lay out.
 */
public class HomeStyle {
    public static final int HOME_CELL_PIC_CORNER = AppUIUtils.dip2px(12);
    public static final int CID_PID_CORNER = AppUIUtils.dip2px(8);

    /**
     * WIDTH_LARGE and PIC_WIDTH_LARGE are separate constants with the same 248 dp, so changing one
     * leaves the other as it is.
     */
    public static final int WIDTH_NORMAL = AppUIUtils.dip2px(140);
    public static final int WIDTH_LARGE = AppUIUtils.dip2px(248);
    public static final int HEIGHT_NORMAL = AppUIUtils.dip2px(180);
    public static final int PIC_WIDTH_LARGE = AppUIUtils.dip2px(248);
    public static final int PIC_HEIGHT_NORMAL = AppUIUtils.dip2px(140);

    public static final int HOME_CELL_SINGLE_WIDTH_LARGE = AppUIUtils.dip2px(300);
    public static final int HOME_CELL_SINGLE_HEIGHT_LARGE = AppUIUtils.dip2px(260);
    /**
     * The _S variants are 40 dp smaller in each dimension, so 300 by 260 becomes 260 by 220.
     */
    public static final int HOME_CELL_SINGLE_WIDTH_LARGE_S = AppUIUtils.dip2px(260);
    public static final int HOME_CELL_SINGLE_HEIGHT_LARGE_S = AppUIUtils.dip2px(220);

    public static final int IP_CELL_WIDTH = AppUIUtils.dip2px(120);
    public static final int IP_CELL_HEIGHT = AppUIUtils.dip2px(120);
    public static final int IP_MODULE_WIDTH = AppUIUtils.dip2px(400);
    public static final int IP_MODULE_HEIGHT = AppUIUtils.dip2px(260);

    public static final int LISTEN_CELL_WIDTH = AppUIUtils.dip2px(120);
    public static final int LISTEN_CELL_HEIGHT = AppUIUtils.dip2px(160);
    /**
     * The large listen cell adds 40 dp to each side, so 120 by 160 becomes 160 by 200.
     */
    public static final int LISTEN_CELL_WIDTH_LARGE = AppUIUtils.dip2px(160);
    public static final int LISTEN_CELL_HEIGHT_LARGE = AppUIUtils.dip2px(200);

    public static final int HISTORY_MODULE_WIDTH = AppUIUtils.dip2px(300);
    public static final int HISTORY_MODULE_HEIGHT = AppUIUtils.dip2px(260);
    public static final int HISTORY_EMPTY_WIDTH = AppUIUtils.dip2px(200);
    public static final int HISTORY_EMPTY_HEIGHT = AppUIUtils.dip2px(260);

    public static final int MODULE_TITLE_WIDTH = AppUIUtils.dip2px(48);
    /**
     * The title column is as tall as the 260 dp modules; after 20 dp of padding at top and bottom,
     * 220 dp remain for the title.
     */
    public static final int MODULE_TITLE_HEIGHT = AppUIUtils.dip2px(260);
    public static final int MODULE_TITLE_PADDING_TOP = AppUIUtils.dip2px(20);
    public static final int MODULE_TITLE_PADDING_BOTTOM = AppUIUtils.dip2px(20);
    public static final int MODULE_TITLE_PADDING_LEFT = AppUIUtils.dip2px(12);

    public static final int QIAOHU_MOD_WIDTH = AppUIUtils.dip2px(300);
    public static final int QIAOHU_MOD_HEIGHT = AppUIUtils.dip2px(260);
    public static final int USER_CHART_CELL_WIDTH = AppUIUtils.dip2px(300);
    public static final int USER_CHART_CELL_HEIGHT = AppUIUtils.dip2px(260);

    public static final int REC_BG_MARGIN = AppUIUtils.dip2px(10);
    public static final int REC_BG_MARGIN_LEFT = AppUIUtils.dip2px(16);
}
