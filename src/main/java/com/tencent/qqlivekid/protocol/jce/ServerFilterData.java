/*
 * Holds filter settings as a string-to-string map under JCE tag 0 and an integer strategy under
 * tag 1, both optional on read. writeTo emits the tags in ascending order and readFrom reads them
 * back in the same order, taking key and value types from a static sample map. equals compares
 * both fields, and display and displaySimple print them for debugging. ServerTempletItem embeds
 * this struct as its filterData field.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class ServerFilterData extends JceStruct implements Cloneable {
    /**
     * Shared decoding template that tells the reader keys and values are both strings. It does not
     * hold real filter entries.
     */
    static Map<String, String> cache_filter = new HashMap();
    public Map<String, String> filter = null;
    public int filterStategy = 0;

    static {
        // A single entry is enough for the reader to pick up the key and value types.
        cache_filter.put("", "");
    }

    public ServerFilterData() {
    }

    public ServerFilterData(Map<String, String> filter, int filterStategy) {
        this.filter = filter;
        this.filterStategy = filterStategy;
    }

    public Map<String, String> getFilter() {
        return this.filter;
    }

    public void setFilter(Map<String, String> filter) {
        this.filter = filter;
    }

    public int getFilterStategy() {
        return this.filterStategy;
    }

    public void setFilterStategy(int filterStategy) {
        this.filterStategy = filterStategy;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        ServerFilterData data = (ServerFilterData) o;
        return JceUtil.equals(this.filter, data.filter) && JceUtil.equals(this.filterStategy, data.filterStategy);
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

    public void writeTo(JceOutputStream stream) {
        // When filter is null, tag 0 is skipped entirely. filterStategy is always written because
        // an int cannot be null.
        if (this.filter != null) {
            stream.write(this.filter, 0);
        }
        stream.write(this.filterStategy, 1);
    }

    public void readFrom(JceInputStream stream) {
        this.filter = (Map) stream.read(cache_filter, 0, false);
        // Tag 1 is optional, and the existing value (0 unless set before decoding) is passed to
        // the reader as its fallback.
        this.filterStategy = stream.read(this.filterStategy, 1, false);
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.filter, "filter");
        displayer.display(this.filterStategy, "filterStategy");
    }

    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(this.filter, true);
        displayer.displaySimple(this.filterStategy, false);
    }

    public String className() {
        return "jce.ServerFilterData";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ServerFilterData";
    }
}
