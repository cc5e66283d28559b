/*
 * Holds the jump URL, text, font size and color for a title bar action. Its setters parse strings
 * and keep the previous value when the input is empty or unparseable.
 */
package com.tencent.qqlive.module.kid.jsapi.api;

import android.graphics.Color;
import android.text.TextUtils;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.utils.AppUIUtils;

public class TitleBarActionTextInfo {
    public String mJumpUrl;
    public String mTitleText;
    /**
     * Defaults to the d16 dimension resource.
     */
    public float mFont = AppUIUtils.getDimen(R.dimen.d16);
    public int mColor = Color.BLACK;

    /**
     * 设置字体颜色
     * @param color 字符串类型 #000000
     */
    public void setColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return;
        }
        try {
            // Accepts strings such as "#000000"; invalid input throws, and the catch leaves mColor
            // unchanged.
            mColor = Color.parseColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setFont(String font) {
        if (TextUtils.isEmpty(font)) {
            return;
        }
        try {
            // For example, "18.5" becomes 18.5f; "abc" throws NumberFormatException and the old
            // size stays.
            mFont = Float.valueOf(font);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
