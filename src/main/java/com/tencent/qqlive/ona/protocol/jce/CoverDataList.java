/*
 * Serializes a list of cover items with a page context string, a UI type, an all-data flag, a data
 * type string, an optional BatchData and a priority, as JCE tags 0 to 6. The list at tag 0 is the
 * only field readFrom requires, and writeTo writes it with no null check, so it must be set before
 * serializing. The strings and batchData are skipped when null, while the primitives are always
 * written. Static prototypes give the reader the element type for tag 0 and the struct type for
 * tag 5.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CoverDataList extends JceStruct {
    static ArrayList<CoverItemData> cache_coverList;
    static BatchData cache_batchData;
    public BatchData batchData;
    public ArrayList<CoverItemData> coverList;
    public String dataType;
    public boolean isAllData;
    public String pageContext;
    public int priority;
    public int uiType;

    static {
        cache_coverList = new ArrayList<>();
        // One CoverItemData instance serves as the element type template for decoding the list at
        // tag 0.
        cache_coverList.add(new CoverItemData());
        cache_batchData = new BatchData();
    }

    public CoverDataList() {
        this.pageContext = "";
        this.uiType = 0;
        // isAllData defaults to true, so reading a stream without tag 3 into a fresh instance
        // leaves it true, not false.
        this.isAllData = true;
        this.dataType = "";
        this.batchData = null;
        this.priority = 0;
    }

    /**
     * Every argument overwrites its default, including nulls. Passing null for pageContext or
     * dataType therefore drops tag 1 or tag 4 from the written stream.
     */
    public CoverDataList(ArrayList<CoverItemData> coverList, String pageContext, int uiType, boolean isAllData, String dataType, BatchData batchData, int priority) {
        this.pageContext = "";
        this.uiType = 0;
        this.isAllData = true;
        this.dataType = "";
        this.batchData = null;
        this.priority = 0;
        this.coverList = coverList;
        this.pageContext = pageContext;
        this.uiType = uiType;
        this.isAllData = isAllData;
        this.dataType = dataType;
        this.batchData = batchData;
        this.priority = priority;
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.coverList, 0);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
        jceOutputStream.write(this.uiType, 2);
        jceOutputStream.write(this.isAllData, 3);
        if (this.dataType != null) {
            jceOutputStream.write(this.dataType, 4);
        }
        if (this.batchData != null) {
            jceOutputStream.write(this.batchData, 5);
        }
        jceOutputStream.write(this.priority, 6);
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is required, so a stream lacking it is a decode error. The later tags fall back to
        // the current field values when absent.
        this.coverList = (ArrayList) jceInputStream.read(cache_coverList, 0, true);
        this.pageContext = jceInputStream.readString(1, false);
        this.uiType = jceInputStream.read(this.uiType, 2, false);
        this.isAllData = jceInputStream.read(this.isAllData, 3, false);
        this.dataType = jceInputStream.readString(4, false);
        this.batchData = (BatchData) jceInputStream.read(cache_batchData, 5, false);
        this.priority = jceInputStream.read(this.priority, 6, false);
    }
}
