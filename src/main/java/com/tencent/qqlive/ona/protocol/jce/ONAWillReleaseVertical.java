/*
 * Holds a list of WillReleasePoster entries plus two report strings, and converts them to and from
 * the tagged JCE format. readFrom and writeTo must use the same tag numbers: 0 for the poster list
 * and 1 and 2 for the report strings. Changing a number breaks data exchanged with the other side.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAWillReleaseVertical extends JceStruct {
    /**
     * Shared one-element list built once in the static block. readFrom hands it to the stream so
     * that its single element gives the element type to decode for tag 0.
     */
    static ArrayList<WillReleasePoster> cache_willReleasePosterList;
    public String reportKey;
    public String reportParams;
    public ArrayList<WillReleasePoster> willReleasePosterList;
    
    public ONAWillReleaseVertical() {
        this.willReleasePosterList = null;
        this.reportParams = "";
        this.reportKey = "";
    }
    
    public ONAWillReleaseVertical(ArrayList<WillReleasePoster> willReleasePosterList, String reportParams, String reportKey) {
        this.willReleasePosterList = null;
        this.reportParams = "";
        this.reportKey = "";
        this.willReleasePosterList = willReleasePosterList;
        this.reportParams = reportParams;
        this.reportKey = reportKey;
    }
    
    public void readFrom(JceInputStream stream) {
        // Tag 0 is read with the required flag set, unlike tags 1 and 2.
        this.willReleasePosterList = (ArrayList<WillReleasePoster>)(
        		stream.read(ONAWillReleaseVertical.cache_willReleasePosterList, 0, true));
        this.reportParams = stream.readString(1, false);
        this.reportKey = stream.readString(2, false);
    }
    
    public void writeTo(JceOutputStream stream) {
        stream.write(this.willReleasePosterList, 0);
        // Optional strings are written only when non-null, so a null field is left out of the
        // output instead of being sent as a tag.
        if(this.reportParams != null) {
            stream.write(this.reportParams, 1);
        }
        
        if(this.reportKey != null) {
            stream.write(this.reportKey, 2);
        }
    }
    
    static {
        ONAWillReleaseVertical.cache_willReleasePosterList = new ArrayList<WillReleasePoster>();
        ONAWillReleaseVertical.cache_willReleasePosterList.add(new WillReleasePoster());
    }
}
