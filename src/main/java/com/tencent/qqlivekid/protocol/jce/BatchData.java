/*
 * Carries the parameters for fetching paged batch data (an operation type, a data type and key, a
 * page count, a refresh interval, a paging context and a tip string) and serializes them as JCE
 * tags 0 through 6. readFrom and writeTo must agree on each field's tag and type, and only optType
 * at tag 0 and dataType at tag 1 are required on read. The display methods render the fields as
 * text, and equals compares each of them through JceUtil.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class BatchData extends JceStruct implements Cloneable {

    /**
     * 操作类别
     */
    public int optType = 0;

    /**
     * 数据类型
     */
    public String dataType = "";

    /**
     * 分页数据
     */
    public String dataKey = "";

    /**
     * 一次性拉取的页面数
     */
    public int pageNum = 0;

    /**
     * 拉取间隔
     */
    public long autoRefresh = 0;

    /**
     * 分页上下文
     */
    public String pageContext = "";

    /**
     * 端上提示
     */
    public String tips = "";

    public BatchData() {

    }

    /**
     * Assigns every field as given with no null checks, so a null string passed here for dataKey,
     * pageContext or tips is later left out by writeTo.
     */
    public BatchData(int optType, String dataType, String dataKey, int pageNum, long autoRefresh, String pageContext, String tips) {
        this.optType = optType;
        this.dataType = dataType;
        this.dataKey = dataKey;
        this.pageNum = pageNum;
        this.autoRefresh = autoRefresh;
        this.pageContext = pageContext;
        this.tips = tips;
    }

    /**
     * Copies the object through super.clone(); if that throws CloneNotSupportedException, the
     * method returns null.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {

        }
        return o;
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.BatchData";
    }

    public String className() {
        return "jce.BatchData";
    }

    /**
     * Returns 0 for every instance after printing the stack trace of an exception it throws and
     * catches itself, so equal objects always share a hash.
     */
    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Each primitive read passes the field's current value, which the decoder hands back when
        // an optional tag is absent, so pageNum and autoRefresh keep 0, or whatever was set
        // before, when tags 3 and 4 are missing.
        this.optType = jceInputStream.read(this.optType, 0, true);
        // dataType is required, so a stream without tag 1 fails to decode.
        this.dataType = jceInputStream.readString(1, true);
        this.dataKey = jceInputStream.readString(2, false);
        this.pageNum = jceInputStream.read(this.pageNum, 3, false);
        this.autoRefresh = jceInputStream.read(this.autoRefresh, 4, false);
        this.pageContext = jceInputStream.readString(5, false);
        this.tips = jceInputStream.readString(6, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.optType, 0);
        jceOutputStream.write(this.dataType, 1);
        // Strings at tags 2, 5 and 6 are skipped when null, so those tags are absent from the
        // output, while dataType at tag 1 is written without a null check.
        String dataKey = this.dataKey;
        if (dataKey != null) {
            jceOutputStream.write(dataKey, 2);
        }
        // pageNum and autoRefresh are primitives and are always written, even when they hold 0.
        jceOutputStream.write(this.pageNum, 3);
        jceOutputStream.write(this.autoRefresh, 4);
        String pageContext = this.pageContext;
        if (pageContext != null) {
            jceOutputStream.write(pageContext, 5);
        }
        String tips = this.tips;
        if (tips != null) {
            jceOutputStream.write(tips, 6);
        }
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.optType, "optType");
        jceDisplayer.display(this.dataType, "dataType");
        jceDisplayer.display(this.dataKey, "dataKey");
        jceDisplayer.display(this.pageNum, "pageNum");
        jceDisplayer.display(this.autoRefresh, "autoRefresh");
        jceDisplayer.display(this.pageContext, "pageContext");
        jceDisplayer.display(this.tips, "tips");
    }

    /**
     * Each field but the last passes true, which puts a separator after its value; tips passes
     * false so the line ends without one.
     */
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.optType, true);
        jceDisplayer.displaySimple(this.dataType, true);
        jceDisplayer.displaySimple(this.dataKey, true);
        jceDisplayer.displaySimple(this.pageNum, true);
        jceDisplayer.displaySimple(this.autoRefresh, true);
        jceDisplayer.displaySimple(this.pageContext, true);
        jceDisplayer.displaySimple(this.tips, false);
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // Callers must pass null or a BatchData, since any other type fails this cast with
        // ClassCastException.
        BatchData jceTest = (BatchData) o;
        if (!JceUtil.equals(this.optType, jceTest.optType)) {
            return false;
        }
        if (!JceUtil.equals(this.dataType, jceTest.dataType)) {
            return false;
        }
        if (!JceUtil.equals(this.dataKey, jceTest.dataKey)) {
            return false;
        }
        if (!JceUtil.equals(this.pageNum, jceTest.pageNum)) {
            return false;
        }
        if (!JceUtil.equals(this.autoRefresh, jceTest.autoRefresh)) {
            return false;
        }
        if (!JceUtil.equals(this.pageContext, jceTest.pageContext)) {
            return false;
        }
        if (!JceUtil.equals(this.tips, jceTest.tips)) {
            return false;
        }
        return true;
    }

    public long getAutoRefresh() {
        return this.autoRefresh;
    }

    public String getDataKey() {
        return this.dataKey;
    }

    public String getDataType() {
        return this.dataType;
    }

    public int getOptType() {
        return this.optType;
    }

    public String getPageContext() {
        return this.pageContext;
    }

    public int getPageNum() {
        return this.pageNum;
    }

    public String getTips() {
        return this.tips;
    }

    public void setAutoRefresh(long autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setOptType(int optType) {
        this.optType = optType;
    }

    public void setPageContext(String pageContext) {
        this.pageContext = pageContext;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
