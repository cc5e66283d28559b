/*
 * Groups four optional string-keyed maps of detail records under tags 0 to 3, with values of type
 * ColumnItemData, CoverItemData, ExpansionData and VRSSItem. writeTo emits only the non-null maps
 * and readFrom reads each tag as optional, so any subset of the maps may be sent. The four static
 * cache_ maps are built once in the static block, each with a single placeholder entry, and are
 * shared as type templates for readFrom.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class VideoMoreDetails extends JceStruct {
    /**
     * Class-wide template map whose one entry gives the stream key and value types to decode tag 0
     * into.
     */
    static Map<String, ColumnItemData> cache_lidNodeMap;
    static Map<String, CoverItemData> cache_cidNodeMap;
    static Map<String, ExpansionData> cache_expansionMap;
    static Map<String, VRSSItem> cache_vrssItemMap;
    public Map<String, ColumnItemData> lidNodeMap;
    public Map<String, CoverItemData> cidNodeMap;
    public Map<String, ExpansionData> expansionMap;
    public Map<String, VRSSItem> vrssItemMap;
    
    /**
     * All four maps start null, so a default instance writes no tags at all.
     */
    public VideoMoreDetails() {
        this.lidNodeMap = null;
        this.cidNodeMap = null;
        this.expansionMap = null;
        this.vrssItemMap = null;
    }
    
    public VideoMoreDetails(final Map<String, ColumnItemData> lidNodeMap, final Map<String, CoverItemData> cidNodeMap, final Map<String, ExpansionData> expansionMap, final Map<String, VRSSItem> vrssItemMap) {
        this.lidNodeMap = null;
        this.cidNodeMap = null;
        this.expansionMap = null;
        this.vrssItemMap = null;
        this.lidNodeMap = lidNodeMap;
        this.cidNodeMap = cidNodeMap;
        this.expansionMap = expansionMap;
        this.vrssItemMap = vrssItemMap;
    }
    
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        if (this.lidNodeMap != null) {
            jceOutputStream.write(this.lidNodeMap, 0);
        }
        if (this.cidNodeMap != null) {
            jceOutputStream.write(this.cidNodeMap, 1);
        }
        if (this.expansionMap != null) {
            jceOutputStream.write(this.expansionMap, 2);
        }
        if (this.vrssItemMap != null) {
            jceOutputStream.write(this.vrssItemMap, 3);
        }
    }
    
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        // Each read is passed its matching template map, and the result is cast back to the
        // field's map type.
        this.lidNodeMap = (Map<String, ColumnItemData>) jceInputStream.read(VideoMoreDetails.cache_lidNodeMap, 0, false);
        this.cidNodeMap = (Map<String, CoverItemData>) jceInputStream.read(VideoMoreDetails.cache_cidNodeMap, 1, false);
        this.expansionMap = (Map<String, ExpansionData>) jceInputStream.read(VideoMoreDetails.cache_expansionMap, 2, false);
        this.vrssItemMap = (Map<String, VRSSItem>) jceInputStream.read(VideoMoreDetails.cache_vrssItemMap, 3, false);
    }
    
    static {
        // Each template map gets exactly one entry so that both its key type and its value type
        // can be taken from it.
        VideoMoreDetails.cache_lidNodeMap = new HashMap<String, ColumnItemData>();
        VideoMoreDetails.cache_lidNodeMap.put("", new ColumnItemData());
        VideoMoreDetails.cache_cidNodeMap = new HashMap<String, CoverItemData>();
        VideoMoreDetails.cache_cidNodeMap.put("", new CoverItemData());
        VideoMoreDetails.cache_expansionMap = new HashMap<String, ExpansionData>();
        VideoMoreDetails.cache_expansionMap.put("", new ExpansionData());
        VideoMoreDetails.cache_vrssItemMap = new HashMap<String, VRSSItem>();
        VideoMoreDetails.cache_vrssItemMap.put("", new VRSSItem());
    }
}
