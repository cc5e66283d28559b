/*
 * Receives highlight results: whether the banner is highlighted, and the action button's text
 * color as a string or its background as a packed ARGB int.
 */
package com.tencent.qqlive.qadcommon.action_button;

import androidx.annotation.ColorInt;

public interface IQAdHighLightBtnListener {

    void updateBannerColor(boolean isHighLight);

    void updateActBtnColor(String color);

    void updateActBtnBgColor(@ColorInt int color);
}
