/*
 * Wraps a list of YooFollowCard entries with two report strings for JCE transfer. The list is tag
 * 0 and is required on read; the strings are optional tags 1 and 2. Nested cards are decoded
 * through the shared cache_cardList.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAYooFollowList extends JceStruct {
    /**
     * One-element list built in the static block and shared by every instance. Its single
     * YooFollowCard gives the stream the element type to decode.
     */
    static ArrayList<YooFollowCard> cache_cardList;
    public ArrayList<YooFollowCard> cardList;
    public String reportKey;
    public String reportParams;
    
    public ONAYooFollowList() {
        this.cardList = null;
        this.reportKey = "";
        this.reportParams = "";
    }
    
    /**
     * The arguments replace the defaults set just above. The list is stored as given, not copied,
     * and null arguments stay null.
     */
    public ONAYooFollowList(ArrayList<YooFollowCard> cardList, String reportKey, String reportParams) {
        this.cardList = null;
        this.reportKey = "";
        this.reportParams = "";
        this.cardList = cardList;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }
    
    public void readFrom(JceInputStream stream) {
        this.cardList = (ArrayList<YooFollowCard>)(
        		stream.read(ONAYooFollowList.cache_cardList, 0, true));
        this.reportKey = stream.readString(1, false);
        this.reportParams = stream.readString(2, false);
    }
    
    public void writeTo(JceOutputStream stream) {
        // The card list is always written as tag 0, matching its required read. The report strings
        // are skipped when null.
        stream.write(this.cardList, 0);
        if(this.reportKey != null) {
            stream.write(this.reportKey, 1);
        }
        
        if(this.reportParams != null) {
            stream.write(this.reportParams, 2);
        }
    }
    
    static {
        ONAYooFollowList.cache_cardList = new ArrayList<YooFollowCard>();
        ONAYooFollowList.cache_cardList.add(new YooFollowCard());
    }
}
