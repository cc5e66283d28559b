/*
 * Pairs a Poster with an ActorInfo, plus two optional report strings, in JCE tags 0 to 3. Both
 * nested structs are required on read. They are decoded through templates shared by all instances
 * and created once in the static block.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAYooRecommendItem extends JceStruct {
    /**
     * Template objects passed to the stream when tags 0 and 1 are decoded.
     */
    static Poster cache_poster;
    static ActorInfo cache_user;
    public String reportKey;
    public String reportParams;
    public Poster poster;
    public ActorInfo user;
    
    public ONAYooRecommendItem() {
        this.poster = null;
        this.user = null;
        this.reportKey = "";
        this.reportParams = "";
    }
    
    public ONAYooRecommendItem(Poster poster, ActorInfo user, String reportKey, String reportParams) {
        this.poster = null;
        this.user = null;
        this.reportKey = "";
        this.reportParams = "";
        this.poster = poster;
        this.user = user;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }
    
    public void readFrom(JceInputStream stream) {
        // Both nested structs are read as required tags, unlike the report strings at tags 2 and
        // 3.
        this.poster = (Poster)(stream.read(ONAYooRecommendItem.cache_poster, 0, true));
        this.user = (ActorInfo)(stream.read(ONAYooRecommendItem.cache_user, 1, true));
        this.reportKey = stream.readString(2, false);
        this.reportParams = stream.readString(3, false);
    }
    
    public void writeTo(JceOutputStream stream) {
        // poster and user are written without null checks. A caller who keeps the default
        // constructor's nulls passes null straight to the stream.
        stream.write(this.poster, 0);
        stream.write(this.user, 1);
        if(this.reportKey != null) {
            stream.write(this.reportKey, 2);
        }
        
        if(this.reportParams != null) {
            stream.write(this.reportParams, 3);
        }
    }
    
    static {
        ONAYooRecommendItem.cache_poster = new Poster();
        ONAYooRecommendItem.cache_user = new ActorInfo();
    }
}
