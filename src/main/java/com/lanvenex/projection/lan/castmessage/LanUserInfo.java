/*
 * User record for LAN cast messages, built from a phone's info and turned into JSON by toString
 * through the shared Gson instance. The SerializedName annotations set the snake_case keys used on
 * the wire. Every field starts as an empty string.
 */
package com.lanvenex.projection.lan.castmessage;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.aiagent.base.utils.JSON;
import com.lanvenex.projection.common.entity.PhoneInfo;
import com.lanvenex.projection.common.entity.UserDetailInfo;

/**
 * Keep stops code shrinking from removing or renaming the fields that Gson reads by reflection.
 */
@Keep
public class LanUserInfo {

    @SerializedName("ph_guid")
    public String phGuid = "";

    public String appid = "";

    @SerializedName("kt_login")
    public String ktLogin = "";

    @SerializedName("kt_license_account")
    public String ktLicenseAccount = "";

    @SerializedName("kt_nick_name")
    public String ktNickName = "";

    @SerializedName("kt_userid")
    public String ktUserid = "";

    @SerializedName("license_account")
    public String licenseAccount = "";

    @SerializedName("license_owner")
    public String licenseOwner = "";

    @SerializedName("main_login")
    public String mainLogin = "";

    public String openid = "";

    public String nick = "";

    public String face = "";

    @SerializedName("access_token")
    public String accessToken = "";

    public String vuserid = "";

    public String vusession = "";

    @SerializedName("oauth_consumer_key")
    public String oauthConsumerKey = "";

    @SerializedName("app_name")
    public String appName = "";

    /**
     * phoneInfo must not be null. When it has no user, only the guid is set. Otherwise the user's
     * fields are copied, main_login takes the user type, and the kt_*, license_owner and
     * oauth_consumer_key fields are reset to empty. license_account is left as it was.
     */
    public LanUserInfo(PhoneInfo phoneInfo) {
        phGuid = phoneInfo.guid;
        UserDetailInfo userDetailInfo = phoneInfo.user;
        if (userDetailInfo != null) {
            appid = userDetailInfo.appid;
            ktLogin = "";
            ktLicenseAccount = "";
            ktNickName = "";
            ktUserid = "";
            licenseOwner = "";
            mainLogin = userDetailInfo.type;
            openid = userDetailInfo.openid;
            nick = userDetailInfo.nick;
            face = userDetailInfo.avatar;
            accessToken = userDetailInfo.accessToken;
            vuserid = userDetailInfo.vuserid;
            vusession = userDetailInfo.vusession;
            oauthConsumerKey = "";
            // The app name is read from the phone rather than the user, yet it is set only when a
            // user is present.
            appName = phoneInfo.appName;
        }
    }

    @Override
    public String toString() {
        return JSON.GSON().toJson(this);
    }
}
