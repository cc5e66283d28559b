/*
 * Identifies a channel by an item ID string, a numeric type and an extra info string, encoded as
 * JCE tags 0, 1 and 5. The first two are required on read and always written; extInfo is optional
 * and written only when non-null. Tags 2 to 4 are not used by this struct.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ChannelId extends JceStruct implements Cloneable {

    static int cache_chnType = 0;

    /**
     * [频道ID]
     */
    public String channelItemId = "";
    public int chnType = 0;
    public String extInfo = "";

    public ChannelId() {

    }

    public ChannelId(String channelItemId, int chnType, String extInfo) {
        this.channelItemId = channelItemId;
        this.chnType = chnType;
        this.extInfo = extInfo;
    }

    /**
     * Copies the object through super.clone(); if that throws CloneNotSupportedException, the
     * method returns null.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {

        }
        return o;
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ChannelId";
    }

    public String className() {
        return "jce.ChannelId";
    }

    /**
     * Returns 0 for every instance after printing the stack trace of an exception it throws and
     * catches itself, so equal objects always share a hash.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * channelItemId and chnType are required, so a stream missing tag 0 or tag 1 fails to decode.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.channelItemId = jceInputStream.readString(0, true);
        this.chnType = jceInputStream.read(this.chnType, 1, true);
        // Reads tag 5 to match writeTo, so the two methods must change together if this tag moves.
        this.extInfo = jceInputStream.readString(5, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.channelItemId, 0);
        jceOutputStream.write(this.chnType, 1);
        // A null extInfo is left out, so the output then holds only tags 0 and 1.
        String extInfo = this.extInfo;
        if (extInfo != null) {
            jceOutputStream.write(extInfo, 5);
        }
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.channelItemId, "channelItemId");
        jceDisplayer.display(this.chnType, "chnType");
        jceDisplayer.display(this.extInfo, "extInfo");
    }

    /**
     * Each field but the last passes true, which puts a separator after its value; extInfo passes
     * false so the line ends without one.
     */
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.channelItemId, true);
        jceDisplayer.displaySimple(this.chnType, true);
        jceDisplayer.displaySimple(this.extInfo, false);
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // Callers must pass null or a ChannelId, since any other type fails this cast with
        // ClassCastException.
        ChannelId jceTest = (ChannelId) o;
        if (!JceUtil.equals(this.channelItemId, jceTest.channelItemId)) {
            return false;
        }
        if (!JceUtil.equals(this.chnType, jceTest.chnType)) {
            return false;
        }
        if (!JceUtil.equals(this.extInfo, jceTest.extInfo)) {
            return false;
        }
        return true;
    }

    public String getChannelItemId() {
        return this.channelItemId;
    }

    public int getChnType() {
        return this.chnType;
    }

    public String getExtInfo() {
        return this.extInfo;
    }

    public void setChannelItemId(String channelItemId) {
        this.channelItemId = channelItemId;
    }

    public void setChnType(int chnType) {
        this.chnType = chnType;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

}
