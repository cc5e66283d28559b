/*
 * Sends a required list of CaptureReddotRequestItem entries under JCE tag 0. Each item pairs a
 * business name with a data version.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CaptureReddotRequest extends JceStruct {
    /**
     * A sample list with one element, shared by all instances and used only to give the decoded
     * entries their type.
     */
    static ArrayList<CaptureReddotRequestItem> cache_requestItems;
    public ArrayList<CaptureReddotRequestItem> requestItems;

    static {
        CaptureReddotRequest.cache_requestItems = new ArrayList<CaptureReddotRequestItem>();
        CaptureReddotRequest.cache_requestItems.add(new CaptureReddotRequestItem());
    }

    /**
     * requestItems starts null, and writeTo writes it without a check, so it must be assigned
     * before serializing.
     */
    public CaptureReddotRequest() {
        this.requestItems = null;
    }

    public CaptureReddotRequest(final ArrayList<CaptureReddotRequestItem> requestItems) {
        this.requestItems = null;
        this.requestItems = requestItems;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.requestItems = (ArrayList<CaptureReddotRequestItem>)jceInputStream.read(CaptureReddotRequest.cache_requestItems, 0, true);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.requestItems, 0);
    }
}
