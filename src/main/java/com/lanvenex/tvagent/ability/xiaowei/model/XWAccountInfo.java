/*
 * Gson model of account status, nickname and avatar URL.
 */
package com.lanvenex.tvagent.ability.xiaowei.model;

import com.google.gson.annotations.SerializedName;

public class XWAccountInfo {

    @SerializedName("status")
    public int loginStatus = 0;

    @SerializedName("name")
    public String userName;

    @SerializedName("headUrl")
    public String userHead;

    /**
     * Returns to status 0 with empty, not null, name and avatar.
     */
    public void reset() {
        userName = "";
        userHead = "";
        loginStatus = 0;
    }
}
