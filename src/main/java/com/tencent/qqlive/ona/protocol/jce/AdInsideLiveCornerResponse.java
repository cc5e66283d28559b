/*
 * Decodes and encodes a response holding an error code (tag 0), an error message (tag 1), a list
 * of template items (tag 2) and a cookie string (tag 3). Tag 0 is the only one read as required.
 * The other three tags are optional, and writeTo skips any of them that are null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.Collection;

public final class AdInsideLiveCornerResponse extends JceStruct {
    /**
     * Prototype list for tag 2. The static block adds one AdTempletItem, so the stream knows the
     * element type when it decodes the list.
     */
    static ArrayList<AdTempletItem> cache_cornerItemListData = new ArrayList<>();
    public String adCookie = "";
    public ArrayList<AdTempletItem> cornerItemListData = null;
    public int errCode = 0;
    public String errMsg = "";

    static {
        cache_cornerItemListData.add(new AdTempletItem());
    }

    public AdInsideLiveCornerResponse() {
    }

    public AdInsideLiveCornerResponse(int errCode, String errMsg, ArrayList<AdTempletItem> cornerItemListData, String adCookie) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.cornerItemListData = cornerItemListData;
        this.adCookie = adCookie;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // Read as required, so decoding fails if tag 0 is missing. The other fields are read only
        // after this succeeds.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.errMsg = jceInputStream.readString(1, false);
        // Cast to a raw ArrayList, because the stream's generic read returns an Object shaped like
        // the prototype list.
        this.cornerItemListData = (ArrayList) jceInputStream.read((Object) cache_cornerItemListData, 2, false);
        this.adCookie = jceInputStream.readString(3, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.errMsg != null) {
            jceOutputStream.write(this.errMsg, 1);
        }
        if (this.cornerItemListData != null) {
            // Only a null list is skipped. An empty list is still written under tag 2.
            jceOutputStream.write((Collection) this.cornerItemListData, 2);
        }
        if (this.adCookie != null) {
            jceOutputStream.write(this.adCookie, 3);
        }
    }
}
