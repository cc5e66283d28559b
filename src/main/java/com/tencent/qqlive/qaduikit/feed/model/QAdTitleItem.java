/*
 * Holds the title-area texts and top-left icon URL of a feed ad as public fields, set once by the
 * constructor.
 */
package com.tencent.qqlive.qaduikit.feed.model;

/**
 * title区域的属性
 */
public class QAdTitleItem implements IQAdItem {
    /**
     * 标题
     */
    public String title;
    /**
     * 副标题
     */
    public String subTitle;
    /**
     * 广告免责描述文案，可以为空，不需要
     */
    public String message;
    /**
     * 左上角标icon图片url，可为空，不需要
     */
    public String iconUrl;

    /**
     * Every argument is stored without checks, so the optional message and iconUrl may be null or
     * empty.
     */
    public QAdTitleItem(String title, String subTitle, String message, String iconUrl) {
        this.title = title;
        this.subTitle = subTitle;
        this.message = message;
        this.iconUrl = iconUrl;
    }
}
