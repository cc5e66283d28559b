/*
 * Holds an error code and a list of template lines as a JCE struct. errCode sits under tag 0,
 * always written and required on read; uiData sits under tag 1, written only when non-null and
 * optional on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VideoIntroDetailResponse extends JceStruct {
    static ArrayList<TempletLine> cache_uiData;
    public int errCode = 0;
    public ArrayList<TempletLine> uiData = null;

    static {
        // The one-element static list tells the decoder to build TempletLine elements for tag 1.
        cache_uiData = new ArrayList<>();
        cache_uiData.add(new TempletLine());
    }

    public VideoIntroDetailResponse() {
    }

    public VideoIntroDetailResponse(int errCode, ArrayList<TempletLine> uiData) {
        this.errCode = errCode;
        this.uiData = uiData;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.uiData != null) {
            jceOutputStream.write(this.uiData, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // errCode is read as required, with its current value passed in the int read's default
        // slot.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.uiData = (ArrayList) jceInputStream.read(cache_uiData, 1, false);
    }
}
