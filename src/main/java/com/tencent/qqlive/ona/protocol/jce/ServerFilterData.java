/*
 * Describes server filter data: one string-to-string map, a list of such maps and an integer
 * strategy, encoded under JCE tags 0 to 2. All three are optional on read. writeTo drops either
 * collection when it is null and always writes the strategy.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ServerFilterData extends JceStruct {
    static Map<String, String> cache_filter = new HashMap();
    static ArrayList<Map<String, String>> cache_mulFilter = new ArrayList();
    public Map<String, String> filter = null;
    public int filterStategy = 0;
    public ArrayList<Map<String, String>> mulFilter = null;

    public ServerFilterData(Map<String, String> filter, int filterStategy, ArrayList<Map<String, String>> mulFilter) {
        this.filter = filter;
        this.filterStategy = filterStategy;
        this.mulFilter = mulFilter;
    }

    public ServerFilterData() {
    }

    static {
        // Each collection template is seeded with one empty-key entry, giving the reader a sample
        // of the key and value types to decode against; these entries belong only to the static
        // templates and are not written out.
        cache_filter.put("", "");
        Map hashMap = new HashMap();
        hashMap.put("", "");
        cache_mulFilter.add(hashMap);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.filter != null) {
            jceOutputStream.write(this.filter, 0);
        }
        jceOutputStream.write(this.filterStategy, 1);
        if (this.mulFilter != null) {
            jceOutputStream.write(this.mulFilter, 2);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.filter = (Map) jceInputStream.read(cache_filter, 0, false);
        this.filterStategy = jceInputStream.read(this.filterStategy, 1, false);
        this.mulFilter = (ArrayList) jceInputStream.read(cache_mulFilter, 2, false);
    }
}
