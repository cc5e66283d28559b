/*
 * Returns an error code as required tag 0 and an optional list of TempletLine entries as tag 1 in
 * JCE form. writeTo omits the list when it is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FeedbackActionResponse extends JceStruct {
    /**
     * Shared one-element template; the reader uses its TempletLine element to decode each entry of
     * tag 1.
     */
    static ArrayList<TempletLine> cache_uiData;
    public int errCode = 0;
    public ArrayList<TempletLine> uiData = null;

    static {
        cache_uiData = new ArrayList<>();
        cache_uiData.add(new TempletLine());
    }

    public FeedbackActionResponse() {
    }

    public FeedbackActionResponse(int errCode, ArrayList<TempletLine> uiData) {
        this.errCode = errCode;
        this.uiData = uiData;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.uiData != null) {
            jceOutputStream.write(this.uiData, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.uiData = (ArrayList) jceInputStream.read(cache_uiData, 1, false);
    }
}
