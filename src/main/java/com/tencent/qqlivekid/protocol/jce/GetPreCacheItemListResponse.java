/*
 * Models the reply to a pre-cache request: an error code plus a list of CacheItem entries, encoded
 * with JCE. errCode sits at tag 0 and is required on read, while the list sits at tag 1 and is
 * optional in both directions. A static one-element list serves as the template that tells the
 * reader what type to decode for the list elements.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetPreCacheItemListResponse extends JceStruct implements Cloneable {
    /**
     * Static template shared by every instance. The CacheItem added below gives the reader the
     * element type for tag 1.
     */
    static ArrayList<CacheItem> cache_cacheList = new ArrayList<>();
    public ArrayList<CacheItem> cacheList;
    public int errCode = 0;

    static {
        cache_cacheList.add(new CacheItem());
    }

    public GetPreCacheItemListResponse() {
        this.cacheList = null;
    }

    /**
     * cacheList is reset to null and then replaced by the argument, so passing null leaves the
     * response without a list.
     */
    public GetPreCacheItemListResponse(int errCode, ArrayList<CacheItem> cacheList) {
        this.cacheList = null;
        this.errCode = errCode;
        this.cacheList = cacheList;
    }

    public int getErrCode() {
        return this.errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public ArrayList<CacheItem> getCacheList() {
        return this.cacheList;
    }

    public void setCacheList(ArrayList<CacheItem> cacheList) {
        this.cacheList = cacheList;
    }

    /**
     * Equal when errCode and the list contents match under JceUtil.equals. The cast is unchecked,
     * so the argument must be null or of this type.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        GetPreCacheItemListResponse t = (GetPreCacheItemListResponse) o;
        if (!JceUtil.equals(this.errCode, t.errCode) || !JceUtil.equals(this.cacheList, t.cacheList)) {
            return false;
        }
        return true;
    }

    /**
     * Returns 0 for every instance after printing a stack trace.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Shallow copy, so the original and the clone share one cacheList.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * errCode is always written. The list is written only when non-null, so a response built
     * without a list carries only tag 0.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        if (this.cacheList != null) {
            _os.write(this.cacheList, 1);
        }
    }

    /**
     * errCode is required and keeps its current value as the default. The list read uses the
     * static template, and its Object result is cast back to a list.
     */
    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 0, true);
        this.cacheList = (ArrayList) _is.read(cache_cacheList, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.errCode, "errCode");
        _ds.display(this.cacheList, "cacheList");
    }

    /**
     * The separator flag is true after errCode and false after the final cacheList value.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.errCode, true);
        _ds.displaySimple(this.cacheList, false);
    }

    public String className() {
        return "jce.GetPreCacheItemListResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.GetPreCacheItemListResponse";
    }
}
