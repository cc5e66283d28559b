/*
 * Wraps a list of PreCacheRequest entries as a single JCE struct whose only field, request,
 * travels under tag 0. writeTo writes that field unconditionally and readFrom requires it, using a
 * static one-element template list to learn the element type.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetPreCacheItemListRequest extends JceStruct implements Cloneable {
    /**
     * Shared template with one PreCacheRequest, added in the static block, so the reader can build
     * the right element type.
     */
    static ArrayList<PreCacheRequest> cache_request = new ArrayList<>();
    /**
     * Null until it is set through the constructor or setRequest.
     */
    public ArrayList<PreCacheRequest> request = null;

    static {
        cache_request.add(new PreCacheRequest());
    }

    public GetPreCacheItemListRequest() {
    }

    public GetPreCacheItemListRequest(ArrayList<PreCacheRequest> request) {
        this.request = request;
    }

    public ArrayList<PreCacheRequest> getRequest() {
        return this.request;
    }

    public void setRequest(ArrayList<PreCacheRequest> request) {
        this.request = request;
    }

    /**
     * Equal when both request lists match under JceUtil.equals. The argument must be null or a
     * GetPreCacheItemListRequest, because the cast is unchecked.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        GetPreCacheItemListRequest t = (GetPreCacheItemListRequest) o;
        if (!JceUtil.equals(this.request, t.request)) {
            return false;
        }
        return true;
    }

    /**
     * Every instance hashes to 0 after a stack trace is printed.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Written under tag 0 with no null check, matching the required read in readFrom.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.request, 0);
    }

    /**
     * Tag 0 is required, so decoding fails when the list is missing. The result comes back as
     * Object and is cast to the list type.
     */
    public void readFrom(JceInputStream _is) {
        this.request = (ArrayList) _is.read(cache_request, 0, true);
    }

    public void display(StringBuilder _os, int _level) {
        new JceDisplayer(_os, _level).display(this.request, "request");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        // The only value is written with the flag set to false, so no separator follows it.
        new JceDisplayer(_os, _level).displaySimple(this.request, false);
    }

    public String className() {
        return "jce.GetPreCacheItemListRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.GetPreCacheItemListRequest";
    }
}
