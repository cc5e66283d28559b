/*
 * Carries paging request data as optional JCE tags 0 to 4: a type, a data key, a page context,
 * payAID and the int derection. Any tag may be absent on read. writeTo skips null strings but
 * always writes the int.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class OperationPageRequest extends JceStruct {
    /**
     * An int, so it is always written as tag 4, even when it is 0.
     */
    public int derection;
    public String dataKey;
    public String pageContext;
    public String payAID;
    public String type;
    
    public OperationPageRequest() {
        this.type = "";
        this.dataKey = "";
        this.pageContext = "";
        this.payAID = "";
        this.derection = 0;
    }
    
    public OperationPageRequest(String type, String dataKey, String pageContext, String payAID, int derection) {
        this.type = "";
        this.dataKey = "";
        this.pageContext = "";
        this.payAID = "";
        this.derection = 0;
        this.type = type;
        this.dataKey = dataKey;
        this.pageContext = pageContext;
        this.payAID = payAID;
        this.derection = derection;
    }
    
    /**
     * Every tag is optional, so a stream missing some of them still decodes. The int keeps its
     * current value when tag 4 is absent.
     */
    public void readFrom(JceInputStream stream) {
        this.type = stream.readString(0, false);
        this.dataKey = stream.readString(1, false);
        this.pageContext = stream.readString(2, false);
        this.payAID = stream.readString(3, false);
        this.derection = stream.read(this.derection, 4, false);
    }
    
    public void writeTo(JceOutputStream stream) {
        if(this.type != null) {
            stream.write(this.type, 0);
        }
        
        if(this.dataKey != null) {
            stream.write(this.dataKey, 1);
        }
        
        if(this.pageContext != null) {
            stream.write(this.pageContext, 2);
        }
        
        if(this.payAID != null) {
            stream.write(this.payAID, 3);
        }
        
        // derection is written unconditionally, after the four null-checked strings.
        stream.write(this.derection, 4);
    }
}
