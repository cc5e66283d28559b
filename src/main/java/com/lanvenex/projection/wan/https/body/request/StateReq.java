/*
 * Gson request body that reports the receipt of a server message. The op fields go on the wire as
 * "push_op" and "report_op".
 */
package com.lanvenex.projection.wan.https.body.request;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.projection.common.entity.PhoneInfo;
import com.lanvenex.projection.common.entity.TvInfo;

/**
 * Reports that a server message reached the phone.
 */
@Keep
public class StateReq {
    public String type;
    public String scene;
    public PhoneInfo phone;
    public TvInfo tv;
    public long seq;
    @SerializedName("push_op")
    public String pushOp;
    @SerializedName("report_op")
    public String reportOp;
    public boolean recv;
}
