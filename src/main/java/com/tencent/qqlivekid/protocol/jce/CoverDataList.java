/*
 * Bundles a list of CoverItemData entries with a paging context string, a UI type code, a
 * full-or-partial flag, a data type label, a BatchData block and a priority, as a JCE struct using
 * tags 0 to 6. The static block fills two class-level prototypes when the class initializes.
 * readFrom then passes these prototypes so the stream can decode the list elements and the nested
 * BatchData. writeTo and readFrom must keep the same tag-to-field mapping. Unlike the other
 * fields, coverList is private and is reached only through the constructor and its getter and
 * setter.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class CoverDataList extends JceStruct implements Cloneable {

    /**
     * Class-wide prototypes shared by all instances. cache_batchData is null until the static
     * block below runs during class initialization.
     */
    static ArrayList<com.tencent.qqlivekid.protocol.jce.CoverItemData> cache_coverList = new ArrayList<com.tencent.qqlivekid.protocol.jce.CoverItemData>();
    static com.tencent.qqlivekid.protocol.jce.BatchData cache_batchData;
    /**
     * 盖拉下的分页上下文
     */
    public String pageContext = "";
    /**
     * 显示类型：分页或者不分页
     */
    public int uiType = 0;
    /**
     * true 则为全量数据，false为增量数据
     */
    public boolean isAllData = true;
    /**
     * 标识该数据的类型：推荐为rec 其他地方为自定义
     * 目前存在两套方法，一套是根据后台下发的  一套是根据客户端默认添加的
     */
    public String dataType = "";
    /**
     * 右侧视图展示数据
     */
    public com.tencent.qqlivekid.protocol.jce.BatchData batchData = null;
    /**
     * 当前盖拉取的数据优先级
     */
    public int priority = 0;
    /**
     * Starts as null. writeTo writes it at tag 0 with no null check, and readFrom requires tag 0,
     * so the list is the one mandatory field on the wire.
     */
    private ArrayList<com.tencent.qqlivekid.protocol.jce.CoverItemData> coverList = null;

    static {
        // Prototype element that tells the stream which type to read for the list
        com.tencent.qqlivekid.protocol.jce.CoverItemData itemPrototype = new com.tencent.qqlivekid.protocol.jce.CoverItemData();
        // The prototype list gets one element here so that it is not empty when readFrom passes it
        // to the stream.
        cache_coverList.add(itemPrototype);
        cache_batchData = new com.tencent.qqlivekid.protocol.jce.BatchData();
    }

    /**
     * Leaves coverList and batchData null, isAllData true and the other fields at their declared
     * defaults.
     */
    public CoverDataList() {
    }

    /**
     * Takes coverList first, matching its tag 0. The list and batchData are kept by reference, so
     * later changes to them by the caller show through.
     */
    public CoverDataList(ArrayList<com.tencent.qqlivekid.protocol.jce.CoverItemData> coverList, String pageContext, int uiType, boolean isAllData, String dataType, com.tencent.qqlivekid.protocol.jce.BatchData batchData, int priority) {
        this.coverList = coverList;
        this.pageContext = pageContext;
        this.uiType = uiType;
        this.isAllData = isAllData;
        this.dataType = dataType;
        this.batchData = batchData;
        this.priority = priority;
    }

    public String className() {
        return "jce.CoverDataList";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.CoverDataList";
    }

    /**
     * Field order follows the wire tags 0 to 6, starting with the private coverList.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.coverList, "coverList");
        _ds.display(this.pageContext, "pageContext");
        _ds.display(this.uiType, "uiType");
        _ds.display(this.isAllData, "isAllData");
        _ds.display(this.dataType, "dataType");
        _ds.display(this.batchData, "batchData");
        _ds.display(this.priority, "priority");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.coverList, true);
        _ds.displaySimple(this.pageContext, true);
        _ds.displaySimple(this.uiType, true);
        _ds.displaySimple(this.isAllData, true);
        _ds.displaySimple(this.dataType, true);
        _ds.displaySimple(this.batchData, true);
        _ds.displaySimple(this.priority, false);
    }

    public boolean equals(Object o) {
        // Returns false for null; otherwise it casts and compares all seven fields, including the
        // whole list and the nested batchData, through JceUtil.equals.
        if (o == null) return false;
        CoverDataList t = (CoverDataList) o;
        return (JceUtil.equals(this.coverList, t.coverList)
                && JceUtil.equals(this.pageContext, t.pageContext)
                && JceUtil.equals(this.uiType, t.uiType)
                && JceUtil.equals(this.isAllData, t.isAllData)
                && JceUtil.equals(this.dataType, t.dataType)
                && JceUtil.equals(this.batchData, t.batchData)
                && JceUtil.equals(this.priority, t.priority)
        );
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns null if super.clone() throws CloneNotSupportedException, because the catch block is
     * empty.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }


    public void setCoverList(ArrayList<com.tencent.qqlivekid.protocol.jce.CoverItemData> coverList) {
        this.coverList = coverList;
    }

    public ArrayList<com.tencent.qqlivekid.protocol.jce.CoverItemData> getCoverList() {
        return this.coverList;
    }

    /**
     * 盖拉下的分页上下文
     */
    public void setPageContext(String pageContext) {
        this.pageContext = pageContext;
    }

    /**
     * 盖拉下的分页上下文
     */
    public String getPageContext() {
        return this.pageContext;
    }

    /**
     * 显示类型：分页或者不分页
     */
    public void setUiType(int uiType) {
        this.uiType = uiType;
    }

    /**
     * 显示类型：分页或者不分页
     */
    public int getUiType() {
        return this.uiType;
    }

    /**
     * true 则为全量数据，false为增量数据
     */
    public void setIsAllData(boolean isAllData) {
        this.isAllData = isAllData;
    }

    /**
     * true 则为全量数据，false为增量数据
     */
    public boolean getIsAllData() {
        return this.isAllData;
    }

    /**
     * 标识该数据的类型：推荐为rec 其他地方为自定义
     * 目前存在两套方法，一套是根据后台下发的  一套是根据客户端默认添加的
     */
    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    /**
     * 标识该数据的类型：推荐为rec 其他地方为自定义
     * 目前存在两套方法，一套是根据后台下发的  一套是根据客户端默认添加的
     */
    public String getDataType() {
        return this.dataType;
    }

    /**
     * 右侧视图展示数据
     */
    public void setBatchData(com.tencent.qqlivekid.protocol.jce.BatchData batchData) {
        this.batchData = batchData;
    }

    /**
     * 右侧视图展示数据
     */
    public com.tencent.qqlivekid.protocol.jce.BatchData getBatchData() {
        return this.batchData;
    }

    /**
     * 当前盖拉取的数据优先级
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * 当前盖拉取的数据优先级
     */
    public int getPriority() {
        return this.priority;
    }

    /**
     * Tag 0 is written first and unguarded. pageContext, dataType and batchData are skipped when
     * null, so an instance with default values but a list set writes tags 0 to 4 and 6, leaving
     * out 5.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.coverList, 0);
        if (null != this.pageContext) {
            _os.write(this.pageContext, 1);
        }
        _os.write(this.uiType, 2);
        // isAllData defaults to true, so an instance whose flag was never changed sends true at
        // tag 3.
        _os.write(this.isAllData, 3);
        if (null != this.dataType) {
            _os.write(this.dataType, 4);
        }
        if (null != this.batchData) {
            _os.write(this.batchData, 5);
        }
        _os.write(this.priority, 6);
    }

    public void readFrom(JceInputStream _is) {
        // Tag 0 is required and decoded using the one-element prototype list; the cast restores
        // the element type that the Object-returning read drops. Every later tag is optional.
        this.coverList = (ArrayList<com.tencent.qqlivekid.protocol.jce.CoverItemData>) _is.read(cache_coverList, 0, true);
        this.pageContext = _is.readString(1, false);
        this.uiType = _is.read(this.uiType, 2, false);
        this.isAllData = _is.read(this.isAllData, 3, false);
        this.dataType = _is.readString(4, false);
        // The static BatchData prototype tells the stream which struct to decode at tag 5, and the
        // result is cast back to BatchData.
        this.batchData = (com.tencent.qqlivekid.protocol.jce.BatchData) _is.read(cache_batchData, 5, false);
        this.priority = _is.read(this.priority, 6, false);
    }

}
