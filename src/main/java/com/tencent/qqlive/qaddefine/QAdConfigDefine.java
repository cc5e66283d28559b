/*
 * Groups string constants used for configuration: version identifiers, channel ids, keys for an
 * extras map with their value types, and keys for video info settings. Each group is an annotation
 * interface whose members are implicit compile-time constants, so each group serves only as a
 * namespace.
 */
package com.tencent.qqlive.qaddefine;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QAdConfigDefine {
    @Retention(RetentionPolicy.SOURCE)
    public @interface VersionDefine {
        String kQAdSdtFrom = "v5000";
        String kQAdPf = "aphone";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface CHID {
        // 主版本CHID=0
        String QQLIVE = "0";

        // 极速版CHID=173
        String LITE = "173";
    }

    /**
     * Keys only. A reader must fetch each value as the type stated beside its key.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdExtraInnerKey {

        /**
         * 是否已经在二跳页（Value为Int）
         */
        String AD_EXTRA_KEY_IS_SECONDARY_PAGE = "isSecondPage";

        /**
         * UI样式(广告标识背景是否为渐变色）(Value为Int）
         */
        String AD_EXTRA_KEY_UI_SIZE_TYPE = "UiSizeType";

        /**
         * 是否在主页（视频帖子详情页面）(Value为Boolean）
         */
        String AD_EXTRA_KEY_IS_DETAIL_MAIN_PAGE = "isDetailMainPage";

        /**
         * 图片组件宽度（Value为Int）
         */
        String AD_EXTRA_KEY_ITEM_WIGTH = "ItemWidth";
        /**
         * 对象曝光使用别名上报(Value为String)
         */
        String AD_EXTRA_KEY_OBJECT_EXPOSURE_ALIAS = "ExposureAlias";

        /**
         * vr上下报参数readyMoreParams传下来(Value为String)
         */
        String AD_EXTRA_KEY_IS_VR_REPORT_PARAM = "vrReportParam";
    }

    public @interface VideoInfoConfig {
        /**
         * The keys mix naming styles (upper snake case, lower camelCase, lower snake case), so
         * copy each one exactly rather than deriving it from the constant's name.
         */
        String BOOL_LOAD_VIDEO_RETURN = "LOAD_VIDEO_RETURN";
        String BOOL_CANCEL_LOAD_VIDEO = "CANCEL_LOAD_VIDEO";
        String DELAY_CONTINUE_PLAY = "DELAY_CONTINUE_PLAY";
        String BOOL_AUTO_PLAYER = "auto_Player";
        // 是否显示静音按钮，bool类型,需要通过QADPlayerEvent的getData()强转成bool类型
        String BOOL_SHOW_MUTE_BTN = "isShowMuteBtn";

        // 圆角半径
        String INT_CORNER_RADIUS = "cornerRadius";
        //话题热词初始显示
        String HOT_SPOT_TITLE_SHOW = "hot_spot_title_show";
    }
}
