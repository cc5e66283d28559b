/*
 * Builds the JSON acknowledgement that lists received sequence numbers for the cast channel. build
 * fills the public fields from the phone info held by PlayData, then serializes the object itself
 * with the shared Gson instance. Field names and the SerializedName key recv_seqs therefore become
 * the JSON keys, and Keep stops shrinking from renaming them.
 */
package com.lanvenex.projection.wan.websocket.body.request;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.aiagent.base.utils.JSON;
import com.lanvenex.projection.common.data.PlayData;
import com.lanvenex.projection.common.entity.PhoneInfo;
import com.lanvenex.projection.wan.websocket.entity.Device;
import com.lanvenex.projection.wan.websocket.entity.UserInfo;

import java.util.ArrayList;

@Keep
public class AckReq {
    public String type;
    public String category;
    public Device device;
    @SerializedName("recv_seqs")
    public ArrayList<Long> recvSeq;

    /**
     * recvSeq is stored as given, not copied. The local device shadows the field until it is
     * assigned at the end.
     */
    public String build(String type, ArrayList<Long> recvSeq) {
        this.type = type;
        category = "cast";

        Device device = new Device();
        PhoneInfo phoneInfo = PlayData.getInstance().getPhoneInfo();
        // The user is always a non-null UserInfo. It stays unfilled when the phone info, its user
        // or the login type is missing, or when the chosen id is empty.
        device.user = new UserInfo();
        if (phoneInfo != null) {
            device.id = phoneInfo.guid;
            if (phoneInfo.user != null && !TextUtils.isEmpty(phoneInfo.user.type)) {
                // Example: type "wx" with vuserid "123" gives user id "123" and type "wx". Type
                // "qq" uses uin instead, and any other type leaves the user unfilled.
                switch (phoneInfo.user.type) {
                    case "qq":
                        if (!TextUtils.isEmpty(phoneInfo.user.uin)) {
                            device.user.id = phoneInfo.user.uin;
                            device.user.type = phoneInfo.user.type;
                        }
                        break;
                    case "wx":
                    case "ph":
                        if (!TextUtils.isEmpty(phoneInfo.user.vuserid)) {
                            device.user.id = phoneInfo.user.vuserid;
                            device.user.type = phoneInfo.user.type;
                        }
                        break;
                    default:
                        break;
                }
            }
        } else {
            // Without phone info the device id is an empty string, not null.
            device.id = "";
        }
        device.type = "aphone";
        device.state = "online";
        this.device = device;
        this.recvSeq = recvSeq;
        return JSON.GSON().toJson(this);
    }
}
