/*
 * User account data built on CommonRes and serialized with Gson, with access_token and is_vip
 * mapped to camel-case fields.
 */
package com.lanvenex.projection.common.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.aiagent.base.utils.JSON;
import com.lanvenex.projection.wan.https.body.response.CommonRes;

import java.io.Serializable;

/**
 * 用户信息
 *
 */
@Keep
public class UserDetailInfo extends CommonRes implements Serializable {
    public String uin;
    public String openid;
    public String nick;
    public String avatar;
    public String skey;
    public String appid;
    public String vuserid;
    public String vusession;
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("is_vip")
    public boolean isVip;
    /**
     * Prints the full JSON, including the token and session fields.
     */
    @Override
    public String toString() {
        return JSON.GSON().toJson(this);
    }
}
