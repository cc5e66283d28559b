/*
 * A ThemeFrameLayout built from JSON data that adds no behaviour of its own.
 */
package com.tencent.qqlivekid.theme.view;

import org.json.JSONObject;

public class ThemeAutoLoader extends ThemeFrameLayout {
    public ThemeAutoLoader(JSONObject data) {
        super(data);
    }
}
