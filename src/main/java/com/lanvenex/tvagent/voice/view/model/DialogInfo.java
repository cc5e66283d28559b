/*
 * Carries one voice tip dialog to display: a title, a list of TipItem lines, an int type and
 * optional debug text, with isValid telling whether there is enough content to show.
 */
package com.lanvenex.tvagent.voice.view.model;

import android.text.TextUtils;

import java.util.List;

/**
 * 语音提示文案
 */
public class DialogInfo {


    //======================================文本类提示文案=====================================

    //普通文本提示
    public static final int TEXT_DIALOG = 0;
    //短按对话
    public static final int SHORT_PRESS_DIALOG = 1;
    //运营对话
    public static final int OP_DIALOG = 2;
    //非运营对话
    public static final int NO_OP_DIALOG = 3;

    public int type;
    public CharSequence title;
    public List<TipItem> tipItems;
    public String debugInfo;

    public DialogInfo(CharSequence title, List<TipItem> tipItems) {
        this.title = title;
        this.tipItems = tipItems;
    }

    public DialogInfo() {
    }

    /**
     * Needs a non-empty title and at least one tip item; type and debugInfo are not checked.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(title) && tipItems != null &&
                tipItems.size() > 0;
    }
}
