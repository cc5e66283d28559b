/*
 * Wraps a list of activity id strings as the single Jce field, tag 0, which is required. writeTo
 * writes the list with no null check and readFrom requires it, so the field is expected to be
 * non-null on both sides. A static prototype list holding one String element gives the reader the
 * element type to decode.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class QueryUserMarketDataRequest extends JceStruct implements Cloneable {
    public ArrayList<String> activityId = null;

    public QueryUserMarketDataRequest() {
    }

    public QueryUserMarketDataRequest(ArrayList<String> activityId) {
        this.activityId = activityId;
    }

    public ArrayList<String> getActivityId() {
        return this.activityId;
    }

    public void setActivityId(ArrayList<String> activityId) {
        this.activityId = activityId;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else {
            QueryUserMarketDataRequest t = (QueryUserMarketDataRequest) o;
            return JceUtil.equals(this.activityId, t.activityId);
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
        // There is no null guard here because tag 0 is the required field of this struct.
        _os.write(this.activityId, 0);
    }

    /**
     * Shared across instances as a read template only, and filled with its single element by the
     * static block below.
     */
    static ArrayList<String> cache_activityId = new ArrayList();

    public void readFrom(JceInputStream _is) {
        // The decoded list replaces activityId. The cast is unchecked and relies on the template's
        // String element.
        this.activityId = (ArrayList) _is.read(cache_activityId, 0, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.activityId, "activityId");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.activityId, false);
    }

    public String className() {
        return "jce.QueryUserMarketDataRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.QueryUserMarketDataRequest";
    }

    static {
        // Only this entry's String type matters, since readFrom uses it as the element template.
        // The list should keep exactly this role.
        cache_activityId.add("");
    }
}
