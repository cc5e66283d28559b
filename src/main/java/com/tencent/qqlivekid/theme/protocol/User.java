/*
 * Maps user placeholder names to login values by substring match in a fixed order, returning an
 * empty string for empty or unknown names.
 */
package com.tencent.qqlivekid.theme.protocol;

import android.text.TextUtils;

import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginTypeManager;

/**
 * 类说明：用户信息 接口取值
 */

public class User {
    public static String getValue(String type) {
        if (TextUtils.isEmpty(type)) {
            return "";
        }
        // Order matters: a name containing wx_openid is answered before the qq check, and any
        // other name containing qq returns the QQ open ID.
        if (type.contains("mlogin_type")) {
            return getLoginType();
        } else if (type.contains("wx_openid")) {
            return LoginManager.getInstance().getWXOpenId();
        } else if (type.contains("qq")) {
            return LoginManager.getInstance().getQQOpenId();
        } else if (type.contains("vuserid")) {
            return LoginManager.getInstance().getUserId();
        } else if (type.contains("usr_vip")) {
            // usr_vip and vip_status both yield the VIP status number as a string.
            return "" + LoginManager.getInstance().getVipStatus();
        } else if (type.contains("vip_status")) {
            return "" + LoginManager.getInstance().getVipStatus();
        }
        return "";
    }

    private static String getLoginType() {
        String loginType = "";
        // Major login type 1 maps to wx and 2 to qq; any other value gives an empty string.
        switch (LoginTypeManager.getInstance().getMajorLoginType()) {
            case 1:
                loginType = "wx";
                break;
            case 2:
                loginType = "qq";
                break;
            default:
                loginType = "";
        }
        return loginType;
    }
}
