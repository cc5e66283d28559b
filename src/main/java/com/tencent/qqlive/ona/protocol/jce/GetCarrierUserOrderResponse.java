/*
 * Holds an order status reply as JCE tags 0 to 12: an error code, a state, four long time values,
 * a subType, flow time and byte counters, a carrier, a status int, a phone string and an int for
 * running out of flow. Every primitive is always written, and userPhone is written only when
 * non-null. On read, tags 0 and 1 are required; the rest fall back to the current field values.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetCarrierUserOrderResponse extends JceStruct {
    public int errCode = 0;
    /**
     * Initialized to 3, but tag 1 is required on read, so this default only reaches the wire when
     * a no-arg instance is serialized without setting it.
     */
    public int state = 3;
    public long serviceTime = 0;
    public long orderTime = 0;
    public long cancelTime = 0;
    public long endTime = 0;
    /**
     * Starts at -1. Because tag 6 is optional, a fresh instance decoding a message without it
     * keeps -1 instead of 0.
     */
    public int subType = -1;
    public long flowTime = 0;
    public long flowByte = 0;
    public int carrier = 0;
    public int hollywoodStatus = 0;
    public String userPhone = "";
    public int flowRunOut = 0;
    public GetCarrierUserOrderResponse() {
    }
    public GetCarrierUserOrderResponse(int errCode, int state, long serviceTime, long orderTime, long cancelTime, long endTime, int subType, long flowTime, long flowByte, int carrier, int hollywoodStatus, String userPhone, int flowRunOut) {
        this.errCode = errCode;
        this.state = state;
        this.serviceTime = serviceTime;
        this.orderTime = orderTime;
        this.cancelTime = cancelTime;
        this.endTime = endTime;
        this.subType = subType;
        this.flowTime = flowTime;
        this.flowByte = flowByte;
        this.carrier = carrier;
        this.hollywoodStatus = hollywoodStatus;
        this.userPhone = userPhone;
        this.flowRunOut = flowRunOut;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.state, 1);
        jceOutputStream.write(this.serviceTime, 2);
        jceOutputStream.write(this.orderTime, 3);
        jceOutputStream.write(this.cancelTime, 4);
        jceOutputStream.write(this.endTime, 5);
        jceOutputStream.write(this.subType, 6);
        jceOutputStream.write(this.flowTime, 7);
        jceOutputStream.write(this.flowByte, 8);
        jceOutputStream.write(this.carrier, 9);
        jceOutputStream.write(this.hollywoodStatus, 10);
        // The only guarded field, since it is the only reference type; an unset phone is simply
        // left out of the stream.
        if (this.userPhone != null) {
            jceOutputStream.write(this.userPhone, 11);
        }
        jceOutputStream.write(this.flowRunOut, 12);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // errCode and state must both be present, or decoding fails. Tags 2 through 12 are
        // optional.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.state = jceInputStream.read(this.state, 1, true);
        this.serviceTime = jceInputStream.read(this.serviceTime, 2, false);
        this.orderTime = jceInputStream.read(this.orderTime, 3, false);
        this.cancelTime = jceInputStream.read(this.cancelTime, 4, false);
        this.endTime = jceInputStream.read(this.endTime, 5, false);
        this.subType = jceInputStream.read(this.subType, 6, false);
        this.flowTime = jceInputStream.read(this.flowTime, 7, false);
        this.flowByte = jceInputStream.read(this.flowByte, 8, false);
        this.carrier = jceInputStream.read(this.carrier, 9, false);
        this.hollywoodStatus = jceInputStream.read(this.hollywoodStatus, 10, false);
        // Unlike the neighbouring numeric reads, readString receives no current value, so the ""
        // initializer does not survive a missing tag 11.
        this.userPhone = jceInputStream.readString(11, false);
        this.flowRunOut = jceInputStream.read(this.flowRunOut, 12, false);
    }
}
