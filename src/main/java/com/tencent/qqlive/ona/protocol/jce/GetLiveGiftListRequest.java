/*
 * Gift-list request keyed by a required pid, with optional actor and props keys and several
 * numeric selectors. writeTo writes them to JCE tags 0 to 6, and readFrom reads them back by the
 * same tags. Only pid is mandatory when decoding.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetLiveGiftListRequest extends JceStruct {

    public String pid = "";

    public int keyType = 0;

    public String actorId = "";

    /**
     * 可选
     */
    public String propsDataKey = "";

    public long pointTime = 0;

    public int model = 0;

    public int idType = 0;

    public GetLiveGiftListRequest() {
    }

    public GetLiveGiftListRequest(String pid, int keyType, String actorId, String propsDataKey, long pointTime, int model, int idType) {
        this.pid = pid;
        this.keyType = keyType;
        this.actorId = actorId;
        this.propsDataKey = propsDataKey;
        this.pointTime = pointTime;
        this.model = model;
        this.idType = idType;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.pid, 0);
        jceOutputStream.write(this.keyType, 1);
        // The string fields after pid are skipped when null, so the encoder never receives a null
        // string for tags 2 and 3.
        if (this.actorId != null) {
            jceOutputStream.write(this.actorId, 2);
        }
        if (this.propsDataKey != null) {
            jceOutputStream.write(this.propsDataKey, 3);
        }
        // Numeric fields are always written, even when 0, so tags 4 to 6 appear in every request
        // encoded here.
        jceOutputStream.write(this.pointTime, 4);
        jceOutputStream.write(this.model, 5);
        jceOutputStream.write(this.idType, 6);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Only tag 0 is required. Each numeric read passes the current field value, so an absent
        // tag leaves that value in place (0 for a fresh instance).
        this.pid = jceInputStream.readString(0, true);
        this.keyType = jceInputStream.read(this.keyType, 1, false);
        this.actorId = jceInputStream.readString(2, false);
        this.propsDataKey = jceInputStream.readString(3, false);
        this.pointTime = jceInputStream.read(this.pointTime, 4, false);
        this.model = jceInputStream.read(this.model, 5, false);
        this.idType = jceInputStream.read(this.idType, 6, false);
    }
}
