/*
 * Resolves theme-protocol values by key for the Base subclasses. getValue keeps only the last
 * dot-separated segment of the key. The segment "mlogin_type" is answered from the login manager's
 * major login type, and every other segment is looked up in the XQEDataManager data.
 */
package com.tencent.qqlivekid.theme.protocol;

import android.text.TextUtils;

import com.tencent.qqlivekid.config.XQEDataManager;
import com.tencent.qqlivekid.login.LoginTypeManager;

public class Base {

    /**
     * Maps major login type 1 to "wx" and 2 to "qq". Any other type gives an empty string.
     */
    private static String getLoginType() {
        String loginType = "";
        int type = LoginTypeManager.getInstance().getMajorLoginType();
        switch (type) {
            case 1:
                loginType = "wx";
                break;
            case 2:
                loginType = "qq";
                break;
            default:
                break;
        }
        return loginType;
    }

    public static String getValue(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        // For example, "a.b.mlogin_type" gives the tag "mlogin_type". A key of only dots splits to
        // an empty array, so the tag stays the whole key.
        String[] split = key.split("\\.");
        String tag = key;

        if (split != null && split.length >= 1) {
            tag = split[(split.length - 1)];
        }
        if(TextUtils.equals(tag , "mlogin_type")) {
            return getLoginType();
        }
        String value= XQEDataManager.getInstance().getDataValue(tag);
        return value;
    }

}
