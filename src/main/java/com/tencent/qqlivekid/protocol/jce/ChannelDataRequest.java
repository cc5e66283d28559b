/*
 * Describes a request for one channel's content page: which channel item, the paging and refresh
 * context strings, a filter type and a cache flag. As a JCE struct, writeTo serializes fields 0 to
 * 4 by tag and readFrom restores them. channelItemId and pageContext are always written and are
 * required on read. display and displaySimple print the same five fields in tag order, and equals
 * compares them one by one through JceUtil.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ChannelDataRequest extends JceStruct implements Cloneable {

    public String channelItemId;
    public String pageContext;
    public String refreshContext;
    public int filtertype;
    public int hasCache;

    /**
     * The strings start as empty rather than null, so the unconditional writes of tags 0 and 1
     * have a value to encode on a freshly built request.
     */
    public ChannelDataRequest() {
        this.channelItemId = "";
        this.pageContext = "";
        this.refreshContext = "";
        this.filtertype = 0;
        this.hasCache = 0;
    }

    public ChannelDataRequest(String channelItemId, String pageContext, String refreshContext, int filtertype, int hasCache) {
        this.channelItemId = "";
        this.pageContext = "";
        this.refreshContext = "";
        this.filtertype = 0;
        this.hasCache = 0;
        this.channelItemId = channelItemId;
        this.pageContext = pageContext;
        this.refreshContext = refreshContext;
        this.filtertype = filtertype;
        this.hasCache = hasCache;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        ChannelDataRequest other = (ChannelDataRequest) o;
        return JceUtil.equals(this.channelItemId, other.channelItemId) && JceUtil.equals(this.pageContext, other.pageContext) && JceUtil.equals(this.refreshContext, other.refreshContext) && JceUtil.equals(this.filtertype, other.filtertype) && JceUtil.equals(this.hasCache, other.hasCache);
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
     * Shallow copy via Object.clone; because the only fields are strings and ints, the copy shares
     * no mutable state with the original.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        // channelItemId and pageContext are always written, matching the required reads of tags 0
        // and 1; only refreshContext is skipped when it is null.
        _os.write(this.channelItemId, 0);
        _os.write(this.pageContext, 1);
        if (this.refreshContext != null) {
            _os.write(this.refreshContext, 2);
        }
        // The ints are written even when they are zero, so tags 3 and 4 appear in every encoded
        // request.
        _os.write(this.filtertype, 3);
        _os.write(this.hasCache, 4);
    }

    public void readFrom(JceInputStream _is) {
        // Reads must use the same tag numbers that writeTo used; for example, swapping tags 0 and
        // 1 here would load the page context into channelItemId.
        this.channelItemId = _is.readString(0, true);
        this.pageContext = _is.readString(1, true);
        this.refreshContext = _is.readString(2, false);
        // A missing optional int tag falls back to the value passed in, so an absent tag 4 leaves
        // hasCache at 0 on a new instance.
        this.filtertype = _is.read(this.filtertype, 3, false);
        this.hasCache = _is.read(this.hasCache, 4, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.channelItemId, "channelItemId");
        _ds.display(this.pageContext, "pageContext");
        _ds.display(this.refreshContext, "refreshContext");
        _ds.display(this.filtertype, "filtertype");
        _ds.display(this.hasCache, "hasCache");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.channelItemId, true);
        _ds.displaySimple(this.pageContext, true);
        _ds.displaySimple(this.refreshContext, true);
        _ds.displaySimple(this.filtertype, true);
        // The last field passes false so that no trailing separator follows it.
        _ds.displaySimple(this.hasCache, false);
    }

    public String className() {
        return "jce.ChannelDataRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ChannelDataRequest";
    }

    public String getChannelItemId() {
        return this.channelItemId;
    }

    public void setChannelItemId(String channelItemId) {
        this.channelItemId = channelItemId;
    }

    public String getPageContext() {
        return this.pageContext;
    }

    public void setPageContext(String pageContext) {
        this.pageContext = pageContext;
    }

    public String getRefreshContext() {
        return this.refreshContext;
    }

    public void setRefreshContext(String refreshContext) {
        this.refreshContext = refreshContext;
    }

    public int getFiltertype() {
        return this.filtertype;
    }

    public void setFiltertype(int filtertype) {
        this.filtertype = filtertype;
    }

    public int getHasCache() {
        return this.hasCache;
    }

    public void setHasCache(int hasCache) {
        this.hasCache = hasCache;
    }
}
