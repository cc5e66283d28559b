/*
 * Holds an ad order summary as a JCE struct: a required int adType at tag 0 and an optional list
 * of AdInsideOrderIndexItem at tag 1. readFrom and writeTo use the same tag numbers, and both take
 * the tags in ascending order because the stream is scanned forward.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AdInsideOrderAbstract extends JceStruct {
    static int cache_adType;
    /**
     * Shared by every instance and handed to the stream only as a type sample; readFrom assigns
     * whatever list the stream returns, never this one.
     */
    static ArrayList<AdInsideOrderIndexItem> cache_orderIndexItemList = new ArrayList<>();
    public int adType = 0;
    public ArrayList<AdInsideOrderIndexItem> orderIndexItemList = null;

    static {
        // Sample element tells the reader which element type to decode
        cache_orderIndexItemList.add(new AdInsideOrderIndexItem());
    }

    public AdInsideOrderAbstract() {
    }

    public AdInsideOrderAbstract(int adType, ArrayList<AdInsideOrderIndexItem> orderIndexItemList) {
        this.adType = adType;
        this.orderIndexItemList = orderIndexItemList;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is required, so a payload without it makes the stream fail here rather than leave
        // adType at 0.
        this.adType = jceInputStream.read(this.adType, 0, true);
        this.orderIndexItemList = (ArrayList) jceInputStream.read(cache_orderIndexItemList, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.adType, 0);
        // A null list is left out of the output, so tag 1 is simply absent from the encoded bytes.
        if (this.orderIndexItemList != null) {
            jceOutputStream.write(this.orderIndexItemList, 1);
        }
    }
}
