/*
 * Pairs a caption key with a list of CaptionInfo entries. Both tags are required when reading and
 * are written without null checks, so callers must set both fields before calling writeTo.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CaptionCorrectRequest extends JceStruct {
    /**
     * A one-element sample list, shared across instances, that tells the decoder to build
     * CaptionInfo elements for tag 1.
     */
    static ArrayList<CaptionInfo> cache_captionList;
    public String captionKey;
    public ArrayList<CaptionInfo> captionList;

    static {
        CaptionCorrectRequest.cache_captionList = new ArrayList<CaptionInfo>();
        CaptionCorrectRequest.cache_captionList.add(new CaptionInfo());
    }

    public CaptionCorrectRequest() {
        this.captionKey = "";
        this.captionList = null;
    }

    public CaptionCorrectRequest(final String captionKey, final ArrayList<CaptionInfo> captionList) {
        this.captionKey = "";
        this.captionList = null;
        this.captionKey = captionKey;
        this.captionList = captionList;
    }

    /**
     * Each decoded CaptionInfo element goes through its own readFrom, which requires all five of
     * its tags, so one incomplete caption affects the whole request.
     */
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.captionKey = jceInputStream.readString(0, true);
        this.captionList = (ArrayList<CaptionInfo>)jceInputStream.read(CaptionCorrectRequest.cache_captionList, 1, true);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.captionKey, 0);
        jceOutputStream.write(this.captionList, 1);
    }
}
