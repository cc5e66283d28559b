/*
 * Holds shared sizes, position codes and label type values used by the mark label drawing and
 * binding code. The static block runs on first use of the class and reads every `DPn` field once
 * through `AppUIUtils.getDimen` from the matching `R.dimen` resource. That requires
 * `UtilsConfig.getAppContext()` to be available at that moment. Nested classes hold the poster
 * corner codes and the two label type values compared by `UVMarkLabelUtils`.
 */
package com.tencent.qqlive.qaduikit.common.mark;

import android.content.res.Resources;
import android.graphics.Rect;

import com.tencent.qqlive.qaduikit.R;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.UtilsConfig;

public class UVMarkLabelConstants {
    /**
     * A single mutable `Rect` shared by all users; any change a caller makes is seen everywhere.
     */
    public static final Rect EMPTY_RECT = new Rect();

    public static final int DP1;
    public static final int DP2;
    public static final int DP3;
    public static final int DP4;
    public static final int DP6;
    public static final int DP7;
    public static final int DP8;
    public static final int DP11;
    public static final int DP12;
    private static final int DP14;
    public static final int DP15;
    private static final int DP17;
    private static final int DP18;
    private static final int DP20;
    public static final int DP24;
    private static final int DP25;
    private static final int DP26;
    private static final int DP27;
    private static final int DP30;
    public static final int DP38;
    private static final int DP40;
    public static final int DP64;
    private static final int DP200;

    static {
        // The app context must already be set when this class is first touched; the values stay
        // fixed after that.
        Resources res = UtilsConfig.getAppContext().getResources();
        DP1 = AppUIUtils.getDimen(res, R.dimen.d01);
        DP2 = AppUIUtils.getDimen(res, R.dimen.d02);
        DP3 = AppUIUtils.getDimen(res, R.dimen.d03);
        DP4 = AppUIUtils.getDimen(res, R.dimen.d04);
        DP6 = AppUIUtils.getDimen(res, R.dimen.d06);
        DP7 = AppUIUtils.getDimen(res, R.dimen.d07);
        DP8 = AppUIUtils.getDimen(res, R.dimen.d08);
        DP11 = AppUIUtils.getDimen(res, R.dimen.d11);
        DP12 = AppUIUtils.getDimen(res, R.dimen.d12);
        DP14 = AppUIUtils.getDimen(res, R.dimen.d14);
        DP15 = AppUIUtils.getDimen(res, R.dimen.d15);
        DP17 = AppUIUtils.getDimen(res, R.dimen.d17);
        DP18 = AppUIUtils.getDimen(res, R.dimen.d18);
        DP20 = AppUIUtils.getDimen(res, R.dimen.d20);
        DP24 = AppUIUtils.getDimen(res, R.dimen.d24);
        DP25 = AppUIUtils.getDimen(res, R.dimen.d25);
        DP26 = AppUIUtils.getDimen(res, R.dimen.d26);
        DP27 = AppUIUtils.getDimen(res, R.dimen.d27);
        DP30 = AppUIUtils.getDimen(res, R.dimen.d30);
        DP38 = AppUIUtils.getDimen(res, R.dimen.d38);
        DP40 = AppUIUtils.getDimen(res, R.dimen.d40);
        DP64 = AppUIUtils.getDimen(res, R.dimen.d64);
        DP200 = AppUIUtils.getDimen(res, R.dimen.d200);
    }

    public static class VideoPosterTag {
        /**
         * Codes 0–3 are compared with `AdMarkLabelInfo.getPosition()` to pick a label for each
         * poster corner.
         */
        public static final int top_left = 0;                    // 海报左上角
        public static final int top_right = 1;                    // 海报右上角
        public static final int bottom_left = 2;                    // 海报左下角
        public static final int bottom_right = 3;                    // 海报右下角
    }

    public static class VideoLabelType {
        /**
         * Taken from the `AdMarkLabelType` values so they compare directly with
         * `getMark_label_type().getValue()`.
         */
        public static final int TEXT_SINGLE = AdMarkLabelType.MARK_LABEL_TYPE_SINGLE_TEXT.getValue();
        public static final int IMG_ICON = AdMarkLabelType.MARK_LABEL_TYPE_IMAGE.getValue();
    }

    /**
     * Inclusive upper bound on a position accepted by `getLabelAttr`, so positions 0 through 11
     * pass its check.
     */
    public static final int TAG_LENGTH = 11;
}
