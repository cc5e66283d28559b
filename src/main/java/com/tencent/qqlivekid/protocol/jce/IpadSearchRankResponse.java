/*
 * Carries a search-rank reply as a JCE struct: an integer error code under tag 0 and an optional
 * list of ModData under tag 1. writeTo and readFrom must agree on these tag numbers, so changing
 * the tag on one side means changing it on the other. The static prototype list is shared by every
 * decode and serves only as a type template, never as a holder of results.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class IpadSearchRankResponse extends JceStruct implements Cloneable {
    /**
     * One-element list shared by all instances; readFrom hands it to the stream for tag 1 and
     * stores what the stream returns in dataList.
     */
    static ArrayList<ModData> cache_dataList;
    public ArrayList<ModData> dataList;
    public int errCode;

    // Prototype list telling the stream which element type to decode.
    static {
        cache_dataList = new ArrayList<>();
        ModData data = new ModData();
        cache_dataList.add(data);
    }

    public IpadSearchRankResponse() {
        this.errCode = 0;
        this.dataList = null;
    }

    /**
     * Keeps the caller's list by reference with no copy, so later edits by the caller show through
     * dataList.
     */
    public IpadSearchRankResponse(int errCode, ArrayList<ModData> dataList) {
        this.errCode = 0;
        this.dataList = null;
        this.errCode = errCode;
        this.dataList = dataList;
    }

    public String className() {
        return "jce.IpadSearchRankResponse";
    }

    public Object clone() {
        Object copy = null;

        try {
            copy = super.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.errCode, "errCode");
        displayer.display(this.dataList, "dataList");
    }

    /**
     * Passes true for errCode and false for dataList, the last field, in the same order that
     * display uses.
     */
    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(this.errCode, true);
        displayer.displaySimple(this.dataList, false);
    }

    /**
     * Compares errCode first, then dataList through JceUtil.equals; the list is compared only when
     * the codes agree.
     */
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        } else {
            IpadSearchRankResponse response = (IpadSearchRankResponse)other;
            return JceUtil.equals(this.errCode, response.errCode) && JceUtil.equals(this.dataList, response.dataList);
        }
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.IpadSearchRankResponse";
    }

    public ArrayList<ModData> getDataList() {
        return this.dataList;
    }

    public int getErrCode() {
        return this.errCode;
    }

    public int hashCode() {
        try {
            Exception exception = new Exception("Need define key first!");
            throw exception;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * errCode is a required tag and its current value is passed as the default. dataList is
     * optional and is decoded against cache_dataList.
     */
    public void readFrom(JceInputStream stream) {
        this.errCode = stream.read(this.errCode, 0, true);
        this.dataList = (ArrayList)stream.read(cache_dataList, 1, false);
    }

    public void setDataList(ArrayList<ModData> dataList) {
        this.dataList = dataList;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    /**
     * A null dataList is left out, so tag 1 is absent from the output; readFrom accepts that
     * because it reads tag 1 as optional.
     */
    public void writeTo(JceOutputStream stream) {
        stream.write(this.errCode, 0);
        if (this.dataList != null) {
            stream.write(this.dataList, 1);
        }

    }
}
