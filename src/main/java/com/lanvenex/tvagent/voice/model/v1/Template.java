/*
 * Integer codes for template layouts, where 0 through 5 are each used exactly once and TYPE_IMG
 * (1) is declared last, so a new code must avoid all six values.
 */
package com.lanvenex.tvagent.voice.model.v1;

public class Template {
    /**
     * 文本模板类型
     */
    public static final int TYPE_TEXT = 0;

    /**
     * 带封面的单列表
     */
    public static final int TYPE_LIST_IMG_TEXT_HORIZONTAL = 2;

    /**
     * 带封面的双列表
     */
    public static final int TYPE_LIST_IMG_TEXT_VERTICAL = 3;

    /**
     * 直播频道号
     */
    public static final int TYPE_STREAM = 4;

    /**
     * 音频播放信息
     */
    public static final int TYPE_AUDIO = 5;

    /**
     * 图片模板类型
     */
    public static final int TYPE_IMG = 1;
}
