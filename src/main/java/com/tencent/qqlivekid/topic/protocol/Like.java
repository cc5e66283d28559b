package com.tencent.qqlivekid.topic.protocol;

import com.google.gson.annotations.SerializedName;

/** The reply to a topic like request; a result of 0 is success. */
public class Like {
    @SerializedName("result")
    private Integer result;
    @SerializedName("err_code")
    private Integer errCode;
    @SerializedName("err_msg")
    private String errMsg;

    public Integer getResult() {
        return result;
    }
}
