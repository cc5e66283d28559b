/*
 * Groups a list of ONAYooRecommendItem entries with two report strings for JCE transfer. The list
 * is required tag 0 and is decoded through the shared cache_recommendList template. The report
 * strings are optional tags 1 and 2 and are written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAYooRecommendGroup extends JceStruct {
    /**
     * One-element list created in the static block. Its single ONAYooRecommendItem gives the
     * stream the element type for tag 0.
     */
    static ArrayList<ONAYooRecommendItem> cache_recommendList;
    public ArrayList<ONAYooRecommendItem> recommendList;
    public String reportKey;
    public String reportParams;
    
    public ONAYooRecommendGroup() {
        this.recommendList = null;
        this.reportKey = "";
        this.reportParams = "";
    }
    
    public ONAYooRecommendGroup(ArrayList<ONAYooRecommendItem> recommendList, String reportKey, String reportParams) {
        this.recommendList = null;
        this.reportKey = "";
        this.reportParams = "";
        this.recommendList = recommendList;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }
    
    public void readFrom(JceInputStream stream) {
        // Tag 0 is read with the required flag set, so the list is the one field this struct needs
        // from the input.
        this.recommendList = (ArrayList<ONAYooRecommendItem>)(
        		stream.read(ONAYooRecommendGroup.cache_recommendList, 0, true));
        this.reportKey = stream.readString(1, false);
        this.reportParams = stream.readString(2, false);
    }
    
    public void writeTo(JceOutputStream stream) {
        // The list is written without a null check, unlike the two report strings that follow it.
        stream.write(this.recommendList, 0);
        if(this.reportKey != null) {
            stream.write(this.reportKey, 1);
        }
        
        if(this.reportParams != null) {
            stream.write(this.reportParams, 2);
        }
    }
    
    static {
        ONAYooRecommendGroup.cache_recommendList = new ArrayList<ONAYooRecommendItem>();
        ONAYooRecommendGroup.cache_recommendList.add(new ONAYooRecommendItem());
    }
}
