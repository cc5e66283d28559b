package com.tencent.qqlivekid.topic.protocol;

import com.google.gson.annotations.SerializedName;

/** The reply to a related-topics request; its data lists the topics. */
public class RelatedTopics {
    @SerializedName("result")
    private Integer resultCode;
    @SerializedName("err_code")
    private Integer errCode;
    @SerializedName("err_msg")
    private String errMsg;
    @SerializedName("data")
    private Data data;

    public Integer getResultCode() {
        return resultCode;
    }

    public Data getData() {
        return data;
    }
}
