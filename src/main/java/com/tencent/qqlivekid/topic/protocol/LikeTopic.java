/*
 * Gson maps the result, err_code, err_msg and data keys of a response onto these private fields.
 */
package com.tencent.qqlivekid.topic.protocol;

import com.google.gson.annotations.SerializedName;

public class LikeTopic {

    @SerializedName("result")
    private Integer resultCode;
    @SerializedName("err_code")
    private Integer errCode;
    @SerializedName("err_msg")
    private String errMsg;
    @SerializedName("data")
    private Data data;
}
