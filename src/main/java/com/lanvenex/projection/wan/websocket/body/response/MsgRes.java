/*
 * Holds an incoming cast message parsed by Gson. The JSON keys recv_seq and send_seq map to
 * recvSeq and sendSeq; the receive sequence is a number, while the send sequence is kept as text.
 */
package com.lanvenex.projection.wan.websocket.body.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.projection.wan.websocket.entity.Dest;
import com.lanvenex.projection.wan.websocket.entity.Msg;
import com.lanvenex.projection.wan.websocket.entity.Source;

@Keep
public class MsgRes {
    public String type;
    public String category;
    public Source source;
    public Dest dest;
    @SerializedName("recv_seq")
    public long recvSeq;
    @SerializedName("send_seq")
    public String sendSeq;
    public Msg msg;
}
