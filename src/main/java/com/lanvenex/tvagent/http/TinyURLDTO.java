/*
 * Gson model of the tiny-key reply: code and msg give status, key holds the short key, and
 * TinyURLMaker reads expire as seconds until the next refresh.
 */
package com.lanvenex.tvagent.http;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class TinyURLDTO {

    @SerializedName("code")
    public int code;

    @SerializedName("msg")
    public String msg;

    @SerializedName("key")
    public String key;

    @SerializedName("expire")
    public int expire;


    @NonNull
    @Override
    public String toString() {
        return "TinyURLDTO{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", key='" + key + '\'' +
                ", expire=" + expire +
                '}';
    }
}
