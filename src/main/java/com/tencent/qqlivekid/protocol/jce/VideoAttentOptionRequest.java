/*
 * Holds a request of three fields in JCE: a list of VideoAttentItem, a byte option and an optional
 * iosTokenId. readFrom decodes tag 0 using a static one-element sample list that tells the decoder
 * the element type. Tags 0 and 1 are required on read and written without checks. iosTokenId is
 * optional and skipped when null. display, displaySimple and equals cover the three fields in tag
 * order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class VideoAttentOptionRequest extends JceStruct implements Cloneable {
    /**
     * A static sample list shared by all instances. Its single default VideoAttentItem tells the
     * decoder which struct to build for each element of tag 0.
     */
    static ArrayList<VideoAttentItem> cache_attentKeyList = new ArrayList<>();
    /**
     * The list starts as null, although tag 0 is required on read and written unconditionally by
     * writeTo.
     */
    public ArrayList<VideoAttentItem> attentKeyList = null;
    /**
     * The option is a byte, so the JCE byte overloads read and write it under tag 1.
     */
    public byte option = 0;
    public String iosTokenId = "";

    static {
        // This runs once, when the class loads, so the sample list already has its element before
        // any readFrom.
        cache_attentKeyList.add(new VideoAttentItem());
    }

    public VideoAttentOptionRequest() {
    }

    public String className() {
        return "jce.VideoAttentOptionRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.VideoAttentOptionRequest";
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {
        JceDisplayer displayer = new JceDisplayer(stringBuilder, level);
        displayer.display(this.attentKeyList, "attentKeyList");
        displayer.display(this.option, "option");
        displayer.display(this.iosTokenId, "iosTokenId");
    }

    @Override
    public void displaySimple(StringBuilder stringBuilder, int level) {
        JceDisplayer displayer = new JceDisplayer(stringBuilder, level);
        // Only iosTokenId, the last field, passes false, which marks the end of the field list.
        displayer.displaySimple(this.attentKeyList, true);
        displayer.displaySimple(this.option, true);
        displayer.displaySimple(this.iosTokenId, false);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        VideoAttentOptionRequest videoAttentOptionRequest = (VideoAttentOptionRequest) o;
        // The element lists are compared through JceUtil.equals. All three fields must match for
        // two requests to be equal.
        if (!JceUtil.equals(this.attentKeyList, videoAttentOptionRequest.attentKeyList) || !JceUtil.equals(this.option, videoAttentOptionRequest.option) || !JceUtil.equals(this.iosTokenId, videoAttentOptionRequest.iosTokenId)) {
            return false;
        }
        return true;
    }

    public ArrayList<VideoAttentItem> getAttentKeyList() {
        return this.attentKeyList;
    }

    public String getIosTokenId() {
        return this.iosTokenId;
    }

    public byte getOption() {
        return this.option;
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
        // true makes tag 0 required, and the decoded list is cast back to ArrayList from the
        // sample-typed result.
        this.attentKeyList = (ArrayList) jceInputStream.read(cache_attentKeyList, 0, true);
        // option is also required. Its current value is passed in as the default argument.
        this.option = jceInputStream.read(this.option, 1, true);
        this.iosTokenId = jceInputStream.readString(2, false);
    }

    public void setAttentKeyList(ArrayList<VideoAttentItem> attentKeyList) {
        this.attentKeyList = attentKeyList;
    }

    public void setIosTokenId(String iosTokenId) {
        this.iosTokenId = iosTokenId;
    }

    public void setOption(byte option) {
        this.option = option;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // The list and option are written without null checks, matching the two tags readFrom
        // requires. Only iosTokenId below is conditional.
        jceOutputStream.write(this.attentKeyList, 0);
        jceOutputStream.write(this.option, 1);
        String iosTokenId = this.iosTokenId;
        // A null iosTokenId leaves tag 2 out of the stream, and readFrom accepts that because tag
        // 2 is optional.
        if (iosTokenId != null) {
            jceOutputStream.write(iosTokenId, 2);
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
     * The list is stored by reference, as passed.
     */
    public VideoAttentOptionRequest(ArrayList<VideoAttentItem> attentKeyList, byte option, String iosTokenId) {
        this.attentKeyList = attentKeyList;
        this.option = option;
        this.iosTokenId = iosTokenId;
    }
}
