/*
 * Builds the JSON body for cast commands such as bind, which carries a description of this device.
 * build fills the device from PlayData's phone info, choosing the user id by login type. It then
 * attaches the tags held by BindTagManager and serializes itself through the shared Gson instance.
 * retry_count is set only for the bind type.
 */
package com.lanvenex.projection.wan.websocket.body.request;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.aiagent.base.utils.JSON;
import com.lanvenex.icsdk.common.LoginType;
import com.lanvenex.projection.common.data.PlayData;
import com.lanvenex.projection.common.entity.PhoneInfo;
import com.lanvenex.projection.wan.manager.BindTagManager;
import com.lanvenex.projection.wan.websocket.entity.Device;
import com.lanvenex.projection.wan.websocket.entity.UserInfo;

@Keep
public class TVComReq {
    public String type;
    public String category;

    public Device device;

    @SerializedName("retry_count")
    public int retryCount;

    /**
     * type must be non-null because it is compared with equals. retryCount is ignored unless type
     * is "bind"; otherwise the field keeps its current value, which is 0 on a new instance.
     */
    public String build(String type,int retryCount) {
        this.type = type;
        category = "cast";
        PhoneInfo phoneInfo = PlayData.getInstance().getPhoneInfo();
        device = new Device();
        device.user = new UserInfo();
        if (phoneInfo != null) {
            device.id = phoneInfo.guid;
            if (phoneInfo.user != null && !TextUtils.isEmpty(phoneInfo.user.type)) {
                // QQ logins use uin, while WX and PHONE logins use vuserid. In either case the
                // user is filled only when that id is non-empty, and otherwise it stays an empty
                // UserInfo.
                if (TextUtils.equals(LoginType.QQ.getName(), phoneInfo.user.type)) {
                    if (!TextUtils.isEmpty(phoneInfo.user.uin)) {
                        device.user.id = phoneInfo.user.uin;
                        device.user.type = phoneInfo.user.type;
                    }
                }
                if (TextUtils.equals(LoginType.WX.getName(), phoneInfo.user.type) || TextUtils.equals(LoginType.PHONE.getName(),
                        phoneInfo.user.type)) {
                    if (!TextUtils.isEmpty(phoneInfo.user.vuserid)) {
                        device.user.id = phoneInfo.user.vuserid;
                        device.user.type = phoneInfo.user.type;
                    }
                }
            }
        } else {
            // Missing phone info yields an empty device id, not a null one.
            device.id = "";
        }
        if (type.equals("bind")) {
            this.retryCount=retryCount;
        }
        device.type = "aphone";
        device.state = "online";
        // Tags are read when build runs, so the JSON reflects the tag set held at that moment.
        device.tags=BindTagManager.getInstance().getTags();
        return JSON.GSON().toJson(this);
    }
}
