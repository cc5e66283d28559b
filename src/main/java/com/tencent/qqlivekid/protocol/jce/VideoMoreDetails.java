/*
 * Carries four string-keyed maps of detail records as a JCE struct and converts them to and from
 * the JCE binary format under tags 0 to 3. writeTo emits each map only when it is non-null, and
 * readFrom reads all four tags as optional. For the read, static one-entry prototype maps tell the
 * stream the key and value types. display, displaySimple and equals cover the same four maps in
 * tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class VideoMoreDetails extends JceStruct implements Cloneable {

    /**
     * Initialized here rather than in the static block. Static initializers run in textual order,
     * so this map already exists when the static block at the end of the class puts its entry.
     */
    static Map<String, ColumnItemData> cache_lidNodeMap = new HashMap<>();
    /**
     * Each prototype map holds one entry, a String key with a default value object, so the stream
     * can take the key and value types from it; an empty map could not supply them.
     */
    static Map<String, CoverItemData> cache_cidNodeMap;
    static Map<String, ExpansionData> cache_expansionMap;
    static Map<String, VRSSItem> cache_vrssItemMap;
    public Map<String, ColumnItemData> lidNodeMap;
    public Map<String, CoverItemData> cidNodeMap;
    public Map<String, ExpansionData> expansionMap;
    public Map<String, VRSSItem> vrssItemMap;

    /**
     * All maps start null, so writing a fresh instance produces no tags at all.
     */
    public VideoMoreDetails() {
        this.lidNodeMap = null;
        this.cidNodeMap = null;
        this.expansionMap = null;
        this.vrssItemMap = null;
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.lidNodeMap, "lidNodeMap");
        displayer.display(this.cidNodeMap, "cidNodeMap");
        displayer.display(this.expansionMap, "expansionMap");
        displayer.display(this.vrssItemMap, "vrssItemMap");
    }

    /**
     * Only the last map passes false, so no separator follows the final value.
     */
    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(this.lidNodeMap, true);
        displayer.displaySimple(this.cidNodeMap, true);
        displayer.displaySimple(this.expansionMap, true);
        displayer.displaySimple(this.vrssItemMap, false);
    }

    /**
     * Returns false for null; otherwise casts the argument and compares the four maps with
     * JceUtil.equals in tag order.
     */
    public boolean equals(Object o) {
        if(o == null) {
            return false;
        } else {
            VideoMoreDetails other = (VideoMoreDetails)o;
            return JceUtil.equals(this.lidNodeMap, other.lidNodeMap)
                    && JceUtil.equals(this.cidNodeMap, other.cidNodeMap)
                    && JceUtil.equals(this.expansionMap, other.expansionMap)
                    && JceUtil.equals(this.vrssItemMap, other.vrssItemMap);
        }
    }

    /**
     * Each call prints a stack trace and returns 0, giving every instance the same hash code.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Reads tags 0 to 3 as optional, each with its prototype map; the raw Map cast is needed
     * because the stream's result is untyped.
     */
    public void readFrom(JceInputStream stream) {
        this.lidNodeMap = (Map)stream.read(cache_lidNodeMap, 0, false);
        this.cidNodeMap = (Map)stream.read(cache_cidNodeMap, 1, false);
        this.expansionMap = (Map)stream.read(cache_expansionMap, 2, false);
        this.vrssItemMap = (Map)stream.read(cache_vrssItemMap, 3, false);
    }


    /**
     * A null map leaves its tag out, so a later readFrom of these bytes finds that tag absent.
     */
    public void writeTo(JceOutputStream stream) {
        if(this.lidNodeMap != null) {
            stream.write(this.lidNodeMap, 0);
        }

        if(this.cidNodeMap != null) {
            stream.write(this.cidNodeMap, 1);
        }

        if(this.expansionMap != null) {
            stream.write(this.expansionMap, 2);
        }

        if(this.vrssItemMap != null) {
            stream.write(this.vrssItemMap, 3);
        }

    }

    static {
        ColumnItemData columnItem = new ColumnItemData();
        cache_lidNodeMap.put("", columnItem);
        cache_cidNodeMap = new HashMap();
        CoverItemData coverItem = new CoverItemData();
        cache_cidNodeMap.put("", coverItem);
        cache_expansionMap = new HashMap();
        ExpansionData expansion = new ExpansionData();
        cache_expansionMap.put("", expansion);
        cache_vrssItemMap = new HashMap();
        VRSSItem vrssItem = new VRSSItem();
        cache_vrssItemMap.put("", vrssItem);
    }

    /**
     * Keeps the caller's map references, so later changes to those maps show up in this struct and
     * in its encoding.
     */
    public VideoMoreDetails(Map<String, ColumnItemData> lidNodeMap, Map<String, CoverItemData> cidNodeMap, Map<String, ExpansionData> expansionMap, Map<String, VRSSItem> vrssItemMap) {
        this.lidNodeMap = lidNodeMap;
        this.cidNodeMap = cidNodeMap;
        this.expansionMap = expansionMap;
        this.vrssItemMap = vrssItemMap;
    }

    /**
     * Returns super.clone(), or null if CloneNotSupportedException is caught and ignored.
     */
    public Object clone() {
        Object cloned = null;

        try {
            cloned = super.clone();
        } catch (CloneNotSupportedException e) {

        }

        return cloned;
    }
    public String className() {
        return "jce.VideoMoreDetails";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.VideoMoreDetails";
    }

    /**
     * Getters return the live maps, not copies.
     */
    public Map<String, ColumnItemData> getLidNodeMap() {
        return lidNodeMap;
    }

    public Map<String, CoverItemData> getCidNodeMap() {
        return cidNodeMap;
    }

    public Map<String, ExpansionData> getExpansionMap() {
        return expansionMap;
    }

    public Map<String, VRSSItem> getVrssItemMap() {
        return vrssItemMap;
    }

    /**
     * Setting a map to null makes writeTo omit its tag.
     */
    public void setLidNodeMap(Map<String, ColumnItemData> lidNodeMap) {
        this.lidNodeMap = lidNodeMap;
    }

    public void setCidNodeMap(Map<String, CoverItemData> cidNodeMap) {
        this.cidNodeMap = cidNodeMap;
    }

    public void setExpansionMap(Map<String, ExpansionData> expansionMap) {
        this.expansionMap = expansionMap;
    }

    public void setVrssItemMap(Map<String, VRSSItem> vrssItemMap) {
        this.vrssItemMap = vrssItemMap;
    }
}
