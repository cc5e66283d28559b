/*
 * One page of show-bill results, as JCE tags 0 to 5: an error code, a server time, a list of
 * ShowBillItem, a paging context, a has-next flag and a list of TempletLine rows. writeTo always
 * emits the error code, the time and the flag, and emits the two lists and the context only when
 * non-null. readFrom requires only tag 0. The two static one-element lists tell the reader the
 * element type of each list.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class LiveShowBillResponse extends JceStruct {
    /**
     * Type templates for tags 2 and 5. They are never filled with decoded data and are shared
     * across instances.
     */
    static ArrayList<ShowBillItem> cache_billItems;
    static ArrayList<TempletLine> cache_uiData;
    public ArrayList<ShowBillItem> billItems;
    public int errCode;
    /**
     * Starts true, and readFrom keeps the current value when tag 4 is absent. On a new object, a
     * payload without tag 4 therefore reports that another page exists.
     */
    public boolean isHaveNextPage;
    public String pageContext;
    public long serverTime;
    public ArrayList<TempletLine> uiData;

    static {
        ShowBillItem showBillItem = new ShowBillItem();
        cache_billItems = new ArrayList<>();
        cache_billItems.add(showBillItem);
        cache_uiData = new ArrayList<>();
        TempletLine templetLine = new TempletLine();
        cache_uiData.add(templetLine);
    }

    public LiveShowBillResponse() {
        this.errCode = 0;
        this.serverTime = 0;
        this.billItems = null;
        this.pageContext = "";
        this.isHaveNextPage = true;
        this.uiData = null;
    }

    public LiveShowBillResponse(int errCode, long serverTime, ArrayList<ShowBillItem> billItems, String pageContext, boolean isHaveNextPage, ArrayList<TempletLine> uiData) {
        this.errCode = 0;
        this.serverTime = 0;
        this.billItems = null;
        this.pageContext = "";
        this.isHaveNextPage = true;
        this.uiData = null;
        this.errCode = errCode;
        this.serverTime = serverTime;
        this.billItems = billItems;
        this.pageContext = pageContext;
        this.isHaveNextPage = isHaveNextPage;
        this.uiData = uiData;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.serverTime, 1);
        if (this.billItems != null) {
            jceOutputStream.write(this.billItems, 2);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 3);
        }
        jceOutputStream.write(this.isHaveNextPage, 4);
        if (this.uiData != null) {
            jceOutputStream.write(this.uiData, 5);
        }
    }

    /**
     * The lists at tags 2 and 5 come back as raw ArrayList, hence the unchecked casts. An absent
     * list gives null.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.serverTime = jceInputStream.read(this.serverTime, 1, false);
        this.billItems = (ArrayList) jceInputStream.read(cache_billItems, 2, false);
        this.pageContext = jceInputStream.readString(3, false);
        this.isHaveNextPage = jceInputStream.read(this.isHaveNextPage, 4, false);
        this.uiData = (ArrayList) jceInputStream.read(cache_uiData, 5, false);
    }
}
