/*
 * Holds the answer to a preload ad request: a required errCode at tag 0, then an optional errMsg,
 * a list of AdInsidePreloadAdIndex, a list of AdTempletItem, an adCookie string and adType at tags
 * 1–5. readFrom consumes the tags in ascending order, and writeTo emits them in the same order,
 * skipping null objects. The static lists serve as element-type templates for decoding and are
 * shared by all instances.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AdInsidePreloadAdResponse extends JceStruct {
    static ArrayList<AdInsidePreloadAdIndex> cache_indexList = new ArrayList<>();
    static ArrayList<AdTempletItem> cache_templetItemList;
    static int cache_adType;
    public String adCookie = "";
    public int adType = 0;
    public String errMsg = "";
    public int errCode = 0;
    public ArrayList<AdInsidePreloadAdIndex> indexList = null;
    public ArrayList<AdTempletItem> templetItemList = null;

    static {
        // Sample elements tell the reader which element types to decode
        cache_indexList.add(new AdInsidePreloadAdIndex());
        // Both list templates are filled in this single static block, so each holds its sample
        // element before any instance can call readFrom.
        cache_templetItemList = new ArrayList<>();
        cache_templetItemList.add(new AdTempletItem());
        cache_adType = 0;
    }

    public AdInsidePreloadAdResponse() {
    }

    /**
     * Argument order follows tags 0 to 5.
     */
    public AdInsidePreloadAdResponse(int errCode, String errMsg, ArrayList<AdInsidePreloadAdIndex> indexList, ArrayList<AdTempletItem> templetItemList, String adCookie, int adType) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.indexList = indexList;
        this.templetItemList = templetItemList;
        this.adCookie = adCookie;
        this.adType = adType;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Only errCode is required; a payload missing tag 0 is rejected by the stream rather than
        // decoded with errCode 0.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.errMsg = jceInputStream.readString(1, false);
        this.indexList = (ArrayList) jceInputStream.read(cache_indexList, 2, false);
        this.templetItemList = (ArrayList) jceInputStream.read(cache_templetItemList, 3, false);
        this.adCookie = jceInputStream.readString(4, false);
        // If tag 5 is absent, adType keeps its current value, so a payload that stops at tag 4
        // decodes with adType 0 on a new object.
        this.adType = jceInputStream.read(this.adType, 5, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.errMsg != null) {
            jceOutputStream.write(this.errMsg, 1);
        }
        if (this.indexList != null) {
            jceOutputStream.write(this.indexList, 2);
        }
        if (this.templetItemList != null) {
            jceOutputStream.write(this.templetItemList, 3);
        }
        if (this.adCookie != null) {
            jceOutputStream.write(this.adCookie, 4);
        }
        // adType is written last, after the optional cookie, which keeps the tag sequence
        // ascending even when tags 1 to 4 are skipped.
        jceOutputStream.write(this.adType, 5);
    }
}
