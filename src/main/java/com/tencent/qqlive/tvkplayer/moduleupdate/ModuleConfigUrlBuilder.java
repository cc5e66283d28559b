/*
 * Builds the config query URL for a module update check from the app version, an update token, the
 * CPU arch, and the QQ, guid and platform values from the base-info helpers.
 */
package com.tencent.qqlive.tvkplayer.moduleupdate;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.BaseInfo2;
import com.tencent.qqlive.tvkplayer.tools.utils.UrlBuilder;

/**
 * 模块配置URL生成器
 */
public final class ModuleConfigUrlBuilder {
    private Context context;

    public ModuleConfigUrlBuilder(@NonNull Context context) {
        this.context = context;
    }

    private String getAppVersion() {
        return BaseInfo2.getVersion();
    }

    private String getGuid() {
        return TVKCommParams.getStaGuid();
    }

    private String getQq() {
        return TVKCommParams.getQQ();
    }

    private String getPlatform() {
        return BaseInfo2.getPlatform();
    }

    public String buildConfigUrl(String moduleName, String arch, String updateToken) {
        String version = getAppVersion();
        if (TextUtils.isEmpty(version)) {
            version = "V_0.0.0.0";
        } else {
            version = version.replace("V", "V_");
        }

        String subver = updateToken;
        if (updateToken.equalsIgnoreCase("V0.0.0.0")) {
            subver = updateToken.replace("V", "V_");
        } else {
            subver = "V_" + updateToken;
        }
        // The arch is sent under the name parameter.
        return (new UrlBuilder()).setUrl("https://appcfg.example/getconf").addParam("cmd", "tecent_video_player").addParam("name", arch).addParam("ver", version).addParam("subver", subver).addParam("qq", this.getQq()).addParam("guid", this.getGuid()).addParam("platform", this.getPlatform()).build();
    }
}
