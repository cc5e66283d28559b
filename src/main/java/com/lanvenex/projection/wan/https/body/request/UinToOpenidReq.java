package com.lanvenex.projection.wan.https.body.request;

import androidx.annotation.Keep;

/**
 * Asks the server for the openid of a QQ user.
 */
@Keep
public class UinToOpenidReq {
    public String type;
    public String scene;
    public String appid;
    public String uin;
    public String skey;
}
