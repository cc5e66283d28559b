/*
 * Holds one page of channel content: an error code, whether more pages follow, context strings for
 * the next page and for refresh, a list of TempletLine rows, a refresh message and two type codes.
 * writeTo encodes the eight fields under tags 0 to 7, and readFrom decodes them under the same
 * tags, requiring the first three. The static cache_data list supplies the element prototype that
 * lets the decoder build TempletLine entries. equals, display and displaySimple all go through the
 * fields in tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ChannelDataResponse extends JceStruct implements Cloneable {

    public int errCode;
    /**
     * Defaults to true in both constructors, so a response built without arguments reports that
     * another page exists.
     */
    public boolean hasNextPage;
    public String pageContext;
    public ArrayList<TempletLine> data;
    public String refreshContext;
    public String refreshWording;
    /**
     * Travels as a single byte under tag 6, written and read through the byte overloads of the JCE
     * streams.
     */
    public byte optType;
    public int refreshType;

    public ChannelDataResponse() {
        this.errCode = 0;
        this.hasNextPage = true;
        this.pageContext = "";
        this.data = null;
        this.refreshContext = "";
        this.refreshWording = "";
        this.optType = 0;
        this.refreshType = 0;
    }

    /**
     * The defaults are assigned first and then overwritten by each argument, so every field ends
     * up equal to its argument; data is kept by reference.
     */
    public ChannelDataResponse(int errCode, boolean hasNextPage, String pageContext, ArrayList<TempletLine> data, String refreshContext, String refreshWording, byte optType, int refreshType) {
        this.errCode = 0;
        this.hasNextPage = true;
        this.pageContext = "";
        this.data = null;
        this.refreshContext = "";
        this.refreshWording = "";
        this.optType = 0;
        this.refreshType = 0;
        this.errCode = errCode;
        this.hasNextPage = hasNextPage;
        this.pageContext = pageContext;
        this.data = data;
        this.refreshContext = refreshContext;
        this.refreshWording = refreshWording;
        this.optType = optType;
        this.refreshType = refreshType;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        ChannelDataResponse other = (ChannelDataResponse) o;
        return JceUtil.equals(this.errCode, other.errCode) && JceUtil.equals(this.hasNextPage, other.hasNextPage) && JceUtil.equals(this.pageContext, other.pageContext) && JceUtil.equals(this.data, other.data) && JceUtil.equals(this.refreshContext, other.refreshContext) && JceUtil.equals(this.refreshWording, other.refreshWording) && JceUtil.equals(this.optType, other.optType) && JceUtil.equals(this.refreshType, other.refreshType);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Object.clone gives a shallow copy, so the clone and the original share the same data list
     * and its TempletLine rows.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        _os.write(this.hasNextPage, 1);
        // pageContext is written unconditionally, while data, refreshContext and refreshWording
        // are written only when non-null; otherwise tags 3 to 5 are absent.
        _os.write(this.pageContext, 2);
        if (this.data != null) {
            _os.write(this.data, 3);
        }
        if (this.refreshContext != null) {
            _os.write(this.refreshContext, 4);
        }
        if (this.refreshWording != null) {
            _os.write(this.refreshWording, 5);
        }
        _os.write(this.optType, 6);
        _os.write(this.refreshType, 7);
    }

    /**
     * Decoding prototype for tag 3: its one TempletLine tells the reader which struct type to
     * create for each list entry.
     */
    static ArrayList<TempletLine> cache_data = new ArrayList<>();
    static {
        cache_data.add(new TempletLine());
    }

    public void readFrom(JceInputStream _is) {
        // Tags 0, 1 and 2 are required, so a payload that lacks errCode, hasNextPage or
        // pageContext fails to decode instead of yielding defaults.
        this.errCode = _is.read(this.errCode, 0, true);
        this.hasNextPage = _is.read(this.hasNextPage, 1, true);
        this.pageContext = _is.readString(2, true);
        this.data = (ArrayList) _is.read(cache_data, 3, false);
        this.refreshContext = _is.readString(4, false);
        this.refreshWording = _is.readString(5, false);
        // An optional read passes the current field as its fallback: decoding a payload with no
        // tag 6 into a new instance leaves optType at 0.
        this.optType = _is.read(this.optType, 6, false);
        this.refreshType = _is.read(this.refreshType, 7, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.errCode, "errCode");
        _ds.display(this.hasNextPage, "hasNextPage");
        _ds.display(this.pageContext, "pageContext");
        _ds.display(this.data, "data");
        _ds.display(this.refreshContext, "refreshContext");
        _ds.display(this.refreshWording, "refreshWording");
        _ds.display(this.optType, "optType");
        _ds.display(this.refreshType, "refreshType");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.errCode, true);
        _ds.displaySimple(this.hasNextPage, true);
        _ds.displaySimple(this.pageContext, true);
        _ds.displaySimple(this.data, true);
        _ds.displaySimple(this.refreshContext, true);
        _ds.displaySimple(this.refreshWording, true);
        _ds.displaySimple(this.optType, true);
        // The final field passes false so that no separator is appended after it.
        _ds.displaySimple(this.refreshType, false);
    }

    public String className() {
        return "jce.ChannelDataResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ChannelDataResponse";
    }

    public int getErrCode() {
        return this.errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public boolean getHasNextPage() {
        return this.hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public String getPageContext() {
        return this.pageContext;
    }

    public void setPageContext(String pageContext) {
        this.pageContext = pageContext;
    }

    public ArrayList<TempletLine> getData() {
        return this.data;
    }

    public void setData(ArrayList<TempletLine> data) {
        this.data = data;
    }

    public String getRefreshContext() {
        return this.refreshContext;
    }

    public void setRefreshContext(String refreshContext) {
        this.refreshContext = refreshContext;
    }

    public String getRefreshWording() {
        return this.refreshWording;
    }

    public void setRefreshWording(String refreshWording) {
        this.refreshWording = refreshWording;
    }

    public byte getOptType() {
        return this.optType;
    }

    public void setOptType(byte optType) {
        this.optType = optType;
    }

    public int getRefreshType() {
        return this.refreshType;
    }

    public void setRefreshType(int refreshType) {
        this.refreshType = refreshType;
    }
}
