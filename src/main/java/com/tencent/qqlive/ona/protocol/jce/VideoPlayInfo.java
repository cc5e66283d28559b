/*
 * Struct of playback parameters: a required list of vid strings at tag 0, then string and int
 * options under tags 1 to 11. writeTo always writes the list and all eight ints, and writes each
 * of the four strings only when it is non-null. readFrom requires only tag 0. The static
 * cache_vids list holds one empty string and is the shared template that marks tag 0 as a list of
 * strings.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VideoPlayInfo extends JceStruct {
    static ArrayList<String> cache_vids;
    /**
     * vids starts null unless a constructor argument supplies it, yet writeTo writes it without a
     * null guard.
     */
    public ArrayList<String> vids;
    public String defn;
    public int dtype;
    public String otype;
    public String callback;
    public String callvar;
    public int ptime;
    public int clip;
    public int dlna;
    public int fhdswitch;
    public int charge;
    public int defsrc;
    
    public VideoPlayInfo() {
        this.vids = null;
        this.defn = "";
        this.dtype = 0;
        this.otype = "";
        this.callback = "";
        this.callvar = "";
        this.ptime = 0;
        this.clip = 0;
        this.dlna = 0;
        this.fhdswitch = 0;
        this.charge = 0;
        this.defsrc = 0;
    }
    
    /**
     * Defaults are assigned first and then replaced by the arguments, so every field ends with the
     * value passed in, null included.
     */
    public VideoPlayInfo(final ArrayList<String> vids, final String defn, final int dtype, final String otype, final String callback, final String callvar, final int ptime, final int clip, final int dlna, final int fhdswitch, final int charge, final int defsrc) {
        this.vids = null;
        this.defn = "";
        this.dtype = 0;
        this.otype = "";
        this.callback = "";
        this.callvar = "";
        this.ptime = 0;
        this.clip = 0;
        this.dlna = 0;
        this.fhdswitch = 0;
        this.charge = 0;
        this.defsrc = 0;
        this.vids = vids;
        this.defn = defn;
        this.dtype = dtype;
        this.otype = otype;
        this.callback = callback;
        this.callvar = callvar;
        this.ptime = ptime;
        this.clip = clip;
        this.dlna = dlna;
        this.fhdswitch = fhdswitch;
        this.charge = charge;
        this.defsrc = defsrc;
    }
    
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        // Tag 0 is unguarded because readFrom marks it required.
        jceOutputStream.write(this.vids, 0);
        if (this.defn != null) {
            jceOutputStream.write(this.defn, 1);
        }
        jceOutputStream.write(this.dtype, 2);
        if (this.otype != null) {
            jceOutputStream.write(this.otype, 3);
        }
        if (this.callback != null) {
            jceOutputStream.write(this.callback, 4);
        }
        if (this.callvar != null) {
            jceOutputStream.write(this.callvar, 5);
        }
        // Tags 6 to 11 hold ints and are written every time, although readFrom treats each of them
        // as optional.
        jceOutputStream.write(this.ptime, 6);
        jceOutputStream.write(this.clip, 7);
        jceOutputStream.write(this.dlna, 8);
        jceOutputStream.write(this.fhdswitch, 9);
        jceOutputStream.write(this.charge, 10);
        jceOutputStream.write(this.defsrc, 11);
    }
    
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.vids = (ArrayList<String>) jceInputStream.read(VideoPlayInfo.cache_vids, 0, true);
        this.defn = jceInputStream.readString(1, false);
        // As with the other int reads, the current field value goes to the stream together with
        // the tag and the not-required flag.
        this.dtype = jceInputStream.read(this.dtype, 2, false);
        this.otype = jceInputStream.readString(3, false);
        this.callback = jceInputStream.readString(4, false);
        this.callvar = jceInputStream.readString(5, false);
        this.ptime = jceInputStream.read(this.ptime, 6, false);
        this.clip = jceInputStream.read(this.clip, 7, false);
        this.dlna = jceInputStream.read(this.dlna, 8, false);
        this.fhdswitch = jceInputStream.read(this.fhdswitch, 9, false);
        this.charge = jceInputStream.read(this.charge, 10, false);
        this.defsrc = jceInputStream.read(this.defsrc, 11, false);
    }
    
    static {
        (VideoPlayInfo.cache_vids = new ArrayList<String>()).add("");
    }
}
