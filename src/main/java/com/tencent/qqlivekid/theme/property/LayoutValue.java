/*
 * Splits a "value|ratio" layout string: the text before the first '|' goes into value, and the
 * text after it is parsed into ratio, which defaults to the given ratio.
 */
package com.tencent.qqlivekid.theme.property;

import android.text.TextUtils;

import com.tencent.qqlivekid.theme.utils.ThemeUtils;

public class LayoutValue {
    public String value;
    public float ratio = 0f;
    public int result;

    /**
     * Empty data leaves the fields untouched, so defaultRatio is not applied. "30%|0.5" gives
     * value "30%" and the ratio parsed from "0.5". Anything after a second '|' is ignored. An
     * exception is printed and swallowed, and fields already set keep their values.
     */
    public void parseData(String data, float defaultRatio) {
        try {
            if (TextUtils.isEmpty(data)) {
                return;
            }
            ratio = defaultRatio;
            if (!data.contains("|")) {
                value = data;
                return;
            }
            String[] lData = data.split("\\|");
            if (lData.length > 0) {
                value = lData[0];
            }
            if (lData.length > 1) {
                ratio = ThemeUtils.getFloat(lData[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
