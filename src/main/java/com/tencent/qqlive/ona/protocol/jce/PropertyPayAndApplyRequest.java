/*
 * Describes a pay-and-apply request under JCE tags 0 to 8. Tags 0 to 5 carry a key, request type,
 * product id, product count, id type and actor id; tags 6 to 8 carry model, product type and
 * overRank. Every field is written without a null check, including the three strings. Tags 0 to 5
 * are required on read, so decoding fails if any is missing. Tags 6 to 8 keep their current values
 * when absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PropertyPayAndApplyRequest extends JceStruct {
    public String actorId = "";
    public int idType = 0;
    public int model = 0;
    public int overRank = 0;
    public String productId = "";
    public long productNum = 0;
    public int productType = 0;
    public String propsDataKey = "";
    public int requestType = 0;

    public PropertyPayAndApplyRequest() {
    }

    public PropertyPayAndApplyRequest(String propsDataKey, int requestType, String productId, long productNum, int idType, String actorId, int model, int productType, int overRank) {
        this.propsDataKey = propsDataKey;
        this.requestType = requestType;
        this.productId = productId;
        this.productNum = productNum;
        this.idType = idType;
        this.actorId = actorId;
        this.model = model;
        this.productType = productType;
        this.overRank = overRank;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.propsDataKey, 0);
        _os.write(this.requestType, 1);
        _os.write(this.productId, 2);
        // productNum is a long, unlike the int fields around it, so it uses the long write and
        // read overloads at tag 3.
        _os.write(this.productNum, 3);
        _os.write(this.idType, 4);
        _os.write(this.actorId, 5);
        _os.write(this.model, 6);
        _os.write(this.productType, 7);
        _os.write(this.overRank, 8);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.propsDataKey = _is.readString(0, true);
        this.requestType = _is.read(this.requestType, 1, true);
        this.productId = _is.readString(2, true);
        this.productNum = _is.read(this.productNum, 3, true);
        this.idType = _is.read(this.idType, 4, true);
        this.actorId = _is.readString(5, true);
        // These trailing three reads are optional, so a payload that stops after tag 5 still
        // decodes.
        this.model = _is.read(this.model, 6, false);
        this.productType = _is.read(this.productType, 7, false);
        this.overRank = _is.read(this.overRank, 8, false);
    }
}
