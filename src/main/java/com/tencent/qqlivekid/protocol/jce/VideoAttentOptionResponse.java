/*
 * Holds a response of an int error code and an optional list of VideoAttentItem, encoded in JCE
 * under tags 0 and 1. readFrom decodes the list using a static one-element sample list that
 * supplies the element type. errCode is required and always written, while the list is optional
 * and omitted while null. display, displaySimple and equals cover both fields.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class VideoAttentOptionResponse extends JceStruct implements Cloneable {
    /**
     * A static sample shared by all instances. It holds one default VideoAttentItem so that
     * readFrom can decode tag 1 into items of that type.
     */
    static ArrayList<VideoAttentItem> cache_attentItemList = new ArrayList<>();
    public int errCode = 0;
    /**
     * The list is null until it is set or decoded, and then writeTo leaves out tag 1.
     */
    public ArrayList<VideoAttentItem> attentItemList = null;

    static {
        // This runs once, at class load, so the sample list is filled before any readFrom.
        cache_attentItemList.add(new VideoAttentItem());
    }

    public VideoAttentOptionResponse() {
    }

    public String className() {
        return "jce.VideoAttentOptionResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.VideoAttentOptionResponse";
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {
        JceDisplayer displayer = new JceDisplayer(stringBuilder, level);
        displayer.display(this.errCode, "errCode");
        displayer.display(this.attentItemList, "attentItemList");
    }

    @Override
    public void displaySimple(StringBuilder stringBuilder, int level) {
        JceDisplayer displayer = new JceDisplayer(stringBuilder, level);
        // The flag is false for attentItemList because it is the last field printed.
        displayer.displaySimple(this.errCode, true);
        displayer.displaySimple(this.attentItemList, false);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        VideoAttentOptionResponse videoAttentOptionResponse = (VideoAttentOptionResponse) o;
        // Two responses are equal only when errCode and the element lists both match.
        if (!JceUtil.equals(this.errCode, videoAttentOptionResponse.errCode) || !JceUtil.equals(this.attentItemList, videoAttentOptionResponse.attentItemList)) {
            return false;
        }
        return true;
    }

    public ArrayList<VideoAttentItem> getAttentItemList() {
        return this.attentItemList;
    }

    public int getErrCode() {
        return this.errCode;
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The current errCode is the default value, and true makes tag 0 required.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // Tag 1 is optional, so a response carrying only an error code still decodes.
        this.attentItemList = (ArrayList) jceInputStream.read(cache_attentItemList, 1, false);
    }

    public void setAttentItemList(ArrayList<VideoAttentItem> attentItemList) {
        this.attentItemList = attentItemList;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // errCode is always written. The list is written only when non-null, so a response with no
        // list carries only tag 0.
        jceOutputStream.write(this.errCode, 0);
        ArrayList<VideoAttentItem> attentItemList = this.attentItemList;
        if (attentItemList != null) {
            jceOutputStream.write(attentItemList, 1);
        }
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * The list argument is stored by reference, without copying.
     */
    public VideoAttentOptionResponse(int errCode, ArrayList<VideoAttentItem> attentItemList) {
        this.errCode = errCode;
        this.attentItemList = attentItemList;
    }
}
