/*
 * Describes a price request as a JCE struct of four tagged fields: cid at tag 0, vid at tag 1, an
 * integer type at tag 2 and offerId at tag 3. The field initializers set the strings to empty and
 * type to zero, and the four-argument constructor overwrites all of them. On decode only tag 0 is
 * required. writeTo always writes cid and type but drops vid and offerId when they are null.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PriceCloudRequest extends JceStruct implements Cloneable {

    public String cid = "";
    public String vid = "";
    public int type = 0;
    public String offerId = "";

    public PriceCloudRequest() {
    }

    /**
     * Assigns every field straight from the arguments, so passing null for vid or offerId makes
     * writeTo omit that tag.
     */
    public PriceCloudRequest(String cid, String vid, int type, String offerId) {
        this.cid = cid;
        this.vid = vid;
        this.type = type;
        this.offerId = offerId;
    }

    public String className() {
        return "jce.PriceCloudRequest";
    }

    public Object clone() {
        Object copy = null;

        try {
            copy = super.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.cid, "cid");
        displayer.display(this.vid, "vid");
        displayer.display(this.type, "type");
        displayer.display(this.offerId, "offerId");
    }

    /**
     * cid, vid and type each get true; only offerId, the last field, gets false.
     */
    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(this.cid, true);
        displayer.displaySimple(this.vid, true);
        displayer.displaySimple(this.type, true);
        displayer.displaySimple(this.offerId, false);
    }

    /**
     * All four fields must match through JceUtil.equals; they are checked in tag order, and the
     * check stops at the first difference.
     */
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        } else {
            PriceCloudRequest request = (PriceCloudRequest)other;
            return JceUtil.equals(this.cid, request.cid) && JceUtil.equals(this.vid, request.vid) && JceUtil.equals(this.type, request.type) && JceUtil.equals(this.offerId, request.offerId);
        }
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.PriceCloudRequest";
    }

    public String getCid() {
        return this.cid;
    }

    public String getOfferId() {
        return this.offerId;
    }

    public int getType() {
        return this.type;
    }

    public String getVid() {
        return this.vid;
    }

    public int hashCode() {
        try {
            Exception exception = new Exception("Need define key first!");
            throw exception;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Only cid is read as required. When tag 2 is absent, type keeps its current value because
     * that value is passed as the default.
     */
    public void readFrom(JceInputStream stream) {
        this.cid = stream.readString(0, true);
        this.vid = stream.readString(1, false);
        this.type = stream.read(this.type, 2, false);
        this.offerId = stream.readString(3, false);
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    /**
     * type is a primitive and is always written. The two null checks make vid and offerId
     * optional, matching the false flags readFrom uses for tags 1 and 3.
     */
    public void writeTo(JceOutputStream stream) {
        stream.write(this.cid, 0);
        if (this.vid != null) {
            stream.write(this.vid, 1);
        }

        stream.write(this.type, 2);
        if (this.offerId != null) {
            stream.write(this.offerId, 3);
        }

    }
}
