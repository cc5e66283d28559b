/*
 * Request for a gift operation that holds product, actor and key identifiers plus a count and type
 * codes, encoded as JCE tags 0 to 9. Only productId is required when reading, and it is always
 * written. The other strings are skipped when null, and the numeric fields are always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ApplyGiftRequest extends JceStruct {
    /**
     * All strings start empty and all numbers at 0, so a default instance writes all ten tags.
     */
    public ApplyGiftRequest() {
        this.productId = "";
        this.actorId = "";
        this.pid = "";
        this.keyType = 0;
        this.propsDataKey = "";
        this.model = 0;
        this.productNum = 0L;
        this.productType = 0;
        this.overRank = 0;
        this.idType = 0;
    }

    /**
     * Arguments are stored as given; productId is written without a null check, so it must be
     * non-null before writeTo runs.
     */
    public ApplyGiftRequest(String productId, String actorId, String pid, int keyType, String propsDataKey, int model, long productNum, int productType, int overRank, int idType) {
        this.productId = productId;
        this.actorId = actorId;
        this.pid = pid;
        this.keyType = keyType;
        this.propsDataKey = propsDataKey;
        this.model = model;
        this.productNum = productNum;
        this.productType = productType;
        this.overRank = overRank;
        this.idType = idType;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Tag 0 is the only tag readFrom requires, so it is written unconditionally.
        _os.write(this.productId, 0);
        if (this.actorId != null) {
            _os.write(this.actorId, 1);
        }
        if (this.pid != null) {
            _os.write(this.pid, 2);
        }
        _os.write(this.keyType, 3);
        if (this.propsDataKey != null) {
            _os.write(this.propsDataKey, 4);
        }
        _os.write(this.model, 5);
        // productNum is a long, written at tag 6 with the long overload.
        _os.write(this.productNum, 6);
        _os.write(this.productType, 7);
        _os.write(this.overRank, 8);
        _os.write(this.idType, 9);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Input without tag 0 fails to decode. Every later tag is optional, and the numeric fields
        // keep their current value when their tag is absent.
        this.productId = _is.readString(0, true);
        this.actorId = _is.readString(1, false);
        this.pid = _is.readString(2, false);
        this.keyType = _is.read(this.keyType, 3, false);
        this.propsDataKey = _is.readString(4, false);
        this.model = _is.read(this.model, 5, false);
        this.productNum = _is.read(this.productNum, 6, false);
        this.productType = _is.read(this.productType, 7, false);
        this.overRank = _is.read(this.overRank, 8, false);
        this.idType = _is.read(this.idType, 9, false);
    }

    public String productId;
    public String actorId;
    public String pid;
    public int keyType;
    public String propsDataKey;
    public int model;
    public long productNum;
    public int productType;
    public int overRank;
    public int idType;
}
