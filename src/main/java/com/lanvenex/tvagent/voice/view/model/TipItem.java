/*
 * Pairs an icon URL with display text for one tip line of a DialogInfo.
 */
package com.lanvenex.tvagent.voice.view.model;

/**
 * 语音提示元素
 */
public class TipItem {

    //icon
    public String iconUrl;
    //文本元素
    public CharSequence text;

    public TipItem(String iconUrl, CharSequence tipText) {
        this.iconUrl = iconUrl;
        text = tipText;
    }
}
