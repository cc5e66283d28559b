/*
 * Holds an identifier and integer type code, an optional map of ValueFieldSelector values keyed by
 * integer, an update string, a count, a next-page flag, a page context string, a timeout and extra
 * info, all in JCE form. writeTo and readFrom must agree on tags 0, 1 and 5 through 11; tags 2 to
 * 4 are not used by this struct. The static one-entry map gives readFrom the key and value types
 * it needs to decode tag 5. display and displaySimple print the same nine fields.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class ModId extends JceStruct implements Cloneable
{
    static int cache_modType;
    /**
     * Serves as a decode template for readFrom. Its single entry, key 0 mapped to a default
     * ValueFieldSelector, tells the library which key and value types tag 5 holds.
     */
    static Map<Integer, ValueFieldSelector> cache_fieldSelectorMap;
    
    /**
     * Defaults are empty strings, a null selector map, zero for the numbers and true for
     * isHaveNextPage. A fresh instance therefore writes true under tag 8 and omits tag 5.
     */
    public ModId() {
        this.id = "";
        this.modType = 0;
        this.fieldSelectorMap = null;
        this.updateInfo = "";
        this.number = 0;
        this.isHaveNextPage = true;
        this.pageContext = "";
        this.timeout = 0;
        this.extInfo = "";
    }
    
    public String id;
    public int modType;
    public Map<Integer, ValueFieldSelector> fieldSelectorMap;
    public String updateInfo;
    public int number;
    public boolean isHaveNextPage;
    public String pageContext;
    public int timeout;
    public String extInfo;
    
    public void writeTo(final JceOutputStream jceOutputStream) {
        // id and the four primitive fields are written without a null check. The map and the other
        // three strings are skipped when null, which a reader sees as absent optional tags.
        jceOutputStream.write(this.id, 0);
        jceOutputStream.write(this.modType, 1);
        if (this.fieldSelectorMap != null) {
            jceOutputStream.write((Map)this.fieldSelectorMap, 5);
        }
        if (this.updateInfo != null) {
            jceOutputStream.write(this.updateInfo, 6);
        }
        jceOutputStream.write(this.number, 7);
        jceOutputStream.write(this.isHaveNextPage, 8);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 9);
        }
        jceOutputStream.write(this.timeout, 10);
        if (this.extInfo != null) {
            jceOutputStream.write(this.extInfo, 11);
        }
    }
    
    static {
        // Builds the one-entry template once at class load, before any readFrom call can use it.
        ModId.cache_fieldSelectorMap = new HashMap<Integer, ValueFieldSelector>();
        final Integer key = 0;
        final ValueFieldSelector valueFieldSelector = new ValueFieldSelector();
        ModId.cache_fieldSelectorMap.put(key, valueFieldSelector);
    }
    
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        // Only tags 0 and 1 are required; every later tag is optional. For the primitive fields
        // the current value is passed in as what to keep when the tag is missing. A
        // default-constructed instance reading a message without tags 7, 8 and 10 therefore keeps
        // number 0, isHaveNextPage true and timeout 0.
        this.id = jceInputStream.readString(0, true);
        this.modType = jceInputStream.read(this.modType, 1, true);
        // The template supplies the element types, and the returned map is assigned to the field,
        // replacing whatever it held.
        this.fieldSelectorMap = (Map<Integer, ValueFieldSelector>)jceInputStream.read((Map)ModId.cache_fieldSelectorMap, 5, false);
        this.updateInfo = jceInputStream.readString(6, false);
        this.number = jceInputStream.read(this.number, 7, false);
        this.isHaveNextPage = jceInputStream.read(this.isHaveNextPage, 8, false);
        this.pageContext = jceInputStream.readString(9, false);
        this.timeout = jceInputStream.read(this.timeout, 10, false);
        this.extInfo = jceInputStream.readString(11, false);
    }

    /**
     * Stores every argument as given, including the caller's map reference, with no null checks.
     */
    public ModId(final String id, final int modType, final Map<Integer, ValueFieldSelector> fieldSelectorMap, final String updateInfo, final int number, final boolean isHaveNextPage, final String pageContext, final int timeout, final String extInfo) {
        this.id = id;
        this.modType = modType;
        this.fieldSelectorMap = fieldSelectorMap;
        this.updateInfo = updateInfo;
        this.number = number;
        this.isHaveNextPage = isHaveNextPage;
        this.pageContext = pageContext;
        this.timeout = timeout;
        this.extInfo = extInfo;
    }
    
    public String getId() {
        return this.id;
    }
    
    public void setId(final String id) {
        this.id = id;
    }
    
    public int getModType() {
        return this.modType;
    }
    
    public void setModType(final int modType) {
        this.modType = modType;
    }
    
    public Map<Integer, ValueFieldSelector> getFieldSelectorMap() {
        return this.fieldSelectorMap;
    }
    
    public void setFieldSelectorMap(final Map<Integer, ValueFieldSelector> fieldSelectorMap) {
        this.fieldSelectorMap = fieldSelectorMap;
    }
    
    public String getUpdateInfo() {
        return this.updateInfo;
    }
    
    public void setUpdateInfo(final String updateInfo) {
        this.updateInfo = updateInfo;
    }
    
    public int getNumber() {
        return this.number;
    }
    
    public void setNumber(final int number) {
        this.number = number;
    }
    
    public boolean getIsHaveNextPage() {
        return this.isHaveNextPage;
    }
    
    public void setIsHaveNextPage(final boolean isHaveNextPage) {
        this.isHaveNextPage = isHaveNextPage;
    }
    
    public String getPageContext() {
        return this.pageContext;
    }
    
    public void setPageContext(final String pageContext) {
        this.pageContext = pageContext;
    }
    
    public int getTimeout() {
        return this.timeout;
    }
    
    public void setTimeout(final int timeout) {
        this.timeout = timeout;
    }
    
    public String getExtInfo() {
        return this.extInfo;
    }
    
    public void setExtInfo(final String extInfo) {
        this.extInfo = extInfo;
    }
    
    public String className() {
        return "jce.ModId";
    }
    
    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ModId";
    }
    
    public void display(final StringBuilder sb, final int level) {
        final JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.id, "id");
        jceDisplayer.display(this.modType, "modType");
        jceDisplayer.display((Map)this.fieldSelectorMap, "fieldSelectorMap");
        jceDisplayer.display(this.updateInfo, "updateInfo");
        jceDisplayer.display(this.number, "number");
        jceDisplayer.display(this.isHaveNextPage, "isHaveNextPage");
        jceDisplayer.display(this.pageContext, "pageContext");
        jceDisplayer.display(this.timeout, "timeout");
        jceDisplayer.display(this.extInfo, "extInfo");
    }
    
    public void displaySimple(final StringBuilder sb, final int level) {
        final JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.id, true);
        jceDisplayer.displaySimple(this.modType, true);
        jceDisplayer.displaySimple((Map)this.fieldSelectorMap, true);
        jceDisplayer.displaySimple(this.updateInfo, true);
        jceDisplayer.displaySimple(this.number, true);
        jceDisplayer.displaySimple(this.isHaveNextPage, true);
        jceDisplayer.displaySimple(this.pageContext, true);
        jceDisplayer.displaySimple(this.timeout, true);
        // Only extInfo passes false, so nothing is appended after the last field.
        jceDisplayer.displaySimple(this.extInfo, false);
    }
    
    public boolean equals(final Object o) {
        if (null == o) {
            return false;
        }
        final ModId modId = (ModId)o;
        // All nine fields are compared in declaration order through JceUtil.equals, including the
        // selector map, and the first mismatch stops the check.
        return JceUtil.equals(this.id, modId.id) && JceUtil.equals(this.modType, modId.modType) && JceUtil.equals(this.fieldSelectorMap, modId.fieldSelectorMap) && JceUtil.equals(this.updateInfo, modId.updateInfo) && JceUtil.equals(this.number, modId.number) && JceUtil.equals(this.isHaveNextPage, modId.isHaveNextPage) && JceUtil.equals(this.pageContext, modId.pageContext) && JceUtil.equals(this.timeout, modId.timeout) && JceUtil.equals(this.extInfo, modId.extInfo);
    }
    
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }
    
    public Object clone() {
        Object clone = null;
        try {
            clone = super.clone();
        }
        catch (CloneNotSupportedException ex) {}
        return clone;
    }
}
