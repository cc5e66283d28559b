/*
 * Models a response with an int error code and an optional list of MarketAttentItem entries,
 * encoded as Jce tags 0 and 1. The error code is written every time and required on read. The list
 * is written only when non-null and read as optional. readFrom decodes the list against a shared
 * static prototype list that a static initializer fills with one MarketAttentItem, so the reader
 * has an element type to decode into.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class QueryUserMarketAttentResponse extends JceStruct implements Cloneable {
    public int errCode = 0;
    public ArrayList<MarketAttentItem> attentItemList = null;

    public QueryUserMarketAttentResponse() {
    }

    public QueryUserMarketAttentResponse(int errCode, ArrayList<MarketAttentItem> attentItemList) {
        this.errCode = errCode;
        this.attentItemList = attentItemList;
    }

    public int getErrCode() {
        return this.errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public ArrayList<MarketAttentItem> getAttentItemList() {
        return this.attentItemList;
    }

    public void setAttentItemList(ArrayList<MarketAttentItem> attentItemList) {
        this.attentItemList = attentItemList;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else {
            QueryUserMarketAttentResponse t = (QueryUserMarketAttentResponse) o;
            return JceUtil.equals(this.errCode, t.errCode) && JceUtil.equals(this.attentItemList, t.attentItemList);
        }
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        // Leaving tag 1 out when the list is null matches readFrom, which reads tag 1 as optional.
        if (this.attentItemList != null) {
            _os.write(this.attentItemList, 1);
        }

    }

    /**
     * Shared by every instance and used only as a read template, so it must keep its one
     * MarketAttentItem element for readFrom to know the element type.
     */
    static ArrayList<MarketAttentItem> cache_attentItemList = new ArrayList();

    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 0, true);
        // The cast is unchecked: the element type comes from the prototype's element, not from the
        // generic parameter.
        this.attentItemList = (ArrayList) _is.read(cache_attentItemList, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.errCode, "errCode");
        _ds.display(this.attentItemList, "attentItemList");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.errCode, true);
        _ds.displaySimple(this.attentItemList, false);
    }

    public String className() {
        return "jce.QueryUserMarketAttentResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.QueryUserMarketAttentResponse";
    }

    static {
        ((ArrayList) cache_attentItemList).add(new MarketAttentItem());
    }
}
