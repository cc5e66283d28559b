/*
 * Shows the eye-protection page as a themed detail dialog built from the "eye-protect.json" theme
 * page. show does nothing when that theme file is missing and swallows any exception thrown while
 * opening.
 */
package com.tencent.qqlivekid.player.theme.menu;

import android.content.Context;

import com.tencent.qqlivekid.theme.utils.ThemeFileUtil;

public class EyeProtectDialog extends ThemeDetailBaseDialog{
    private static final String PAGE_HOME = "eye-protect.json";

    public EyeProtectDialog(Context context) {
        super(context);
    }

    @Override
    protected String getPageID() {
        return PAGE_HOME;
    }

    public static void show(Context context){
        if(!ThemeFileUtil.isThemeExists(PAGE_HOME)) {
            return;
        }

        try {
            new EyeProtectDialog(context).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
