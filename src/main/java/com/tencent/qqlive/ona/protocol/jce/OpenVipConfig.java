/*
 * Holds four display strings and a pair of long time values as JCE tags 0 to 5. Every tag is
 * optional on read, so readFrom accepts a stream that lacks any of them. writeTo drops null
 * strings but always writes both longs.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class OpenVipConfig extends JceStruct {
    public String definitionSubscript;
    public long endTime;
    public long startTime;
    public String tryLookSubscript;
    public String tryLookText;
    public String wholeText;
    
    public OpenVipConfig() {
        this.tryLookText = "";
        this.wholeText = "";
        this.tryLookSubscript = "";
        this.definitionSubscript = "";
        this.startTime = 0;
        this.endTime = 0;
    }
    
    /**
     * The defaults set first are overwritten at once by the arguments. Null string arguments
     * therefore stay null and are later skipped by writeTo.
     */
    public OpenVipConfig(String tryLookText, String wholeText, String tryLookSubscript, String definitionSubscript, long startTime, long endTime) {
        this.tryLookText = "";
        this.wholeText = "";
        this.tryLookSubscript = "";
        this.definitionSubscript = "";
        this.startTime = 0;
        this.endTime = 0;
        this.tryLookText = tryLookText;
        this.wholeText = wholeText;
        this.tryLookSubscript = tryLookSubscript;
        this.definitionSubscript = definitionSubscript;
        this.startTime = startTime;
        this.endTime = endTime;
    }
    
    public void readFrom(JceInputStream stream) {
        // None of the six reads sets the required flag.
        this.tryLookText = stream.readString(0, false);
        this.wholeText = stream.readString(1, false);
        this.tryLookSubscript = stream.readString(2, false);
        this.definitionSubscript = stream.readString(3, false);
        // The current field value is passed as the fallback for an absent tag. For example, a
        // fresh object reading a stream that holds only tag 0 keeps startTime and endTime at 0.
        this.startTime = stream.read(this.startTime, 4, false);
        this.endTime = stream.read(this.endTime, 5, false);
    }
    
    public void writeTo(JceOutputStream stream) {
        if(this.tryLookText != null) {
            stream.write(this.tryLookText, 0);
        }
        
        if(this.wholeText != null) {
            stream.write(this.wholeText, 1);
        }
        
        if(this.tryLookSubscript != null) {
            stream.write(this.tryLookSubscript, 2);
        }
        
        if(this.definitionSubscript != null) {
            stream.write(this.definitionSubscript, 3);
        }
        
        // Longs are primitives and are always written, so tags 4 and 5 appear in the output even
        // when both are 0.
        stream.write(this.startTime, 4);
        stream.write(this.endTime, 5);
    }
}
