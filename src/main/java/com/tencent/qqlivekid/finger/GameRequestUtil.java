/*
 * Builds the request URL for one game-package item by id. It picks a test or production host from
 * the server switch, then appends the app version, the user-data platform and a fixed req=4.
 */
package com.tencent.qqlivekid.finger;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.TVKUserDataManager;
import com.tencent.qqlivekid.protocol.ServerSwitchManager;
import com.tencent.qqlivekid.utils.DeviceUtils;

public class GameRequestUtil {

    public static String generateUrl(String xcid){
        StringBuilder builder = new StringBuilder();
        if(ServerSwitchManager.getInstance().isXQEDebugServer()) {
            builder.append("https://test-api.example/app_gamepackage2/xitem?");
        } else {
            builder.append("https://api.example/app_gamepackage2/xitem?");
        }
        // A null id becomes an empty string, so the query reads "xitemid=" rather than
        // "xitemid=null".
        if(xcid ==null){
            xcid="";
        }
        builder.append("xitemid=").append(xcid);
        builder.append("&").append("appver=").append(DeviceUtils.appVersionName);
        builder.append("&").append("platform=").append(TVKUserDataManager.getInstance().getUserDataPlatform());
        builder.append("&").append("req=4");
        return builder.toString();
    }
}
